/*
 * Dagger factory for the channel-group view model. get resolves both repository providers on each
 * call and builds a new instance, so each get yields a distinct view model. create wraps the
 * providers in a factory, and newInstance builds the model from repositories that are already
 * resolved.
 */
package channelgroup;

import app.repository.AssetRepository;
import app.repository.PlayPositionRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChannelGroupViewModelFactory implements Factory<ChannelGroupViewModel> {
    private final Provider<AssetRepository> assetRepositoryProvider;
    private final Provider<PlayPositionRepository> playPositionRepositoryProvider;

    public ChannelGroupViewModelFactory(
            Provider<AssetRepository> assetRepositoryProvider,
            Provider<PlayPositionRepository> playPositionRepositoryProvider
    ) {
        this.assetRepositoryProvider = assetRepositoryProvider;
        this.playPositionRepositoryProvider = playPositionRepositoryProvider;
    }

    @Override
    public ChannelGroupViewModel get() {
        // The asset provider is resolved first, matching the constructor's argument order.
        return newInstance(assetRepositoryProvider.get(), playPositionRepositoryProvider.get());
    }

    public static ChannelGroupViewModelFactory create(
            Provider<AssetRepository> assetRepositoryProvider,
            Provider<PlayPositionRepository> playPositionRepositoryProvider
    ) {
        return new ChannelGroupViewModelFactory(assetRepositoryProvider, playPositionRepositoryProvider);
    }

    /**
     * Skips the providers entirely, for callers that already hold both repositories.
     */
    public static ChannelGroupViewModel newInstance(AssetRepository assetRepository, PlayPositionRepository playPositionRepository) {
        return new ChannelGroupViewModel(assetRepository, playPositionRepository);
    }
}
