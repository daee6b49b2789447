/*
 * Holds providers for the dependencies of RecordingsFragment2 and offers one static setter per
 * fragment field. Each setter writes one value straight into that field. The constructor only
 * keeps the ten providers. Values for the fragment reach it through the setters, so the injecting
 * code must call each setter before the fragment reads the matching field.
 */
package app.recordings2;

import app.navigation.Navigator;
import app.repository.ChannelListsRepository;
import app.repository.RecordingRepository2;
import app.ui2.AccessChecker;
import app.ui2.MenuController;
import app.ui2.ResourceProvider;

import androidx.lifecycle.ViewModelProvider;

import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class RecordingsFragmentMembersInjector {

    private final Provider<DispatchingAndroidInjector<Object>> apiServiceProvider;
    /**
     * This provider yields a boxed Boolean, but setSortModeEnabled takes a primitive, so passing a
     * null value from it would throw NullPointerException on unboxing.
     */
    private final Provider<Boolean> sortModeEnabledProvider;
    private final Provider<MenuController> loadingControllerProvider;
    private final Provider<AccessChecker> networkStateProvider;
    private final Provider<ChannelListsRepository> userStateProvider;
    private final Provider<RecordingRepository2> recordingRepositoryProvider;
    private final Provider<Navigator> deleteDialogProvider;
    private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;
    private final Provider<RecordingStorageMessenger> deleteHelperProvider;
    private final Provider<ResourceProvider> stringProviderProvider;

    /**
     * Only stores the providers in parameter order; no provider is asked for a value here.
     */
    public RecordingsFragmentMembersInjector(Provider<DispatchingAndroidInjector<Object>> apiServiceProvider, Provider<Boolean> sortModeEnabledProvider, Provider<MenuController> loadingControllerProvider, Provider<AccessChecker> networkStateProvider, Provider<ChannelListsRepository> userStateProvider, Provider<RecordingRepository2> recordingRepositoryProvider, Provider<Navigator> deleteDialogProvider, Provider<ViewModelProvider.Factory> viewModelFactoryProvider, Provider<RecordingStorageMessenger> deleteHelperProvider, Provider<ResourceProvider> stringProviderProvider) {
        this.apiServiceProvider = apiServiceProvider;
        this.sortModeEnabledProvider = sortModeEnabledProvider;
        this.loadingControllerProvider = loadingControllerProvider;
        this.networkStateProvider = networkStateProvider;
        this.userStateProvider = userStateProvider;
        this.recordingRepositoryProvider = recordingRepositoryProvider;
        this.deleteDialogProvider = deleteDialogProvider;
        this.viewModelFactoryProvider = viewModelFactoryProvider;
        this.deleteHelperProvider = deleteHelperProvider;
        this.stringProviderProvider = stringProviderProvider;
    }

    /**
     * Assigns the fragment's field directly, so the field must be visible from this package. The
     * value is stored exactly as passed, null included.
     */
    public static void setDeleteDialog(RecordingsFragment2 instance, Navigator deleteDialog) {
        instance.deleteDialog = deleteDialog;
    }

    public static void setViewModelFactory(RecordingsFragment2 instance, ViewModelProvider.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }

    public static void setNetworkState(RecordingsFragment2 instance, AccessChecker networkState) {
        instance.networkState = networkState;
    }

    /**
     * Stores a primitive, so the fragment's sortModeEnabled is never null once this runs.
     */
    public static void setSortModeEnabled(RecordingsFragment2 instance, boolean sortModeEnabled) {
        instance.sortModeEnabled = sortModeEnabled;
    }

    public static void setUserState(RecordingsFragment2 instance, ChannelListsRepository userState) {
        instance.userState = userState;
    }

    /**
     * The parameter type, not the name, decides what is stored: a RecordingStorageMessenger goes
     * into deleteHelper.
     */
    public static void setDeleteHelper(RecordingsFragment2 instance, RecordingStorageMessenger deleteHelper) {
        instance.deleteHelper = deleteHelper;
    }

    public static void setRecordingRepository(RecordingsFragment2 instance, RecordingRepository2 recordingRepository) {
        instance.recordingRepository = recordingRepository;
    }

    public static void setStringProvider(RecordingsFragment2 instance, ResourceProvider stringProvider) {
        instance.stringProvider = stringProvider;
    }

    /**
     * Like every setter here, it overwrites any earlier value, so a second call replaces the
     * MenuController the fragment held.
     */
    public static void setLoadingController(RecordingsFragment2 instance, MenuController loadingController) {
        instance.loadingController = loadingController;
    }
}
