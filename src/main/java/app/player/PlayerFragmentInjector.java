/*
 * Sets a PlayerFragment's dependencies by assigning its fields directly. Each static inject method
 * takes the fragment and one value and stores that value in the matching fragment field, so those
 * fields must be visible within app.player. The static methods use only their arguments and need
 * no injector instance, while the constructor just keeps ten providers. A field is overwritten on
 * every call, so the last value injected wins.
 */
package app.player;

import androidx.lifecycle.ViewModelProvider;

import app.playback2.StreamPlayer;
import app.reminder.ReminderStateHolder;
import app.programdetails.StreamViewModel;
import app.ui2.ResourceProvider;

import executors.ExecutorProvider;

import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

import nl.soldetor.delta.player.chromecast.ChromeCastHandler;

public final class PlayerFragmentInjector {
  private final Provider<DispatchingAndroidInjector<Object>> dispatcherProvider;

  private final Provider<Boolean> isTabletProvider;

  private final Provider<ResourceProvider> resourcesProvider;

  private final Provider<PlayerController> controllerProvider;

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<FullScreenController> playerHolderProvider;

  private final Provider<ExecutorProvider> executorProvider;

  private final Provider<ReminderStateHolder> reminderViewModelProvider;

  private final Provider<ChromeCastHandler> chromeCastProvider;

  private final Provider<StreamViewModel> playbackTrackerProvider;

  /**
   * Stores each provider without calling get(), so building the injector creates none of the
   * dependencies.
   */
  public PlayerFragmentInjector(Provider<DispatchingAndroidInjector<Object>> dispatcherProvider,
      Provider<Boolean> isTabletProvider, Provider<ResourceProvider> resourcesProvider,
      Provider<PlayerController> controllerProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<FullScreenController> playerHolderProvider,
      Provider<ExecutorProvider> executorProvider,
      Provider<ReminderStateHolder> reminderViewModelProvider,
      Provider<ChromeCastHandler> chromeCastProvider,
      Provider<StreamViewModel> playbackTrackerProvider) {
    this.dispatcherProvider = dispatcherProvider;
    this.isTabletProvider = isTabletProvider;
    this.resourcesProvider = resourcesProvider;
    this.controllerProvider = controllerProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.playerHolderProvider = playerHolderProvider;
    this.executorProvider = executorProvider;
    this.reminderViewModelProvider = reminderViewModelProvider;
    this.chromeCastProvider = chromeCastProvider;
    this.playbackTrackerProvider = playbackTrackerProvider;
  }

  /**
   * Plain assignment with no null check, so a null argument leaves the fragment field null.
   */
  public static void injectExecutor(PlayerFragment playerFragment, ExecutorProvider executor) {
    playerFragment.executor = executor;
  }

  public static void injectChromeCastHandler(PlayerFragment playerFragment,
      ChromeCastHandler chromeCastHandler) {
    playerFragment.chromeCastHandler = chromeCastHandler;
  }

  public static void injectViewModelFactory(PlayerFragment playerFragment,
      ViewModelProvider.Factory viewModelFactory) {
    playerFragment.viewModelFactory = viewModelFactory;
  }

  /**
   * Takes a primitive boolean, so a caller passing a Boolean from isTabletProvider unboxes it, and
   * a null Boolean would throw a NullPointerException at the call.
   */
  public static void injectIsTablet(PlayerFragment playerFragment, boolean isTablet) {
    playerFragment.isTablet = isTablet;
  }

  /**
   * The ReminderStateHolder is stored in the fragment field named reminderViewModel, so the
   * parameter and field names differ from the type.
   */
  public static void injectReminderViewModel(PlayerFragment playerFragment,
      ReminderStateHolder reminderViewModel) {
    playerFragment.reminderViewModel = reminderViewModel;
  }

  /**
   * Likewise, the StreamViewModel goes into the fragment's playbackTracker field.
   */
  public static void injectPlaybackTracker(PlayerFragment playerFragment,
      StreamViewModel playbackTracker) {
    playerFragment.playbackTracker = playbackTracker;
  }

  public static void injectPlayerController(PlayerFragment playerFragment,
      PlayerController playerController) {
    playerFragment.playerController = playerController;
  }

  public static void injectResources(PlayerFragment playerFragment, ResourceProvider resources) {
    playerFragment.resources = resources;
  }

  /**
   * As with the other methods, calling this again replaces the FullScreenController set earlier.
   */
  public static void injectPlayerHolder(PlayerFragment playerFragment,
      FullScreenController playerHolder) {
    playerFragment.playerHolder = playerHolder;
  }

  /**
   * The StreamPlayer comes only from the caller's argument, as with every method here, and is
   * assigned without any checks.
   */
  public static void injectStreamPlayer(PlayerFragment playerFragment, StreamPlayer streamPlayer) {
    playerFragment.streamPlayer = streamPlayer;
  }
}
