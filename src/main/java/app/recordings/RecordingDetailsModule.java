/*
 * Holds one Provider for each dependency of RecordingDetailsFragment and offers static setters
 * that each write one already-resolved value straight into the matching fragment field. The
 * constructor only stores the providers, so a caller resolves a provider and passes its value to
 * the matching setter. The setters need no fixed order among themselves, but a fragment field
 * stays null until its setter has run.
 */
package app.recordings;

import androidx.lifecycle.ViewModelProvider;

import dagger.android.DispatchingAndroidInjector;

import app.recordings2.RecordingStorageMessenger;
import app.recordings2.RecordingsAdapter;

import javax.inject.Provider;

import app.navigation.Navigator;

import app.repository.ChannelRepository;

import app.ui2.MenuController;
import app.ui2.ResourceProvider;

public final class RecordingDetailsModule {
    private final Provider<DispatchingAndroidInjector<Object>> apiServiceProvider;
    /**
     * Boxed here while injectIsCatchup takes a primitive, so a null from this provider throws a
     * NullPointerException when it is unboxed at the call.
     */
    private final Provider<Boolean> isCatchupProvider;
    private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;
    private final Provider<RecordingsAdapter> recordingAdapterProvider;
    private final Provider<Navigator> navigatorProvider;
    private final Provider<ResourceProvider> resourceProviderProvider;
    private final Provider<MenuController> layoutHelperProvider;
    private final Provider<ChannelRepository> channelRepositoryProvider;
    private final Provider<RecordingStorageMessenger> storageHelperProvider;

    /**
     * Stores the providers without calling get, so no dependency is created when the module is
     * built.
     */
    public RecordingDetailsModule(Provider<DispatchingAndroidInjector<Object>> apiServiceProvider, Provider<Boolean> isCatchupProvider,
            Provider<ViewModelProvider.Factory> viewModelFactoryProvider, Provider<RecordingsAdapter> recordingAdapterProvider,
            Provider<Navigator> navigatorProvider, Provider<ResourceProvider> resourceProviderProvider,
            Provider<MenuController> layoutHelperProvider, Provider<ChannelRepository> channelRepositoryProvider,
            Provider<RecordingStorageMessenger> storageHelperProvider) {
        this.apiServiceProvider = apiServiceProvider;
        this.isCatchupProvider = isCatchupProvider;
        this.viewModelFactoryProvider = viewModelFactoryProvider;
        this.recordingAdapterProvider = recordingAdapterProvider;
        this.navigatorProvider = navigatorProvider;
        this.resourceProviderProvider = resourceProviderProvider;
        this.layoutHelperProvider = layoutHelperProvider;
        this.channelRepositoryProvider = channelRepositoryProvider;
        this.storageHelperProvider = storageHelperProvider;
    }

    /**
     * Static, so no module instance is needed; it assigns the field directly, which works because
     * the fragment is in the same package.
     */
    public static void injectRecordingAdapter(RecordingDetailsFragment fragment, RecordingsAdapter recordingAdapter) {
        fragment.recordingAdapter = recordingAdapter;
    }

    public static void injectNavigator(RecordingDetailsFragment fragment, Navigator navigator) {
        fragment.navigator = navigator;
    }

    public static void injectChannelRepository(RecordingDetailsFragment fragment, ChannelRepository channelRepository) {
        fragment.channelRepository = channelRepository;
    }

    public static void injectViewModelFactory(RecordingDetailsFragment fragment, ViewModelProvider.Factory viewModelFactory) {
        fragment.viewModelFactory = viewModelFactory;
    }

    /**
     * Takes a primitive, so the fragment's flag is always true or false once this has run.
     */
    public static void injectIsCatchup(RecordingDetailsFragment fragment, boolean isCatchup) {
        fragment.isCatchup = isCatchup;
    }

    public static void injectStorageHelper(RecordingDetailsFragment fragment, RecordingStorageMessenger storageHelper) {
        fragment.storageHelper = storageHelper;
    }

    public static void injectResourceProvider(RecordingDetailsFragment fragment, ResourceProvider resourceProvider) {
        fragment.resourceProvider = resourceProvider;
    }

    public static void injectLayoutHelper(RecordingDetailsFragment fragment, MenuController layoutHelper) {
        fragment.layoutHelper = layoutHelper;
    }
}
