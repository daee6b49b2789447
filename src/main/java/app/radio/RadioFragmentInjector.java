/*
 * Holds providers for a dispatching injector, a view-model factory and an image resolver. It also
 * offers static methods that write a view-model factory or an image resolver directly into a
 * RadioFragment's fields. The static methods do not use the stored providers; callers pass the
 * values in.
 */
package app.radio;

import androidx.lifecycle.ViewModelProvider;

import app.image.ImageResolver;

import javax.inject.Provider;

public final class RadioFragmentInjector {

    private final Provider<dagger.android.DispatchingAndroidInjector<Object>> analyticsProvider;
    private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;
    private final Provider<ImageResolver> imageResolverProvider;

    public RadioFragmentInjector(Provider<dagger.android.DispatchingAndroidInjector<Object>> analyticsProvider,
            Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
            Provider<ImageResolver> imageResolverProvider) {
        this.analyticsProvider = analyticsProvider;
        this.viewModelFactoryProvider = viewModelFactoryProvider;
        this.imageResolverProvider = imageResolverProvider;
    }

    /**
     * The field is assigned directly, so RadioFragment must expose viewModelFactory and
     * imageResolver to this package.
     */
    public static void injectViewModelFactory(RadioFragment instance,
            ViewModelProvider.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }

    public static void injectImageResolver(RadioFragment instance, ImageResolver imageResolver) {
        instance.imageResolver = imageResolver;
    }
}
