/*
 * Holds providers for MainActivity's dependencies and offers static methods that each write one
 * value straight into a MainActivity field. The constructor only stores the eight providers; the
 * static methods take values directly and never read those providers, so whoever calls them
 * supplies each value.
 */
package nl.soldetor.delta.main;

import helper.ChannelResolver;
import helper.ConnectivityReceiver;
import app.ui2.ResourceProvider;
import helper.ScreenHelper;

import app.ui2.ConnectivityChecker;

import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

import nl.soldetor.delta.player.chromecast.ChromeCastHandler;

public final class MainActivity_MembersInjector {
  private final Provider<DispatchingAndroidInjector<Object>> apiService;

  /**
   * Its Boolean is unboxed when passed to injectTabletMode, so a provider that yields null makes
   * that call throw NullPointerException.
   */
  private final Provider<Boolean> tabletMode;

  private final Provider<ChromeCastHandler> chromeCastHandler;

  private final Provider<ChannelResolver> channelResolver;

  private final Provider<ConnectivityChecker> channelHandler;

  private final Provider<ResourceProvider> localizer;

  private final Provider<ConnectivityReceiver> connectivityReceiver;

  private final Provider<ScreenHelper> screenHelper;

  /**
   * The parameter order differs from the field order, with screenHelper coming before
   * channelHandler, so callers must pass providers in this parameter order.
   */
  public MainActivity_MembersInjector(Provider<DispatchingAndroidInjector<Object>> apiService,
      Provider<Boolean> tabletMode, Provider<ChromeCastHandler> chromeCastHandler,
      Provider<ChannelResolver> channelResolver, Provider<ScreenHelper> screenHelper,
      Provider<ConnectivityChecker> channelHandler,
      Provider<ConnectivityReceiver> connectivityReceiver, Provider<ResourceProvider> localizer) {
    this.apiService = apiService;
    this.tabletMode = tabletMode;
    this.chromeCastHandler = chromeCastHandler;
    this.channelResolver = channelResolver;
    this.channelHandler = channelHandler;
    this.screenHelper = screenHelper;
    this.connectivityReceiver = connectivityReceiver;
    this.localizer = localizer;
  }

  /**
   * Each inject method assigns the field without any null check, so it must run before the
   * activity first reads that field.
   */
  public static void injectChromeCastHandler(MainActivity instance,
      ChromeCastHandler chromeCastHandler) {
    instance.chromeCastHandler = chromeCastHandler;
  }

  /**
   * Takes a primitive, so the activity's field always ends up true or false, never null.
   */
  public static void injectTabletMode(MainActivity instance, boolean tabletMode) {
    instance.tabletMode = tabletMode;
  }

  public static void injectChannelHandler(MainActivity instance,
      ConnectivityChecker channelHandler) {
    instance.channelHandler = channelHandler;
  }

  public static void injectConnectivityReceiver(MainActivity instance,
      ConnectivityReceiver connectivityReceiver) {
    instance.connectivityReceiver = connectivityReceiver;
  }

  public static void injectLocalizer(MainActivity instance, ResourceProvider localizer) {
    instance.localizer = localizer;
  }

  public static void injectChannelResolver(MainActivity instance, ChannelResolver channelResolver) {
    instance.channelResolver = channelResolver;
  }

  public static void injectScreenHelper(MainActivity instance, ScreenHelper screenHelper) {
    instance.screenHelper = screenHelper;
  }
}
