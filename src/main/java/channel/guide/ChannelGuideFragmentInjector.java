package channel.guide;

import androidx.lifecycle.ViewModelProvider;

import g7.e_2;

import n7.a_2;

import app.ui2.ResourceProvider;

import app.navigation.Navigator;

public final class ChannelGuideFragmentInjector {

    private final a_2<e_2<Object>> eventBusProvider;
    private final a_2<Boolean> flagProvider;
    private final a_2<ResourceProvider> dimensProvider;
    private final a_2<ViewModelProvider.Factory> viewModelFactoryProvider;
    private final a_2<ChannelAdapter> adapterProvider;
    private final a_2<Navigator> recordingHandlerProvider;

    public ChannelGuideFragmentInjector(
            a_2<e_2<Object>> eventBusProvider,
            a_2<Boolean> flagProvider,
            a_2<ResourceProvider> dimensProvider,
            a_2<ViewModelProvider.Factory> viewModelFactoryProvider,
            a_2<ChannelAdapter> adapterProvider,
            a_2<Navigator> recordingHandlerProvider
    ) {
        this.eventBusProvider = eventBusProvider;
        this.flagProvider = flagProvider;
        this.dimensProvider = dimensProvider;
        this.viewModelFactoryProvider = viewModelFactoryProvider;
        this.adapterProvider = adapterProvider;
        this.recordingHandlerProvider = recordingHandlerProvider;
    }

    public static void injectAdapter(ChannelGuideFragment instance, ChannelAdapter channelAdapter) {
        instance.channelAdapter = channelAdapter;
    }

    public static void injectRecordingHandler(ChannelGuideFragment instance, Navigator navigator) {
        instance.navigator = navigator;
    }

    public static void injectViewModelFactory(ChannelGuideFragment instance, ViewModelProvider.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }

    public static void injectCatchUp(ChannelGuideFragment instance, boolean isCatchUp) {
        instance.isCatchUp = isCatchUp;
    }

    public static void injectDimens(ChannelGuideFragment instance, ResourceProvider dimens) {
        instance.dimens = dimens;
    }
}
