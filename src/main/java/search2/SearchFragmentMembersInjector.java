/*
 * Keeps a provider for each dependency a search fragment needs and offers static setters that
 * write one resolved value straight into a matching fragment field. The constructor only stores
 * the eight providers, in a fixed argument order. The static inject methods take plain values
 * rather than providers, so a caller resolves each value first and passes it in, one setter per
 * field.
 */
package search2;

import androidx.lifecycle.ViewModelProvider;

import app.navigation.Navigator;
import app.repository.ChannelRepository;
import app.ui2.ErrorResolver;
import app.ui2.MenuController;

import javax.inject.Provider;

public final class SearchFragmentMembersInjector {
    private final Provider<dagger.android.DispatchingAndroidInjector<Object>> androidInjector;
    private final Provider<Boolean> isCatchup;

    private final Provider<ViewModelProvider.Factory> viewModelFactory;
    private final Provider<SearchAdapter> adapter;
    private final Provider<ErrorResolver> tracker;
    private final Provider<ChannelRepository> channelProvider;
    private final Provider<Navigator> navigator;
    private final Provider<MenuController> castController;

    /**
     * Each provider is stored without calling get(), so no dependency is created when this object
     * is built.
     */
    public SearchFragmentMembersInjector(Provider<dagger.android.DispatchingAndroidInjector<Object>> androidInjector,
                                         Provider<Boolean> isCatchup,
                                         Provider<ViewModelProvider.Factory> viewModelFactory,
                                         Provider<SearchAdapter> adapter,
                                         Provider<ErrorResolver> tracker,
                                         Provider<ChannelRepository> channelProvider,
                                         Provider<Navigator> navigator,
                                         Provider<MenuController> castController) {
        this.androidInjector = androidInjector;
        this.isCatchup = isCatchup;
        this.viewModelFactory = viewModelFactory;
        this.adapter = adapter;
        this.tracker = tracker;
        this.channelProvider = channelProvider;
        this.navigator = navigator;
        this.castController = castController;
    }

    /**
     * Assigns directly to the fragment field, which works only because that field is reachable
     * from this class in the same package; nothing checks for null.
     */
    public static void injectAdapter(SearchFragment instance, SearchAdapter adapter) {
        instance.adapter = adapter;
    }
    public static void injectNavigator(SearchFragment searchFragment, Navigator navigator) {
        searchFragment.navigator = navigator;
    }
    public static void injectChannelProvider(SearchFragment searchFragment, ChannelRepository channelRepository) {
        searchFragment.channelProvider = channelRepository;
    }
    public static void injectViewModelFactory(SearchFragment instance, ViewModelProvider.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
    /**
     * Takes a primitive boolean while the stored provider yields Boolean, so a caller passing that
     * provider's value unboxes it, and a null Boolean would throw NullPointerException there.
     */
    public static void injectCatchup(SearchFragment instance, boolean isCatchup) {
        instance.isCatchup = isCatchup;
    }
    public static void injectTracker(SearchFragment instance, ErrorResolver tracker) {
        instance.tracker = tracker;
    }
    /**
     * The same direct-assignment rule as the other setters applies; a later call simply overwrites
     * the earlier value.
     */
    public static void injectCastController(SearchFragment searchFragment, MenuController castController) {
        searchFragment.castController = castController;
    }
}
