/*
 * Holds eighteen javax.inject providers, one for each dependency a PlayerFragment needs, and
 * offers one static method per PlayerFragment field that writes a given instance straight into
 * that field. The constructor only stores the providers, and nothing in this class calls get() on
 * them, so objects reach the fragment only through the static methods. Each static method touches
 * a single field and is independent of the others, so they can run in any order. Calling one again
 * simply overwrites the earlier value.
 */
package app.factory;

import androidx.lifecycle.ViewModelProvider;

import app.player.PlaybackHelper;
import app.player.clock.Clock;
import app.recordings2.RecordingStorageMessenger;
import app.repository.ConfigStore;
import app.repository.RecordingRepository2;
import app.navigation.Navigator;
import app.ui2.ChannelRestrictions;
import ui.LogoLoader;
import app.ui2.ErrorMapper;
import app.ui2.MenuController;
import app.ui2.ProgramPolicy;
import app.ui2.ProgramStateHelper;
import app.ui2.ResourceProvider;

import app.channelpicker.ChannelPicker;

import dagger.android.DispatchingAndroidInjector;

import executors.ExecutorProvider;

import app.image.ImageResolver;

import javax.inject.Provider;

/**
 * Each field's type, not its name, says what it yields: networkProvider holds a Provider<Clock>,
 * dateProvider a Provider<LogoLoader> and clockProvider a Provider<ExecutorProvider>, so wire them
 * by type.
 */
public final class SortDependencies {
  private final Provider<DispatchingAndroidInjector<Object>> eventsProvider;

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<Clock> networkProvider;

  private final Provider<ChannelPicker> pagerProvider;

  private final Provider<ProgramStateHelper> sessionProvider;

  private final Provider<ProgramPolicy> cacheProvider;

  private final Provider<ImageResolver> scopeProvider;

  private final Provider<ChannelRestrictions> routerProvider;

  private final Provider<LogoLoader> dateProvider;

  private final Provider<ExecutorProvider> clockProvider;

  private final Provider<ResourceProvider> loggerProvider;

  private final Provider<MenuController> settingsProvider;

  private final Provider<Navigator> analyticsProvider;

  private final Provider<PlaybackHelper> themeProvider;

  private final Provider<ConfigStore> resourcesProvider;

  private final Provider<RecordingRepository2> preferencesProvider;

  private final Provider<ErrorMapper> storeProvider;

  private final Provider<RecordingStorageMessenger> repositoryProvider;

  /**
   * Parameters arrive in the same order as the fields and are stored one to one with no null
   * checks, so a null provider is kept exactly as given.
   */
  public SortDependencies(Provider<DispatchingAndroidInjector<Object>> eventsProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<Clock> networkProvider, Provider<ChannelPicker> pagerProvider,
      Provider<ProgramStateHelper> sessionProvider, Provider<ProgramPolicy> cacheProvider,
      Provider<ImageResolver> scopeProvider, Provider<ChannelRestrictions> routerProvider,
      Provider<LogoLoader> dateProvider, Provider<ExecutorProvider> clockProvider,
      Provider<ResourceProvider> loggerProvider, Provider<MenuController> settingsProvider,
      Provider<Navigator> analyticsProvider, Provider<PlaybackHelper> themeProvider,
      Provider<ConfigStore> resourcesProvider, Provider<RecordingRepository2> preferencesProvider,
      Provider<ErrorMapper> storeProvider, Provider<RecordingStorageMessenger> repositoryProvider) {
    this.eventsProvider = eventsProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.networkProvider = networkProvider;
    this.pagerProvider = pagerProvider;
    this.sessionProvider = sessionProvider;
    this.cacheProvider = cacheProvider;
    this.scopeProvider = scopeProvider;
    this.routerProvider = routerProvider;
    this.dateProvider = dateProvider;
    this.clockProvider = clockProvider;
    this.loggerProvider = loggerProvider;
    this.settingsProvider = settingsProvider;
    this.analyticsProvider = analyticsProvider;
    this.themeProvider = themeProvider;
    this.resourcesProvider = resourcesProvider;
    this.preferencesProvider = preferencesProvider;
    this.storeProvider = storeProvider;
    this.repositoryProvider = repositoryProvider;
  }

  /**
   * Each inject method assigns its argument to the matching package-visible PlayerFragment field
   * without any check, so passing null leaves that field null.
   */
  public static void injectExecutors(PlayerFragment playerFragment, ExecutorProvider executors) {
    playerFragment.executors = executors;
  }

  /**
   * The Navigator arrives as recordingDeleter and is stored in the fragment's navigator field, so
   * the parameter name and the field name differ for the same object.
   */
  public static void injectRecordingDeleter(PlayerFragment playerFragment,
      Navigator recordingDeleter) {
    playerFragment.navigator = recordingDeleter;
  }

  public static void injectChannelListAdapter(PlayerFragment playerFragment,
      ChannelPicker channelListAdapter) {
    playerFragment.channelListAdapter = channelListAdapter;
  }

  /**
   * Stores the Clock that the fragment keeps as epgTimeSource; Clock is also the type that
   * networkProvider yields.
   */
  public static void injectEpgTimeSource(PlayerFragment playerFragment, Clock epgTimeSource) {
    playerFragment.epgTimeSource = epgTimeSource;
  }

  public static void injectPlayerConfig(PlayerFragment playerFragment, ConfigStore playerConfig) {
    playerFragment.playerConfig = playerConfig;
  }

  public static void injectChronoStatusMapper(PlayerFragment playerFragment,
      ProgramStateHelper chronoStatusMapper) {
    playerFragment.chronoStatusMapper = chronoStatusMapper;
  }

  public static void injectViewModelFactory(PlayerFragment playerFragment,
      ViewModelProvider.Factory viewModelFactory) {
    playerFragment.viewModelFactory = viewModelFactory;
  }

  /**
   * Here an ImageResolver goes into the field playerHelper, and in the next method a LogoLoader
   * goes into deviceInfo, so look these fields up by type.
   */
  public static void injectPlayerHelper(PlayerFragment playerFragment, ImageResolver playerHelper) {
    playerFragment.playerHelper = playerHelper;
  }

  public static void injectDeviceInfo(PlayerFragment playerFragment, LogoLoader deviceInfo) {
    playerFragment.deviceInfo = deviceInfo;
  }

  public static void injectChannelRights(PlayerFragment playerFragment,
      ProgramPolicy channelRights) {
    playerFragment.channelRights = channelRights;
  }

  public static void injectPlaybackHelper(PlayerFragment playerFragment,
      PlaybackHelper playbackHelper) {
    playerFragment.playbackHelper = playbackHelper;
  }

  public static void injectErrorMapper(PlayerFragment playerFragment, ErrorMapper errorMapper) {
    playerFragment.errorMapper = errorMapper;
  }

  /**
   * A RecordingStorageMessenger is stored as storageDialog; the field keeps that name whatever the
   * type.
   */
  public static void injectStorageDialog(PlayerFragment playerFragment,
      RecordingStorageMessenger storageDialog) {
    playerFragment.storageDialog = storageDialog;
  }

  public static void injectRecordingRepository(PlayerFragment playerFragment,
      RecordingRepository2 recordingRepository) {
    playerFragment.recordingRepository = recordingRepository;
  }

  public static void injectResources(PlayerFragment playerFragment, ResourceProvider resources) {
    playerFragment.resources = resources;
  }

  public static void injectChannelFilter(PlayerFragment playerFragment,
      ChannelRestrictions channelFilter) {
    playerFragment.channelFilter = channelFilter;
  }

  public static void injectToolbarHelper(PlayerFragment playerFragment,
      MenuController toolbarHelper) {
    playerFragment.toolbarHelper = toolbarHelper;
  }
}
