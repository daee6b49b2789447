package epg;

import androidx.lifecycle.f0_2;

import app.navigation.Navigator;
import app.repository.ChannelRepository;
import app.ui2.AccessChecker;
import app.ui2.MenuController;

import g7.e_2;

import n7.a_2;

public final class ChannelDetailFragment_MembersInjector {

    private final a_2<AssetAdapter> adapterProvider;
    private final a_2<Navigator> navigatorProvider;
    private final a_2<ChannelRepository> channelRepositoryProvider;
    private final a_2<f0_2.b_2> viewModelFactoryProvider;
    private final a_2<AccessChecker> userManagerProvider;
    private final a_2<Boolean> sortModeProvider;
    private final a_2<MenuController> castButtonBinderProvider;
    private final a_2<e_2<Object>> eventBus;

    public ChannelDetailFragment_MembersInjector(a_2<e_2<Object>> eventBus,
                                                 a_2<Boolean> sortModeProvider,
                                                 a_2<f0_2.b_2> viewModelFactoryProvider,
                                                 a_2<AssetAdapter> adapterProvider,
                                                 a_2<Navigator> navigatorProvider,
                                                 a_2<MenuController> castButtonBinderProvider,
                                                 a_2<ChannelRepository> channelRepositoryProvider,
                                                 a_2<AccessChecker> userManagerProvider) {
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
                                              f0_2.b_2 viewModelFactory) {
        detailFragment.viewModelFactory = viewModelFactory;
    }

    public static void injectUserManager(ChannelDetailFragment detailFragment,
                                         AccessChecker userManager) {
        detailFragment.catchupEntitlement = userManager;
    }

    public static void injectSortMode(ChannelDetailFragment detailFragment,
                                      boolean sortMode) {
        detailFragment.sortMode = sortMode;
    }
    public static void injectCastButtonBinder(ChannelDetailFragment detailFragment, MenuController castButtonBinder) {
        detailFragment.castButtonBinder = castButtonBinder;
    }
}
