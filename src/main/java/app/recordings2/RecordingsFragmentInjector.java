/*
 * Sets the dependencies of a RecordingsFragment through static setters, each writing one value
 * straight into a field of the fragment. Because the setters assign those fields directly, the
 * fields cannot be private or final. The setters are static and take plain values, so a caller
 * must first resolve a stored Provider and then pass its result to the matching setter. No setter
 * checks its argument for null, and calling a setter again replaces the earlier value.
 */
package app.recordings2;

import androidx.lifecycle.ViewModelProvider;

import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

import auth.LoginDataSource;

import app.navigation.Navigator;

import app.repository.ChannelRepository;

import app.ui2.AccessChecker;
import app.ui2.ChannelRestrictions;
import app.ui2.ErrorResolver;
import app.ui2.ResourceProvider;

/**
 * Holds one Provider for each fragment dependency, twelve in all. There are eleven static setters,
 * one for every provider except androidInjector.
 */
public final class RecordingsFragmentInjector {
    private final Provider<DispatchingAndroidInjector<Object>> androidInjector;
    /**
     * Supplies a boxed Boolean, while injectCatchUp takes a primitive. When a caller passes this
     * provider's result to that setter, Java unboxes it, and a null would throw a
     * NullPointerException.
     */
    private final Provider<Boolean> catchUpEnabled;
    private final Provider<RecordingsAdapter> adapterProvider;
    private final Provider<Navigator> navigatorProvider;
    private final Provider<ChannelRepository> channelRepositoryProvider;
    private final Provider<AccessChecker> loginStatusProvider;
    private final Provider<RecordingStorageMessenger> storageInfoProvider;
    private final Provider<LoginDataSource> trackerProvider;
    private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;
    private final Provider<ResourceProvider> resourcesProvider;
    private final Provider<ErrorResolver> requestCannceller;
    private final Provider<ChannelRestrictions> sessionManagerProvider;

    /**
     * The parameters do not follow the order of the field declarations; for example, the error
     * resolver and tracker come right after catch-up. Positional callers must follow this
     * signature. Every parameter has a distinct generic type, so a call with the arguments out of
     * order fails to compile instead of wiring in the wrong dependency.
     */
    public RecordingsFragmentInjector(Provider<DispatchingAndroidInjector<Object>> androidInjector,
                                      Provider<Boolean> catchUpEnabled,
                                      Provider<ErrorResolver> requestCannceller,
                                      Provider<LoginDataSource> trackerProvider,
                                      Provider<RecordingsAdapter> adapterProvider,
                                      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
                                      Provider<AccessChecker> loginStatusProvider,
                                      Provider<ChannelRepository> channelRepositoryProvider,
                                      Provider<ChannelRestrictions> sessionManagerProvider,
                                      Provider<Navigator> navigatorProvider,
                                      Provider<ResourceProvider> resourcesProvider,
                                      Provider<RecordingStorageMessenger> storageInfoProvider) {
        this.androidInjector = androidInjector;
        this.catchUpEnabled = catchUpEnabled;
        this.requestCannceller = requestCannceller;
        this.trackerProvider = trackerProvider;
        this.adapterProvider = adapterProvider;
        this.viewModelFactoryProvider = viewModelFactoryProvider;
        this.loginStatusProvider = loginStatusProvider;
        this.channelRepositoryProvider = channelRepositoryProvider;
        this.sessionManagerProvider = sessionManagerProvider;
        this.navigatorProvider = navigatorProvider;
        this.resourcesProvider = resourcesProvider;
        this.storageInfoProvider = storageInfoProvider;
    }

    /**
     * This setter and every one below it replace the fragment's field without reading it, so the
     * last call wins.
     */
    public static void injectAdapter(RecordingsFragment instance, RecordingsAdapter adapter) {
        instance.adapter = adapter;
    }

    public static void injectNavigator(RecordingsFragment instance, Navigator navigator) {
        instance.navigator = navigator;
    }

    public static void injectTracker(RecordingsFragment instance, LoginDataSource tracker) {
        instance.tracker = tracker;
    }

    public static void injectChannelRepository(RecordingsFragment instance, ChannelRepository channelRepository) {
        instance.channelRepository = channelRepository;
    }

    public static void injectViewModelFactory(RecordingsFragment instance, ViewModelProvider.Factory factory) {
        instance.viewModelFactory = factory;
    }

    public static void injectLoginStatus(RecordingsFragment instance, AccessChecker loginStatus) {
        instance.loginStatus = loginStatus;
    }

    /**
     * Takes a primitive, so the fragment's catch-up flag always holds a definite true or false
     * once this setter has run.
     */
    public static void injectCatchUp(RecordingsFragment instance, boolean catchUp) {
        instance.catchUp = catchUp;
    }

    public static void injectStorageInfo(RecordingsFragment instance, RecordingStorageMessenger storageInfo) {
        instance.storageInfo = storageInfo;
    }

    public static void injectResources(RecordingsFragment instance, ResourceProvider resources) {
        instance.resources = resources;
    }

    /**
     * The parameter is named requestCanceller, while the matching stored provider is
     * requestCannceller. Both carry an ErrorResolver.
     */
    public static void injectRequestCanceller(RecordingsFragment instance, ErrorResolver requestCanceller) {
        instance.requestCanceller = requestCanceller;
    }

    public static void injectSessionManager(RecordingsFragment instance, ChannelRestrictions sessionManager) {
        instance.sessionManager = sessionManager;
    }
}
