/*
 * Dagger factory that creates a new ResourceProvider on every get, passing the Context the
 * injected provider returns at that moment.
 */
package app.ui2;

import android.content.Context;

public final class ResourceProviderFactory implements dagger.internal.Factory<ResourceProvider> {
    private final javax.inject.Provider<Context> contextProvider;

    public ResourceProviderFactory(javax.inject.Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static ResourceProviderFactory create(javax.inject.Provider<Context> contextProvider) {
        return new ResourceProviderFactory(contextProvider);
    }

    /**
     * Static path for when a Context is already at hand, so the provider is not consulted.
     */
    public static ResourceProvider createInstance(Context context) {
        return new ResourceProvider(context);
    }

    @Override
    public ResourceProvider get() {
        return createInstance(contextProvider.get());
    }
}
