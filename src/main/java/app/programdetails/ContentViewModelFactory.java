package app.programdetails;

import androidx.lifecycle.p_2;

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

import i7.d_2;

import n7.a_2;

public final class ContentViewModelFactory implements d_2<ProgramDetailViewModel> {
  private final a_2<ChannelRestrictions> accountManager;

  private final a_2<ChannelRepository> sessionManager;

  private final a_2<p_2> savedStateProvider;

  private final a_2<GuideRepository> channelRepository;

  private final a_2<AnalyticsRepository> assetRepository;

  private final a_2<StreamSettingsStore> userPreferences;

  private final a_2<ProgramStateHelper> epgHelper;

  private final a_2<AccessChecker> channelProvider;

  private final a_2<StreamPlayer> guideRepository;

  private final a_2<ProgramPolicy> recordingRepository;

  private final a_2<ResourceProvider> playbackRepository;

  private final a_2<Navigator> analyticsTracker;

  private final a_2<GuideLiveData> settingsRepository;

  private final a_2<AssetRepository> parentalControl;

  private final a_2<Clock> adsManager;

  private final a_2<TickerLiveData> drmManager;

  private final a_2<RecordingViewModel> networkMonitor;

  private final a_2<RecordingRepository2> deviceInfo;

  private final a_2<StreamRepository> streamFactory;

  private final a_2<PlayPositionRepository> timeProvider;

  private final a_2<ExecutorProvider> imageLoader;

  private final a_2<StreamViewModel> streamViewModelFactory;

  private final a_2<NetworkStreamingStatusLiveData> profileRepository;

  private final a_2<SubscriptionHelper> subscriptionHelper;

  private final a_2<ReminderManager> authProvider;

  public ContentViewModelFactory(final a_2<ChannelRestrictions> accountManager,
      final a_2<ChannelRepository> sessionManager, final a_2<p_2> savedStateProvider,
      final a_2<GuideRepository> channelRepository,
      final a_2<AnalyticsRepository> assetRepository,
      final a_2<StreamSettingsStore> userPreferences,
      final a_2<ProgramStateHelper> epgHelper, final a_2<AccessChecker> channelProvider,
      final a_2<StreamPlayer> guideRepository,
      final a_2<ProgramPolicy> recordingRepository,
      final a_2<ResourceProvider> playbackRepository,
      final a_2<Navigator> analyticsTracker,
      final a_2<GuideLiveData> settingsRepository,
      final a_2<AssetRepository> parentalControl, final a_2<Clock> adsManager,
      final a_2<TickerLiveData> drmManager,
      final a_2<RecordingViewModel> networkMonitor,
      final a_2<RecordingRepository2> deviceInfo,
      final a_2<StreamRepository> streamFactory,
      final a_2<PlayPositionRepository> timeProvider,
      final a_2<ExecutorProvider> imageLoader,
      final a_2<StreamViewModel> streamViewModelFactory,
      final a_2<NetworkStreamingStatusLiveData> profileRepository,
      final a_2<SubscriptionHelper> subscriptionHelper,
      final a_2<ReminderManager> authProvider) {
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
    return newInstance(accountManager.get(), sessionManager.get(), savedStateProvider.get(), channelRepository.get(), assetRepository.get(), userPreferences.get(), epgHelper.get(), channelProvider.get(), guideRepository.get(), recordingRepository.get(), playbackRepository.get(), analyticsTracker.get(), settingsRepository.get(), parentalControl.get(), adsManager.get(), drmManager.get(), networkMonitor.get(), deviceInfo.get(), streamFactory.get(), timeProvider.get(), imageLoader.get(), streamViewModelFactory.get(), profileRepository.get(), subscriptionHelper.get(), authProvider.get());
  }

  public static ContentViewModelFactory create(final a_2<ChannelRestrictions> accountManager,
      final a_2<ChannelRepository> sessionManager, final a_2<p_2> savedStateProvider,
      final a_2<GuideRepository> channelRepository,
      final a_2<AnalyticsRepository> assetRepository,
      final a_2<StreamSettingsStore> userPreferences,
      final a_2<ProgramStateHelper> epgHelper, final a_2<AccessChecker> channelProvider,
      final a_2<StreamPlayer> guideRepository,
      final a_2<ProgramPolicy> recordingRepository,
      final a_2<ResourceProvider> playbackRepository,
      final a_2<Navigator> analyticsTracker,
      final a_2<GuideLiveData> settingsRepository,
      final a_2<AssetRepository> parentalControl, final a_2<Clock> adsManager,
      final a_2<TickerLiveData> drmManager,
      final a_2<RecordingViewModel> networkMonitor,
      final a_2<RecordingRepository2> deviceInfo,
      final a_2<StreamRepository> streamFactory,
      final a_2<PlayPositionRepository> timeProvider,
      final a_2<ExecutorProvider> imageLoader,
      final a_2<StreamViewModel> streamViewModelFactory,
      final a_2<NetworkStreamingStatusLiveData> profileRepository,
      final a_2<SubscriptionHelper> subscriptionHelper,
      final a_2<ReminderManager> authProvider) {
    return new ContentViewModelFactory(accountManager, sessionManager, savedStateProvider, channelRepository, assetRepository, userPreferences, epgHelper, channelProvider, guideRepository, recordingRepository, playbackRepository, analyticsTracker, settingsRepository, parentalControl, adsManager, drmManager, networkMonitor, deviceInfo, streamFactory, timeProvider, imageLoader, streamViewModelFactory, profileRepository, subscriptionHelper, authProvider);
  }

  public static ProgramDetailViewModel newInstance(final ChannelRestrictions accountManager,
      final ChannelRepository sessionManager, p_2 savedStateProvider,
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
    return new ProgramDetailViewModel(accountManager, sessionManager, savedStateProvider, channelRepository, assetRepository, userPreferences, epgHelper, channelProvider, guideRepository, recordingRepository, playbackRepository, analyticsTracker, settingsRepository, parentalControl, adsManager, drmManager, networkMonitor, deviceInfo, streamFactory, timeProvider, imageLoader, streamViewModelFactory, profileRepository, subscriptionHelper, authProvider);
  }
}
