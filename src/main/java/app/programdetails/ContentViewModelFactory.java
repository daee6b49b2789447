/*
 * Builds ProgramDetailViewModel instances for Dagger through the dagger.internal.Factory contract.
 * The constructor, or the static create method, stores 25 javax.inject.Provider handles without
 * calling any of them. Each call to get() asks every provider for a value and hands the 25
 * results, in one fixed order, to newInstance, which calls the ProgramDetailViewModel constructor.
 * newInstance is public and static, so code that already holds the dependencies can build the view
 * model without providers. The type of each field and parameter, not its name, says what it
 * supplies, and a slot keeps the same name across the constructor, create and newInstance.
 */
package app.programdetails;

import androidx.lifecycle.LifecycleOwner;

import app.navigation.Navigator;
import app.playback2.StreamPlayer;
import app.player.clock.Clock;
import app.player.clock.TickerLiveData;
import app.reminder.ReminderManager;
import app.repository.AnalyticsRepository;
import app.repository.AssetRepository;
import app.repository.ChannelRepository;
import app.repository.GuideLiveData;
import app.repository.GuideRepository;
import app.repository.NetworkStreamingStatusLiveData;
import app.repository.PlayPositionRepository;
import app.repository.RecordingRepository2;
import app.repository.RecordingViewModel;
import app.repository.StreamRepository;
import app.repository.StreamSettingsStore;
import app.ui2.AccessChecker;
import app.ui2.ChannelRestrictions;
import app.ui2.ProgramPolicy;
import app.ui2.ProgramStateHelper;
import app.ui2.ResourceProvider;
import app.ui2.SubscriptionHelper;

import executors.ExecutorProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Holds nothing beyond its provider handles, so one instance can serve any number of get() calls,
 * and it keeps no reference to the view models it returns.
 */
public final class ContentViewModelFactory implements Factory<ProgramDetailViewModel> {
  /**
   * Every provider field is final, set once in the constructor and read only in get(); its generic
   * type is what the ProgramDetailViewModel constructor receives at the same position.
   */
  private final Provider<ChannelRestrictions> accountManager;

  private final Provider<ChannelRepository> sessionManager;

  /**
   * Supplies the LifecycleOwner for the view model; because it is fetched on every get() call and
   * not at construction, each view model receives whatever owner the provider yields at that
   * moment.
   */
  private final Provider<LifecycleOwner> savedStateProvider;

  private final Provider<GuideRepository> channelRepository;

  private final Provider<AnalyticsRepository> assetRepository;

  private final Provider<StreamSettingsStore> userPreferences;

  private final Provider<ProgramStateHelper> epgHelper;

  private final Provider<AccessChecker> channelProvider;

  private final Provider<StreamPlayer> guideRepository;

  private final Provider<ProgramPolicy> recordingRepository;

  private final Provider<ResourceProvider> playbackRepository;

  private final Provider<Navigator> analyticsTracker;

  private final Provider<GuideLiveData> settingsRepository;

  private final Provider<AssetRepository> parentalControl;

  private final Provider<Clock> adsManager;

  private final Provider<TickerLiveData> drmManager;

  private final Provider<RecordingViewModel> networkMonitor;

  private final Provider<RecordingRepository2> deviceInfo;

  private final Provider<StreamRepository> streamFactory;

  private final Provider<PlayPositionRepository> timeProvider;

  private final Provider<ExecutorProvider> imageLoader;

  /**
   * Any Provider<StreamViewModel> fits here, and StreamViewModelFactory in this package qualifies
   * because Dagger's Factory extends Provider; bound to that factory, each get() here would build
   * a fresh StreamViewModel for the new ProgramDetailViewModel.
   */
  private final Provider<StreamViewModel> streamViewModelFactory;

  private final Provider<NetworkStreamingStatusLiveData> profileRepository;

  private final Provider<SubscriptionHelper> subscriptionHelper;

  private final Provider<ReminderManager> authProvider;

  /**
   * Runs none of the providers, so no dependency is created until get() is called; a provider that
   * throws does so from inside get(), not from here.
   */
  public ContentViewModelFactory(final Provider<ChannelRestrictions> accountManager,
      final Provider<ChannelRepository> sessionManager, final Provider<LifecycleOwner> savedStateProvider,
      final Provider<GuideRepository> channelRepository,
      final Provider<AnalyticsRepository> assetRepository,
      final Provider<StreamSettingsStore> userPreferences,
      final Provider<ProgramStateHelper> epgHelper, final Provider<AccessChecker> channelProvider,
      final Provider<StreamPlayer> guideRepository,
      final Provider<ProgramPolicy> recordingRepository,
      final Provider<ResourceProvider> playbackRepository,
      final Provider<Navigator> analyticsTracker,
      final Provider<GuideLiveData> settingsRepository,
      final Provider<AssetRepository> parentalControl, final Provider<Clock> adsManager,
      final Provider<TickerLiveData> drmManager,
      final Provider<RecordingViewModel> networkMonitor,
      final Provider<RecordingRepository2> deviceInfo,
      final Provider<StreamRepository> streamFactory,
      final Provider<PlayPositionRepository> timeProvider,
      final Provider<ExecutorProvider> imageLoader,
      final Provider<StreamViewModel> streamViewModelFactory,
      final Provider<NetworkStreamingStatusLiveData> profileRepository,
      final Provider<SubscriptionHelper> subscriptionHelper,
      final Provider<ReminderManager> authProvider) {
    this.accountManager = accountManager;
    this.sessionManager = sessionManager;
    this.savedStateProvider = savedStateProvider;
    this.channelRepository = channelRepository;
    this.assetRepository = assetRepository;
    this.userPreferences = userPreferences;
    this.epgHelper = epgHelper;
    this.channelProvider = channelProvider;
    this.guideRepository = guideRepository;
    this.recordingRepository = recordingRepository;
    this.playbackRepository = playbackRepository;
    this.analyticsTracker = analyticsTracker;
    this.settingsRepository = settingsRepository;
    this.parentalControl = parentalControl;
    this.adsManager = adsManager;
    this.drmManager = drmManager;
    this.networkMonitor = networkMonitor;
    this.deviceInfo = deviceInfo;
    this.streamFactory = streamFactory;
    this.timeProvider = timeProvider;
    this.imageLoader = imageLoader;
    this.streamViewModelFactory = streamViewModelFactory;
    this.profileRepository = profileRepository;
    this.subscriptionHelper = subscriptionHelper;
    this.authProvider = authProvider;
  }

  @Override
  public ProgramDetailViewModel get() {
    // Java evaluates arguments left to right, so the providers are called in field order from
    // accountManager to authProvider; if one throws, the ones after it are not called and no view
    // model is made. Every call returns a new ProgramDetailViewModel, while whether its
    // dependencies are shared between calls depends on how each provider is bound.
    return newInstance(accountManager.get(), sessionManager.get(), savedStateProvider.get(), channelRepository.get(), assetRepository.get(), userPreferences.get(), epgHelper.get(), channelProvider.get(), guideRepository.get(), recordingRepository.get(), playbackRepository.get(), analyticsTracker.get(), settingsRepository.get(), parentalControl.get(), adsManager.get(), drmManager.get(), networkMonitor.get(), deviceInfo.get(), streamFactory.get(), timeProvider.get(), imageLoader.get(), streamViewModelFactory.get(), profileRepository.get(), subscriptionHelper.get(), authProvider.get());
  }

  /**
   * Static twin of the constructor with the same 25 parameters in the same order; it adds no
   * checks, so a null provider is accepted here and only fails when get() dereferences it.
   */
  public static ContentViewModelFactory create(final Provider<ChannelRestrictions> accountManager,
      final Provider<ChannelRepository> sessionManager, final Provider<LifecycleOwner> savedStateProvider,
      final Provider<GuideRepository> channelRepository,
      final Provider<AnalyticsRepository> assetRepository,
      final Provider<StreamSettingsStore> userPreferences,
      final Provider<ProgramStateHelper> epgHelper, final Provider<AccessChecker> channelProvider,
      final Provider<StreamPlayer> guideRepository,
      final Provider<ProgramPolicy> recordingRepository,
      final Provider<ResourceProvider> playbackRepository,
      final Provider<Navigator> analyticsTracker,
      final Provider<GuideLiveData> settingsRepository,
      final Provider<AssetRepository> parentalControl, final Provider<Clock> adsManager,
      final Provider<TickerLiveData> drmManager,
      final Provider<RecordingViewModel> networkMonitor,
      final Provider<RecordingRepository2> deviceInfo,
      final Provider<StreamRepository> streamFactory,
      final Provider<PlayPositionRepository> timeProvider,
      final Provider<ExecutorProvider> imageLoader,
      final Provider<StreamViewModel> streamViewModelFactory,
      final Provider<NetworkStreamingStatusLiveData> profileRepository,
      final Provider<SubscriptionHelper> subscriptionHelper,
      final Provider<ReminderManager> authProvider) {
    return new ContentViewModelFactory(accountManager, sessionManager, savedStateProvider, channelRepository, assetRepository, userPreferences, epgHelper, channelProvider, guideRepository, recordingRepository, playbackRepository, analyticsTracker, settingsRepository, parentalControl, adsManager, drmManager, networkMonitor, deviceInfo, streamFactory, timeProvider, imageLoader, streamViewModelFactory, profileRepository, subscriptionHelper, authProvider);
  }

  /**
   * Builds the view model directly from already resolved dependencies, skipping the providers;
   * get() delegates here, so a change to the ProgramDetailViewModel constructor has to be mirrored
   * in this signature, in get(), in create and in the constructor.
   */
  public static ProgramDetailViewModel newInstance(final ChannelRestrictions accountManager,
      final ChannelRepository sessionManager, LifecycleOwner savedStateProvider,
      final GuideRepository channelRepository, final AnalyticsRepository assetRepository,
      final StreamSettingsStore userPreferences, final ProgramStateHelper epgHelper,
      final AccessChecker channelProvider, final StreamPlayer guideRepository,
      final ProgramPolicy recordingRepository, final ResourceProvider playbackRepository,
      final Navigator analyticsTracker, final GuideLiveData settingsRepository,
      final AssetRepository parentalControl, final Clock adsManager,
      final TickerLiveData drmManager, final RecordingViewModel networkMonitor,
      final RecordingRepository2 deviceInfo, final StreamRepository streamFactory,
      final PlayPositionRepository timeProvider, final ExecutorProvider imageLoader,
      final StreamViewModel streamViewModelFactory,
      final NetworkStreamingStatusLiveData profileRepository,
      final SubscriptionHelper subscriptionHelper, final ReminderManager authProvider) {
    // Forwards all 25 arguments unchanged and in parameter order, with no null checks, so any null
    // passed in reaches the ProgramDetailViewModel constructor as is.
    return new ProgramDetailViewModel(accountManager, sessionManager, savedStateProvider, channelRepository, assetRepository, userPreferences, epgHelper, channelProvider, guideRepository, recordingRepository, playbackRepository, analyticsTracker, settingsRepository, parentalControl, adsManager, drmManager, networkMonitor, deviceInfo, streamFactory, timeProvider, imageLoader, streamViewModelFactory, profileRepository, subscriptionHelper, authProvider);
  }
}
