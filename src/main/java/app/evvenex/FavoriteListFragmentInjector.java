package app.evvenex;

import androidx.lifecycle.ViewModelProvider;

import g7.e_2;

import n7.a_2;

import app.ui2.ResourceProvider;

public final class FavoriteListFragmentInjector {

    private final a_2<e_2<Object>> eventBusProvider;
    private final a_2<Boolean> readOnlyProvider;
    private final a_2<ResourceProvider> resourcesProvider;
    private final a_2<ChannelSelectAdapter> adapterProvider;
    private final a_2<ViewModelProvider.Factory> viewModelFactoryProvider;

    public FavoriteListFragmentInjector(
            a_2<e_2<Object>> eventBusProvider,
            a_2<Boolean> readOnlyProvider,
            a_2<ResourceProvider> resourcesProvider,
            a_2<ChannelSelectAdapter> adapterProvider,
            a_2<ViewModelProvider.Factory> viewModelFactoryProvider) {

        this.eventBusProvider = eventBusProvider;
        this.readOnlyProvider = readOnlyProvider;
        this.resourcesProvider = resourcesProvider;
        this.adapterProvider = adapterProvider;
        this.viewModelFactoryProvider = viewModelFactoryProvider;
    }

    public static void injectAdapter(FavoriteListFragment variantB, ChannelSelectAdapter adapter) {
        variantB.adapter = adapter;
    }

    public static void injectViewModelFactory(FavoriteListFragment variantB, ViewModelProvider.Factory viewModelFactory) {
        variantB.viewModelFactory = viewModelFactory;
    }

    public static void injectReadOnly(FavoriteListFragment variantB, boolean readOnly) {
        variantB.readOnly = readOnly;
    }

    public static void injectResources(FavoriteListFragment variantB, ResourceProvider resources) {
        variantB.resources = resources;
    }
}
