/*
 * Dagger factory that builds a ResizingImageSource from two URL resolver providers and an image
 * selector provider. Each get call asks every provider for a value and passes the three to the
 * constructor in the order the providers were given, so swapping the first two providers swaps the
 * resolvers' roles in the built object.
 */
package app.image;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class ResizingImageSourceFactory implements Factory<ResizingImageSource> {
    private final Provider<UrlResolver> primaryResolverProvider;
    private final Provider<UrlResolver> fallbackResolverProvider;
    private final Provider<ImageSelector> selectorProvider;

    public ResizingImageSourceFactory(Provider<UrlResolver> provider, Provider<UrlResolver> provider2, Provider<ImageSelector> provider3) {
        this.primaryResolverProvider = provider;
        this.fallbackResolverProvider = provider2;
        this.selectorProvider = provider3;
    }

    public static ResizingImageSourceFactory create(Provider<UrlResolver> provider, Provider<UrlResolver> provider2, Provider<ImageSelector> provider3) {
        return new ResizingImageSourceFactory(provider, provider2, provider3);
    }

    /**
     * Direct construction path for callers that already hold the three dependencies, bypassing the
     * providers.
     */
    public static ResizingImageSource newInstance(UrlResolver urlResolver, UrlResolver urlResolver2, ImageSelector imageSelector) {
        return new ResizingImageSource(urlResolver, urlResolver2, imageSelector);
    }

    @Override
    public ResizingImageSource get() {
        // A new ResizingImageSource is constructed on every call, fed from fresh provider lookups.
        return newInstance(this.primaryResolverProvider.get(), this.fallbackResolverProvider.get(), this.selectorProvider.get());
    }
}
