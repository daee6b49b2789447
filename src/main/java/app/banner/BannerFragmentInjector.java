/*
 * Holds providers for the fragment's injected dependencies and offers static methods that assign
 * each dependency to the matching package-private field of BannerFragment.
 */
package app.banner;

import androidx.lifecycle.ViewModelProvider;

import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

import app.ui2.ResourceProvider;

public final class BannerFragmentInjector {
    private final Provider<DispatchingAndroidInjector<Object>> androidInjector;
    private final Provider<ViewModelProvider.Factory> viewModelFactory;
    private final Provider<BannerAdapter> adapter;
    private final Provider<ResourceProvider> resources;

    /**
     * The providers are stored without being called.
     */
    public BannerFragmentInjector(Provider<DispatchingAndroidInjector<Object>> provider, Provider<ViewModelProvider.Factory> provider2, Provider<BannerAdapter> provider3, Provider<ResourceProvider> provider4) {
        this.androidInjector = provider;
        this.viewModelFactory = provider2;
        this.adapter = provider3;
        this.resources = provider4;
    }

    /**
     * These methods write the fields directly and must run before onCreateView, which uses the
     * adapter, factory and resources.
     */
    public static void injectAdapter(BannerFragment bannerFragment, BannerAdapter bannerAdapter) {
        bannerFragment.adapter = bannerAdapter;
    }

    public static void injectViewModelFactory(BannerFragment bannerFragment, ViewModelProvider.Factory factory) {
        bannerFragment.viewModelFactory = factory;
    }

    public static void injectResources(BannerFragment bannerFragment, ResourceProvider resourceProvider) {
        bannerFragment.resources = resourceProvider;
    }
}
