/*
 * Holds one Provider per dependency of SearchResultsFragment and offers static methods that each
 * write one value straight into a package-visible field of a given fragment. The constructor only
 * stores the providers and calls none of them. The static inject methods take ready values from
 * the caller rather than reading the stored providers.
 */
package search4;

import androidx.lifecycle.ViewModelProvider;

import app.repository.ChannelRepository;

import app.navigation.Navigator;

import app.ui2.ResourceProvider;

import javax.inject.Provider;

public final class SearchResultsFragmentInjector {
    private final Provider<dagger.android.DispatchingAndroidInjector<Object>> eventsProvider;

    private final Provider<ResourceProvider> resourcesProvider;

    private final Provider<Boolean> isCatchupProvider;

    private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

    private final Provider<Navigator> navigatorProvider;

    private final Provider<SearchResultAdapter> adapterProvider;

    private final Provider<ChannelRepository> channelProviderProvider;

    /**
     * Stores each provider as given, so no dependency is resolved when this object is built.
     */
    public SearchResultsFragmentInjector(Provider<dagger.android.DispatchingAndroidInjector<Object>> eventsProvider, Provider<ResourceProvider> resourcesProvider, Provider<Boolean> isCatchupProvider, Provider<ViewModelProvider.Factory> viewModelFactoryProvider, Provider<Navigator> navigatorProvider, Provider<SearchResultAdapter> adapterProvider, Provider<ChannelRepository> channelProviderProvider) {

        this.eventsProvider = eventsProvider;
        this.resourcesProvider = resourcesProvider;
        this.isCatchupProvider = isCatchupProvider;
        this.viewModelFactoryProvider = viewModelFactoryProvider;
        this.navigatorProvider = navigatorProvider;
        this.adapterProvider = adapterProvider;
        this.channelProviderProvider = channelProviderProvider;
    }

    /**
     * Each inject method sets exactly one field and returns, and none reads another's field, so
     * these methods may be called in any order.
     */
    public static void injectNavigator(SearchResultsFragment instance, Navigator navigator) {
        instance.navigator = navigator;
    }

    public static void injectChannelProvider(SearchResultsFragment instance, ChannelRepository channelProvider) {
        instance.channelProvider = channelProvider;
    }

    public static void injectViewModelFactory(SearchResultsFragment instance, ViewModelProvider.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }

    /**
     * The primitive boolean is auto-unboxed if a caller passes a Provider<Boolean> result, so a
     * null from that provider would throw here.
     */
    public static void injectCatchup(SearchResultsFragment instance, boolean isCatchup) {
        instance.isCatchup = isCatchup;
    }

    /**
     * The ResourceProvider lands in the fragment's stringResolver field, not a field named after
     * this method.
     */
    public static void injectResourceProvider(SearchResultsFragment instance, ResourceProvider resourceProvider) {
        instance.stringResolver = resourceProvider;
    }

    public static void injectAdapter(SearchResultsFragment instance, SearchResultAdapter adapter) {
        instance.adapter = adapter;
    }
}
