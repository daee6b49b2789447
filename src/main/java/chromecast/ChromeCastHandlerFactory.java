/*
 * Builds ChromeCastHandler instances for Dagger from eight providers. `create` wraps the providers
 * in a factory, and each `get()` call resolves every provider at that moment. It then passes the
 * values to `newChromeCastHandler`, which calls the handler's constructor. Callers that already
 * hold the eight dependencies can call the static `newChromeCastHandler` directly and skip the
 * providers.
 */
package chromecast;

import android.content.Context;

import app.repository.ChannelRepository;
import app.repository.AuthRepository;
import app.repository.ConfigStore;

import app.navigation.Navigator;

import app.player.clock.Clock;

import dagger.internal.Factory;

import executors.ExecutorProvider;

import javax.inject.Provider;

import com.google.gson.Gson;

import nl.soldetor.delta.player.chromecast.ChromeCastHandler;

public final class ChromeCastHandlerFactory implements Factory<ChromeCastHandler> {
  private final Provider<Context> contextProvider;

  /**
   * The field names do not follow the types they carry, so match providers by type: this one
   * supplies the `ExecutorProvider`, `loggerProvider` an `AuthRepository` and `trackerProvider` a
   * `Clock`.
   */
  private final Provider<ExecutorProvider> apiClientProvider;

  private final Provider<Gson> storageProvider;

  private final Provider<Navigator> stateProvider;

  private final Provider<AuthRepository> loggerProvider;

  private final Provider<ChannelRepository> channelRepositoryProvider;

  private final Provider<ConfigStore> settingsProvider;

  private final Provider<Clock> trackerProvider;

  /**
   * Only stores the providers and calls none of them, so no dependency is built until `get()`
   * runs.
   */
  public ChromeCastHandlerFactory(
      Provider<Context> contextProvider,
      Provider<ExecutorProvider> apiClientProvider,
      Provider<Gson> storageProvider,
      Provider<Navigator> stateProvider,
      Provider<AuthRepository> loggerProvider,
      Provider<ChannelRepository> channelRepositoryProvider,
      Provider<ConfigStore> settingsProvider,
      Provider<Clock> trackerProvider) {
    this.contextProvider = contextProvider;
    this.apiClientProvider = apiClientProvider;
    this.storageProvider = storageProvider;
    this.stateProvider = stateProvider;
    this.loggerProvider = loggerProvider;
    this.channelRepositoryProvider = channelRepositoryProvider;
    this.settingsProvider = settingsProvider;
    this.trackerProvider = trackerProvider;
  }

  @Override
  public ChromeCastHandler get() {
    // Asks all eight providers in the listed order on every call. Whether repeated calls share any
    // dependency depends on how each binding is scoped, not on this class.
    return newChromeCastHandler(contextProvider.get(), apiClientProvider.get(), storageProvider.get(), stateProvider.get(), loggerProvider.get(), channelRepositoryProvider.get(), settingsProvider.get(), trackerProvider.get());
  }

  public static ChromeCastHandlerFactory create(
      Provider<Context> contextProvider,
      Provider<ExecutorProvider> apiClientProvider,
      Provider<Gson> storageProvider,
      Provider<Navigator> stateProvider,
      Provider<AuthRepository> loggerProvider,
      Provider<ChannelRepository> channelRepositoryProvider,
      Provider<ConfigStore> settingsProvider,
      Provider<Clock> trackerProvider) {
    // Static entry point with the same effect as the constructor.
    return new ChromeCastHandlerFactory(contextProvider, apiClientProvider, storageProvider, stateProvider, loggerProvider, channelRepositoryProvider, settingsProvider, trackerProvider);
  }

  public static ChromeCastHandler newChromeCastHandler(Context context,
      ExecutorProvider apiClient, Gson storage, Navigator state, AuthRepository logger,
      ChannelRepository channelRepository, ConfigStore settings, Clock tracker) {
    // Arguments are positional and follow the order of `ChromeCastHandler`'s constructor, so
    // reordering parameters here changes which value lands in which slot.
    return new ChromeCastHandler(context, apiClient, storage, state, logger, channelRepository, settings, tracker);
  }
}
