package chromecast.ui;

import androidx.lifecycle.ViewModelProvider;

import g7.e_2;

import image.ImageResolver;

import n7.a_2;

import app.navigation.Navigator;

import nl.soldetor.delta.player.chromecast.ChromeCastHandler;

import app.repository.ChannelRepository;
import app.repository.ConfigStore;

import seek.SeekHandler;

import app.ui2.MenuController;
import app.ui2.ProgramStateHelper;
import app.ui2.ResourceProvider;

public final class ChromecastFragmentInjector {
  private final a_2<ChromeCastHandler> castHandler;
  
  private final a_2<SeekHandler> seekHandler;
  
  private final a_2<Navigator> queuePlayer;
  
  private final a_2<MenuController> toolbarController;
  
  private final a_2<ChannelRepository> channelRepository;
  
  private final a_2<ResourceProvider> resourceProvider;
  
  private final a_2<ImageResolver> posterLoader;
  
  private final a_2<ViewModelProvider.Factory> viewModelFactory;
  
  private final a_2<ProgramStateHelper> progressCalculator;
  
  private final a_2<Boolean> isTouchToggleEnabled;
  
  private final a_2<ConfigStore> playerConfig;
  
  private final a_2<e_2<Object>> apiService;
  
  public ChromecastFragmentInjector(a_2<e_2<Object>> paramProvider, a_2<Boolean> paramProvider1, a_2<ViewModelProvider.Factory> paramProvider2, a_2<ProgramStateHelper> paramProvider3, a_2<MenuController> paramProvider4, a_2<ImageResolver> paramProvider5, a_2<ChannelRepository> paramProvider6, a_2<ChromeCastHandler> paramProvider7, a_2<SeekHandler> paramProvider8, a_2<ResourceProvider> paramProvider9, a_2<Navigator> paramProvider10, a_2<ConfigStore> paramProvider11) {
    this.apiService = paramProvider;
    this.isTouchToggleEnabled = paramProvider1;
    this.viewModelFactory = paramProvider2;
    this.progressCalculator = paramProvider3;
    this.toolbarController = paramProvider4;
    this.posterLoader = paramProvider5;
    this.channelRepository = paramProvider6;
    this.castHandler = paramProvider7;
    this.seekHandler = paramProvider8;
    this.resourceProvider = paramProvider9;
    this.queuePlayer = paramProvider10;
    this.playerConfig = paramProvider11;
  }
  
  public static void injectSeekHandler(ChromecastFragment paramChromecastFragment, SeekHandler paramSeekHandler) {
    paramChromecastFragment.seekHandler = paramSeekHandler;
  }
  
  public static void injectQueuePlayer(ChromecastFragment paramChromecastFragment, Navigator paramNavigator) {
    paramChromecastFragment.queuePlayer = paramNavigator;
  }
  
  public static void injectChannelRepository(ChromecastFragment paramChromecastFragment, ChannelRepository paramChannelRepository) {
    paramChromecastFragment.channelRepository = paramChannelRepository;
  }
  
  public static void injectCastHandler(ChromecastFragment paramChromecastFragment, ChromeCastHandler paramChromeCastHandler) {
    paramChromecastFragment.castHandler = paramChromeCastHandler;
  }
  
  public static void injectPlayerConfig(ChromecastFragment paramChromecastFragment, ConfigStore paramConfigStore) {
    paramChromecastFragment.playerConfig = paramConfigStore;
  }
  
  public static void injectProgressCalculator(ChromecastFragment paramChromecastFragment, ProgramStateHelper paramProgramStateHelper) {
    paramChromecastFragment.progressCalculator = paramProgramStateHelper;
  }
  
  public static void injectViewModelFactory(ChromecastFragment paramChromecastFragment, ViewModelProvider.Factory paramFactory) {
    paramChromecastFragment.viewModelFactory = paramFactory;
  }
  
  public static void injectPosterLoader(ChromecastFragment paramChromecastFragment, ImageResolver paramImageResolver) {
    paramChromecastFragment.posterLoader = paramImageResolver;
  }
  
  public static void injectTouchToggleEnabled(ChromecastFragment paramChromecastFragment, boolean paramBoolean) {
    paramChromecastFragment.isTouchToggleEnabled = paramBoolean;
  }
  
  public static void injectResourceProvider(ChromecastFragment paramChromecastFragment, ResourceProvider paramResourceProvider) {
    paramChromecastFragment.resourceProvider = paramResourceProvider;
  }
  
  public static void injectToolbarController(ChromecastFragment paramChromecastFragment, MenuController paramMenuController) {
    paramChromecastFragment.toolbarController = paramMenuController;
  }
}
