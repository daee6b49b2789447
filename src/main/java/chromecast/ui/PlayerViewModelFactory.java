/*
 * Dagger factory that builds PlayerViewModel from nine dependencies. Instances come from create,
 * which just wraps the nine providers; get then pulls one value from each provider and hands them,
 * in constructor order, to newInstance, which calls the PlayerViewModel constructor directly.
 * newInstance can also be used without providers when the values are already at hand.
 */
package chromecast.ui;

import app.playback2.StreamPlayer;
import app.repository.AnalyticsRepository;
import app.repository.ChannelRepository;
import app.repository.ConfigStore;
import app.repository.PlayPositionRepository;
import app.repository.RecordingRepository2;
import app.ui2.ThrottledValue;

import dagger.internal.Factory;

import com.google.gson.Gson;

import javax.inject.Provider;

import nl.soldetor.delta.player.chromecast.ChromeCastHandler;

public final class PlayerViewModelFactory implements Factory<PlayerViewModel> {
  /**
   * Field names do not follow the provided types: for example channelRepositoryProvider yields
   * Gson and configRepositoryProvider yields ChannelRepository, so match fields by type when
   * editing.
   */
  private final Provider<ChromeCastHandler> castHandlerProvider;

  private final Provider<StreamPlayer> castSourceProvider;

  private final Provider<Gson> channelRepositoryProvider;

  private final Provider<ChannelRepository> configRepositoryProvider;

  private final Provider<RecordingRepository2> streamRepositoryProvider;

  private final Provider<ThrottledValue> trackRepositoryProvider;

  private final Provider<PlayPositionRepository> progressRepositoryProvider;

  private final Provider<AnalyticsRepository> playerHandlerProvider;

  private final Provider<ConfigStore> configSourceProvider;

  /**
   * Only stores the providers; nothing is resolved until get is called, so building the factory
   * touches none of the dependencies.
   */
  public PlayerViewModelFactory(Provider<ChromeCastHandler> castHandlerProvider,
      Provider<StreamPlayer> castSourceProvider,
      Provider<Gson> channelRepositoryProvider,
      Provider<ChannelRepository> configRepositoryProvider,
      Provider<RecordingRepository2> streamRepositoryProvider,
      Provider<ThrottledValue> trackRepositoryProvider,
      Provider<PlayPositionRepository> progressRepositoryProvider,
      Provider<AnalyticsRepository> playerHandlerProvider,
      Provider<ConfigStore> configSourceProvider) {
    this.castHandlerProvider = castHandlerProvider;
    this.castSourceProvider = castSourceProvider;
    this.channelRepositoryProvider = channelRepositoryProvider;
    this.configRepositoryProvider = configRepositoryProvider;
    this.streamRepositoryProvider = streamRepositoryProvider;
    this.trackRepositoryProvider = trackRepositoryProvider;
    this.progressRepositoryProvider = progressRepositoryProvider;
    this.playerHandlerProvider = playerHandlerProvider;
    this.configSourceProvider = configSourceProvider;
  }

  /**
   * Static entry point with the same parameters as the constructor, returning a fresh factory on
   * each call.
   */
  public static PlayerViewModelFactory create(Provider<ChromeCastHandler> castHandlerProvider,
      Provider<StreamPlayer> castSourceProvider,
      Provider<Gson> channelRepositoryProvider,
      Provider<ChannelRepository> configRepositoryProvider,
      Provider<RecordingRepository2> streamRepositoryProvider,
      Provider<ThrottledValue> trackRepositoryProvider,
      Provider<PlayPositionRepository> progressRepositoryProvider,
      Provider<AnalyticsRepository> playerHandlerProvider,
      Provider<ConfigStore> configSourceProvider) {
    return new PlayerViewModelFactory(castHandlerProvider, castSourceProvider, channelRepositoryProvider, configRepositoryProvider, streamRepositoryProvider, trackRepositoryProvider, progressRepositoryProvider, playerHandlerProvider, configSourceProvider);
  }

  /**
   * The nine parameter types are all distinct, so passing arguments in the wrong order fails to
   * compile rather than silently swapping dependencies.
   */
  public static PlayerViewModel newInstance(ChromeCastHandler castHandler, StreamPlayer castSource,
      Gson jsonMapper, ChannelRepository channelRepository,
      RecordingRepository2 streamRepository, ThrottledValue trackRepository,
      PlayPositionRepository progressRepository, AnalyticsRepository playerHandler,
      ConfigStore configSource) {
    return new PlayerViewModel(castHandler, castSource, jsonMapper, channelRepository, streamRepository, trackRepository, progressRepository, playerHandler, configSource);
  }

  @Override
  public PlayerViewModel get() {
    return newInstance(castHandlerProvider.get(), castSourceProvider.get(), channelRepositoryProvider.get(), configRepositoryProvider.get(), streamRepositoryProvider.get(), trackRepositoryProvider.get(), progressRepositoryProvider.get(), playerHandlerProvider.get(), configSourceProvider.get());
  }
}
