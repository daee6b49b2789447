/*
 * Supplies a channel-group fragment with its dependencies by assigning fields directly. The
 * constructor keeps eight providers, one per dependency. The static inject methods take an already
 * resolved value and write it into the matching fragment field, so a caller resolves each provider
 * and passes the result in. No call order is required, since each setter touches only its own
 * field and overwrites any earlier value.
 */
package channelgroup;

import androidx.lifecycle.ViewModelProvider;

import app.navigation.Navigator;
import app.repository.ChannelRepository;
import app.ui2.ErrorResolver;
import app.ui2.MenuController;

import epg.AssetAdapter;

import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class ChannelGroupFragmentMembersInjector {

    private final Provider<DispatchingAndroidInjector<Object>> apiServiceProvider;
    private final Provider<Boolean> catchupEnabledProvider;
    private final Provider<AssetAdapter> adapterProvider;
    private final Provider<Navigator> navigationHelperProvider;
    private final Provider<ChannelRepository> channelHelperProvider;
    private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;
    private final Provider<ErrorResolver> errorMapperProvider;
    private final Provider<MenuController> viewStateHelperProvider;

    /**
     * The parameters come in a different order from the field declarations, so positional callers
     * must follow this signature and not the field list.
     */
    public ChannelGroupFragmentMembersInjector(
            Provider<DispatchingAndroidInjector<Object>> apiServiceProvider,
            Provider<Boolean> catchupEnabledProvider,
            Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
            Provider<AssetAdapter> adapterProvider,
            Provider<ErrorResolver> errorMapperProvider,
            Provider<ChannelRepository> channelHelperProvider,
            Provider<Navigator> navigationHelperProvider,
            Provider<MenuController> viewStateHelperProvider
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

    /**
     * Writes straight into the fragment's field, so that field must be visible within this
     * package; passing null simply stores null.
     */
    public static void injectAdapter(ChannelGroupFragment fragment, AssetAdapter adapter) {
        fragment.adapter = adapter;
    }

    public static void injectNavigationHelper(ChannelGroupFragment fragment, Navigator navigationHelper) {
        fragment.navigationHelper = navigationHelper;
    }

    public static void injectChannelHelper(ChannelGroupFragment fragment, ChannelRepository channelHelper) {
        fragment.channelHelper = channelHelper;
    }

    public static void injectViewModelFactory(ChannelGroupFragment fragment, ViewModelProvider.Factory viewModelFactory) {
        fragment.viewModelFactory = viewModelFactory;
    }

    /**
     * The parameter is a primitive boolean, so unboxing a null Boolean from the provider before
     * this call throws a NullPointerException.
     */
    public static void injectCatchupEnabled(ChannelGroupFragment fragment, boolean catchupEnabled) {
        fragment.catchupEnabled = catchupEnabled;
    }

    public static void injectErrorMapper(ChannelGroupFragment fragment, ErrorResolver errorMapper) {
        fragment.errorMapper = errorMapper;
    }

    /**
     * The menu controller goes into the field named viewStateHelper, because field names here
     * follow the parameter names and not the types.
     */
    public static void injectViewStateHelper(ChannelGroupFragment fragment, MenuController viewStateHelper) {
        fragment.viewStateHelper = viewStateHelper;
    }
}
