/*
 * Field injector for CastOverlayFragment: the constructor keeps eight providers, and seven static
 * methods each assign one dependency straight into a matching fragment field. The static methods
 * take ready values, not providers, so callers must resolve them first; the fragment fields must
 * be reachable from this package.
 */
package chromecast.ui;

import androidx.lifecycle.ViewModelProvider;

import dagger.android.DispatchingAndroidInjector;
import app.navigation.Navigator;
import app.repository.ChannelRepository;
import app.ui2.ProgramStateHelper;
import app.ui2.ResourceProvider;
import executors.ExecutorProvider;
import app.image.ImageResolver;
import javax.inject.Provider;

public final class PlayerMembersInjector {
  /**
   * The eight provider fields are final, so they are set once in the constructor and never
   * reassigned.
   */
  private final Provider<DispatchingAndroidInjector<Object>> sourceProvider;

  private final Provider<ViewModelProvider.Factory> stateProvider;

  private final Provider<Navigator> dataProvider;

  private final Provider<ProgramStateHelper> trackProvider;

  private final Provider<ChannelRepository> repositoryProvider;

  private final Provider<ImageResolver> handlerProvider;

  private final Provider<ExecutorProvider> analyticsProvider;

  private final Provider<ResourceProvider> sessionProvider;

  public PlayerMembersInjector(Provider<DispatchingAndroidInjector<Object>> sourceProvider,
      Provider<ViewModelProvider.Factory> stateProvider, Provider<Navigator> dataProvider,
      Provider<ProgramStateHelper> trackProvider, Provider<ChannelRepository> repositoryProvider,
      Provider<ImageResolver> handlerProvider, Provider<ExecutorProvider> analyticsProvider,
      Provider<ResourceProvider> sessionProvider) {
    this.sourceProvider = sourceProvider;
    this.stateProvider = stateProvider;
    this.dataProvider = dataProvider;
    this.trackProvider = trackProvider;
    this.repositoryProvider = repositoryProvider;
    this.handlerProvider = handlerProvider;
    this.analyticsProvider = analyticsProvider;
    this.sessionProvider = sessionProvider;
  }

  /**
   * Stores the ExecutorProvider in executorService; a null instance throws NullPointerException,
   * and a null value is stored as is.
   */
  public static void injectSession(CastOverlayFragment instance, ExecutorProvider executorService) {
    instance.executorService = executorService;
  }

  /**
   * Sets playbackController from a Navigator, overwriting any earlier value.
   */
  public static void injectLogger(CastOverlayFragment instance, Navigator playbackController) {
    instance.playbackController = playbackController;
  }

  public static void injectRepository(CastOverlayFragment instance,
      ChannelRepository channelRepository) {
    instance.channelRepository = channelRepository;
  }

  /**
   * Assigns a ProgramStateHelper to progressCalculator; like the other injectors it does no
   * checking or copying.
   */
  public static void injectTracks(CastOverlayFragment instance,
      ProgramStateHelper progressCalculator) {
    instance.progressCalculator = progressCalculator;
  }

  /**
   * Sets viewModelFactory; a later call replaces the previous factory.
   */
  public static void injectState(CastOverlayFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectHandler(CastOverlayFragment instance, ImageResolver posterLoader) {
    instance.posterLoader = posterLoader;
  }

  public static void injectSessionStore(CastOverlayFragment instance,
      ResourceProvider resourceProvider) {
    instance.resourceProvider = resourceProvider;
  }
}
