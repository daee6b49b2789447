package search4;

import androidx.lifecycle.ViewModelProvider;

import app.repository.SearchRepository;

import app.navigation.Navigator;

import app.ui2.ResourceProvider;

import n7.a_2;

public final class SearchTabsFragmentInjector {
    private final a_2<g7.e_2<Object>> eventsProvider;

    private final a_2<Boolean> isCatchupProvider;

    private final a_2<ViewModelProvider.Factory> viewModelFactoryProvider;

    private final a_2<SearchRepository> resourceProvider;

    private final a_2<Navigator> navigatorProvider;

    private final a_2<ResourceProvider> stringResolverProvider;

    public SearchTabsFragmentInjector(a_2<g7.e_2<Object>> eventsProvider, a_2<Boolean> isCatchupProvider, a_2<ViewModelProvider.Factory> viewModelFactoryProvider, a_2<SearchRepository> resourceProvider, a_2<Navigator> navigatorProvider, a_2<ResourceProvider> stringResolverProvider) {

        this.eventsProvider = eventsProvider;
        this.isCatchupProvider = isCatchupProvider;
        this.viewModelFactoryProvider = viewModelFactoryProvider;
        this.resourceProvider = resourceProvider;
        this.navigatorProvider = navigatorProvider;
        this.stringResolverProvider = stringResolverProvider;
    }

    public static void injectNavigator(SearchTabsFragment instance, Navigator navigator) {
        instance.navigator = navigator;
    }

    public static void injectViewModelFactory(SearchTabsFragment instance, ViewModelProvider.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }

    public static void injectHasFilters(SearchTabsFragment instance, boolean hasFilters) {
        instance.showFilters = hasFilters;
    }

    public static void injectStringResolver(SearchTabsFragment instance, ResourceProvider stringResolver) {
        instance.resourceProvider = stringResolver;
    }

    public static void injectResourceProvider(SearchTabsFragment instance, SearchRepository viewModel) {
        instance.imageLoader = viewModel;
    }
}
