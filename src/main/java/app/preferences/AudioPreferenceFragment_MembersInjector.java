/*
 * Dagger members injector for AudioPreferenceFragment. Its static methods write an adapter, a
 * ViewModel factory, the isTv flag and a ResourceProvider straight into the fragment's fields, so
 * those fields must be reachable from this package. The instance only holds the providers for
 * those values. Each static method overwrites its field without checks, so a second call replaces
 * the earlier value and a null is stored as given.
 */
package app.preferences;

import androidx.lifecycle.ViewModelProvider;

import app.ui2.ResourceProvider;

import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class AudioPreferenceFragment_MembersInjector {
    private final Provider<DispatchingAndroidInjector<Object>> apiProvider;

    private final Provider<Boolean> isTvProvider;

    private final Provider<ResourceProvider> stringResolverProvider;

    private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

    private final Provider<SelectableListAdapter> adapterProvider;

    /**
     * Stores the five providers without calling any of them.
     */
    public AudioPreferenceFragment_MembersInjector(Provider<DispatchingAndroidInjector<Object>> apiProvider, Provider<Boolean> isTvProvider, Provider<ResourceProvider> stringResolverProvider, Provider<ViewModelProvider.Factory> viewModelFactoryProvider, Provider<SelectableListAdapter> adapterProvider) {
        this.apiProvider = apiProvider;
        this.isTvProvider = isTvProvider;
        this.stringResolverProvider = stringResolverProvider;
        this.viewModelFactoryProvider = viewModelFactoryProvider;
        this.adapterProvider = adapterProvider;
    }

    public static void injectAdapter(AudioPreferenceFragment audioPreferenceFragment,
                                     SelectableListAdapter adapter) {
        audioPreferenceFragment.adapter = adapter;
    }

    public static void injectViewModelFactory(AudioPreferenceFragment audioPreferenceFragment,
                                              ViewModelProvider.Factory viewModelFactory) {
        audioPreferenceFragment.viewModelFactory = viewModelFactory;
    }

    /**
     * Takes a primitive boolean, so unboxing a null Boolean at the call site throws
     * NullPointerException before the field is written.
     */
    public static void injectIsTv(AudioPreferenceFragment audioPreferenceFragment, boolean isTv) {
        audioPreferenceFragment.isTv = isTv;
    }

    public static void injectStringResolver(AudioPreferenceFragment audioPreferenceFragment,
                                            ResourceProvider stringResolver) {
        audioPreferenceFragment.stringResolver = stringResolver;
    }
}
