/*
 * Dagger helper for OptionsFragment whose static methods write the Navigator and
 * ChannelListsRepository straight into the fragment's package-private fields, which is why it sits
 * in the fragment's package. The constructor stores three providers, for an Android injector
 * dispatcher, the Navigator and the repository.
 */
package app.options;

import app.repository.ChannelListsRepository;

import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

import app.navigation.Navigator;

public final class OptionsFragmentInjector {
    private final Provider<DispatchingAndroidInjector<Object>> dispatcherProvider;
    private final Provider<Navigator> presenterProvider;
    private final Provider<ChannelListsRepository> viewModelProvider;

    public OptionsFragmentInjector(Provider<DispatchingAndroidInjector<Object>> provider, Provider<Navigator> provider2, Provider<ChannelListsRepository> provider3) {
        this.dispatcherProvider = provider;
        this.presenterProvider = provider2;
        this.viewModelProvider = provider3;
    }

    public static void injectPresenter(OptionsFragment instance, Navigator presenter) {
        instance.presenter = presenter;
    }

    public static void injectViewModel(OptionsFragment instance, ChannelListsRepository viewModel) {
        instance.viewModel = viewModel;
    }
}
