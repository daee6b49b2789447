package search4;

import androidx.lifecycle.ViewModelProvider;

import app.repository.ChannelRepository;

import app.navigation.Navigator;

import app.ui2.ResourceProvider;

import n7.a_2;

public final class SearchResultsFragmentInjector {
    private final a_2<g7.e_2<Object>> eventsProvider;

    private final a_2<ResourceProvider> resourcesProvider;

    private final a_2<Boolean> isCatchupProvider;

    private final a_2<ViewModelProvider.Factory> viewModelFactoryProvider;

    private final a_2<Navigator> navigatorProvider;

    private final a_2<SearchResultAdapter> adapterProvider;

    private final a_2<ChannelRepository> channelProviderProvider;

    public SearchResultsFragmentInjector(a_2<g7.e_2<Object>> eventsProvider, a_2<ResourceProvider> resourcesProvider, a_2<Boolean> isCatchupProvider, a_2<ViewModelProvider.Factory> viewModelFactoryProvider, a_2<Navigator> navigatorProvider, a_2<SearchResultAdapter> adapterProvider, a_2<ChannelRepository> channelProviderProvider) {

        this.eventsProvider = eventsProvider;
        this.resourcesProvider = resourcesProvider;
        this.isCatchupProvider = isCatchupProvider;
        this.viewModelFactoryProvider = viewModelFactoryProvider;
        this.navigatorProvider = navigatorProvider;
        this.adapterProvider = adapterProvider;
        this.channelProviderProvider = channelProviderProvider;
    }

    public static void injectNavigator(SearchResultsFragment instance, Navigator navigator) {
        instance.navigator = navigator;
    }

    public static void injectChannelProvider(SearchResultsFragment instance, ChannelRepository channelProvider) {
        instance.channelProvider = channelProvider;
    }

    public static void injectViewModelFactory(SearchResultsFragment instance, ViewModelProvider.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }

    public static void injectCatchup(SearchResultsFragment instance, boolean isCatchup) {
        instance.isCatchup = isCatchup;
    }

    public static void injectResourceProvider(SearchResultsFragment instance, ResourceProvider resourceProvider) {
        instance.stringResolver = resourceProvider;
    }

    public static void injectAdapter(SearchResultsFragment instance, SearchResultAdapter adapter) {
        instance.adapter = adapter;
    }
}
