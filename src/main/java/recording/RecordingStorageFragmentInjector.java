package recording;

import app.repository.RecordingRepository2;

import app.ui2.ResourceProvider;

import g7.ApiService;

import javax.inject.Provider;

public final class RecordingStorageFragmentInjector {
    private final Provider<ApiService<Object>> factoryProvider;

    private final Provider<RecordingRepository2> viewModelProvider;

    private final Provider<ResourceProvider> resourcesProvider;

    public RecordingStorageFragmentInjector(Provider<ApiService<Object>> factoryProvider,
                                            Provider<RecordingRepository2> viewModelProvider, Provider<ResourceProvider> resourcesProvider) {

        this.factoryProvider = factoryProvider;
        this.viewModelProvider = viewModelProvider;
        this.resourcesProvider = resourcesProvider;
    }

    public static void injectViewModel(RecordingStorageFragment instance, RecordingRepository2 viewModel) {
        instance.viewModel = viewModel;
    }

    public static void injectResources(RecordingStorageFragment instance, ResourceProvider resources) {
        instance.resources = resources;
    }
}
