package app.di;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import api.AnalyticsApi;
import api.AnalyticsApiFactory;
import api.AuthApi;
import api.AuthApiFactory;
import api.ChannelsApi;
import api.ChannelsApiFactory;
import api.ConfigApi;
import api.ConfigApiFactory;
import api.GuideApi;
import api.GuideApiFactory;
import api.ListsApi;
import api.ListsApiFactory;
import api.PlayApi;
import api.PlayApiFactory;
import api.PositionApi;
import api.PositionApiFactory;
import api.QrLoginApi;
import api.QrLoginApiFactory;
import api.RecordingsService;
import api.RecordingsServiceFactory;
import api.SearchService;
import api.SearchServiceFactory;
import api.VodService;
import api.VodServiceFactory;

import app.api.Analytics2;
import app.api.AuthenticatedRequestFactory;
import app.api.AuthenticatedRequestFactoryProvider;
import app.api.BlockingApiClient;
import app.api.DefaultUserAgent;
import app.client.ClientSettings;
import app.config.BaseUrlProvider;
import app.device.ApplicationDetailsFactoryProvider;
import app.favorites2.ChannelListsViewModel;
import app.favorites2.ChannelListsViewModelProvider;
import app.favorites2.FavoritesListsFragment;
import app.favorites2.FavoritesListsFragmentInjector;
import app.favorites2.PopupListsDialogFragment;
import app.favorites2.PopupListsDialogFragmentInjector;
import app.favorites2.RadioListsViewModel;
import app.favorites2.RadioListsViewModelProvider;
import app.login.LoginErrorFragment;
import app.login.LoginErrorFragmentMembersInjector;
import app.navigation.Navigator;
import app.navigation.NavigatorProvider;
import app.network.RequestInterceptor;
import app.player.clock.Clock;
import app.player.clock.TickingClock;
import app.reminder.ReminderManager;
import app.reminder.ReminderManager_Factory;
import app.reminder.ReplaceReminderDialog;
import app.reminder.ReplaceReminderDialog_MembersInjector;
import app.repository.AnalyticsRepository;
import app.repository.ApiServiceFactory;
import app.repository.AssetRepository;
import app.repository.AssetRepositoryFactory;
import app.repository.AuthInterceptorFactory;
import app.repository.AuthRepository;
import app.repository.AuthRepositoryFactory;
import app.repository.CacheLoader;
import app.repository.ChannelListsRepository;
import app.repository.ChannelRepository;
import app.repository.ConfigRefresher;
import app.repository.ConfigRepositoryFactory;
import app.repository.ConfigRepositoryFactory2;
import app.repository.ConfigStore;
import app.repository.ContentRepositoryFactory;
import app.repository.FavoriteChannelsStore;
import app.repository.FavoriteChannelsStoreFactory;
import app.repository.GuideLiveData;
import app.repository.GuideLiveDataFactory;
import app.repository.GuideRepository;
import app.repository.ListsRepositoryFactory;
import app.repository.NetworkStreamingStatusFactory;
import app.repository.NetworkStreamingStatusLiveData;
import app.repository.NowNextLoader;
import app.repository.NowNextLoaderFactory;
import app.repository.PlayPositionRepository;
import app.repository.PlayPositionRepositoryFactory;
import app.repository.PostponedDayStore;
import app.repository.PostponedDayStoreFactory;
import app.repository.RecordingRepository;
import app.repository.RecordingRepository2;
import app.repository.RecordingViewModel;
import app.repository.RecordingRepositoryFactory;
import app.repository.SearchViewModel;
import app.repository.SearchViewModelFactory;
import app.repository.SessionFactoryProvider;
import app.repository.SessionManager;
import app.repository.SettingsStoreFactory;
import app.repository.StreamRepository;
import app.repository.StreamRepositoryFactory;
import app.repository.StreamSettingsStore;
import app.repository.TokenRefreshInterceptor;
import app.repository.UserTokenProvider;
import app.repository.UserTokenProviderFactory;
import app.ui2.AccessChecker;
import app.ui2.ConnectivityChecker;
import app.ui2.InterceptorProvider;
import app.ui2.LogoutHandler;
import app.ui2.MenuController;
import app.ui2.MenuControllerProvider;
import app.ui2.ProgramRepository;
import app.ui2.ResourceProvider;
import app.ui2.ResourceProviderFactory;
import app.ui2.VersionHeaderInterceptor;

import auth.LoginDataSource;

import chromecast.ChromeCastHandlerFactory;

import com.google.gson.Gson;
import com.soldetor.ott.android.library.main.model.auth.ApplicationDetails;

import config.ApiConfig;
import config.DeviceIdSource;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.android.support.DaggerAppCompatDialogFragment_MembersInjector;
import dagger.android.support.DaggerFragment_MembersInjector;
import dagger.internal.DoubleCheck;

import executors.ExecutorProvider;
import executors.ExecutorProvider_Factory;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Provider;

import login.LoginFragment;
import login.LoginFragmentMembersInjector;
import login.LoginViewModel;
import login.LoginViewModelFactory;

import nl.soldetor.delta.DeltaApplication;
import nl.soldetor.delta.data.call.ResponseHandler;
import nl.soldetor.delta.data.call.ResponseHandler_Factory;
import nl.soldetor.delta.reminder.ReminderBroadcastReceiver;
import nl.soldetor.delta.model.ConnectivityStatus;
import nl.soldetor.delta.model.event.RadioServiceState;
import nl.soldetor.delta.player.chromecast.ChromeCastHandler;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

import sort.SortBottomSheet;
import sort.SortBottomSheetInjector;
import sort.SortDialogFragment;
import sort.SortDialogInjector;
import sort.SortOptionAdapter;

import tracking.Tracker;

import app.emptystate.EmptyStateFragment;
import app.image.ImageResolver;
import app.image.KeyImageSelector;
import app.image.KeyUrlResolver;
import app.image.ResizingImageSourceFactory;
import app.livedata.DebouncedMapper;
import app.livedata.DebouncedMapperFactory;
import app.recording.DeleteRecordingFragment;
import app.recording.DeleteRecordingFragmentInjector;
import app.recordings.RecordingsViewModel;
import app.recordings2.RecordingStorageMessenger;
import app.recordings2.RecordingsAdapter;
import app.recordings2.RecordingsFragment;
import app.recordings2.RecordingsFragment2;
import app.recordings2.RecordingsFragmentInjector;
import app.recordings2.RecordingsFragmentMembersInjector;
import app.recordings2.RecordingsViewModel2;
import app.recordings2.RecordingsViewModelFactory2;
import app.ui2.ChannelRestrictions;
import app.ui2.ErrorResolverProvider;
import app.ui2.ImageRequestTracker;
import app.ui2.ProgramStateHelper;
import app.ui2.TrackerProvider;

import bb.RecordedFragment;

import cb.ScheduledFragment;

import recording.RecordingStorageFragment;
import recording.RecordingStorageFragmentInjector;

/**
 * The app's object graph, as Dagger would have generated it: one instance of each store, client and
 * repository, each made through the factories and modules of the code, and the injector that hands
 * them to the activities, fragments, services and receivers registered in {@link #injectors}.
 */
public class DeltaComponent implements AppComponent {

    public final Application application;
    public final String userAgent;
    public final String baseUrl;

    public final Gson gson = CoreModule.provideGson();
    public final SharedPreferences preferences;
    public final ExecutorProvider executors = ExecutorProvider_Factory.getInstance().get();
    public final Clock clock;
    public final org.threeten.bp.Clock systemClock = DeviceModule.provideDeviceHelper();
    public final ApiConfig apiConfig = new ApiConfig();
    public final LoginDataSource loginDataSource;
    public final AccessChecker accessChecker;
    public final ConnectivityChecker connectivityChecker = new ConnectivityChecker();
    public final MediatorLiveData<ConnectivityStatus> connectivityStatus;
    public final MediatorLiveData<RadioServiceState> radioServiceState = ConnectivityModule.radioServiceStateLiveData();
    public final ApplicationDetails applicationDetails;
    public final ResourceProvider resourceProvider;

    public final AuthenticatedRequestFactory requestFactory;
    public final OkHttpClient simpleHttpClient;
    public final AuthApi authApi;
    public final AuthRepository authRepository;
    public final TokenRefreshInterceptor tokenRefreshInterceptor;
    public final OkHttpClient httpClient;
    public final BlockingApiClient blockingClient;
    public final Analytics2 client;

    public final AnalyticsApi analyticsApi;
    public final ChannelsApi channelsApi;
    public final ConfigApi configApi;
    public final GuideApi guideApi;
    public final ListsApi listsApi;
    public final PlayApi playApi;
    public final PositionApi positionApi;
    public final QrLoginApi qrLoginApi;
    public final RecordingsService recordingsService;
    public final SearchService searchService;
    public final VodService vodService;

    public final FavoriteChannelsStore favoriteChannelsStore;
    public final ChannelRepository channelRepository;
    public final ConfigStore configStore;
    public final RecordingRepository2 recordingRepository2;
    public final RecordingViewModel recordingViewModel;
    public final ChannelListsRepository channelListsRepository;
    public final CacheLoader cacheLoader;
    public final StreamRepository streamRepository;
    public final PlayPositionRepository playPositionRepository;
    public final AssetRepository assetRepository;
    public final AnalyticsRepository analyticsRepository;
    public final SearchViewModel searchRepository;
    public final RecordingRepository qrLoginRepository;
    public final GuideLiveData guideLiveData;
    public final GuideRepository guideRepository;
    public final NowNextLoader nowNextLoader;
    public final PostponedDayStore postponedDayStore;
    public final StreamSettingsStore streamSettingsStore;
    public final NetworkStreamingStatusLiveData networkStreamingStatus;
    public final LogoutHandler logoutHandler;
    public final AlarmManager alarmManager;
    public final ReminderManager reminderManager;
    public final SessionManager sessionManager = new SessionManager();
    public final ProgramRepository programRepository = new ProgramRepository();

    public final Navigator navigator = NavigatorProvider.newNavigator();
    /**
     * Made on first use (on the main thread), as Dagger's singletons are: its Cast context reads the
     * receiver id through {@link nl.soldetor.delta.player.chromecast.CastOptionsProvider}, which asks the
     * application for this component, so it can't be made while the component is being built.
     */
    public final Provider<ChromeCastHandler> chromeCastHandler;
    public final Provider<MenuController> menuController;

    /** The injector of each registered activity, fragment, service and receiver class. */
    private final Map<Class<?>, Provider<AndroidInjector.Factory<?>>> injectors = new HashMap<>();
    public DispatchingAndroidInjector<Object> androidInjector;

    /** How each registered view model is made. */
    private final Map<Class<?>, Provider<? extends ViewModel>> viewModels = new HashMap<>();
    public final ViewModelProvider.Factory viewModelFactory = new ViewModelProvider.Factory() {
        @Override
        public <T extends ViewModel> T create(Class<T> modelClass) {
            Provider<? extends ViewModel> provider = viewModels.get(modelClass);
            if (provider == null) {
                throw new IllegalArgumentException("No view model registered for " + modelClass);
            }
            return modelClass.cast(provider.get());
        }
    };

    DeltaComponent(Application application, String userAgent, String baseUrl) {
        this.application = application;
        this.userAgent = userAgent;
        this.baseUrl = baseUrl;
        Context context = application;
        preferences = SystemModule.provideSharedPreferences(context);
        clock = new TickingClock(executors);
        loginDataSource = new LoginDataSource(preferences);
        accessChecker = new AccessChecker(loginDataSource);
        connectivityStatus = ConnectivityModule.connectivityStatusLiveData(context, connectivityChecker);
        applicationDetails = DeviceModule.provideApplicationDetails(
                ApplicationDetailsFactoryProvider.newInstance(context, userAgent, new DeviceIdSource(preferences)));
        resourceProvider = ResourceProviderFactory.createInstance(context);

        BaseUrlProvider baseUrlProvider = () -> baseUrl;
        UserTokenProvider tokenProvider = UserTokenProviderFactory.newInstance(loginDataSource);
        requestFactory = AuthenticatedRequestFactoryProvider.newInstance(() -> userAgent, tokenProvider, baseUrlProvider);
        Cache cache = NetworkModule.provideCache(context);
        RequestInterceptor requestInterceptor = new RequestInterceptor();
        VersionHeaderInterceptor versionHeader = InterceptorProvider.createInstance();
        ClientSettings clientSettings = new ClientSettings(30, 60);

        // Login and token refresh go through the client without the refresh interceptor
        simpleHttpClient = NetworkModule.provideSimpleHttpClient(requestInterceptor, versionHeader, cache);
        BlockingApiClient simpleBlockingClient = NetworkModule.provideApiService(simpleHttpClient, gson, clientSettings, baseUrlProvider);
        authApi = AuthApiFactory.newInstance(NetworkModule.provideRepository(simpleBlockingClient, executors), requestFactory, simpleBlockingClient);
        ResponseHandler responseHandler = ResponseHandler_Factory.newInstance(clock, gson);
        authRepository = AuthRepositoryFactory.newInstance(authApi, applicationDetails, apiConfig, responseHandler, gson, preferences, clock, loginDataSource);
        tokenRefreshInterceptor = AuthInterceptorFactory.newInstance(baseUrl, loginDataSource, authRepository);

        httpClient = NetworkModule.provideHttpClient(requestInterceptor, versionHeader, tokenRefreshInterceptor, cache);
        blockingClient = NetworkModule.provideApiService(httpClient, gson, clientSettings, baseUrlProvider);
        client = NetworkModule.provideRepository(blockingClient, executors);

        analyticsApi = AnalyticsApiFactory.newInstance(client, requestFactory);
        channelsApi = ChannelsApiFactory.newInstance(client, requestFactory);
        configApi = ConfigApiFactory.newInstance(client, requestFactory);
        guideApi = GuideApiFactory.newInstance(client, requestFactory);
        listsApi = ListsApiFactory.newInstance(client, requestFactory);
        playApi = PlayApiFactory.newInstance(client, requestFactory);
        positionApi = PositionApiFactory.newInstance(client, requestFactory);
        qrLoginApi = QrLoginApiFactory.newInstance(client, requestFactory);
        recordingsService = RecordingsServiceFactory.newInstance(client, requestFactory);
        searchService = SearchServiceFactory.newInstance(client, requestFactory);
        vodService = VodServiceFactory.newInstance(client, requestFactory);

        favoriteChannelsStore = FavoriteChannelsStoreFactory.newInstance(preferences);
        channelRepository = ConfigRepositoryFactory.newInstance(channelsApi, apiConfig, favoriteChannelsStore, gson, preferences, client, new Tracker());
        configStore = ConfigRepositoryFactory2.newInstance(apiConfig, new ConfigRefresher(this::getCacheLoader), preferences, gson, configApi);
        recordingRepository2 = new RecordingRepository2(recordingsService, configApi, apiConfig);
        recordingViewModel = new RecordingViewModel(recordingsService, apiConfig, recordingRepository2);
        channelListsRepository = SessionFactoryProvider.newInstance(context, listsApi, channelRepository, executors, clock, apiConfig, preferences, gson, accessChecker);
        cacheLoader = ListsRepositoryFactory.newInstance(loginDataSource, channelRepository, recordingRepository2, channelListsRepository, authRepository, configStore);
        streamRepository = StreamRepositoryFactory.newInstance(playApi, apiConfig);
        playPositionRepository = PlayPositionRepositoryFactory.newInstance(positionApi);
        assetRepository = AssetRepositoryFactory.newInstance(vodService, apiConfig);
        analyticsRepository = ApiServiceFactory.newInstance(analyticsApi, apiConfig);
        searchRepository = SearchViewModelFactory.newInstance(preferences, searchService, apiConfig, gson);
        qrLoginRepository = RecordingRepositoryFactory.newInstance(qrLoginApi, apiConfig);
        guideLiveData = GuideLiveDataFactory.newInstance(clock, guideApi, apiConfig, channelRepository, executors);
        guideRepository = ContentRepositoryFactory.newInstance(guideApi, apiConfig, clock, guideLiveData);
        nowNextLoader = NowNextLoaderFactory.newInstance(systemClock, guideApi, apiConfig, channelsApi, executors);
        postponedDayStore = PostponedDayStoreFactory.newInstance(preferences);
        streamSettingsStore = SettingsStoreFactory.newInstance(preferences, gson, context);
        networkStreamingStatus = NetworkStreamingStatusFactory.newInstance(connectivityStatus, streamSettingsStore);
        logoutHandler = new LogoutHandler(loginDataSource, Arrays.asList(authRepository, channelRepository, channelListsRepository,
                configStore, favoriteChannelsStore, postponedDayStore, recordingRepository2, searchRepository, streamSettingsStore));

        alarmManager = SystemModule.provideAlarmManager(context);
        reminderManager = ReminderManager_Factory.newInstance(alarmManager, context, clock, preferences, gson);

        chromeCastHandler = DoubleCheck.provider(ChromeCastHandlerFactory.create(() -> context, () -> executors, () -> gson,
                () -> navigator, () -> authRepository, () -> channelRepository, () -> configStore, () -> clock));
        menuController = DoubleCheck.provider(MenuControllerProvider.newInstance(() -> accessChecker, () -> navigator, () -> logoutHandler, chromeCastHandler)::get);

        viewModels.put(ChannelListsViewModel.class, () -> ChannelListsViewModelProvider.newInstance(channelListsRepository));
        viewModels.put(RadioListsViewModel.class, () -> RadioListsViewModelProvider.newInstance(channelListsRepository));
        viewModels.put(LoginViewModel.class, () -> LoginViewModelFactory.newInstance(authRepository, loginDataSource, cacheLoader));

        register(FavoritesListsFragment.class, (ProfileBinding) fragment -> {
            FavoritesListsFragmentInjector.injectClock(fragment, systemClock);
            FavoritesListsFragmentInjector.injectViewModelFactory(fragment, viewModelFactory);
        });
        register(PopupListsDialogFragment.class, (PlayerBinding) fragment -> {
            DaggerAppCompatDialogFragment_MembersInjector.injectAndroidInjector(fragment, androidInjector);
            PopupListsDialogFragmentInjector.injectClock(fragment, systemClock);
            PopupListsDialogFragmentInjector.injectViewModelFactory(fragment, viewModelFactory);
        });
        register(LoginFragment.class, (SearchBinding) fragment -> {
            DaggerFragment_MembersInjector.injectAndroidInjector(fragment, androidInjector);
            LoginFragmentMembersInjector.injectAutoLogin(fragment, DeviceModule.isTablet(applicationDetails));
            LoginFragmentMembersInjector.injectViewModelFactory(fragment, viewModelFactory);
            LoginFragmentMembersInjector.injectAnalytics(fragment, navigator);
            LoginFragmentMembersInjector.injectStringProvider(fragment, resourceProvider);
        });
        register(LoginErrorFragment.class, (EpgBinding) fragment -> {
            DaggerFragment_MembersInjector.injectAndroidInjector(fragment, androidInjector);
            LoginErrorFragmentMembersInjector.injectStrings(fragment, resourceProvider);
        });
        register(ReplaceReminderDialog.class, (PurchaseInjector) fragment -> {
            DaggerFragment_MembersInjector.injectAndroidInjector(fragment, androidInjector);
            ReplaceReminderDialog_MembersInjector.injectReminderManager(fragment, reminderManager);
            ReplaceReminderDialog_MembersInjector.injectStrings(fragment, resourceProvider);
        });
        register(ReminderBroadcastReceiver.class, (ReminderReceiverInjector) receiver -> {
        });
        register(SortBottomSheet.class, (SettingsInjector) fragment -> {
            SortBottomSheetInjector.injectAdapter(fragment, new SortOptionAdapter());
        });
        register(SortDialogFragment.class, (PlayerInjector) fragment -> {
            SortDialogInjector.injectAdapter(fragment, new SortOptionAdapter());
            SortDialogInjector.injectDimensions(fragment, resourceProvider);
        });
        // recordings
        boolean tablet = DeviceModule.isTablet(applicationDetails);
        ImageResolver images = ResizingImageSourceFactory.newInstance(
                new KeyUrlResolver("logo"), new KeyUrlResolver("background"), new KeyImageSelector("thumbnail"));
        ProgramStateHelper programStateHelper = new ProgramStateHelper(clock);
        ChannelRestrictions channelRestrictions = new ChannelRestrictions(accessChecker, channelRepository);
        ImageRequestTracker logoRequests = TrackerProvider.createInstance();
        RecordingStorageMessenger storageMessenger = new RecordingStorageMessenger(resourceProvider);
        DebouncedMapper debouncer = DebouncedMapperFactory.newInstance(executors);
        viewModels.put(RecordingsViewModel2.class, () -> RecordingsViewModelFactory2.newInstance(
                recordingRepository2, playPositionRepository, recordingViewModel, accessChecker, debouncer));
        viewModels.put(RecordingsViewModel.class, () -> new RecordingsViewModel(
                recordingRepository2, playPositionRepository, programStateHelper, recordingViewModel, systemClock));
        register(DeleteRecordingFragment.class, (AuthInjector) fragment -> {
            DaggerFragment_MembersInjector.injectAndroidInjector(fragment, androidInjector);
            DeleteRecordingFragmentInjector.setDeleteMode(fragment, tablet);
        });
        register(RecordingsFragment2.class, (NotificationInjector) fragment -> {
            DaggerFragment_MembersInjector.injectAndroidInjector(fragment, androidInjector);
            RecordingsFragmentMembersInjector.setSortModeEnabled(fragment, tablet);
            RecordingsFragmentMembersInjector.setLoadingController(fragment, menuController.get());
            RecordingsFragmentMembersInjector.setNetworkState(fragment, accessChecker);
            RecordingsFragmentMembersInjector.setUserState(fragment, channelListsRepository);
            RecordingsFragmentMembersInjector.setRecordingRepository(fragment, recordingRepository2);
            RecordingsFragmentMembersInjector.setDeleteDialog(fragment, navigator);
            RecordingsFragmentMembersInjector.setViewModelFactory(fragment, viewModelFactory);
            RecordingsFragmentMembersInjector.setDeleteHelper(fragment, storageMessenger);
            RecordingsFragmentMembersInjector.setStringProvider(fragment, resourceProvider);
        });
        AndroidInjector<RecordingsFragment> recordingsTab = fragment -> {
            DaggerFragment_MembersInjector.injectAndroidInjector(fragment, androidInjector);
            RecordingsFragmentInjector.injectCatchUp(fragment, tablet);
            RecordingsFragmentInjector.injectRequestCanceller(fragment, ErrorResolverProvider.createInstance());
            RecordingsFragmentInjector.injectTracker(fragment, loginDataSource);
            RecordingsFragmentInjector.injectAdapter(fragment, new RecordingsAdapter(images, programStateHelper, channelRepository,
                    logoRequests, channelRestrictions, tablet, resourceProvider));
            RecordingsFragmentInjector.injectViewModelFactory(fragment, viewModelFactory);
            RecordingsFragmentInjector.injectLoginStatus(fragment, accessChecker);
            RecordingsFragmentInjector.injectChannelRepository(fragment, channelRepository);
            RecordingsFragmentInjector.injectSessionManager(fragment, channelRestrictions);
            RecordingsFragmentInjector.injectNavigator(fragment, navigator);
            RecordingsFragmentInjector.injectResources(fragment, resourceProvider);
            RecordingsFragmentInjector.injectStorageInfo(fragment, storageMessenger);
        };
        register(RecordedFragment.class, recordingsTab::inject);
        register(ScheduledFragment.class, recordingsTab::inject);
        register(RecordingStorageFragment.class, fragment -> {
            DaggerFragment_MembersInjector.injectAndroidInjector(fragment, androidInjector);
            RecordingStorageFragmentInjector.injectViewModel(fragment, recordingRepository2);
            RecordingStorageFragmentInjector.injectResources(fragment, resourceProvider);
        });
        register(EmptyStateFragment.class, (LicenseInjector) fragment -> {
            DaggerFragment_MembersInjector.injectAndroidInjector(fragment, androidInjector);
        });
        androidInjector = DispatchingAndroidInjector_Factory.newInstance(injectors, Collections.emptyMap());
    }

    /** Registers the members injector of an activity, fragment, service or receiver class. */
    private <T> void register(Class<T> type, AndroidInjector<T> injector) {
        AndroidInjector.Factory<T> factory = instance -> injector;
        injectors.put(type, () -> factory);
    }

    private CacheLoader getCacheLoader() {
        return cacheLoader;
    }

    @Override
    public void inject(DeltaApplication instance) {
        instance.androidInjector = androidInjector;
    }

    @Override
    public ConfigStore getConfigStore() {
        return configStore;
    }

    @Override
    public OkHttpClient okHttpClient() {
        return httpClient;
    }

    public static class Builder implements AppComponent.Builder {

        private Application application;
        private String userAgent = new DefaultUserAgent().get();
        private String baseUrl;

        @Override
        public Builder application(Application application) {
            this.application = application;
            return this;
        }

        @Override
        public Builder setUserAgent(String userAgent) {
            this.userAgent = userAgent;
            return this;
        }

        @Override
        public Builder setBaseUrl(String baseUrl) {
            this.baseUrl = baseUrl;
            return this;
        }

        @Override
        public DeltaComponent build() {
            return new DeltaComponent(application, userAgent, baseUrl);
        }
    }
}
