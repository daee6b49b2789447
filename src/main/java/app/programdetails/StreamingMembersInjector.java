/*
 * Injects dependencies into a ProgramDetailsFragment through eighteen static methods, each doing
 * one direct assignment to a distinct fragment field. The constructor stores nineteen providers,
 * but the static methods take plain values, not providers, so a caller first resolves a value and
 * then passes it together with the fragment. Method and parameter names do not follow the field
 * they set; injectMediaRepository, for example, writes dateFormatter, so choose a method by its
 * parameter type and its target field. Because these methods assign fragment fields directly from
 * another class, those fields cannot be private.
 */
package app.programdetails;

import androidx.lifecycle.ViewModelProvider;

import app.navigation.Navigator;
import app.player.clock.Clock;
import app.recordings2.RecordingStorageMessenger;
import app.repository.ChannelRepository;
import app.repository.RecordingRepository2;
import app.ui2.AccessChecker;
import app.ui2.ChannelRestrictions;
import app.ui2.ErrorMapper;
import app.ui2.ErrorResolver;
import app.ui2.MenuController;
import app.ui2.ProgramPolicy;
import app.ui2.ProgramStateHelper;
import app.ui2.RequestListenerProvider;
import app.ui2.ResourceProvider;

import dagger.android.DispatchingAndroidInjector;

import app.image.ImageResolver;

import javax.inject.Provider;

import upnext.UpNextAdapter;

public final class StreamingMembersInjector {
  /**
   * Holds the DispatchingAndroidInjector provider; unlike the other eighteen provider fields, it
   * has no matching static inject method in this class.
   */
  private final Provider<DispatchingAndroidInjector<Object>> rxBus;

  /**
   * Boxed Boolean provider whose value pairs with injectEnabled, which takes a primitive boolean.
   */
  private final Provider<Boolean> isEnabled;

  private final Provider<ProgramStateHelper> epgHelper;

  private final Provider<Clock> networkConfig;

  private final Provider<ProgramPolicy> channelRepository;

  private final Provider<AccessChecker> assetRepository;

  private final Provider<ChannelRestrictions> userPreferences;

  private final Provider<RecordingRepository2> assetRepositoryProvider;

  private final Provider<ErrorMapper> playbackRepository;

  private final Provider<ViewModelProvider.Factory> lifecycleProvider;

  private final Provider<ChannelRepository> mediaRepository;

  private final Provider<Navigator> contentRepository;

  private final Provider<ImageResolver> analyticsTracker;

  private final Provider<UpNextAdapter> playerProvider;

  private final Provider<ErrorResolver> streamRepository;

  private final Provider<MenuController> subscriptionRepository;

  private final Provider<RequestListenerProvider> sessionRepository;

  private final Provider<RecordingStorageMessenger> drmRepository;

  private final Provider<ResourceProvider> recordingRepository;

  /**
   * Only stores the nineteen providers; nothing is resolved and no fragment is touched here.
   */
  public StreamingMembersInjector(final Provider<DispatchingAndroidInjector<Object>> rxBus,
      final Provider<Boolean> isEnabled, final Provider<ProgramStateHelper> epgHelper,
      final Provider<Clock> networkConfig, final Provider<ProgramPolicy> channelRepository,
      final Provider<AccessChecker> assetRepository,
      final Provider<ChannelRestrictions> userPreferences,
      final Provider<RecordingRepository2> assetRepositoryProvider,
      final Provider<ErrorMapper> playbackRepository,
      final Provider<ViewModelProvider.Factory> lifecycleProvider,
      final Provider<ChannelRepository> mediaRepository,
      final Provider<Navigator> contentRepository,
      final Provider<ImageResolver> analyticsTracker, final Provider<UpNextAdapter> playerProvider,
      final Provider<ErrorResolver> streamRepository,
      final Provider<MenuController> subscriptionRepository,
      final Provider<RequestListenerProvider> sessionRepository,
      final Provider<RecordingStorageMessenger> drmRepository,
      final Provider<ResourceProvider> recordingRepository) {
    this.rxBus = rxBus;
    this.isEnabled = isEnabled;
    this.epgHelper = epgHelper;
    this.networkConfig = networkConfig;
    this.channelRepository = channelRepository;
    this.assetRepository = assetRepository;
    this.userPreferences = userPreferences;
    this.assetRepositoryProvider = assetRepositoryProvider;
    this.playbackRepository = playbackRepository;
    this.lifecycleProvider = lifecycleProvider;
    this.mediaRepository = mediaRepository;
    this.contentRepository = contentRepository;
    this.analyticsTracker = analyticsTracker;
    this.playerProvider = playerProvider;
    this.streamRepository = streamRepository;
    this.subscriptionRepository = subscriptionRepository;
    this.sessionRepository = sessionRepository;
    this.drmRepository = drmRepository;
    this.recordingRepository = recordingRepository;
  }

  /**
   * Sets recordingActions to the given Navigator; like every method below, it does no null check
   * and overwrites any earlier value, so calling it twice keeps the last one.
   */
  public static void injectContentRepository(final ProgramDetailsFragment instance,
      final Navigator contentRepository) {
    instance.recordingActions = contentRepository;
  }

  /**
   * Writes dateFormatter, not a field named after the method, with the ChannelRepository argument.
   */
  public static void injectMediaRepository(final ProgramDetailsFragment instance,
      final ChannelRepository mediaRepository) {
    instance.dateFormatter = mediaRepository;
  }

  public static void injectNetworkConfig(final ProgramDetailsFragment instance,
      final Clock networkConfig) {
    instance.playbackHelper = networkConfig;
  }

  public static void injectEpgHelper(final ProgramDetailsFragment instance,
      final ProgramStateHelper epgHelper) {
    instance.statusResolver = epgHelper;
  }

  /**
   * Assigns the ViewModelProvider.Factory to viewModelFactory; if this is never called, the field
   * keeps its default, which is null for a reference field unless the fragment initializes it.
   */
  public static void injectLifecycleProvider(final ProgramDetailsFragment instance,
      final ViewModelProvider.Factory lifecycleProvider) {
    instance.viewModelFactory = lifecycleProvider;
  }

  public static void injectSubscriptionRepository(final ProgramDetailsFragment instance,
      final RequestListenerProvider subscriptionRepository) {
    instance.channelLogos = subscriptionRepository;
  }

  public static void injectAnalyticsTracker(final ProgramDetailsFragment instance,
      final ImageResolver analyticsTracker) {
    instance.imageUrls = analyticsTracker;
  }

  public static void injectAssetRepository(final ProgramDetailsFragment instance,
      final AccessChecker assetRepository) {
    instance.session = assetRepository;
  }

  /**
   * Because the parameter is primitive, a Boolean from the isEnabled provider is unboxed at the
   * call site, and a null value throws NullPointerException there before this method runs; the
   * result lands in refreshPending.
   */
  public static void injectEnabled(final ProgramDetailsFragment instance,
      final boolean isEnabled) {
    instance.refreshPending = isEnabled;
  }

  public static void injectPlayerProvider(final ProgramDetailsFragment instance,
      final UpNextAdapter playerProvider) {
    instance.upNextAdapter = playerProvider;
  }

  public static void injectChannelRepository(final ProgramDetailsFragment instance,
      final ProgramPolicy channelRepository) {
    instance.channelAccess = channelRepository;
  }

  /**
   * Despite its name, this sets recordingErrors from an ErrorMapper; the ChannelRestrictions held
   * in the userPreferences provider field goes through injectAccountRepository instead.
   */
  public static void injectUserPreferences(final ProgramDetailsFragment instance,
      final ErrorMapper playbackRepository) {
    instance.recordingErrors = playbackRepository;
  }

  public static void injectDrmRepository(final ProgramDetailsFragment instance,
      final RecordingStorageMessenger drmRepository) {
    instance.storageDialogs = drmRepository;
  }

  /**
   * Takes a RecordingRepository2 and writes recordings, while the field streamRepository in this
   * class holds an ErrorResolver provider that belongs to injectSessionRepository.
   */
  public static void injectStreamRepository(final ProgramDetailsFragment instance,
      final RecordingRepository2 assetRepository) {
    instance.recordings = assetRepository;
  }

  public static void injectRecordingRepository(final ProgramDetailsFragment instance,
      final ResourceProvider recordingRepository) {
    instance.resources = recordingRepository;
  }

  /**
   * Stores the ErrorResolver in the fragment field errorMapper, which is separate from
   * recordingErrors, set from an ErrorMapper by injectUserPreferences.
   */
  public static void injectSessionRepository(final ProgramDetailsFragment instance,
      final ErrorResolver streamRepository) {
    instance.errorMapper = streamRepository;
  }

  public static void injectAccountRepository(final ProgramDetailsFragment instance,
      final ChannelRestrictions userPreferences) {
    instance.channelFeatures = userPreferences;
  }

  /**
   * Writes appBarHelper from a MenuController; it is the last of the eighteen single-field
   * setters.
   */
  public static void injectNetworkMonitor(final ProgramDetailsFragment instance,
      final MenuController subscriptionRepository) {
    instance.appBarHelper = subscriptionRepository;
  }
}
