package channelgroup;

import app.repository.AssetRepository;
import app.repository.PlayPositionRepository;

import i7.d_2;

import n7.a_2;

public final class ChannelGroupViewModelFactory implements d_2<ChannelGroupViewModel> {
    private final a_2<AssetRepository> assetRepositoryProvider;
    private final a_2<PlayPositionRepository> playPositionRepositoryProvider;

    public ChannelGroupViewModelFactory(
            a_2<AssetRepository> assetRepositoryProvider,
            a_2<PlayPositionRepository> playPositionRepositoryProvider
    ) {
        this.assetRepositoryProvider = assetRepositoryProvider;
        this.playPositionRepositoryProvider = playPositionRepositoryProvider;
    }

    @Override
    public ChannelGroupViewModel get() {
        return newInstance(assetRepositoryProvider.get(), playPositionRepositoryProvider.get());
    }

    public static ChannelGroupViewModelFactory create(
            a_2<AssetRepository> assetRepositoryProvider,
            a_2<PlayPositionRepository> playPositionRepositoryProvider
    ) {
        return new ChannelGroupViewModelFactory(assetRepositoryProvider, playPositionRepositoryProvider);
    }

    public static ChannelGroupViewModel newInstance(AssetRepository assetRepository, PlayPositionRepository playPositionRepository) {
        return new ChannelGroupViewModel(assetRepository, playPositionRepository);
    }
}
