/*
 * Writes dependencies into a ChromecastFragment's fields. The constructor captures twelve Provider
 * instances and calls get() on none of them, so no dependency is created when this object is
 * built. Each static inject method copies one already-resolved value straight into the matching
 * fragment field. These setters need no instance of this class. No order among them is enforced,
 * because each touches only its own field.
 */
package chromecast.ui;

import androidx.lifecycle.ViewModelProvider;

import dagger.android.DispatchingAndroidInjector;

import app.image.ImageResolver;

import javax.inject.Provider;

import app.navigation.Navigator;

import nl.soldetor.delta.player.chromecast.ChromeCastHandler;

import app.repository.ChannelRepository;
import app.repository.ConfigStore;

import seek.SeekHandler;

import app.ui2.MenuController;
import app.ui2.ProgramStateHelper;
import app.ui2.ResourceProvider;

public final class ChromecastFragmentInjector {
  private final Provider<ChromeCastHandler> castHandler;
  
  private final Provider<SeekHandler> seekHandler;
  
  private final Provider<Navigator> queuePlayer;
  
  private final Provider<MenuController> toolbarController;
  
  private final Provider<ChannelRepository> channelRepository;
  
  private final Provider<ResourceProvider> resourceProvider;
  
  private final Provider<ImageResolver> posterLoader;
  
  private final Provider<ViewModelProvider.Factory> viewModelFactory;
  
  private final Provider<ProgramStateHelper> progressCalculator;
  
  /**
   * Holds a boxed Boolean, while injectTouchToggleEnabled takes a primitive boolean. A value
   * pulled from here is therefore unboxed before that call, and a null would throw
   * NullPointerException before the setter runs.
   */
  private final Provider<Boolean> isTouchToggleEnabled;
  
  private final Provider<ConfigStore> playerConfig;
  
  private final Provider<DispatchingAndroidInjector<Object>> apiService;
  
  /**
   * Parameters come in a different order from the field declarations, so each one is mapped by
   * hand. Every parameter has a distinct Provider type argument, so passing two of them in swapped
   * positions fails to compile instead of silently cross-wiring.
   */
  public ChromecastFragmentInjector(Provider<DispatchingAndroidInjector<Object>> paramProvider, Provider<Boolean> paramProvider1, Provider<ViewModelProvider.Factory> paramProvider2, Provider<ProgramStateHelper> paramProvider3, Provider<MenuController> paramProvider4, Provider<ImageResolver> paramProvider5, Provider<ChannelRepository> paramProvider6, Provider<ChromeCastHandler> paramProvider7, Provider<SeekHandler> paramProvider8, Provider<ResourceProvider> paramProvider9, Provider<Navigator> paramProvider10, Provider<ConfigStore> paramProvider11) {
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
  
  /**
   * Assigns the fragment field directly, so that field must be visible to this class, which sits
   * in the same package. There is no null check: passing null stores null, and a second call
   * overwrites the first.
   */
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
  
  /**
   * The parameter is a primitive, so the fragment always receives true or false, never null.
   */
  public static void injectTouchToggleEnabled(ChromecastFragment paramChromecastFragment, boolean paramBoolean) {
    paramChromecastFragment.isTouchToggleEnabled = paramBoolean;
  }
  
  public static void injectResourceProvider(ChromecastFragment paramChromecastFragment, ResourceProvider paramResourceProvider) {
    paramChromecastFragment.resourceProvider = paramResourceProvider;
  }
  
  /**
   * Like every setter here, it replaces whatever the field held before. Calling it after the
   * fragment has already read toolbarController would not affect that earlier read.
   */
  public static void injectToolbarController(ChromecastFragment paramChromecastFragment, MenuController paramMenuController) {
    paramChromecastFragment.toolbarController = paramMenuController;
  }
}
