package app.main2;

import androidx.lifecycle.f0_2;

import app.navigation.Navigator;
import app.ui2.AccessChecker;
import app.ui2.MenuController;
import app.ui2.ResourceProvider;

import g7.e_2;

import n7.a_2;

public final class SettingsFragmentMembersInjector {
  private final a_2<e_2<Object>> busProvider;

  private final a_2<Boolean> audioEnabledProvider;

  private final a_2<f0_2.b_2> viewModelFactoryProvider;

  private final a_2<MenuController> eventLoggerProvider;

  private final a_2<AccessChecker> loginStatusProvider;

  private final a_2<Navigator> playbackControllerProvider;

  private final a_2<ResourceProvider> stringProviderProvider;

  public SettingsFragmentMembersInjector(a_2<e_2<Object>> busProvider,
      a_2<Boolean> audioEnabledProvider, a_2<f0_2.b_2> viewModelFactoryProvider,
      a_2<MenuController> eventLoggerProvider, a_2<AccessChecker> loginStatusProvider,
      a_2<Navigator> playbackControllerProvider,
      a_2<ResourceProvider> stringProviderProvider) {
    this.busProvider = busProvider;
    this.audioEnabledProvider = audioEnabledProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.eventLoggerProvider = eventLoggerProvider;
    this.loginStatusProvider = loginStatusProvider;
    this.playbackControllerProvider = playbackControllerProvider;
    this.stringProviderProvider = stringProviderProvider;
  }

  public static void injectPlaybackController(SettingsFragment instance,
      Navigator playbackController) {
    instance.playbackController = playbackController;
  }

  public static void injectViewModelFactory(SettingsFragment instance, f0_2.b_2 viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectLoginStatus(SettingsFragment instance, AccessChecker loginStatus) {
    instance.loginStatus = loginStatus;
  }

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
