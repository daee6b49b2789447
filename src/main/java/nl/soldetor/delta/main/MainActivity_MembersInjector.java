package nl.soldetor.delta.main;

import helper.ChannelResolver;
import helper.ConnectivityReceiver;
import app.ui2.ResourceProvider;
import helper.ScreenHelper;

import app.ui2.ConnectivityChecker;

import api.ApiService;

import n7.a_2;

import nl.soldetor.delta.player.chromecast.ChromeCastHandler;

public final class MainActivity_MembersInjector {
  private final a_2<ApiService<Object>> apiService;

  private final a_2<Boolean> tabletMode;

  private final a_2<ChromeCastHandler> chromeCastHandler;

  private final a_2<ChannelResolver> channelResolver;

  private final a_2<ConnectivityChecker> channelHandler;

  private final a_2<ResourceProvider> localizer;

  private final a_2<ConnectivityReceiver> connectivityReceiver;

  private final a_2<ScreenHelper> screenHelper;

  public MainActivity_MembersInjector(a_2<ApiService<Object>> apiService,
      a_2<Boolean> tabletMode, a_2<ChromeCastHandler> chromeCastHandler,
      a_2<ChannelResolver> channelResolver, a_2<ScreenHelper> screenHelper,
      a_2<ConnectivityChecker> channelHandler,
      a_2<ConnectivityReceiver> connectivityReceiver, a_2<ResourceProvider> localizer) {
    this.apiService = apiService;
    this.tabletMode = tabletMode;
    this.chromeCastHandler = chromeCastHandler;
    this.channelResolver = channelResolver;
    this.channelHandler = channelHandler;
    this.screenHelper = screenHelper;
    this.connectivityReceiver = connectivityReceiver;
    this.localizer = localizer;
  }

  public static void injectChromeCastHandler(MainActivity instance,
      ChromeCastHandler chromeCastHandler) {
    instance.chromeCastHandler = chromeCastHandler;
  }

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
