/*
 * Builds the app's shared objects once, in the constructor, in dependency order: preferences and
 * login state, then a plain and an authenticated OkHttp client with their blocking and
 * asynchronous API clients, the API services, the repositories and stores, and last the player
 * pieces. Alongside, it fills two maps: view model class to a provider, read by viewModelFactory,
 * and activity, fragment, service or receiver class to a members injector, wrapped at the end into
 * the dispatching androidInjector. The Cast handler, menu controller, stream player, stream view
 * model and player controller are memoized providers made by their first get(). Injector and view
 * model lambdas read fields only when they run, so they may name objects assigned later in the
 * constructor, and injection belongs after build() has returned.
 */
package app.di;

import audiotrack.AudioTrackDialog;
import chromecast.ui.ChromecastFragment;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;
import chromecast.ui.ChromecastFragmentInjector;
import helper.ChannelResolver;
import helper.ConnectivityReceiver;
import helper.ScreenHelper;
import main.MainFragment_MembersInjector;
import nl.soldetor.delta.main.MainActivity;
import nl.soldetor.delta.main.MainActivity_MembersInjector;
import seek.SeekHandler;
import streamquality.StreamQualityDialog;
import app.channels2.ChannelFragmentMembersInjector;
import app.ui3.MainTabsFragment;
import app.ui3.MainTabsFragmentInjector;
import app.di.LanguageBinding;
import app.di.ProfileInjector;
import app.options.OptionsFragment;
import app.options.OptionsFragmentInjector;
import app.playback.ExoPlayerManager;
import app.playback.ExoPlayerManagerFactory;
import app.playback.PlaybackViewModelFactory;
import app.player.PlaybackProgressViewModel;
import app.player.PlaybackProgressViewModelFactory;
import app.player.PlayerController;
import app.player.PlayerFragment;
import app.player.PlayerFragmentInjector;
import app.player3.ControlsFragment;
import app.player3.ControlsFragmentInjector;
import app.player3.PlayerViewModel;
import app.player3.PlayerViewModel_Factory;
import app.reminder.ReminderStateHolder;
import app.reminder.ReminderStateHolder_Factory;
import app.ui2.ProgressTracker;
import app.ui2.ThrottledValue;
import app.banner.BannerAdapter;
import app.banner.BannerFragment;
import app.banner.BannerFragmentInjector;
import app.banner.BannerViewModel;
import app.banner.BannerViewModel_Factory;
import app.channels.ChannelsFragment;
import app.channels.ChannelsFragment_MembersInjector;
import app.homelive.ChannelGuideAdapter;
import app.homelive.HomeLiveFragment;
import app.homelive.HomeLiveFragmentMembersInjector;
import app.homelive.HomeLiveViewModel;
import app.homelive.HomeLiveViewModel_Factory;
import app.image.ImageResolver;
import app.image.KeyUrlResolver;
import app.image.ResizingImageSourceFactory;
import app.ui2.ChannelRestrictions;
import app.ui2.ImageRequestTracker;
import app.ui2.ProgramStateHelper;
import app.ui2.TrackerProvider;
import channel.guide.ChannelGuideFragmentInjector;
import channel.guide.ChannelGuideViewModelProvider;
import channel.guide.ChannelLogoLoaderFactory;
import splash.SplashFragment;
import home.HomeFragment;
import home.HomePopularFragment;
import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.lifecycle.LifecycleOwner;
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

import app.channelpicker.ChannelPicker;
import app.datepicker.DatePickerAdapter;
import app.datepicker.DatePickerFragment;
import app.datepicker.DatePickerFragmentInjector;
import app.datepicker.DatePickerViewModel;
import app.datepicker.DatePickerViewModelFactory;
import app.guide.ChannelGuideFragment;
import app.guide.ChannelGuideFragmentMembersInjector;
import app.guide.ChannelGuideViewModel;
import app.guide.ChannelGuideViewModelFactory;
import app.guide.GuideDataSourceFactory;
import app.ui2.ErrorResolver;
import app.ui2.ErrorResolverProvider;
import app.ui2.ProgramPolicy;
import epg.GuideAdapter;
import ui.LogoLoader;
import app.api.Analytics2;
import app.api.AuthenticatedRequestFactory;
import app.api.AuthenticatedRequestFactoryProvider;
import app.api.BlockingApiClient;
import app.api.DefaultUserAgent;
import app.client.ClientSettings;
import app.catchup.ui.CatchupAdapter;
import app.catchup.ui.CatchupFragment;
import app.catchup.ui.CatchupFragmentMembersInjector;
import app.catchup.ui.CatchupTabsFragment;
import app.catchup.ui.CatchupTabsFragmentMembersInjector;
import app.catchup.ui.CatchupViewModel;
import app.catchup.ui.CatchupViewModelFactory;
import app.livetv.ChannelAdapter;
import app.livetv.ChannelsViewModel;
import app.livetv.ChannelsViewModel_Factory;
import app.livetv.LiveTvFragment;
import app.livetv.LiveTvFragment_MembersInjector;

import channelgroup.ChannelGroupViewModel;
import channelgroup.ChannelGroupViewModelFactory;

import epg.ChannelDetailViewModel;
import epg.ChannelDetailViewModel_Factory;

import app.config.BaseUrlProvider;
import app.device.ApplicationDetailsFactoryProvider;
import app.evvenex.ChannelSelectAdapter;
import app.evvenex.FavoriteListFragment;
import app.evvenex.FavoriteListFragmentInjector;
import app.favorites.CastPlayerViewModel;
import app.favorites.CreateFavoritesListFragment;
import app.favorites.CreateFavoritesListFragment_MembersInjector;
import app.favorites.FavoritesAdapter;
import app.favorites.FavoritesFragment;
import app.favorites.FavoritesFragment_MembersInjector;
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
import app.main2.ChannelListViewModel;
import app.main2.ChannelListViewModelFactory;
import app.main2.SettingsFragment;
import app.main2.SettingsFragmentMembersInjector;
import app.main2.SettingsViewModel;
import app.main2.SettingsViewModelFactory;
import app.navigation.Navigator;
import app.navigation.NavigatorProvider;
import app.network.RequestInterceptor;
import app.pairing.PairDeviceFragment;
import app.pairing.PairingFragment_MembersInjector;
import app.player.clock.Clock;
import app.player.clock.TickingClock;
import app.preferences.AudioPreferenceFragment;
import app.preferences.AudioPreferenceFragment_MembersInjector;
import app.preferences.MainOptionsFragment;
import app.preferences.MainOptionsFragment_MembersInjector;
import app.preferences.PreferencesViewModel;
import app.preferences.PreferencesViewModel_Factory;
import app.preferences.SelectableListAdapter;
import app.quality.StreamQualityFragment;
import app.quality.StreamQualityFragment_MembersInjector;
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
import app.ui.MobileDataFragment;
import app.ui.detail.DetailFragment;
import app.ui.detail.PresenterInjector;
import app.ui2.AccessChecker;
import app.ui2.ConnectivityChecker;
import app.ui2.InterceptorProvider;
import app.ui2.LogoutHandler;
import app.ui2.MenuController;
import app.ui2.MenuControllerProvider;
import app.ui2.ProgramRepository;
import app.ui2.RequestListenerProvider;
import app.ui2.ResourceProvider;
import app.ui2.ResourceProviderFactory;
import app.ui2.VersionHeaderInterceptor;

import app.playback2.PlaybackManager_Factory;
import app.playback2.StreamPlayer;
import app.player.FullScreenController;
import app.player.clock.TickerLiveData_Factory;
import app.playerror.PlayErrorFragment;
import app.playerror.PlayErrorFragmentInjector;
import app.programdetails.ContentViewModelFactory;
import app.programdetails.ProgramDetailViewModel;
import app.programdetails.StreamViewModel;
import app.programdetails.StreamViewModelFactory;
import app.reminder.ReminderDialog;
import app.reminder.ReminderDialog_MembersInjector;
import app.ui2.SubscriptionHelper;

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

import errorscreen.ErrorFragment;
import errorscreen.ErrorFragment_MembersInjector;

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

import search4.SearchResultAdapter;
import search4.SearchResultsFragment;
import search4.SearchResultsFragmentInjector;
import search4.SearchTabsFragment;
import search4.SearchTabsFragmentInjector;
import qrpair.QrPairDeviceFragment;
import qrpair.QrPairFragment;

import sort.SortBottomSheet;
import sort.SortBottomSheetInjector;
import sort.SortDialogFragment;
import sort.SortDialogInjector;
import sort.SortOptionAdapter;

import tracking.Tracker;

import update.UpdateNotificationFragment;
import update.UpdateNotificationFragment_MembersInjector;

import web.WebFragment;
import app.emptystate.EmptyStateFragment;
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

import bb.RecordedFragment;

import cb.ScheduledFragment;

import recording.RecordingStorageFragment;
import recording.RecordingStorageFragmentInjector;

import app.audio.AudioTrackAdapter;
import app.audio.AudioTrackDialogFragment;
import app.audio.AudioTrackDialogFragmentInjector;
import app.radio.RadioFragment;
import app.radio.RadioFragmentInjector;
import app.radio.RadioViewModel;
import app.radio.RadioViewModelFactory;
import chromecast.ui.CastOverlayFragment;
import chromecast.ui.PlayerMembersInjector;
import nl.soldetor.delta.player.audio.RadioPlaybackService;
import tracks.LabelFormatter;

/**
 * The app's object graph, as Dagger would have generated it: one instance of each store, client and
 * repository, each made through the factories and modules of the code, and the injector that hands
 * them to the activities, fragments, services and receivers registered in {@link #injectors}.
 */
public class DeltaComponent implements AppComponent {

    /**
     * The Application is also the Context handed to preferences, connectivity, resources, device
     * details, the alarm manager, reminders, the stream player, the player and the Cast handler.
     */
    public final Application application;
    /**
     * Comes from the Builder, which defaults it to DefaultUserAgent's value; it goes into the
     * application details and, through a lambda, into the authenticated request factory.
     */
    public final String userAgent;
    /**
     * Null unless the builder's setBaseUrl was called. Wrapped in a BaseUrlProvider for both
     * blocking clients and the request factory, and handed as a plain string to the token refresh
     * interceptor.
     */
    public final String baseUrl;

    /**
     * Field initializers run in textual order before the constructor body, so gson, executors,
     * systemClock, apiConfig, connectivityChecker, the image objects, navigator and the other
     * initialized fields exist before the first constructor statement. One Gson serves both API
     * clients, the auth, channel, config, search and settings stores, reminders and the Cast and
     * playback code.
     */
    public final Gson gson = CoreModule.provideGson();
    /**
     * Assigned first in the constructor; login data, the device id source, the repositories, the
     * stores and the reminder manager all read these preferences.
     */
    public final SharedPreferences preferences;
    /**
     * One executor provider, made before the constructor body so the ticking clock can take it;
     * the asynchronous clients, the guide and now-next loaders, the channel lists, the debouncer
     * and every ThrottledValue use it too.
     */
    public final ExecutorProvider executors = ExecutorProvider_Factory.getInstance().get();
    /**
     * The ticking clock built on executors in the constructor; reminders, the guide, programme
     * policy and state, and the player view models take this one.
     */
    public final Clock clock;
    /**
     * A threetenbp clock separate from the ticking one: the favourites and channels screens, the
     * now-next loader, RecordingsViewModel, main.MainFragment and its ConfigRefresher get this
     * one.
     */
    public final org.threeten.bp.Clock systemClock = DeviceModule.provideDeviceHelper();
    /**
     * One ApiConfig handed to the auth, channel, config, recording, stream, asset, analytics,
     * search, QR login, guide and now-next objects and to the channel lists session.
     */
    public final ApiConfig apiConfig = new ApiConfig();
    /**
     * Login state over the preferences; the access checker, token provider, auth repository,
     * refresh interceptor, cache loader, logout handler and the recordings tabs all hold this one
     * instance.
     */
    public final LoginDataSource loginDataSource;
    /**
     * The login check built on loginDataSource, passed to the channel lists session, the menu
     * controller, the channel restrictions, the pairing and recordings screens and many more.
     */
    public final AccessChecker accessChecker;
    /**
     * Made with the field so the connectivity live data can take it in the constructor;
     * main.MainFragment, the main activity and each ConnectivityReceiver hold the same checker.
     */
    public final ConnectivityChecker connectivityChecker = new ConnectivityChecker();
    /**
     * Built from the context and the checker; the streaming status, the stream player and each
     * main activity's ConnectivityReceiver share it.
     */
    public final MediatorLiveData<ConnectivityStatus> connectivityStatus;
    /**
     * Shared by the stream player, RadioViewModel and RadioPlaybackService, which receives it by
     * direct field assignment.
     */
    public final MediatorLiveData<RadioServiceState> radioServiceState = ConnectivityModule.radioServiceStateLiveData();
    /**
     * Built from the context, the user agent and a DeviceIdSource over the preferences;
     * DeviceModule.isTablet on it sets the tablet flag, and some injections ask it again when they
     * run.
     */
    public final ApplicationDetails applicationDetails;
    /**
     * String and dimension lookups over the application context; the one instance for every
     * screen, adapter and view model here that takes resources.
     */
    public final ResourceProvider resourceProvider;

    /**
     * Joins the user agent, the login token provider and the base URL; the auth API and every
     * service made from the asynchronous client take it.
     */
    public final AuthenticatedRequestFactory requestFactory;
    /**
     * OkHttp client without the token refresh interceptor; it carries the auth API and is handed
     * to the ExoPlayer manager.
     */
    public final OkHttpClient simpleHttpClient;
    /**
     * Gets the simple client twice: as the blocking client itself and wrapped with the executors
     * by provideRepository.
     */
    public final AuthApi authApi;
    /**
     * Login and token logic over authApi; the refresh interceptor, cache loader, logout handler,
     * Cast handler, stream player, login and settings view models and the error screen depend on
     * it.
     */
    public final AuthRepository authRepository;
    /**
     * Needs authRepository, so the simple client and the auth API must exist before it, and
     * httpClient can only be made after it.
     */
    public final TokenRefreshInterceptor tokenRefreshInterceptor;
    /**
     * Every API call other than auth goes through this client: request and version headers, token
     * refresh, and the cache shared with the simple client. okHttpClient() returns it.
     */
    public final OkHttpClient httpClient;
    /**
     * The blocking client over httpClient; within this class only the asynchronous wrapper uses
     * it.
     */
    public final BlockingApiClient blockingClient;
    /**
     * Asynchronous client over blockingClient, given to each API factory from analytics to VOD and
     * to the channel repository.
     */
    public final Analytics2 client;

    /**
     * Each of these services is made from the same asynchronous client and request factory, so
     * their calls share httpClient's interceptors and cache.
     */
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

    /**
     * Favourite channels kept in the preferences; held by the channel repository and the logout
     * handler.
     */
    public final FavoriteChannelsStore favoriteChannelsStore;
    /**
     * Channel data, read by the Cast handler, the stream player, the channel restrictions, the
     * guide data and many channel screens.
     */
    public final ChannelRepository channelRepository;
    /**
     * Configuration store; it and cacheLoader refer to each other, and the loop is broken through
     * getCacheLoader.
     */
    public final ConfigStore configStore;
    /**
     * Made before recordingViewModel and cacheLoader, which both take it.
     */
    public final RecordingRepository2 recordingRepository2;
    public final RecordingViewModel recordingViewModel;
    /**
     * Channel lists with their own context, preferences and access checker; the favourites, radio,
     * guide, home and player view models share it.
     */
    public final ChannelListsRepository channelListsRepository;
    /**
     * Built after every object it takes; configStore already reaches it through the refresher's
     * method reference.
     */
    public final CacheLoader cacheLoader;
    public final StreamRepository streamRepository;
    public final PlayPositionRepository playPositionRepository;
    public final AssetRepository assetRepository;
    public final AnalyticsRepository analyticsRepository;
    public final SearchViewModel searchRepository;
    public final RecordingRepository qrLoginRepository;
    public final GuideLiveData guideLiveData;
    /**
     * Guide data over guideLiveData; the guide and home view models, main.MainFragment and the
     * player view models read it.
     */
    public final GuideRepository guideRepository;
    public final NowNextLoader nowNextLoader;
    /**
     * Kept in the preferences and listed among the logout handler's stores.
     */
    public final PostponedDayStore postponedDayStore;
    /**
     * Stream settings over the preferences, Gson and the context; the streaming status, the
     * settings view models and the player pieces read it.
     */
    public final StreamSettingsStore streamSettingsStore;
    /**
     * Combines connectivityStatus with the stream settings; the program details view model and
     * main.MainFragment get it.
     */
    public final NetworkStreamingStatusLiveData networkStreamingStatus;
    /**
     * Gets loginDataSource and a list fixed at construction: nine stores and repositories plus
     * cacheLoader::reset.
     */
    public final LogoutHandler logoutHandler;
    public final AlarmManager alarmManager;
    /**
     * One reminder manager on the AlarmManager, shared by both reminder dialogs, the app.guide
     * channel guide and the program details view model.
     */
    public final ReminderManager reminderManager;
    /**
     * Handed only to the search3 fragment.
     */
    public final SessionManager sessionManager = new SessionManager();
    /**
     * One ProgramRepository shared by each PlayerViewModel, ListingRepository and
     * SortDependenciesComponent the view model factory makes.
     */
    public final ProgramRepository programRepository = new ProgramRepository();

    // shared by the screens: images and their requests, channel rights, programme state and policy, error texts
    public final ImageResolver imageResolver = ResizingImageSourceFactory.newInstance(
            new KeyUrlResolver("logo"), new KeyUrlResolver("background"), ThumbnailFactory.provideThumbnail());
    /**
     * The component-wide image resolver above reads logo and background keys with the thumbnail
     * setting; with this tracker it serves the screens outside search, which builds its own pair
     * of the same kind.
     */
    public final ImageRequestTracker imageRequestTracker = TrackerProvider.createInstance();
    /**
     * One error resolver for the app.guide guide, channel group, search2 and program details
     * screens; the recordings tabs get their own from the same provider.
     */
    public final ErrorResolver errorResolver = ErrorResolverProvider.createInstance();
    public final ChannelRestrictions channelRestrictions;
    /**
     * Built on channelRestrictions and the ticking clock in the constructor.
     */
    public final ProgramPolicy programPolicy;
    /**
     * Programme state over the ticking clock; guide, recordings, Cast and player code use it.
     */
    public final ProgramStateHelper programStateHelper;
    /**
     * Computed once from applicationDetails and handed as a plain boolean to many screens and
     * adapters; for the catch-up tab it chooses a grid.
     */
    public final boolean tablet;

    /**
     * One navigator for the app; it is also one of the suppliers of the Cast handler and the menu
     * controller.
     */
    public final Navigator navigator = NavigatorProvider.newNavigator();
    /**
     * Made on first use (on the main thread), as Dagger's singletons are: its Cast context reads the
     * receiver id through {@link nl.soldetor.delta.player.chromecast.CastOptionsProvider}, which asks the
     * application for this component, so it can't be made while the component is being built.
     */
    public final Provider<ChromeCastHandler> chromeCastHandler;
    /**
     * Memoized like the Cast handler, so the first injection that calls get() makes it. It
     * receives the Cast handler's provider, not a handler.
     */
    public final Provider<MenuController> menuController;

    // programme details, starting a stream, playback errors
    public final FullScreenController fullScreenController = new FullScreenController();
    /**
     * Built from the context and resources in the constructor; the program details view model,
     * ListingRepository and SortDependenciesComponent share it.
     */
    public final SubscriptionHelper subscriptionHelper;
    /** Made on first use, on the main thread: it follows the Cast state and the connectivity. */
    public final Provider<StreamPlayer> streamPlayer;
    /**
     * Memoized; it takes the stream player's provider, so both stay single instances.
     */
    public final Provider<StreamViewModel> streamViewModel;
    // player (#11): ExoPlayer and its stream, the reminder countdown on the player
    public final ExoPlayerManager exoPlayerManager;
    /** Made on first use (the player screen's injection), on the main thread: it follows what the player is handed. */
    public final Provider<PlayerController> playerController;
    /**
     * One holder on the ticking clock, shared by PlayerFragment and main.MainFragment.
     */
    public final ReminderStateHolder reminderStateHolder;
    // catch-up

    /** The injector of each registered activity, fragment, service and receiver class. */
    private final Map<Class<?>, Provider<AndroidInjector.Factory<?>>> injectors = new HashMap<>();
    /**
     * Null until the constructor's last statement. The injector lambdas read this field when they
     * run, not when they are registered, so every screen receives the finished dispatching
     * injector.
     */
    public DispatchingAndroidInjector<Object> androidInjector;

    /** How each registered view model is made. */
    private final Map<Class<?>, Provider<? extends ViewModel>> viewModels = new HashMap<>();
    /**
     * Looks a class up by exact key, so a subclass of a registered view model is not found and
     * throws IllegalArgumentException; cast throws ClassCastException if a provider returns
     * something else. Each call runs the provider again, so whether the object is new depends on
     * the provider: most call a factory, while search.SearchViewModel always gets back the same
     * instance.
     */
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

    /**
     * Made only by Builder.build. Statement order is dependency order: an argument read directly
     * must already be assigned, while a field read inside a lambda or provider may come later.
     */
    DeltaComponent(Application application, String userAgent, String baseUrl) {
        this.application = application;
        this.userAgent = userAgent;
        this.baseUrl = baseUrl;
        // A local captured by the lambdas below, which then read a local rather than the field.
        Context context = application;
        preferences = SystemModule.provideSharedPreferences(context);
        // executors already exists because the field initializers ran before this body.
        clock = new TickingClock(executors);
        // Needs the preferences assigned just above; the access checker follows from it.
        loginDataSource = new LoginDataSource(preferences);
        accessChecker = new AccessChecker(loginDataSource);
        connectivityStatus = ConnectivityModule.connectivityStatusLiveData(context, connectivityChecker);
        // The DeviceIdSource reads the same preferences as the login data.
        applicationDetails = DeviceModule.provideApplicationDetails(
                ApplicationDetailsFactoryProvider.newInstance(context, userAgent, new DeviceIdSource(preferences)));
        resourceProvider = ResourceProviderFactory.createInstance(context);

        // Both blocking clients and the request factory call this lambda rather than keep the
        // string.
        BaseUrlProvider baseUrlProvider = () -> baseUrl;
        UserTokenProvider tokenProvider = UserTokenProviderFactory.newInstance(loginDataSource);
        // The user agent is passed as a lambda over the constructor parameter.
        requestFactory = AuthenticatedRequestFactoryProvider.newInstance(() -> userAgent, tokenProvider, baseUrlProvider);
        // One cache, request interceptor and version-header interceptor are shared by both OkHttp
        // clients.
        Cache cache = NetworkModule.provideCache(context);
        RequestInterceptor requestInterceptor = new RequestInterceptor();
        VersionHeaderInterceptor versionHeader = InterceptorProvider.createInstance();
        // Read timeouts in seconds: 30 for normal calls and 60 for those marked long, used by both
        // blocking clients.
        ClientSettings clientSettings = new ClientSettings(30, 60);

        // Login and token refresh go through the client without the refresh interceptor
        simpleHttpClient = NetworkModule.provideSimpleHttpClient(requestInterceptor, versionHeader, cache);
        // Blocking client over the simple client, with the same Gson, settings and base URL as the
        // authenticated one.
        BlockingApiClient simpleBlockingClient = NetworkModule.provideApiService(simpleHttpClient, gson, clientSettings, baseUrlProvider);
        // The auth API gets an asynchronous wrapper of the simple blocking client and that
        // blocking client itself.
        authApi = AuthApiFactory.newInstance(NetworkModule.provideRepository(simpleBlockingClient, executors), requestFactory, simpleBlockingClient);
        // Only the auth repository takes this handler, built with the ticking clock and Gson.
        ResponseHandler responseHandler = ResponseHandler_Factory.newInstance(clock, gson);
        authRepository = AuthRepositoryFactory.newInstance(authApi, applicationDetails, apiConfig, responseHandler, gson, preferences, clock, loginDataSource);
        // Takes the base URL string, not the provider, together with the login data and the auth
        // repository.
        tokenRefreshInterceptor = AuthInterceptorFactory.newInstance(baseUrl, loginDataSource, authRepository);

        // Takes the refresh interceptor as an argument, so it can only be made at this point.
        httpClient = NetworkModule.provideHttpClient(requestInterceptor, versionHeader, tokenRefreshInterceptor, cache);
        blockingClient = NetworkModule.provideApiService(httpClient, gson, clientSettings, baseUrlProvider);
        // The asynchronous client every later service uses; made by the same provideRepository
        // call as authApi's, but over the authenticated blocking client.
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
        // Channel repository from channelsApi, favourites, preferences, the asynchronous client
        // and a fresh Tracker.
        channelRepository = ConfigRepositoryFactory.newInstance(channelsApi, apiConfig, favoriteChannelsStore, gson, preferences, client, new Tracker());
        // configStore and cacheLoader need each other: the loader takes configStore, so the
        // refresher gets this::getCacheLoader and reads the field only when it calls it. Until
        // cacheLoader is assigned a few statements below, that getter returns null, so nothing may
        // use the refresher while the constructor runs.
        configStore = ConfigRepositoryFactory2.newInstance(apiConfig, new ConfigRefresher(this::getCacheLoader), preferences, gson, configApi);
        // recordingRepository2 must come first: recordingViewModel, cacheLoader and many screens
        // take it.
        recordingRepository2 = new RecordingRepository2(recordingsService, configApi, apiConfig);
        recordingViewModel = new RecordingViewModel(recordingsService, apiConfig, recordingRepository2);
        // Channel lists need channelRepository, executors, the ticking clock and the access
        // checker, all assigned above.
        channelListsRepository = SessionFactoryProvider.newInstance(context, listsApi, channelRepository, executors, clock, apiConfig, preferences, gson, accessChecker);
        // Needs configStore, authRepository, the channel lists and the recordings, so it comes
        // after all of them.
        cacheLoader = ListsRepositoryFactory.newInstance(loginDataSource, channelRepository, recordingRepository2, channelListsRepository, authRepository, configStore);
        streamRepository = StreamRepositoryFactory.newInstance(playApi, apiConfig);
        playPositionRepository = PlayPositionRepositoryFactory.newInstance(positionApi);
        assetRepository = AssetRepositoryFactory.newInstance(vodService, apiConfig);
        analyticsRepository = ApiServiceFactory.newInstance(analyticsApi, apiConfig);
        searchRepository = SearchViewModelFactory.newInstance(preferences, searchService, apiConfig, gson);
        qrLoginRepository = RecordingRepositoryFactory.newInstance(qrLoginApi, apiConfig);
        // Guide live data over the guide API, channels and executors; guideRepository takes it, so
        // it is made first.
        guideLiveData = GuideLiveDataFactory.newInstance(clock, guideApi, apiConfig, channelRepository, executors);
        guideRepository = ContentRepositoryFactory.newInstance(guideApi, apiConfig, clock, guideLiveData);
        // Uses systemClock, unlike guideLiveData and guideRepository, and reads channels straight
        // from channelsApi.
        nowNextLoader = NowNextLoaderFactory.newInstance(systemClock, guideApi, apiConfig, channelsApi, executors);
        postponedDayStore = PostponedDayStoreFactory.newInstance(preferences);
        streamSettingsStore = SettingsStoreFactory.newInstance(preferences, gson, context);
        // Needs connectivityStatus and streamSettingsStore, both already assigned.
        networkStreamingStatus = NetworkStreamingStatusFactory.newInstance(connectivityStatus, streamSettingsStore);
        // cacheLoader::reset is bound now, so cacheLoader must already be assigned; a method
        // reference on a null receiver throws NullPointerException when it is made.
        logoutHandler = new LogoutHandler(loginDataSource, Arrays.asList(authRepository, channelRepository, channelListsRepository,
                configStore, favoriteChannelsStore, postponedDayStore, recordingRepository2, searchRepository, streamSettingsStore, cacheLoader::reset));

        alarmManager = SystemModule.provideAlarmManager(context);
        // Takes the alarm manager, the context, the ticking clock, the preferences and Gson.
        reminderManager = ReminderManager_Factory.newInstance(alarmManager, context, clock, preferences, gson);

        // DoubleCheck memoizes: the first get() makes the handler under a lock and later calls
        // return the same one. Each dependency is a lambda that reads its field only then.
        chromeCastHandler = DoubleCheck.provider(ChromeCastHandlerFactory.create(() -> context, () -> executors, () -> gson,
                () -> navigator, () -> authRepository, () -> channelRepository, () -> configStore, () -> clock));
        // MenuControllerProvider.newInstance runs now, since a method reference's receiver is
        // evaluated when the reference is made; only its get() is deferred and memoized. The Cast
        // handler goes in as the shared provider.
        menuController = DoubleCheck.provider(MenuControllerProvider.newInstance(() -> accessChecker, () -> navigator, () -> logoutHandler, chromeCastHandler)::get);

        // Each get() calls the factory method again; ViewModelProvider then keeps the result in
        // the asking owner's store.
        viewModels.put(ChannelListsViewModel.class, () -> ChannelListsViewModelProvider.newInstance(channelListsRepository));
        viewModels.put(RadioListsViewModel.class, () -> RadioListsViewModelProvider.newInstance(channelListsRepository));
        viewModels.put(LoginViewModel.class, () -> LoginViewModelFactory.newInstance(authRepository, loginDataSource, cacheLoader));

        // Each register maps a class to a lambda run on every injection of an instance. This one
        // sets no Android injector, only the threetenbp clock and the view model factory.
        register(FavoritesListsFragment.class, (ProfileBinding) fragment -> {
            FavoritesListsFragmentInjector.injectClock(fragment, systemClock);
            FavoritesListsFragmentInjector.injectViewModelFactory(fragment, viewModelFactory);
        });
        // A dialog fragment, so its Android injector goes through the AppCompat dialog fragment's
        // members injector.
        register(PopupListsDialogFragment.class, (PlayerBinding) fragment -> {
            DaggerAppCompatDialogFragment_MembersInjector.injectAndroidInjector(fragment, androidInjector);
            PopupListsDialogFragmentInjector.injectClock(fragment, systemClock);
            PopupListsDialogFragmentInjector.injectViewModelFactory(fragment, viewModelFactory);
        });
        register(LoginFragment.class, (SearchBinding) fragment -> {
            // Passes the field's value at injection time, by then the dispatching injector built
            // at the end of the constructor.
            DaggerFragment_MembersInjector.injectAndroidInjector(fragment, androidInjector);
            // DeviceModule.isTablet is asked again at each injection, with the same
            // applicationDetails the tablet field is computed from.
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
        // An empty injector: nothing is set, but the receiver class has an entry for dispatching
        // to find.
        register(ReminderBroadcastReceiver.class, (ReminderReceiverInjector) receiver -> {
        });
        register(SortBottomSheet.class, (SettingsInjector) fragment -> {
            // A new SortOptionAdapter for each injected instance, here and for SortDialogFragment.
            SortBottomSheetInjector.injectAdapter(fragment, new SortOptionAdapter());
        });
        register(SortDialogFragment.class, (PlayerInjector) fragment -> {
            SortDialogInjector.injectAdapter(fragment, new SortOptionAdapter());
            SortDialogInjector.injectDimensions(fragment, resourceProvider);
        });
        // shared by the screens
        channelRestrictions = new ChannelRestrictions(accessChecker, channelRepository);
        // Registrations above already name channelRestrictions, programPolicy and tablet; that
        // works because their lambdas read these fields only when they run. ProgramPolicy needs
        // the restrictions, which need channelRepository.
        programPolicy = new ProgramPolicy(channelRestrictions, clock);
        programStateHelper = new ProgramStateHelper(clock);
        // Assigned here, after some registrations that ask DeviceModule.isTablet themselves.
        tablet = DeviceModule.isTablet(applicationDetails);

        // favorites
        viewModels.put(CastPlayerViewModel.class, () -> new CastPlayerViewModel(channelListsRepository, channelRepository));
        // Favourites: each CastPlayerViewModel request builds a new one over the channel lists and
        // channels, and each fragment gets a new FavoritesAdapter with the shared stores.
        register(FavoritesFragment.class, (DeviceInjector) fragment -> {
            DaggerFragment_MembersInjector.injectAndroidInjector(fragment, androidInjector);
            FavoritesFragment_MembersInjector.injectAdapter(fragment, new FavoritesAdapter());
            FavoritesFragment_MembersInjector.injectPresenter(fragment, navigator);
            FavoritesFragment_MembersInjector.injectClock(fragment, systemClock);
            FavoritesFragment_MembersInjector.injectViewModelFactory(fragment, viewModelFactory);
            FavoritesFragment_MembersInjector.injectLoaderViewModel(fragment, accessChecker);
            FavoritesFragment_MembersInjector.injectGuest(fragment, tablet);
            FavoritesFragment_MembersInjector.injectFavoritesRepository(fragment, channelListsRepository);
            FavoritesFragment_MembersInjector.injectResourceProvider(fragment, resourceProvider);
        });
        register(FavoriteListFragment.class, (ConfigInjector) fragment -> {
            DaggerFragment_MembersInjector.injectAndroidInjector(fragment, androidInjector);
            // The channel select adapter is new per fragment but shares the component's image
            // resolver and tracker.
            FavoriteListFragmentInjector.injectAdapter(fragment, new ChannelSelectAdapter(imageResolver, imageRequestTracker));
            FavoriteListFragmentInjector.injectViewModelFactory(fragment, viewModelFactory);
            FavoriteListFragmentInjector.injectReadOnly(fragment, tablet);
            FavoriteListFragmentInjector.injectResources(fragment, resourceProvider);
        });
        // Without a cast, the lambda's type is AndroidInjector<CreateFavoritesListFragment>,
        // inferred from the class literal.
        register(CreateFavoritesListFragment.class, fragment -> {
            DaggerFragment_MembersInjector.injectAndroidInjector(fragment, androidInjector);
            CreateFavoritesListFragment_MembersInjector.injectNavigator(fragment, navigator);
        });
        // programme details, starting a stream, playback errors
        subscriptionHelper = new SubscriptionHelper(context, resourceProvider);
        // A method reference, so each get() asks SystemModule again. The subscription helper
        // assigned just before is the one instance the program details view model and both
        // overlays share.
        Provider<LifecycleOwner> processLifecycle = SystemModule::provideProcessLifecycleOwner;
        // Memoized; every dependency is a lambda or provider read when the player is first made,
        // and the Cast handler and connectivity status are the component's own.
        streamPlayer = DoubleCheck.provider(PlaybackManager_Factory.create(() -> authRepository, () -> streamRepository, () -> gson,
                processLifecycle, () -> programStateHelper, () -> context, () -> channelRepository, () -> configStore,
                () -> recordingRepository2, () -> streamSettingsStore, () -> fullScreenController, () -> clock,
                () -> radioServiceState, chromeCastHandler, () -> connectivityStatus, () -> resourceProvider));
        // Takes streamPlayer as its provider, so it and the screens given streamPlayer.get() share
        // one player.
        streamViewModel = DoubleCheck.provider(StreamViewModelFactory.create(() -> channelRepository, () -> channelListsRepository,
                () -> programStateHelper, streamPlayer, () -> recordingRepository2, () -> analyticsRepository, () -> gson));
        // Everything is read inside the lambda, so the process lifecycle, stream player and stream
        // view model are fetched only when a program details view model is made, never while the
        // constructor runs.
        viewModels.put(ProgramDetailViewModel.class, () -> ContentViewModelFactory.newInstance(channelRestrictions, channelRepository,
                processLifecycle.get(), guideRepository, analyticsRepository, streamSettingsStore, programStateHelper, accessChecker,
                streamPlayer.get(), programPolicy, resourceProvider, navigator, guideLiveData, assetRepository, clock,
                TickerLiveData_Factory.newInstance(executors, clock), recordingViewModel, recordingRepository2, streamRepository,
                playPositionRepository, executors, streamViewModel.get(), networkStreamingStatus, subscriptionHelper, reminderManager));
        register(PlayErrorFragment.class, (NotificationBinding) fragment -> {
            DaggerFragment_MembersInjector.injectAndroidInjector(fragment, androidInjector);
            // The first injection that calls streamPlayer.get() makes the player; later ones get
            // the same one.
            PlayErrorFragmentInjector.injectPlayerController(fragment, streamPlayer.get());
            PlayErrorFragmentInjector.injectStrings(fragment, resourceProvider);
        });
        register(ReminderDialog.class, (ChatInjector) fragment -> {
            DaggerFragment_MembersInjector.injectAndroidInjector(fragment, androidInjector);
            ReminderDialog_MembersInjector.injectReminderManager(fragment, reminderManager);
            // The reminder dialog gets the shared stream view model and the channel repository.
            ReminderDialog_MembersInjector.injectPlayerController(fragment, streamViewModel.get());
            ReminderDialog_MembersInjector.injectChannelSelector(fragment, channelRepository);
            ReminderDialog_MembersInjector.injectStrings(fragment, resourceProvider);
            ReminderDialog_MembersInjector.injectIsShowing(fragment, DeviceModule.isTablet(applicationDetails));
        });
        // guide
        viewModels.put(ChannelGuideViewModel.class, () -> ChannelGuideViewModelFactory.newInstance(guideRepository, channelListsRepository,
                GuideDataSourceFactory.newInstance(executors, clock)));
        // Each ChannelGuideViewModel request builds a new guide data source on the executors and
        // the ticking clock; DatePickerViewModel also runs on the ticking clock.
        viewModels.put(DatePickerViewModel.class, () -> DatePickerViewModelFactory.newInstance(clock));
        // app.guide's ChannelGuideFragment, registered separately from channel.guide's class of
        // the same simple name further down.
        register(ChannelGuideFragment.class, (ChannelBinding) fragment -> {
            DaggerFragment_MembersInjector.injectAndroidInjector(fragment, androidInjector);
            ChannelGuideFragmentMembersInjector.injectViewModelFactory(fragment, viewModelFactory);
            ChannelGuideFragmentMembersInjector.injectSuppressChannelName(fragment, DeviceModule.isTablet(applicationDetails));
            ChannelGuideFragmentMembersInjector.injectProgramRepository(fragment, programPolicy);
            ChannelGuideFragmentMembersInjector.injectTimeFormatter(fragment, imageResolver);
            ChannelGuideFragmentMembersInjector.injectFavoritesRepository(fragment, recordingRepository2);
            ChannelGuideFragmentMembersInjector.injectUserRepository(fragment, channelRestrictions);
            ChannelGuideFragmentMembersInjector.injectLogoLoader(fragment, new LogoLoader());
            ChannelGuideFragmentMembersInjector.injectEpgCache(fragment, channelRepository);
            ChannelGuideFragmentMembersInjector.injectPlaybackRepository(fragment, reminderManager);
            ChannelGuideFragmentMembersInjector.injectProgramNavigator(fragment, navigator);
            // menuController.get() runs at injection, so the first screen that asks makes the menu
            // controller.
            ChannelGuideFragmentMembersInjector.injectLoadingViewController(fragment, menuController.get());
            ChannelGuideFragmentMembersInjector.injectTimeZoneProvider(fragment, clock);
            ChannelGuideFragmentMembersInjector.injectResourceProvider(fragment, resourceProvider);
            ChannelGuideFragmentMembersInjector.injectErrorMessageMapper(fragment, errorResolver);
            ChannelGuideFragmentMembersInjector.injectChannelAdapter(fragment, new ChannelPicker(imageResolver, channelRestrictions));
            // A new ChannelPicker and GuideAdapter per fragment, over the shared restrictions,
            // policy, state helper, repositories and ticking clock.
            ChannelGuideFragmentMembersInjector.injectGuideAdapter(fragment,
                    new GuideAdapter(programStateHelper, programPolicy, channelRestrictions, accessChecker, guideRepository, clock));
        });
        register(DatePickerFragment.class, (TrackerInjector) fragment -> {
            DaggerFragment_MembersInjector.injectAndroidInjector(fragment, androidInjector);
            DatePickerFragmentInjector.injectAdapter(fragment, new DatePickerAdapter(clock));
            DatePickerFragmentInjector.injectViewModelFactory(fragment, viewModelFactory);
        });
        // catch-up
        viewModels.put(CatchupViewModel.class, () -> CatchupViewModelFactory.newInstance(assetRepository, playPositionRepository));
        // The catch-up view models all take the asset repository; CatchupViewModel,
        // ChannelDetailViewModel and ChannelGroupViewModel also take play positions,
        // ChannelsViewModel the channels.
        viewModels.put(ChannelsViewModel.class, () -> ChannelsViewModel_Factory.newInstance(channelRepository, assetRepository));
        viewModels.put(ChannelDetailViewModel.class, () -> ChannelDetailViewModel_Factory.newInstance(assetRepository, playPositionRepository));
        viewModels.put(ChannelGroupViewModel.class, () -> ChannelGroupViewModelFactory.newInstance(assetRepository, playPositionRepository));
        // Sets the two fields CatchupTabsFragment reads in onCreateView.
        register(CatchupTabsFragment.class, fragment -> {
            DaggerFragment_MembersInjector.injectAndroidInjector(fragment, androidInjector);
            CatchupTabsFragmentMembersInjector.injectMenuController(fragment, menuController.get());
            CatchupTabsFragmentMembersInjector.injectResources(fragment, resourceProvider);
        });
        // The catch-up tab: a grid when tablet is true, a list otherwise.
        register(CatchupFragment.class, (SessionInjector) fragment -> injectCatchup(fragment, tablet));
        // The catch-up tab's second page; a new ChannelAdapter per fragment on the shared image
        // and rights objects.
        register(LiveTvFragment.class, fragment -> {
            DaggerFragment_MembersInjector.injectAndroidInjector(fragment, androidInjector);
            LiveTvFragment_MembersInjector.injectChannelAdapter(fragment, new ChannelAdapter(imageResolver, channelRestrictions,
                    imageRequestTracker, tablet));
            LiveTvFragment_MembersInjector.injectNavigator(fragment, navigator);
            LiveTvFragment_MembersInjector.injectResources(fragment, resourceProvider);
            LiveTvFragment_MembersInjector.injectViewModelFactory(fragment, viewModelFactory);
        });
        // search
        ImageResolver searchImages = ResizingImageSourceFactory.newInstance(new KeyUrlResolver("logo"), new KeyUrlResolver("background"), ThumbnailFactory.provideThumbnail());
        // Search makes its own resolver, tracker and restrictions here, once, shared by the
        // search3, search result and search2 adapters and kept apart from the component-wide ones.
        ImageRequestTracker searchLogos = TrackerProvider.createInstance();
        ChannelRestrictions searchRestrictions = new ChannelRestrictions(accessChecker, channelRepository);
        // The search screen, its popular list and its result tabs each ask the factory for the one state they share
        search.SearchViewModel searchViewModel = new search.SearchViewModel(searchRepository, playPositionRepository);
        // Each owner's ViewModelStore receives this same object.
        viewModels.put(search.SearchViewModel.class, () -> searchViewModel);
        // search2's view model, by contrast, is new on each request.
        viewModels.put(search2.SearchViewModel.class, () -> search2.SearchViewModelFactory.newInstance(searchRepository));
        register(search.SearchFragment.class, (BillingInjector) fragment -> {
            DaggerFragment_MembersInjector.injectAndroidInjector(fragment, androidInjector);
            search.SearchFragmentMembersInjector.injectViewModelFactory(fragment, viewModelFactory);
        });
        register(search3.SearchFragment.class, (StreamInjector) fragment -> {
            DaggerFragment_MembersInjector.injectAndroidInjector(fragment, androidInjector);
            search3.SearchFragmentMembersInjector.injectCompact(fragment, tablet);
            search3.SearchFragmentMembersInjector.injectViewModelFactory(fragment, viewModelFactory);
            // A new adapter per fragment on the search image, rights and tracker objects.
            search3.SearchFragmentMembersInjector.injectAdapter(fragment, new search3.SearchAdapter(searchImages, channelRepository, searchRestrictions, searchLogos, tablet, resourceProvider));
            search3.SearchFragmentMembersInjector.injectSessionManager(fragment, sessionManager);
            search3.SearchFragmentMembersInjector.injectChannelRepository(fragment, channelRepository);
            search3.SearchFragmentMembersInjector.injectNavigator(fragment, navigator);
            search3.SearchFragmentMembersInjector.injectTracker(fragment, executors);
        });
        register(SearchTabsFragment.class, (MetadataInjector) fragment -> {
            DaggerFragment_MembersInjector.injectAndroidInjector(fragment, androidInjector);
            SearchTabsFragmentInjector.injectHasFilters(fragment, tablet);
            SearchTabsFragmentInjector.injectViewModelFactory(fragment, viewModelFactory);
            SearchTabsFragmentInjector.injectResourceProvider(fragment, searchRepository);
            SearchTabsFragmentInjector.injectNavigator(fragment, navigator);
            SearchTabsFragmentInjector.injectStringResolver(fragment, resourceProvider);
        });
        register(SearchResultsFragment.class, (ScheduleInjector) fragment -> {
            DaggerFragment_MembersInjector.injectAndroidInjector(fragment, androidInjector);
            SearchResultsFragmentInjector.injectResourceProvider(fragment, resourceProvider);
            SearchResultsFragmentInjector.injectCatchup(fragment, tablet);
            SearchResultsFragmentInjector.injectViewModelFactory(fragment, viewModelFactory);
            SearchResultsFragmentInjector.injectNavigator(fragment, navigator);
            // A new SearchResultAdapter per fragment over the same search objects.
            SearchResultsFragmentInjector.injectAdapter(fragment, new SearchResultAdapter(searchImages, channelRepository, searchRestrictions, searchLogos, tablet, resourceProvider));
            SearchResultsFragmentInjector.injectChannelProvider(fragment, channelRepository);
        });
        // settings (#16) and login, pairing (#7)
        viewModels.put(SettingsViewModel.class, () -> SettingsViewModelFactory.newInstance(authRepository, streamSettingsStore));
        // Settings view models: SettingsViewModel takes the auth repository and stream settings,
        // ChannelListViewModel only the settings, PreferencesViewModel the settings and the config
        // store.
        viewModels.put(ChannelListViewModel.class, () -> ChannelListViewModelFactory.newInstance(streamSettingsStore));
        viewModels.put(PreferencesViewModel.class, () -> PreferencesViewModel_Factory.newInstance(streamSettingsStore, configStore));
        register(SettingsFragment.class, (ParentalBinding) fragment -> {
            DaggerFragment_MembersInjector.injectAndroidInjector(fragment, androidInjector);
            SettingsFragmentMembersInjector.injectAudioEnabled(fragment, tablet);
            SettingsFragmentMembersInjector.injectViewModelFactory(fragment, viewModelFactory);
            SettingsFragmentMembersInjector.injectEventLogger(fragment, menuController.get());
            SettingsFragmentMembersInjector.injectLoginStatus(fragment, accessChecker);
            SettingsFragmentMembersInjector.injectPlaybackController(fragment, navigator);
            SettingsFragmentMembersInjector.injectStringProvider(fragment, resourceProvider);
        });
        register(MainOptionsFragment.class, (TvGuideInjector) fragment -> {
            DaggerFragment_MembersInjector.injectAndroidInjector(fragment, androidInjector);
            MainOptionsFragment_MembersInjector.injectIsTv(fragment, tablet);
            MainOptionsFragment_MembersInjector.injectViewModelFactory(fragment, viewModelFactory);
            MainOptionsFragment_MembersInjector.injectCallbacks(fragment, navigator);
        });
        register(AudioPreferenceFragment.class, (ArticleInjector) fragment -> {
            DaggerFragment_MembersInjector.injectAndroidInjector(fragment, androidInjector);
            // A new SelectableListAdapter over the config store per fragment.
            AudioPreferenceFragment_MembersInjector.injectAdapter(fragment, new SelectableListAdapter(configStore));
            AudioPreferenceFragment_MembersInjector.injectViewModelFactory(fragment, viewModelFactory);
            AudioPreferenceFragment_MembersInjector.injectIsTv(fragment, tablet);
            AudioPreferenceFragment_MembersInjector.injectStringResolver(fragment, resourceProvider);
        });
        // StreamQualityDialog further down is filled by the same members injector calls.
        register(StreamQualityFragment.class, fragment -> {
            DaggerFragment_MembersInjector.injectAndroidInjector(fragment, androidInjector);
            StreamQualityFragment_MembersInjector.injectViewModelFactory(fragment, viewModelFactory);
            StreamQualityFragment_MembersInjector.injectSettings(fragment, streamSettingsStore);
        });
        // Only the Android injector is set, as for WebFragment, QrPairFragment and
        // EmptyStateFragment.
        register(MobileDataFragment.class, (LoginInjector) fragment -> {
            DaggerFragment_MembersInjector.injectAndroidInjector(fragment, androidInjector);
        });
        register(WebFragment.class, fragment -> {
            DaggerFragment_MembersInjector.injectAndroidInjector(fragment, androidInjector);
        });
        register(UpdateNotificationFragment.class, fragment -> {
            DaggerFragment_MembersInjector.injectAndroidInjector(fragment, androidInjector);
            UpdateNotificationFragment_MembersInjector.injectNavigator(fragment, navigator);
        });
        register(DetailFragment.class, (EpgInjector) fragment -> {
            DaggerFragment_MembersInjector.injectAndroidInjector(fragment, androidInjector);
            PresenterInjector.injectPresenter(fragment, navigator);
        });
        // The error screen gets the auth repository and the navigator.
        register(ErrorFragment.class, (ProfileSwitchInjector) fragment -> {
            DaggerFragment_MembersInjector.injectAndroidInjector(fragment, androidInjector);
            ErrorFragment_MembersInjector.injectAuthRepository(fragment, authRepository);
            ErrorFragment_MembersInjector.injectNavigator(fragment, navigator);
        });
        // both code entries inject the members of their base through its injector
        PlaybackInjector pairing = fragment -> {
            // The shared pairing lambda sets the QR login repository, the access checker and the
            // navigator.
            DaggerFragment_MembersInjector.injectAndroidInjector(fragment, androidInjector);
            PairingFragment_MembersInjector.injectPairingRepository(fragment, qrLoginRepository);
            PairingFragment_MembersInjector.injectAccessChecker(fragment, accessChecker);
            PairingFragment_MembersInjector.injectNavigator(fragment, navigator);
        };
        // pairing::inject adapts the lambda to AndroidInjector<PairDeviceFragment>, and the next
        // line to QrPairDeviceFragment, so both classes run the same code.
        register(PairDeviceFragment.class, pairing::inject);
        register(QrPairDeviceFragment.class, pairing::inject);
        register(QrPairFragment.class, (PinInjector) fragment -> {
            DaggerFragment_MembersInjector.injectAndroidInjector(fragment, androidInjector);
        });
        // start and live lists
        viewModels.put(channel.guide.ChannelGuideViewModel.class, () -> ChannelGuideViewModelProvider.newInstance(guideRepository,
                ChannelLogoLoaderFactory.newInstance(executors, clock), channelListsRepository));
        // The start screen's guide view models, this one and channel.guide's, each get a new
        // ChannelLogoLoader per instance.
        viewModels.put(HomeLiveViewModel.class, () -> HomeLiveViewModel_Factory.newInstance(guideRepository,
                ChannelLogoLoaderFactory.newInstance(executors, clock), channelListsRepository));
        // BannerViewModel gets the context and the navigator besides the guide, channels and
        // restrictions.
        viewModels.put(BannerViewModel.class, () -> BannerViewModel_Factory.newInstance(guideRepository, channelRepository,
                channelRestrictions, context, navigator));
        register(HomeFragment.class, fragment -> {
            DaggerFragment_MembersInjector.injectAndroidInjector(fragment, androidInjector);
            // Set by direct field assignment.
            fragment.menuController = menuController.get();
        });
        // gridLayout is false whatever the tablet flag; the lambda passes the fragment to
        // injectCatchup, which takes a CatchupFragment.
        register(HomePopularFragment.class, (SubtitleInjector) fragment -> injectCatchup(fragment, false));
        register(SplashFragment.class, fragment -> {
            DaggerFragment_MembersInjector.injectAndroidInjector(fragment, androidInjector);
            // The splash screen gets the cache loader and the navigator by field assignment.
            fragment.cacheLoader = cacheLoader;
            fragment.navigator = navigator;
        });
        // channel.guide's fragment: a new ChannelAdapter per fragment with the context and the
        // shared image objects, and catch-up set to false.
        register(channel.guide.ChannelGuideFragment.class, (ConfigBinding) fragment -> {
            DaggerFragment_MembersInjector.injectAndroidInjector(fragment, androidInjector);
            ChannelGuideFragmentInjector.injectAdapter(fragment, new channel.guide.ChannelAdapter(context, imageResolver,
                    channelRestrictions, programStateHelper, imageRequestTracker, tablet));
            ChannelGuideFragmentInjector.injectRecordingHandler(fragment, navigator);
            ChannelGuideFragmentInjector.injectViewModelFactory(fragment, viewModelFactory);
            ChannelGuideFragmentInjector.injectCatchUp(fragment, false);
            ChannelGuideFragmentInjector.injectDimens(fragment, resourceProvider);
        });
        register(HomeLiveFragment.class, (OfflineInjector) fragment -> {
            DaggerFragment_MembersInjector.injectAndroidInjector(fragment, androidInjector);
            // A new ChannelGuideAdapter per fragment; the channel repository and the restrictions
            // are shared.
            HomeLiveFragmentMembersInjector.injectAdapter(fragment, new ChannelGuideAdapter(imageResolver, channelRestrictions,
                    programStateHelper, imageRequestTracker));
            HomeLiveFragmentMembersInjector.injectNavigator(fragment, navigator);
            HomeLiveFragmentMembersInjector.injectProgramRouter(fragment, channelRepository);
            HomeLiveFragmentMembersInjector.injectViewModelFactory(fragment, viewModelFactory);
            HomeLiveFragmentMembersInjector.injectAvailabilityChecker(fragment, channelRestrictions);
        });
        register(ChannelsFragment.class, (AnalyticsInjector) fragment -> {
            DaggerFragment_MembersInjector.injectAndroidInjector(fragment, androidInjector);
            ChannelsFragment_MembersInjector.injectClock(fragment, systemClock);
            ChannelsFragment_MembersInjector.injectViewModelFactory(fragment, viewModelFactory);
            ChannelsFragment_MembersInjector.injectResourceProvider(fragment, resourceProvider);
        });
        register(BannerFragment.class, (ShelfInjector) fragment -> {
            DaggerFragment_MembersInjector.injectAndroidInjector(fragment, androidInjector);
            // A new BannerAdapter with the context and resources per fragment.
            BannerFragmentInjector.injectAdapter(fragment, new BannerAdapter(imageResolver, context, resourceProvider));
            BannerFragmentInjector.injectViewModelFactory(fragment, viewModelFactory);
            BannerFragmentInjector.injectResources(fragment, resourceProvider);
        });
        // recordings
        RecordingStorageMessenger storageMessenger = new RecordingStorageMessenger(resourceProvider);
        // One storage messenger, made just above over the resources, goes to the recordings
        // screens, program details and both overlays; every RecordingsViewModel2 gets this one
        // debouncer.
        DebouncedMapper debouncer = DebouncedMapperFactory.newInstance(executors);
        viewModels.put(RecordingsViewModel2.class, () -> RecordingsViewModelFactory2.newInstance(
                recordingRepository2, playPositionRepository, recordingViewModel, accessChecker, debouncer));
        // RecordingsViewModel uses the threetenbp clock and the programme state helper;
        // RecordingsViewModel2 the debouncer and the access checker.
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
        // One lambda for both recordings tabs; each injection builds a new RecordingsAdapter and a
        // new error resolver from the provider, separate from the errorResolver field.
        AndroidInjector<RecordingsFragment> recordingsTab = fragment -> {
            DaggerFragment_MembersInjector.injectAndroidInjector(fragment, androidInjector);
            RecordingsFragmentInjector.injectCatchUp(fragment, tablet);
            RecordingsFragmentInjector.injectRequestCanceller(fragment, ErrorResolverProvider.createInstance());
            RecordingsFragmentInjector.injectTracker(fragment, loginDataSource);
            RecordingsFragmentInjector.injectAdapter(fragment, new RecordingsAdapter(imageResolver, programStateHelper, channelRepository,
                    imageRequestTracker, channelRestrictions, tablet, resourceProvider));
            RecordingsFragmentInjector.injectViewModelFactory(fragment, viewModelFactory);
            RecordingsFragmentInjector.injectLoginStatus(fragment, accessChecker);
            RecordingsFragmentInjector.injectChannelRepository(fragment, channelRepository);
            RecordingsFragmentInjector.injectSessionManager(fragment, channelRestrictions);
            RecordingsFragmentInjector.injectNavigator(fragment, navigator);
            RecordingsFragmentInjector.injectResources(fragment, resourceProvider);
            RecordingsFragmentInjector.injectStorageInfo(fragment, storageMessenger);
        };
        // These method references adapt recordingsTab to each tab's class, forwarding to the
        // AndroidInjector<RecordingsFragment>.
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
        // cast (#17) and radio playback (#8)
        viewModels.put(chromecast.ui.PlayerViewModel.class, () -> chromecast.ui.PlayerViewModelFactory.newInstance(chromeCastHandler.get(),
                streamPlayer.get(), gson, channelRepository, recordingRepository2, new ThrottledValue(executors), playPositionRepository,
                analyticsRepository, configStore));
        // The Cast PlayerViewModel registered just before calls get on the Cast handler and the
        // stream player when one is made; RadioViewModel shares radioServiceState with the player
        // and the service.
        viewModels.put(RadioViewModel.class, () -> RadioViewModelFactory.newInstance(context, radioServiceState));
        register(CastOverlayFragment.class, (GuideInjector) fragment -> {
            DaggerFragment_MembersInjector.injectAndroidInjector(fragment, androidInjector);
            PlayerMembersInjector.injectSession(fragment, executors);
            PlayerMembersInjector.injectLogger(fragment, navigator);
            PlayerMembersInjector.injectRepository(fragment, channelRepository);
            PlayerMembersInjector.injectTracks(fragment, programStateHelper);
            PlayerMembersInjector.injectState(fragment, viewModelFactory);
            PlayerMembersInjector.injectHandler(fragment, imageResolver);
            PlayerMembersInjector.injectSessionStore(fragment, resourceProvider);
        });
        register(RadioFragment.class, (ReplayBinding) fragment -> {
            DaggerFragment_MembersInjector.injectAndroidInjector(fragment, androidInjector);
            RadioFragmentInjector.injectViewModelFactory(fragment, viewModelFactory);
            RadioFragmentInjector.injectImageResolver(fragment, imageResolver);
        });
        register(AudioTrackDialogFragment.class, fragment -> {
            DaggerFragment_MembersInjector.injectAndroidInjector(fragment, androidInjector);
            // The audio track labels come from a LabelFormatter over the config store, as in
            // AudioTrackDialog.
            AudioTrackDialogFragmentInjector.injectAdapter(fragment, new AudioTrackAdapter(new LabelFormatter(configStore)));
            // The first caller of chromeCastHandler.get() makes the handler; this dialog may be
            // it.
            AudioTrackDialogFragmentInjector.injectChromeCastHandler(fragment, chromeCastHandler.get());
            AudioTrackDialogFragmentInjector.injectAnalyticsTracker(fragment, streamSettingsStore);
        });
        register(RadioPlaybackService.class, (RadioPlaybackServiceInjector) service -> {
            // The service's fields are set directly; streamPlayer.get() returns the one shared
            // player, making it if needed.
            service.radioServiceState = radioServiceState;
            service.streamPlayer = streamPlayer.get();
        });
        // TV and radio tabs, radio list
        viewModels.put(app.channels2.ChannelViewModel.class, () -> app.channels2.ChannelViewModelFactory.newInstance(channelRepository,
                streamPlayer.get(), channelListsRepository));
        // The tabs host: the ChannelViewModel registered just before takes streamPlayer.get() when
        // made, and the menu controller is fetched at injection.
        register(MainTabsFragment.class, (SearchResultInjector) fragment -> {
            DaggerFragment_MembersInjector.injectAndroidInjector(fragment, androidInjector);
            MainTabsFragmentInjector.injectViewAnimator(fragment, menuController.get());
            MainTabsFragmentInjector.injectListsViewModel(fragment, channelListsRepository);
            MainTabsFragmentInjector.injectNavigator(fragment, navigator);
            MainTabsFragmentInjector.injectSessionManager(fragment, accessChecker);
            MainTabsFragmentInjector.injectResources(fragment, resourceProvider);
        });
        register(app.channels2.ChannelFragment.class, (TimerInjector) fragment -> {
            DaggerFragment_MembersInjector.injectAndroidInjector(fragment, androidInjector);
            // A new ChannelAdapter per fragment on the shared restrictions, image resolver and
            // tracker.
            ChannelFragmentMembersInjector.injectChannelAdapter(fragment, new app.channels2.ChannelAdapter(channelRestrictions,
                    imageResolver, imageRequestTracker));
            ChannelFragmentMembersInjector.injectNavigator(fragment, navigator);
            ChannelFragmentMembersInjector.injectViewModelFactory(fragment, viewModelFactory);
            ChannelFragmentMembersInjector.injectSessionState(fragment, accessChecker);
            ChannelFragmentMembersInjector.injectResources(fragment, resourceProvider);
            ChannelFragmentMembersInjector.injectSubscriptionChecker(fragment, channelRestrictions);
        });
        // waiting screens: programme details, catch-up channel and group, search group, settings host, recording group
        register(app.programdetails.ProgramDetailsFragment.class, (SearchInjector) fragment -> {
            // Program details: besides shared objects, each fragment gets a new UpNextAdapter and
            // a new ErrorMapper.
            DaggerFragment_MembersInjector.injectAndroidInjector(fragment, androidInjector);
            app.programdetails.StreamingMembersInjector.injectContentRepository(fragment, navigator);
            app.programdetails.StreamingMembersInjector.injectMediaRepository(fragment, channelRepository);
            app.programdetails.StreamingMembersInjector.injectNetworkConfig(fragment, clock);
            app.programdetails.StreamingMembersInjector.injectEpgHelper(fragment, programStateHelper);
            app.programdetails.StreamingMembersInjector.injectLifecycleProvider(fragment, viewModelFactory);
            app.programdetails.StreamingMembersInjector.injectSubscriptionRepository(fragment, imageRequestTracker);
            app.programdetails.StreamingMembersInjector.injectAnalyticsTracker(fragment, imageResolver);
            app.programdetails.StreamingMembersInjector.injectAssetRepository(fragment, accessChecker);
            app.programdetails.StreamingMembersInjector.injectEnabled(fragment, tablet);
            app.programdetails.StreamingMembersInjector.injectPlayerProvider(fragment, new upnext.UpNextAdapter());
            app.programdetails.StreamingMembersInjector.injectChannelRepository(fragment, programPolicy);
            app.programdetails.StreamingMembersInjector.injectUserPreferences(fragment, new app.ui2.ErrorMapper());
            app.programdetails.StreamingMembersInjector.injectDrmRepository(fragment, storageMessenger);
            app.programdetails.StreamingMembersInjector.injectStreamRepository(fragment, recordingRepository2);
            app.programdetails.StreamingMembersInjector.injectRecordingRepository(fragment, resourceProvider);
            app.programdetails.StreamingMembersInjector.injectSessionRepository(fragment, errorResolver);
            app.programdetails.StreamingMembersInjector.injectAccountRepository(fragment, channelRestrictions);
            app.programdetails.StreamingMembersInjector.injectNetworkMonitor(fragment, menuController.get());
        });
        register(epg.ChannelDetailFragment.class, (RecordingBinding) fragment -> {
            DaggerFragment_MembersInjector.injectAndroidInjector(fragment, androidInjector);
            // epg's channel detail and channelgroup's fragment each get a new AssetAdapter on the
            // shared image and rights objects.
            epg.ChannelDetailFragment_MembersInjector.injectAdapter(fragment, new epg.AssetAdapter(imageResolver, channelRestrictions,
                    imageRequestTracker, tablet, resourceProvider));
            epg.ChannelDetailFragment_MembersInjector.injectNavigator(fragment, navigator);
            epg.ChannelDetailFragment_MembersInjector.injectChannelRepository(fragment, channelRepository);
            epg.ChannelDetailFragment_MembersInjector.injectViewModelFactory(fragment, viewModelFactory);
            epg.ChannelDetailFragment_MembersInjector.injectUserManager(fragment, accessChecker);
            epg.ChannelDetailFragment_MembersInjector.injectSortMode(fragment, tablet);
            epg.ChannelDetailFragment_MembersInjector.injectCastButtonBinder(fragment, menuController.get());
        });
        register(channelgroup.ChannelGroupFragment.class, (LoginBinding) fragment -> {
            DaggerFragment_MembersInjector.injectAndroidInjector(fragment, androidInjector);
            channelgroup.ChannelGroupFragmentMembersInjector.injectAdapter(fragment, new epg.AssetAdapter(imageResolver, channelRestrictions,
                    imageRequestTracker, tablet, resourceProvider));
            channelgroup.ChannelGroupFragmentMembersInjector.injectNavigationHelper(fragment, navigator);
            channelgroup.ChannelGroupFragmentMembersInjector.injectChannelHelper(fragment, channelRepository);
            channelgroup.ChannelGroupFragmentMembersInjector.injectViewModelFactory(fragment, viewModelFactory);
            channelgroup.ChannelGroupFragmentMembersInjector.injectCatchupEnabled(fragment, tablet);
            channelgroup.ChannelGroupFragmentMembersInjector.injectErrorMapper(fragment, errorResolver);
            channelgroup.ChannelGroupFragmentMembersInjector.injectViewStateHelper(fragment, menuController.get());
        });
        register(search2.SearchFragment.class, (ImageLoaderInjector) fragment -> {
            DaggerFragment_MembersInjector.injectAndroidInjector(fragment, androidInjector);
            // search2 uses the search-only image, rights and tracker objects.
            search2.SearchFragmentMembersInjector.injectAdapter(fragment, new search2.SearchAdapter(searchImages, searchRestrictions,
                    searchLogos, tablet, resourceProvider));
            search2.SearchFragmentMembersInjector.injectNavigator(fragment, navigator);
            search2.SearchFragmentMembersInjector.injectChannelProvider(fragment, channelRepository);
            search2.SearchFragmentMembersInjector.injectViewModelFactory(fragment, viewModelFactory);
            search2.SearchFragmentMembersInjector.injectCatchup(fragment, tablet);
            search2.SearchFragmentMembersInjector.injectTracker(fragment, errorResolver);
            search2.SearchFragmentMembersInjector.injectCastController(fragment, menuController.get());
        });
        register(app.main2.MainFragment.class, (CastBinding) fragment -> {
            // app.main2.MainFragment, a separate class from main.MainFragment registered further
            // down.
            DaggerFragment_MembersInjector.injectAndroidInjector(fragment, androidInjector);
            app.main2.MainFragmentInjector.injectCastManager(fragment, navigator);
            app.main2.MainFragmentInjector.injectSessionManager(fragment, accessChecker);
            app.main2.MainFragmentInjector.injectDualPane(fragment, tablet);
        });
        register(app.recordings.RecordingDetailsFragment.class, (VodInjector) fragment -> {
            DaggerFragment_MembersInjector.injectAndroidInjector(fragment, androidInjector);
            // A new RecordingsAdapter like the recordings tabs', with the same arguments.
            app.recordings.RecordingDetailsModule.injectRecordingAdapter(fragment, new RecordingsAdapter(imageResolver, programStateHelper,
                    channelRepository, imageRequestTracker, channelRestrictions, tablet, resourceProvider));
            app.recordings.RecordingDetailsModule.injectNavigator(fragment, navigator);
            app.recordings.RecordingDetailsModule.injectChannelRepository(fragment, channelRepository);
            app.recordings.RecordingDetailsModule.injectViewModelFactory(fragment, viewModelFactory);
            app.recordings.RecordingDetailsModule.injectIsCatchup(fragment, tablet);
            app.recordings.RecordingDetailsModule.injectStorageHelper(fragment, storageMessenger);
            app.recordings.RecordingDetailsModule.injectResourceProvider(fragment, resourceProvider);
            app.recordings.RecordingDetailsModule.injectLayoutHelper(fragment, menuController.get());
        });
        // player (#11)
        exoPlayerManager = ExoPlayerManagerFactory.newInstance(simpleHttpClient, context);
        // exoPlayerManager, made eagerly just above on the simple client and the context, has only
        // this user here. The lambda reads its fields on the first get(); one PlayerController is
        // then shared by PlayerFragment, AudioTrackDialog, ListingRepository and the landscape
        // overlay.
        playerController = DoubleCheck.provider(() -> new PlayerController(context, exoPlayerManager, fullScreenController, configStore, streamSettingsStore));
        reminderStateHolder = ReminderStateHolder_Factory.newInstance(clock);
        // Each request makes a new progress view model over play positions, the full screen
        // controller and the ticking clock.
        viewModels.put(PlaybackProgressViewModel.class, () -> PlaybackProgressViewModelFactory.provideInstance(playPositionRepository, fullScreenController, clock));
        // Builds a new factory on each request and calls get at once; ProgressTracker::new and the
        // ThrottledValue lambda hand it fresh objects whenever it asks, while the stream view
        // model comes through its memoized provider.
        viewModels.put(PlayerViewModel.class, () -> PlayerViewModel_Factory.create(() -> fullScreenController, streamViewModel, () -> programStateHelper,
                () -> channelRepository, () -> channelListsRepository, () -> guideRepository, () -> configStore, () -> guideLiveData, () -> clock,
                () -> PlaybackViewModelFactory.newInstance(fullScreenController, programPolicy, programStateHelper, streamViewModel.get(), nowNextLoader, recordingRepository2, configStore),
                ProgressTracker::new, () -> programRepository, () -> new ThrottledValue(executors), () -> programPolicy, () -> recordingRepository2,
                () -> recordingViewModel, () -> programPolicy, () -> navigator).get());
        // Calls get on the player controller, Cast handler, stream view model and stream player;
        // each is made by the first such call anywhere.
        register(PlayerFragment.class, (ProfileInjector) fragment -> {
            DaggerFragment_MembersInjector.injectAndroidInjector(fragment, androidInjector);
            PlayerFragmentInjector.injectIsTablet(fragment, tablet);
            PlayerFragmentInjector.injectResources(fragment, resourceProvider);
            PlayerFragmentInjector.injectPlayerController(fragment, playerController.get());
            PlayerFragmentInjector.injectViewModelFactory(fragment, viewModelFactory);
            PlayerFragmentInjector.injectPlayerHolder(fragment, fullScreenController);
            PlayerFragmentInjector.injectExecutor(fragment, executors);
            PlayerFragmentInjector.injectReminderViewModel(fragment, reminderStateHolder);
            PlayerFragmentInjector.injectChromeCastHandler(fragment, chromeCastHandler.get());
            PlayerFragmentInjector.injectPlaybackTracker(fragment, streamViewModel.get());
            PlayerFragmentInjector.injectStreamPlayer(fragment, streamPlayer.get());
        });
        register(ControlsFragment.class, (LanguageBinding) fragment -> {
            DaggerFragment_MembersInjector.injectAndroidInjector(fragment, androidInjector);
            ControlsFragmentInjector.injectViewModelFactory(fragment, viewModelFactory);
        });
        register(OptionsFragment.class, fragment -> {
            DaggerFragment_MembersInjector.injectAndroidInjector(fragment, androidInjector);
            OptionsFragmentInjector.injectPresenter(fragment, navigator);
            OptionsFragmentInjector.injectViewModel(fragment, channelListsRepository);
        });
        // the start: the main screen and its activity, and the player's dialogs they open
        repository.ConfigRefresher appDate = new repository.ConfigRefresher(preferences, systemClock);
        // repository.ConfigRefresher, made just above over the preferences and the threetenbp
        // clock, is a different class from the app.repository one in configStore and goes only to
        // this main.MainFragment.
        register(main.MainFragment.class, (DownloadBinding) fragment -> {
            DaggerFragment_MembersInjector.injectAndroidInjector(fragment, androidInjector);
            MainFragment_MembersInjector.injectNavigationController(fragment, navigator);
            MainFragment_MembersInjector.injectLogoutHandler(fragment, logoutHandler);
            MainFragment_MembersInjector.injectProgramRepository(fragment, guideRepository);
            MainFragment_MembersInjector.injectChannelLookup(fragment, channelRepository);
            MainFragment_MembersInjector.injectAppConfig(fragment, configStore);
            MainFragment_MembersInjector.injectSessionManager(fragment, appDate);
            MainFragment_MembersInjector.injectConnectivityChecker(fragment, connectivityChecker);
            MainFragment_MembersInjector.injectAccountManager(fragment, streamSettingsStore);
            MainFragment_MembersInjector.injectClock(fragment, systemClock);
            MainFragment_MembersInjector.injectFavoritesRepository(fragment, networkStreamingStatus);
            MainFragment_MembersInjector.injectReminderNotifier(fragment, reminderStateHolder);
            MainFragment_MembersInjector.injectFullScreenController(fragment, fullScreenController);
            MainFragment_MembersInjector.injectEpgViewModel(fragment, streamViewModel.get());
            MainFragment_MembersInjector.injectIsDualPane(fragment, tablet);
        });
        // The activity's Android injector goes through the AppCompat activity's members injector;
        // each activity gets a new ConnectivityReceiver on the shared status and checker.
        register(MainActivity.class, (MainActivityInjector) activity -> {
            DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(activity, androidInjector);
            MainActivity_MembersInjector.injectTabletMode(activity, tablet);
            MainActivity_MembersInjector.injectChromeCastHandler(activity, chromeCastHandler.get());
            MainActivity_MembersInjector.injectChannelResolver(activity, new ChannelResolver());
            MainActivity_MembersInjector.injectScreenHelper(activity, new ScreenHelper());
            MainActivity_MembersInjector.injectChannelHandler(activity, connectivityChecker);
            MainActivity_MembersInjector.injectConnectivityReceiver(activity, new ConnectivityReceiver(connectivityStatus, connectivityChecker));
            MainActivity_MembersInjector.injectLocalizer(activity, resourceProvider);
        });
        register(ChromecastFragment.class, (ChannelInjector) fragment -> {
            DaggerFragment_MembersInjector.injectAndroidInjector(fragment, androidInjector);
            // A new SeekHandler per fragment; the Cast handler and the menu controller are the
            // shared ones.
            ChromecastFragmentInjector.injectSeekHandler(fragment, new SeekHandler());
            ChromecastFragmentInjector.injectQueuePlayer(fragment, navigator);
            ChromecastFragmentInjector.injectChannelRepository(fragment, channelRepository);
            ChromecastFragmentInjector.injectCastHandler(fragment, chromeCastHandler.get());
            ChromecastFragmentInjector.injectPlayerConfig(fragment, configStore);
            ChromecastFragmentInjector.injectProgressCalculator(fragment, programStateHelper);
            ChromecastFragmentInjector.injectViewModelFactory(fragment, viewModelFactory);
            ChromecastFragmentInjector.injectPosterLoader(fragment, imageResolver);
            ChromecastFragmentInjector.injectTouchToggleEnabled(fragment, tablet);
            ChromecastFragmentInjector.injectResourceProvider(fragment, resourceProvider);
            ChromecastFragmentInjector.injectToolbarController(fragment, menuController.get());
        });
        // Filled with the same StreamQualityFragment members injector calls as that fragment.
        register(StreamQualityDialog.class, fragment -> {
            DaggerFragment_MembersInjector.injectAndroidInjector(fragment, androidInjector);
            StreamQualityFragment_MembersInjector.injectViewModelFactory(fragment, viewModelFactory);
            StreamQualityFragment_MembersInjector.injectSettings(fragment, streamSettingsStore);
        });
        register(AudioTrackDialog.class, fragment -> {
            DaggerFragment_MembersInjector.injectAndroidInjector(fragment, androidInjector);
            // Fields assigned directly; the player controller comes from its memoized provider.
            fragment.adapter = new AudioTrackAdapter(new LabelFormatter(configStore));
            fragment.configStore = configStore;
            fragment.streamSettingsStore = streamSettingsStore;
            fragment.fullScreenController = fullScreenController;
            fragment.playerController = playerController.get();
        });
        // landscape overlay
        viewModels.put(app.player2.ListingRepository.class, () -> new app.player2.ListingRepository(fullScreenController, streamViewModel.get(),
                programStateHelper, channelRepository, channelListsRepository, guideRepository, configStore, guideLiveData, clock,
                PlaybackViewModelFactory.newInstance(fullScreenController, programPolicy, programStateHelper, streamViewModel.get(), nowNextLoader, recordingRepository2, configStore),
                new ProgressTracker(), programRepository, new ThrottledValue(executors), programPolicy, recordingRepository2, recordingViewModel,
                playerController.get(), subscriptionHelper));
        // The landscape overlay; ListingRepository, registered just before, takes
        // playerController.get() and the subscription helper when made. The fragment gets a new
        // SeekAnimator, ErrorMapper, LogoLoader, ChannelPicker and settings-based
        // ChannelListViewModel.
        register(app.player2.PlayerOverlayFragment.class, (CouponInjector) f -> {
            DaggerFragment_MembersInjector.injectAndroidInjector(f, androidInjector);
            app.player2.PlayerOverlayFragment_MembersInjector.injectClock(f, clock);
            app.player2.PlayerOverlayFragment_MembersInjector.injectPlayerConfig(f, configStore);
            app.player2.PlayerOverlayFragment_MembersInjector.injectGuideRepository(f, recordingRepository2);
            app.player2.PlayerOverlayFragment_MembersInjector.injectViewModelFactory(f, viewModelFactory);
            app.player2.PlayerOverlayFragment_MembersInjector.injectImageUrlResolver(f, imageResolver);
            app.player2.PlayerOverlayFragment_MembersInjector.injectRecordingAvailability(f, programPolicy);
            app.player2.PlayerOverlayFragment_MembersInjector.injectChannelAvailability(f, channelRestrictions);
            app.player2.PlayerOverlayFragment_MembersInjector.injectStorageWarningDialog(f, storageMessenger);
            app.player2.PlayerOverlayFragment_MembersInjector.injectOverlayDelegate(f, programStateHelper);
            app.player2.PlayerOverlayFragment_MembersInjector.injectRecordingErrorMapper(f, new app.ui2.ErrorMapper());
            app.player2.PlayerOverlayFragment_MembersInjector.injectLayoutConfig(f, new LogoLoader());
            // SeekAnimator starts with animationAmount 0, so until setAnimationAmount is called
            // its label fades in place without moving.
            app.player2.PlayerOverlayFragment_MembersInjector.injectSeekAnimator(f, new animation.SeekAnimator());
            app.player2.PlayerOverlayFragment_MembersInjector.injectRecordingDeleter(f, navigator);
            app.player2.PlayerOverlayFragment_MembersInjector.injectAnalyticsTracker(f, ChannelListViewModelFactory.newInstance(streamSettingsStore));
            app.player2.PlayerOverlayFragment_MembersInjector.injectChannelPickerAdapter(f, new ChannelPicker(imageResolver, channelRestrictions));
            app.player2.PlayerOverlayFragment_MembersInjector.injectToolbarConfigurer(f, menuController.get());
            app.player2.PlayerOverlayFragment_MembersInjector.injectStreamController(f, playerController.get());
            app.player2.PlayerOverlayFragment_MembersInjector.injectResources(f, resourceProvider);
        });
        // details overlay
        viewModels.put(app.factory.SortDependenciesComponent.class, () -> {
            // Made like PlayerViewModel, through a new factory per request; the subscription
            // helper is then set on the sharer field.
            app.factory.SortDependenciesComponent model = app.factory.SortDependenciesFactory.create(() -> fullScreenController, streamViewModel,
                    () -> programStateHelper, () -> channelRepository, () -> channelListsRepository, () -> guideRepository, () -> configStore,
                    () -> guideLiveData, () -> clock,
                    () -> PlaybackViewModelFactory.newInstance(fullScreenController, programPolicy, programStateHelper, streamViewModel.get(), nowNextLoader, recordingRepository2, configStore),
                    ProgressTracker::new, () -> programRepository, () -> new ThrottledValue(executors), () -> programPolicy, () -> recordingRepository2,
                    () -> recordingViewModel, () -> programPolicy, () -> navigator).get();
            model.sharer = subscriptionHelper;
            return model;
        });
        // The details overlay fragment: like the landscape one, a new picker, logo loader,
        // playback helper and error mapper, with the shared policy, storage messenger and menu
        // controller.
        register(app.factory.PlayerFragment.class, (DetailsInjector) fragment -> {
            DaggerFragment_MembersInjector.injectAndroidInjector(fragment, androidInjector);
            app.factory.SortDependencies.injectExecutors(fragment, executors);
            app.factory.SortDependencies.injectRecordingDeleter(fragment, navigator);
            app.factory.SortDependencies.injectChannelListAdapter(fragment, new ChannelPicker(imageResolver, channelRestrictions));
            app.factory.SortDependencies.injectEpgTimeSource(fragment, clock);
            app.factory.SortDependencies.injectPlayerConfig(fragment, configStore);
            app.factory.SortDependencies.injectChronoStatusMapper(fragment, programStateHelper);
            app.factory.SortDependencies.injectViewModelFactory(fragment, viewModelFactory);
            app.factory.SortDependencies.injectPlayerHelper(fragment, imageResolver);
            app.factory.SortDependencies.injectDeviceInfo(fragment, new ui.LogoLoader());
            app.factory.SortDependencies.injectChannelRights(fragment, programPolicy);
            app.factory.SortDependencies.injectPlaybackHelper(fragment, new app.player.PlaybackHelper());
            app.factory.SortDependencies.injectErrorMapper(fragment, new app.ui2.ErrorMapper());
            app.factory.SortDependencies.injectStorageDialog(fragment, storageMessenger);
            app.factory.SortDependencies.injectRecordingRepository(fragment, recordingRepository2);
            app.factory.SortDependencies.injectResources(fragment, resourceProvider);
            app.factory.SortDependencies.injectChannelFilter(fragment, channelRestrictions);
            app.factory.SortDependencies.injectToolbarHelper(fragment, menuController.get());
        });
        // Built last, after every register call has filled injectors; the string-keyed map is
        // empty, and from here androidInjector is non-null for the lambdas above.
        androidInjector = DispatchingAndroidInjector_Factory.newInstance(injectors, Collections.emptyMap());
    }

    /** Injects popular catch-up, as a grid or (the home screen's row) a list. */
    private void injectCatchup(CatchupFragment fragment, boolean gridLayout) {
        DaggerFragment_MembersInjector.injectAndroidInjector(fragment, androidInjector);
        CatchupFragmentMembersInjector.injectGridLayout(fragment, gridLayout);
        // gridLayout also goes to the adapter, so fragment and adapter agree on grid or list.
        CatchupFragmentMembersInjector.injectAdapter(fragment, new CatchupAdapter(imageResolver, channelRepository,
                channelRestrictions, imageRequestTracker, gridLayout, resourceProvider));
        CatchupFragmentMembersInjector.injectEntitlementChecker(fragment, channelRestrictions);
        CatchupFragmentMembersInjector.injectChannelRepository(fragment, channelRepository);
        CatchupFragmentMembersInjector.injectResourceProvider(fragment, resourceProvider);
        CatchupFragmentMembersInjector.injectViewModelFactory(fragment, viewModelFactory);
        CatchupFragmentMembersInjector.injectNavigator(fragment, navigator);
    }

    /** Registers the members injector of an activity, fragment, service or receiver class. */
    private <T> void register(Class<T> type, AndroidInjector<T> injector) {
        // The factory ignores the instance and returns the one injector each time; registering a
        // class already in the map replaces its earlier injector, as HashMap.put does.
        AndroidInjector.Factory<T> factory = instance -> injector;
        injectors.put(type, () -> factory);
    }

    /**
     * Target of the ConfigRefresher's method reference; returns null until the constructor assigns
     * cacheLoader.
     */
    private CacheLoader getCacheLoader() {
        return cacheLoader;
    }

    @Override
    public void inject(DeltaApplication instance) {
        // The application gets the same dispatching injector the screens receive.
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

    /**
     * Collects the three constructor arguments without checks; an unset application or base URL
     * reaches the constructor as null.
     */
    public static class Builder implements AppComponent.Builder {

        private Application application;
        /**
         * Asked once, when the builder is created; setUserAgent replaces it.
         */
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
            // Each call makes a new component with its own instances of everything.
            return new DeltaComponent(application, userAgent, baseUrl);
        }
    }
}
