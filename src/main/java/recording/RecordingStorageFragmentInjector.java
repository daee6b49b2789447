/*
 * Writes the repository and resource provider into a RecordingStorageFragment by direct field
 * assignment. The constructor only keeps the three providers. The static methods work because the
 * fragment's fields are package-private in the same package.
 */
package recording;

import app.repository.RecordingRepository2;

import app.ui2.ResourceProvider;

import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class RecordingStorageFragmentInjector {
    private final Provider<DispatchingAndroidInjector<Object>> factoryProvider;

    private final Provider<RecordingRepository2> viewModelProvider;

    private final Provider<ResourceProvider> resourcesProvider;

    public RecordingStorageFragmentInjector(Provider<DispatchingAndroidInjector<Object>> factoryProvider,
                                            Provider<RecordingRepository2> viewModelProvider, Provider<ResourceProvider> resourcesProvider) {

        this.factoryProvider = factoryProvider;
        this.viewModelProvider = viewModelProvider;
        this.resourcesProvider = resourcesProvider;
    }

    /**
     * Replaces any earlier value and does no null check, so it must run before the fragment's
     * onStart.
     */
    public static void injectViewModel(RecordingStorageFragment instance, RecordingRepository2 viewModel) {
        instance.viewModel = viewModel;
    }

    public static void injectResources(RecordingStorageFragment instance, ResourceProvider resources) {
        instance.resources = resources;
    }
}
