/*
 * Dagger factory for ChannelDetailViewModel. It stores two repository providers and resolves them
 * on every get. The static newInstance lets code build the view model directly from ready
 * repositories without going through providers.
 */
package epg;

import app.repository.AssetRepository;
import app.repository.PlayPositionRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChannelDetailViewModel_Factory implements Factory<ChannelDetailViewModel> {

    private final Provider<AssetRepository> repositoryProvider;
    private final Provider<PlayPositionRepository> playPositionProvider;

    public ChannelDetailViewModel_Factory(Provider<AssetRepository> repositoryProvider,
                                          Provider<PlayPositionRepository> playPositionProvider) {
        this.repositoryProvider = repositoryProvider;
        this.playPositionProvider = playPositionProvider;
    }

    public static ChannelDetailViewModel_Factory create(
      Provider<AssetRepository> repositoryProvider,
      Provider<PlayPositionRepository> playPositionProvider) {
        return new ChannelDetailViewModel_Factory(repositoryProvider,playPositionProvider);
    }

    public static ChannelDetailViewModel newInstance(
      AssetRepository repository, PlayPositionRepository playPositionRepository) {
        return new ChannelDetailViewModel(repository, playPositionRepository);
    }

    @Override
    public ChannelDetailViewModel get() {
        // Both providers are queried on every call, and a new view model is constructed each time,
        // so the factory itself keeps no instance.
        return newInstance(repositoryProvider.get(),playPositionProvider.get());
    }
}
