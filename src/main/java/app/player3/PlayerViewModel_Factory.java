/*
 * Creates PlayerViewModel instances for Dagger in two stages. The constructor keeps eighteen
 * providers. get() takes values from the first sixteen to construct the view model through
 * newInstance, then takes the last two and passes them to ViewModelInjector together with the new
 * instance. The static create method wraps the same providers, while newInstance is the
 * constructor-only path without those two later calls.
 */
package app.player3;

import app.player.FullScreenController;
import app.player.clock.Clock;
import app.playback.PlaybackViewModel;
import app.programdetails.StreamViewModel;
import app.repository.ChannelListsRepository;
import app.repository.ChannelRepository;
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

import dagger.internal.Factory;

import javax.inject.Provider;

import viewmodel.ViewModelInjector;

@SuppressWarnings({
        "unchecked",
        "rawtypes",
        "KotlinInternal",
        "KotlinInternalInJava"
})
public final class PlayerViewModel_Factory implements Factory<PlayerViewModel> {
  // Sixteen constructor-argument providers follow, in the exact order newInstance and
  // PlayerViewModel expect; their names do not describe their types, so match by type when
  // editing.
  private final Provider<FullScreenController> playbackProvider;

  private final Provider<StreamViewModel> streamProvider;

  private final Provider<ProgramStateHelper> channelProvider;

  private final Provider<ChannelRepository> epgProvider;

  private final Provider<ChannelListsRepository> settingsProvider;

  private final Provider<GuideRepository> analyticsProvider;

  private final Provider<ConfigStore> drmProvider;

  private final Provider<GuideLiveData> licenseProvider;

  private final Provider<Clock> clockProvider;

  private final Provider<PlaybackViewModel> schedulerProvider;

  private final Provider<ProgressTracker> resumeProvider;

  private final Provider<ProgramRepository> watchStateProvider;

  private final Provider<ThrottledValue> errorProvider;

  private final Provider<ProgramPolicy> trackProvider;

  private final Provider<RecordingRepository2> qualityProvider;

  private final Provider<RecordingViewModel> subtitleProvider;

  // A second ProgramPolicy provider, separate from trackProvider; its value goes to
  // ViewModelInjector after construction rather than to the constructor, and the two may yield the
  // same or different objects depending on their bindings.
  private final Provider<ProgramPolicy> injectedProvider;

  // Supplies a Navigator, which is handed over after construction.
  private final Provider<Navigator> injectorProvider;

  // Only stores the providers, so no dependency is resolved until get() runs; create takes the
  // same eighteen providers in the same order.
  public PlayerViewModel_Factory(Provider<FullScreenController> playbackProvider,
      Provider<StreamViewModel> streamProvider, Provider<ProgramStateHelper> channelProvider,
      Provider<ChannelRepository> epgProvider, Provider<ChannelListsRepository> settingsProvider,
      Provider<GuideRepository> analyticsProvider, Provider<ConfigStore> drmProvider,
      Provider<GuideLiveData> licenseProvider, Provider<Clock> clockProvider,
      Provider<PlaybackViewModel> schedulerProvider, Provider<ProgressTracker> resumeProvider,
      Provider<ProgramRepository> watchStateProvider, Provider<ThrottledValue> errorProvider,
      Provider<ProgramPolicy> trackProvider, Provider<RecordingRepository2> qualityProvider,
      Provider<RecordingViewModel> subtitleProvider, Provider<ProgramPolicy> injectedProvider,
      Provider<Navigator> injectorProvider) {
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
    // Each get() calls every provider once and builds a new PlayerViewModel, so two calls give two
    // view models even if the providers themselves return shared objects.
    PlayerViewModel instance = newInstance(playbackProvider.get(), streamProvider.get(), channelProvider.get(), epgProvider.get(), settingsProvider.get(), analyticsProvider.get(), drmProvider.get(), licenseProvider.get(), clockProvider.get(), schedulerProvider.get(), resumeProvider.get(), watchStateProvider.get(), errorProvider.get(), trackProvider.get(), qualityProvider.get(), subtitleProvider.get());
    // These calls need the finished instance, so they come after construction; code run by the
    // superclass constructor cannot see anything they set.
    ViewModelInjector.injectProgramPolicy(instance, injectedProvider.get());
    ViewModelInjector.injectNavigator(instance, injectorProvider.get());
    return instance;
  }

  // Mirrors the constructor; keep its parameter list and forwarding order in step with it, since
  // all eighteen slots are positional.
  public static PlayerViewModel_Factory create(Provider<FullScreenController> playbackProvider,
      Provider<StreamViewModel> streamProvider, Provider<ProgramStateHelper> channelProvider,
      Provider<ChannelRepository> epgProvider, Provider<ChannelListsRepository> settingsProvider,
      Provider<GuideRepository> analyticsProvider, Provider<ConfigStore> drmProvider,
      Provider<GuideLiveData> licenseProvider, Provider<Clock> clockProvider,
      Provider<PlaybackViewModel> schedulerProvider, Provider<ProgressTracker> resumeProvider,
      Provider<ProgramRepository> watchStateProvider, Provider<ThrottledValue> errorProvider,
      Provider<ProgramPolicy> trackProvider, Provider<RecordingRepository2> qualityProvider,
      Provider<RecordingViewModel> subtitleProvider, Provider<ProgramPolicy> injectedProvider,
      Provider<Navigator> injectorProvider) {
    return new PlayerViewModel_Factory(playbackProvider, streamProvider, channelProvider, epgProvider, settingsProvider, analyticsProvider, drmProvider, licenseProvider, clockProvider, schedulerProvider, resumeProvider, watchStateProvider, errorProvider, trackProvider, qualityProvider, subtitleProvider, injectedProvider, injectorProvider);
  }

  // Builds the view model without the ProgramPolicy and Navigator calls made in get(), so a caller
  // using this directly must make those calls itself if it needs them.
  public static PlayerViewModel newInstance(FullScreenController playback, StreamViewModel stream,
      ProgramStateHelper channel, ChannelRepository epg, ChannelListsRepository settings,
      GuideRepository analytics, ConfigStore drm, GuideLiveData license, Clock clock,
      PlaybackViewModel scheduler, ProgressTracker resume, ProgramRepository watchState,
      ThrottledValue error, ProgramPolicy track, RecordingRepository2 quality,
      RecordingViewModel subtitle) {
    return new PlayerViewModel(playback, stream, channel, epg, settings, analytics, drm, license, clock, scheduler, resume, watchState, error, track, quality, subtitle);
  }
}
