package app.radio;

import androidx.lifecycle.f0_2;

import image.ImageResolver;

import javax.inject.Provider;

public final class RadioFragmentInjector {

    private final Provider<g7.e_2<Object>> analyticsProvider;
    private final Provider<f0_2.b_2> viewModelFactoryProvider;
    private final Provider<ImageResolver> imageResolverProvider;

    public RadioFragmentInjector(Provider<g7.e_2<Object>> analyticsProvider,
            Provider<f0_2.b_2> viewModelFactoryProvider,
            Provider<ImageResolver> imageResolverProvider) {
        this.analyticsProvider = analyticsProvider;
        this.viewModelFactoryProvider = viewModelFactoryProvider;
        this.imageResolverProvider = imageResolverProvider;
    }

    public static void injectViewModelFactory(RadioFragment instance,
            f0_2.b_2 viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }

    public static void injectImageResolver(RadioFragment instance, ImageResolver imageResolver) {
        instance.imageResolver = imageResolver;
    }
}
