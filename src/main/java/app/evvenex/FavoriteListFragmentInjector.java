/*
 * Sets the dependencies of a FavoriteListFragment. Each static inject method writes one value
 * straight into a field of the given fragment, and the caller decides the order. An instance only
 * stores five providers for such values; nothing in this class calls get() on them.
 */
package app.evvenex;

import androidx.lifecycle.ViewModelProvider;

import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

import app.ui2.ResourceProvider;

public final class FavoriteListFragmentInjector {

    private final Provider<DispatchingAndroidInjector<Object>> eventBusProvider;
    private final Provider<Boolean> readOnlyProvider;
    private final Provider<ResourceProvider> resourcesProvider;
    private final Provider<ChannelSelectAdapter> adapterProvider;
    private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

    /**
     * Each provider is stored exactly as passed, and no value is created here; a provider yields
     * its value only when get() is called on it.
     */
    public FavoriteListFragmentInjector(
            Provider<DispatchingAndroidInjector<Object>> eventBusProvider,
            Provider<Boolean> readOnlyProvider,
            Provider<ResourceProvider> resourcesProvider,
            Provider<ChannelSelectAdapter> adapterProvider,
            Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {

        this.eventBusProvider = eventBusProvider;
        this.readOnlyProvider = readOnlyProvider;
        this.resourcesProvider = resourcesProvider;
        this.adapterProvider = adapterProvider;
        this.viewModelFactoryProvider = viewModelFactoryProvider;
    }

    /**
     * Writes to the fragment's non-private fields, so this class must stay in the fragment's
     * package, and those fields must not become private.
     */
    public static void injectAdapter(FavoriteListFragment variantB, ChannelSelectAdapter adapter) {
        variantB.adapter = adapter;
    }

    public static void injectViewModelFactory(FavoriteListFragment variantB, ViewModelProvider.Factory viewModelFactory) {
        variantB.viewModelFactory = viewModelFactory;
    }

    /**
     * Takes a primitive boolean, so a Boolean from a provider is unboxed before this call and must
     * not be null.
     */
    public static void injectReadOnly(FavoriteListFragment variantB, boolean readOnly) {
        variantB.readOnly = readOnly;
    }

    public static void injectResources(FavoriteListFragment variantB, ResourceProvider resources) {
        variantB.resources = resources;
    }
}
