/*
 * Holds providers for the dependencies of SettingsFragment and offers one static setter per
 * fragment field. Each setter writes its argument straight into a package-visible field of the
 * given instance, with no null check. The setters are independent of one another, so they may run
 * in any order. They take ready values as arguments and do not read the providers stored by the
 * constructor.
 */
package app.main2;

import androidx.lifecycle.ViewModelProvider;

import app.navigation.Navigator;
import app.ui2.AccessChecker;
import app.ui2.MenuController;
import app.ui2.ResourceProvider;

import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class SettingsFragmentMembersInjector {
  private final Provider<DispatchingAndroidInjector<Object>> busProvider;

  /**
   * Paired by name with injectAudioEnabled, whose boolean ends up in the fragment's useCustomFonts
   * field.
   */
  private final Provider<Boolean> audioEnabledProvider;

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<MenuController> eventLoggerProvider;

  private final Provider<AccessChecker> loginStatusProvider;

  private final Provider<Navigator> playbackControllerProvider;

  private final Provider<ResourceProvider> stringProviderProvider;

  public SettingsFragmentMembersInjector(Provider<DispatchingAndroidInjector<Object>> busProvider,
      Provider<Boolean> audioEnabledProvider, Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<MenuController> eventLoggerProvider, Provider<AccessChecker> loginStatusProvider,
      Provider<Navigator> playbackControllerProvider,
      Provider<ResourceProvider> stringProviderProvider) {
    this.busProvider = busProvider;
    this.audioEnabledProvider = audioEnabledProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.eventLoggerProvider = eventLoggerProvider;
    this.loginStatusProvider = loginStatusProvider;
    this.playbackControllerProvider = playbackControllerProvider;
    this.stringProviderProvider = stringProviderProvider;
  }

  /**
   * The Navigator is stored in the field named playbackController; names and types are used as
   * they stand.
   */
  public static void injectPlaybackController(SettingsFragment instance,
      Navigator playbackController) {
    instance.playbackController = playbackController;
  }

  public static void injectViewModelFactory(SettingsFragment instance, ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectLoginStatus(SettingsFragment instance, AccessChecker loginStatus) {
    instance.loginStatus = loginStatus;
  }

  /**
   * Despite the method name, the boolean is written to useCustomFonts, and no field named for
   * audio is set here.
   */
  public static void injectAudioEnabled(SettingsFragment instance, boolean useCustomFonts) {
    instance.useCustomFonts = useCustomFonts;
  }

  public static void injectStringProvider(SettingsFragment instance,
      ResourceProvider stringProvider) {
    instance.stringProvider = stringProvider;
  }

  public static void injectEventLogger(SettingsFragment instance, MenuController eventLogger) {
    instance.eventLogger = eventLogger;
  }
}
