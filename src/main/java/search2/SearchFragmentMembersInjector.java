package search2;

import androidx.lifecycle.ViewModelProvider;

import app.navigation.Navigator;
import app.repository.ChannelRepository;
import app.ui2.ErrorResolver;
import app.ui2.MenuController;

import n7.a_2;

public final class SearchFragmentMembersInjector {
    private final a_2<g7.e_2<Object>> androidInjector;
    private final a_2<Boolean> isCatchup;

    private final a_2<ViewModelProvider.Factory> viewModelFactory;
    private final a_2<SearchAdapter> adapter;
    private final a_2<ErrorResolver> tracker;
    private final a_2<ChannelRepository> channelProvider;
    private final a_2<Navigator> navigator;
    private final a_2<MenuController> castController;

    public SearchFragmentMembersInjector(a_2<g7.e_2<Object>> androidInjector,
                                         a_2<Boolean> isCatchup,
                                         a_2<ViewModelProvider.Factory> viewModelFactory,
                                         a_2<SearchAdapter> adapter,
                                         a_2<ErrorResolver> tracker,
                                         a_2<ChannelRepository> channelProvider,
                                         a_2<Navigator> navigator,
                                         a_2<MenuController> castController) {
        this.androidInjector = androidInjector;
        this.isCatchup = isCatchup;
        this.viewModelFactory = viewModelFactory;
        this.adapter = adapter;
        this.tracker = tracker;
        this.channelProvider = channelProvider;
        this.navigator = navigator;
        this.castController = castController;
    }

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
    public static void injectCatchup(SearchFragment instance, boolean isCatchup) {
        instance.isCatchup = isCatchup;
    }
    public static void injectTracker(SearchFragment instance, ErrorResolver tracker) {
        instance.tracker = tracker;
    }
    public static void injectCastController(SearchFragment searchFragment, MenuController castController) {
        searchFragment.castController = castController;
    }
}
