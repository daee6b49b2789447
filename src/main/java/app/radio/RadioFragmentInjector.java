package app.radio;

import androidx.lifecycle.f0_2;

import image.ImageResolver;

import n7.a_2;

public final class RadioFragmentInjector {

    private final a_2<g7.e_2<Object>> analyticsProvider;
    private final a_2<f0_2.b_2> viewModelFactoryProvider;
    private final a_2<ImageResolver> imageResolverProvider;

    public RadioFragmentInjector(a_2<g7.e_2<Object>> analyticsProvider,
            a_2<f0_2.b_2> viewModelFactoryProvider,
            a_2<ImageResolver> imageResolverProvider) {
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
