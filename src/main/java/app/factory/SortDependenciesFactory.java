/*
 * Builds SortDependenciesComponent instances for dependency injection from eighteen providers.
 * get() pulls one value from each of sixteen providers and constructs the component through
 * newInstance. It then injects a ProgramPolicy and a Navigator into the finished object through
 * ViewModelInjector, so construction always comes before member injection. create and the public
 * constructor yield an equivalent factory. Each get() call asks every provider for a value and
 * returns a new component object.
 */
package app.factory;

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
import app.ui2.ProgramStateHelper;
import app.ui2.ProgramRepository;
import app.ui2.ThrottledValue;
import app.ui2.ProgressTracker;

import viewmodel.ViewModelInjector;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SortDependenciesFactory implements Factory<SortDependenciesComponent> {
  private final Provider<FullScreenController> sourceProvider;

  private final Provider<StreamViewModel> groupProvider;

  private final Provider<ProgramStateHelper> dispatcherProvider;

  private final Provider<ChannelRepository> sessionProvider;

  private final Provider<ChannelListsRepository> pagerProvider;

  private final Provider<GuideRepository> cacheProvider;

  private final Provider<ConfigStore> scopeProvider;

  private final Provider<GuideLiveData> routerProvider;

  private final Provider<Clock> networkProvider;

  private final Provider<PlaybackViewModel> sortProvider;

  private final Provider<ProgressTracker> clockProvider;

  private final Provider<ProgramRepository> settingsProvider;

  private final Provider<ThrottledValue> analyticsProvider;

  /**
   * themeProvider and storeProvider both yield ProgramPolicy but feed different places:
   * themeProvider goes into the constructor as retrieveOfflineRecordedPrograms, and storeProvider
   * goes into injectProgramPolicy after construction.
   */
  private final Provider<ProgramPolicy> themeProvider;

  private final Provider<RecordingRepository2> resourcesProvider;

  private final Provider<RecordingViewModel> preferencesProvider;

  /**
   * This provider is separate from themeProvider, so the injected ProgramPolicy may be a different
   * object from the one passed to the constructor.
   */
  private final Provider<ProgramPolicy> storeProvider;

  /**
   * Yields the Navigator that get() hands to ViewModelInjector.injectNavigator as its last step.
   */
  private final Provider<Navigator> repositoryProvider;

  /**
   * Stores all eighteen providers without calling them; no dependency is resolved until get()
   * runs.
   */
  public SortDependenciesFactory(Provider<FullScreenController> sourceProvider,
      Provider<StreamViewModel> groupProvider, Provider<ProgramStateHelper> dispatcherProvider,
      Provider<ChannelRepository> sessionProvider,
      Provider<ChannelListsRepository> pagerProvider, Provider<GuideRepository> cacheProvider,
      Provider<ConfigStore> scopeProvider, Provider<GuideLiveData> routerProvider,
      Provider<Clock> networkProvider, Provider<PlaybackViewModel> sortProvider,
      Provider<ProgressTracker> clockProvider, Provider<ProgramRepository> settingsProvider,
      Provider<ThrottledValue> analyticsProvider, Provider<ProgramPolicy> themeProvider,
      Provider<RecordingRepository2> resourcesProvider,
      Provider<RecordingViewModel> preferencesProvider, Provider<ProgramPolicy> storeProvider,
      Provider<Navigator> repositoryProvider) {
    this.sourceProvider = sourceProvider;
    this.groupProvider = groupProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.sessionProvider = sessionProvider;
    this.pagerProvider = pagerProvider;
    this.cacheProvider = cacheProvider;
    this.scopeProvider = scopeProvider;
    this.routerProvider = routerProvider;
    this.networkProvider = networkProvider;
    this.sortProvider = sortProvider;
    this.clockProvider = clockProvider;
    this.settingsProvider = settingsProvider;
    this.analyticsProvider = analyticsProvider;
    this.themeProvider = themeProvider;
    this.resourcesProvider = resourcesProvider;
    this.preferencesProvider = preferencesProvider;
    this.storeProvider = storeProvider;
    this.repositoryProvider = repositoryProvider;
  }

  /**
   * Takes the providers in constructor order and returns a new factory, so nothing is resolved
   * here either.
   */
  public static SortDependenciesFactory create(Provider<FullScreenController> sourceProvider,
      Provider<StreamViewModel> groupProvider, Provider<ProgramStateHelper> dispatcherProvider,
      Provider<ChannelRepository> sessionProvider,
      Provider<ChannelListsRepository> pagerProvider, Provider<GuideRepository> cacheProvider,
      Provider<ConfigStore> scopeProvider, Provider<GuideLiveData> routerProvider,
      Provider<Clock> networkProvider, Provider<PlaybackViewModel> sortProvider,
      Provider<ProgressTracker> clockProvider, Provider<ProgramRepository> settingsProvider,
      Provider<ThrottledValue> analyticsProvider, Provider<ProgramPolicy> themeProvider,
      Provider<RecordingRepository2> resourcesProvider,
      Provider<RecordingViewModel> preferencesProvider, Provider<ProgramPolicy> storeProvider,
      Provider<Navigator> repositoryProvider) {
    return new SortDependenciesFactory(sourceProvider, groupProvider, dispatcherProvider, sessionProvider, pagerProvider, cacheProvider, scopeProvider, routerProvider, networkProvider, sortProvider, clockProvider, settingsProvider, analyticsProvider, themeProvider, resourcesProvider, preferencesProvider, storeProvider, repositoryProvider);
  }

  /**
   * Builds a component directly from ready values, skipping the providers and both
   * post-construction injections. A component made here therefore lacks the ProgramPolicy and
   * Navigator that get() adds through ViewModelInjector.
   */
  public static SortDependenciesComponent newInstance(FullScreenController viewModel,
      StreamViewModel streamViewModel, ProgramStateHelper programStateHelper,
      ChannelRepository offlineChannelRepository, ChannelListsRepository channelListsRepository,
      GuideRepository guideRepository, ConfigStore resourceRepository, GuideLiveData epgListViewModel,
      Clock epgTimeSource, PlaybackViewModel playbackViewModel, ProgressTracker timeFormatter,
      ProgramRepository settingsHelper, ThrottledValue offlineModeHelper,
      ProgramPolicy retrieveOfflineRecordedPrograms, RecordingRepository2 recordingRepository,
      RecordingViewModel recordingViewModel) {
    return new SortDependenciesComponent(viewModel, streamViewModel, programStateHelper, offlineChannelRepository, channelListsRepository, guideRepository, resourceRepository, epgListViewModel, epgTimeSource, playbackViewModel, timeFormatter, settingsHelper, offlineModeHelper, retrieveOfflineRecordedPrograms, recordingRepository, recordingViewModel);
  }

  @Override
  public SortDependenciesComponent get() {
    // The position of each get() call decides which parameter it fills. For example, the eleventh
    // value, taken from clockProvider, becomes timeFormatter, and the ninth, taken from
    // networkProvider, becomes epgTimeSource.
    SortDependenciesComponent instance = newInstance(sourceProvider.get(), groupProvider.get(), dispatcherProvider.get(), sessionProvider.get(), pagerProvider.get(), cacheProvider.get(), scopeProvider.get(), routerProvider.get(), networkProvider.get(), sortProvider.get(), clockProvider.get(), settingsProvider.get(), analyticsProvider.get(), themeProvider.get(), resourcesProvider.get(), preferencesProvider.get());
    // Member injection needs the constructed instance, so it runs after newInstance. storeProvider
    // and repositoryProvider are the only two providers the constructor call leaves out.
    ViewModelInjector.injectProgramPolicy(instance, storeProvider.get());
    ViewModelInjector.injectNavigator(instance, repositoryProvider.get());
    return instance;
  }
}
