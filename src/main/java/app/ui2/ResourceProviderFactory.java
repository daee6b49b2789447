package app.ui2;

import android.content.Context;

public final class ResourceProviderFactory implements i7.d_2<ResourceProvider> {
    private final n7.a_2<Context> contextProvider;

    public ResourceProviderFactory(n7.a_2<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static ResourceProviderFactory create(n7.a_2<Context> contextProvider) {
        return new ResourceProviderFactory(contextProvider);
    }

    public static ResourceProvider createInstance(Context context) {
        return new ResourceProvider(context);
    }

    @Override
    public ResourceProvider get() {
        return createInstance(contextProvider.get());
    }
}
