/*
 * Holds providers for a ChannelGuideFragment's dependencies and offers static methods that each
 * write one given value into a field of a given fragment. The methods read nothing and need no
 * call order, so any subset may run in any sequence, and each call simply overwrites the field it
 * targets.
 */
package channel.guide;

import androidx.lifecycle.ViewModelProvider;

import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

import app.ui2.ResourceProvider;

import app.navigation.Navigator;

public final class ChannelGuideFragmentInjector {

    private final Provider<DispatchingAndroidInjector<Object>> eventBusProvider;
    private final Provider<Boolean> flagProvider;
    private final Provider<ResourceProvider> dimensProvider;
    private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;
    private final Provider<ChannelAdapter> adapterProvider;
    private final Provider<Navigator> recordingHandlerProvider;

    /**
     * Stores the six providers as given, without calling any of them, so no dependency is obtained
     * while this object is built.
     */
    public ChannelGuideFragmentInjector(
            Provider<DispatchingAndroidInjector<Object>> eventBusProvider,
            Provider<Boolean> flagProvider,
            Provider<ResourceProvider> dimensProvider,
            Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
            Provider<ChannelAdapter> adapterProvider,
            Provider<Navigator> recordingHandlerProvider
    ) {
        this.eventBusProvider = eventBusProvider;
        this.flagProvider = flagProvider;
        this.dimensProvider = dimensProvider;
        this.viewModelFactoryProvider = viewModelFactoryProvider;
        this.adapterProvider = adapterProvider;
        this.recordingHandlerProvider = recordingHandlerProvider;
    }

    /**
     * Writes the field directly, so ChannelGuideFragment's fields must stay non-private and the
     * fragment must stay in this package. A null argument is stored as is.
     */
    public static void injectAdapter(ChannelGuideFragment instance, ChannelAdapter channelAdapter) {
        instance.channelAdapter = channelAdapter;
    }

    public static void injectRecordingHandler(ChannelGuideFragment instance, Navigator navigator) {
        instance.navigator = navigator;
    }

    public static void injectViewModelFactory(ChannelGuideFragment instance, ViewModelProvider.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }

    /**
     * Takes a primitive boolean, so this method can never set the fragment's flag to null.
     */
    public static void injectCatchUp(ChannelGuideFragment instance, boolean isCatchUp) {
        instance.isCatchUp = isCatchUp;
    }

    public static void injectDimens(ChannelGuideFragment instance, ResourceProvider dimens) {
        instance.dimens = dimens;
    }
}
