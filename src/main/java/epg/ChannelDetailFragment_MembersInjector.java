/*
 * Dagger members injector for ChannelDetailFragment. It holds one Provider per dependency, and its
 * static inject methods copy a single value straight into a fragment field. Those fields are
 * assigned directly, so they must stay visible from package epg. Each inject method overwrites
 * whatever the field held, so calling it twice keeps only the last value.
 */
package epg;

import androidx.lifecycle.ViewModelProvider;

import app.navigation.Navigator;
import app.repository.ChannelRepository;
import app.ui2.AccessChecker;
import app.ui2.MenuController;

import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class ChannelDetailFragment_MembersInjector {

    /**
     * Each Provider is kept rather than resolved here, so a dependency is created or looked up
     * only when its Provider's get is called.
     */
    private final Provider<AssetAdapter> adapterProvider;
    private final Provider<Navigator> navigatorProvider;
    private final Provider<ChannelRepository> channelRepositoryProvider;
    private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;
    private final Provider<AccessChecker> userManagerProvider;
    private final Provider<Boolean> sortModeProvider;
    private final Provider<MenuController> castButtonBinderProvider;
    private final Provider<DispatchingAndroidInjector<Object>> eventBus;

    /**
     * The parameter order differs from the field order, so callers must pass the providers by
     * position exactly as listed here, not in field order.
     */
    public ChannelDetailFragment_MembersInjector(Provider<DispatchingAndroidInjector<Object>> eventBus,
                                                 Provider<Boolean> sortModeProvider,
                                                 Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
                                                 Provider<AssetAdapter> adapterProvider,
                                                 Provider<Navigator> navigatorProvider,
                                                 Provider<MenuController> castButtonBinderProvider,
                                                 Provider<ChannelRepository> channelRepositoryProvider,
                                                 Provider<AccessChecker> userManagerProvider) {
        this.eventBus = eventBus;
        this.sortModeProvider = sortModeProvider;
        this.viewModelFactoryProvider = viewModelFactoryProvider;
        this.adapterProvider = adapterProvider;
        this.navigatorProvider = navigatorProvider;
        this.castButtonBinderProvider = castButtonBinderProvider;
        this.channelRepositoryProvider = channelRepositoryProvider;
        this.userManagerProvider = userManagerProvider;
    }

    public static void injectAdapter(ChannelDetailFragment detailFragment, AssetAdapter adapter) {
        detailFragment.adapter = adapter;
    }

    public static void injectNavigator(ChannelDetailFragment detailFragment,
                                       Navigator navigator) {
        detailFragment.navigator = navigator;
    }

    public static void injectChannelRepository(ChannelDetailFragment detailFragment,
                                               ChannelRepository channelRepository) {
        detailFragment.channelRepository = channelRepository;
    }

    public static void injectViewModelFactory(ChannelDetailFragment detailFragment,
                                              ViewModelProvider.Factory viewModelFactory) {
        detailFragment.viewModelFactory = viewModelFactory;
    }

    public static void injectUserManager(ChannelDetailFragment detailFragment,
                                         AccessChecker userManager) {
        // The AccessChecker is stored in the fragment's catchupEntitlement field, not in a field
        // named for the user manager.
        detailFragment.catchupEntitlement = userManager;
    }

    /**
     * Takes a primitive boolean, so a Boolean from sortModeProvider must be unboxed before the
     * call, and a null value fails at unboxing.
     */
    public static void injectSortMode(ChannelDetailFragment detailFragment,
                                      boolean sortMode) {
        detailFragment.sortMode = sortMode;
    }
    public static void injectCastButtonBinder(ChannelDetailFragment detailFragment, MenuController castButtonBinder) {
        detailFragment.castButtonBinder = castButtonBinder;
    }
}
