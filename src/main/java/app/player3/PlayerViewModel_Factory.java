package app.player3;

import app.player.FullScreenController;
import app.player.clock.Clock;
import app.playback.PlaybackViewModel;
import app.programdetails.StreamViewModel;
import app.repository.ChannelListsRepository;
import app.repository.ConfigRepository;
import app.repository.ConfigStore;
import app.repository.GuideLiveData;
import app.repository.GuideRepository;
import app.repository.RecordingRepository2;
import app.repository.RecordingViewModel;
import app.navigation.Navigator;
import app.ui2.ProgramPolicy;
import app.ui2.ProgramRepository;
import app.ui2.ProgramStateHelper;
import app.ui2.ProgressTracker;
import app.ui2.ThrottledValue;

import i7.d_2;

import n7.a_2;

import viewmodel.ViewModelInjector;

@SuppressWarnings({
        "unchecked",
        "rawtypes",
        "KotlinInternal",
        "KotlinInternalInJava"
})
public final class PlayerViewModel_Factory implements d_2<PlayerViewModel> {
  private final a_2<FullScreenController> playbackProvider;

  private final a_2<StreamViewModel> streamProvider;

  private final a_2<ProgramStateHelper> channelProvider;

  private final a_2<ConfigRepository> epgProvider;

  private final a_2<ChannelListsRepository> settingsProvider;

  private final a_2<GuideRepository> analyticsProvider;

  private final a_2<ConfigStore> drmProvider;

  private final a_2<GuideLiveData> licenseProvider;

  private final a_2<Clock> clockProvider;

  private final a_2<PlaybackViewModel> schedulerProvider;

  private final a_2<ProgressTracker> resumeProvider;

  private final a_2<ProgramRepository> watchStateProvider;

  private final a_2<ThrottledValue> errorProvider;

  private final a_2<ProgramPolicy> trackProvider;

  private final a_2<RecordingRepository2> qualityProvider;

  private final a_2<RecordingViewModel> subtitleProvider;

  private final a_2<ProgramPolicy> injectedProvider;

  private final a_2<Navigator> injectorProvider;

  public PlayerViewModel_Factory(a_2<FullScreenController> playbackProvider,
      a_2<StreamViewModel> streamProvider, a_2<ProgramStateHelper> channelProvider,
      a_2<ConfigRepository> epgProvider, a_2<ChannelListsRepository> settingsProvider,
      a_2<GuideRepository> analyticsProvider, a_2<ConfigStore> drmProvider,
      a_2<GuideLiveData> licenseProvider, a_2<Clock> clockProvider,
      a_2<PlaybackViewModel> schedulerProvider, a_2<ProgressTracker> resumeProvider,
      a_2<ProgramRepository> watchStateProvider, a_2<ThrottledValue> errorProvider,
      a_2<ProgramPolicy> trackProvider, a_2<RecordingRepository2> qualityProvider,
      a_2<RecordingViewModel> subtitleProvider, a_2<ProgramPolicy> injectedProvider,
      a_2<Navigator> injectorProvider) {
    this.playbackProvider = playbackProvider;
    this.streamProvider = streamProvider;
    this.channelProvider = channelProvider;
    this.epgProvider = epgProvider;
    this.settingsProvider = settingsProvider;
    this.analyticsProvider = analyticsProvider;
    this.drmProvider = drmProvider;
    this.licenseProvider = licenseProvider;
    this.clockProvider = clockProvider;
    this.schedulerProvider = schedulerProvider;
    this.resumeProvider = resumeProvider;
    this.watchStateProvider = watchStateProvider;
    this.errorProvider = errorProvider;
    this.trackProvider = trackProvider;
    this.qualityProvider = qualityProvider;
    this.subtitleProvider = subtitleProvider;
    this.injectedProvider = injectedProvider;
    this.injectorProvider = injectorProvider;
  }

  @Override
  public PlayerViewModel get() {
    PlayerViewModel instance = newInstance(playbackProvider.get(), streamProvider.get(), channelProvider.get(), epgProvider.get(), settingsProvider.get(), analyticsProvider.get(), drmProvider.get(), licenseProvider.get(), clockProvider.get(), schedulerProvider.get(), resumeProvider.get(), watchStateProvider.get(), errorProvider.get(), trackProvider.get(), qualityProvider.get(), subtitleProvider.get());
    ViewModelInjector.injectProgramPolicy(instance, injectedProvider.get());
    ViewModelInjector.injectNavigator(instance, injectorProvider.get());
    return instance;
  }

  public static PlayerViewModel_Factory create(a_2<FullScreenController> playbackProvider,
      a_2<StreamViewModel> streamProvider, a_2<ProgramStateHelper> channelProvider,
      a_2<ConfigRepository> epgProvider, a_2<ChannelListsRepository> settingsProvider,
      a_2<GuideRepository> analyticsProvider, a_2<ConfigStore> drmProvider,
      a_2<GuideLiveData> licenseProvider, a_2<Clock> clockProvider,
      a_2<PlaybackViewModel> schedulerProvider, a_2<ProgressTracker> resumeProvider,
      a_2<ProgramRepository> watchStateProvider, a_2<ThrottledValue> errorProvider,
      a_2<ProgramPolicy> trackProvider, a_2<RecordingRepository2> qualityProvider,
      a_2<RecordingViewModel> subtitleProvider, a_2<ProgramPolicy> injectedProvider,
      a_2<Navigator> injectorProvider) {
    return new PlayerViewModel_Factory(playbackProvider, streamProvider, channelProvider, epgProvider, settingsProvider, analyticsProvider, drmProvider, licenseProvider, clockProvider, schedulerProvider, resumeProvider, watchStateProvider, errorProvider, trackProvider, qualityProvider, subtitleProvider, injectedProvider, injectorProvider);
  }

  public static PlayerViewModel newInstance(FullScreenController playback, StreamViewModel stream,
      ProgramStateHelper channel, ConfigRepository epg, ChannelListsRepository settings,
      GuideRepository analytics, ConfigStore drm, GuideLiveData license, Clock clock,
      PlaybackViewModel scheduler, ProgressTracker resume, ProgramRepository watchState,
      ThrottledValue error, ProgramPolicy track, RecordingRepository2 quality,
      RecordingViewModel subtitle) {
    return new PlayerViewModel(playback, stream, channel, epg, settings, analytics, drm, license, clock, scheduler, resume, watchState, error, track, quality, subtitle);
  }
}
