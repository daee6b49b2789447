/*
 * Holds Providers for SearchTabsFragment's dependencies and offers static methods that each assign
 * one ready value to a package-visible field of a given fragment. The constructor only stores the
 * providers, and the static methods do not read them.
 */
package search4;

import androidx.lifecycle.ViewModelProvider;

import app.repository.SearchViewModel;

import app.navigation.Navigator;

import app.ui2.ResourceProvider;

import javax.inject.Provider;

public final class SearchTabsFragmentInjector {
    private final Provider<dagger.android.DispatchingAndroidInjector<Object>> eventsProvider;

    private final Provider<Boolean> isCatchupProvider;

    private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

    private final Provider<SearchViewModel> resourceProvider;

    private final Provider<Navigator> navigatorProvider;

    private final Provider<ResourceProvider> stringResolverProvider;

    public SearchTabsFragmentInjector(Provider<dagger.android.DispatchingAndroidInjector<Object>> eventsProvider, Provider<Boolean> isCatchupProvider, Provider<ViewModelProvider.Factory> viewModelFactoryProvider, Provider<SearchViewModel> resourceProvider, Provider<Navigator> navigatorProvider, Provider<ResourceProvider> stringResolverProvider) {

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

    /**
     * The value becomes showFilters, which decides in showSortDialog whether a sort dialog or a
     * bottom sheet is shown.
     */
    public static void injectHasFilters(SearchTabsFragment instance, boolean hasFilters) {
        instance.showFilters = hasFilters;
    }

    /**
     * This ResourceProvider must be set before onCreateView, which reads the tab spacing through
     * it.
     */
    public static void injectStringResolver(SearchTabsFragment instance, ResourceProvider stringResolver) {
        instance.resourceProvider = stringResolver;
    }

    /**
     * Takes the app.repository SearchViewModel, not the search.SearchViewModel that the fragment
     * builds from its factory, and stores it in the imageLoader field.
     */
    public static void injectResourceProvider(SearchTabsFragment instance, SearchViewModel viewModel) {
        instance.imageLoader = viewModel;
    }
}
