package channelgroup;

import androidx.lifecycle.f0_2;

import app.navigation.Navigator;
import app.repository.ChannelRepository;
import app.ui2.ErrorResolver;
import app.ui2.MenuController;

import epg.AssetAdapter;

import g7.e_2;

import n7.a_2;

public final class ChannelGroupFragmentMembersInjector {

    private final a_2<e_2<Object>> apiServiceProvider;
    private final a_2<Boolean> catchupEnabledProvider;
    private final a_2<AssetAdapter> adapterProvider;
    private final a_2<Navigator> navigationHelperProvider;
    private final a_2<ChannelRepository> channelHelperProvider;
    private final a_2<f0_2.b_2> viewModelFactoryProvider;
    private final a_2<ErrorResolver> errorMapperProvider;
    private final a_2<MenuController> viewStateHelperProvider;

    public ChannelGroupFragmentMembersInjector(
            a_2<e_2<Object>> apiServiceProvider,
            a_2<Boolean> catchupEnabledProvider,
            a_2<f0_2.b_2> viewModelFactoryProvider,
            a_2<AssetAdapter> adapterProvider,
            a_2<ErrorResolver> errorMapperProvider,
            a_2<ChannelRepository> channelHelperProvider,
            a_2<Navigator> navigationHelperProvider,
            a_2<MenuController> viewStateHelperProvider
    ) {
        this.apiServiceProvider = apiServiceProvider;
        this.catchupEnabledProvider = catchupEnabledProvider;
        this.viewModelFactoryProvider = viewModelFactoryProvider;
        this.adapterProvider = adapterProvider;
        this.errorMapperProvider = errorMapperProvider;
        this.channelHelperProvider = channelHelperProvider;
        this.navigationHelperProvider = navigationHelperProvider;
        this.viewStateHelperProvider = viewStateHelperProvider;
    }

    public static void injectAdapter(ChannelGroupFragment fragment, AssetAdapter adapter) {
        fragment.adapter = adapter;
    }

    public static void injectNavigationHelper(ChannelGroupFragment fragment, Navigator navigationHelper) {
        fragment.navigationHelper = navigationHelper;
    }

    public static void injectChannelHelper(ChannelGroupFragment fragment, ChannelRepository channelHelper) {
        fragment.channelHelper = channelHelper;
    }

    public static void injectViewModelFactory(ChannelGroupFragment fragment, f0_2.b_2 viewModelFactory) {
        fragment.viewModelFactory = viewModelFactory;
    }

    public static void injectCatchupEnabled(ChannelGroupFragment fragment, boolean catchupEnabled) {
        fragment.catchupEnabled = catchupEnabled;
    }

    public static void injectErrorMapper(ChannelGroupFragment fragment, ErrorResolver errorMapper) {
        fragment.errorMapper = errorMapper;
    }

    public static void injectViewStateHelper(ChannelGroupFragment fragment, MenuController viewStateHelper) {
        fragment.viewStateHelper = viewStateHelper;
    }
}
