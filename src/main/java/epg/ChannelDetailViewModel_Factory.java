package epg;

import app.repository.AssetRepository;
import app.repository.PlayPositionRepository;

import i7.d_2;

import n7.a_2;

public final class ChannelDetailViewModel_Factory implements d_2<ChannelDetailViewModel> {

    private final a_2<AssetRepository> repositoryProvider;
    private final a_2<PlayPositionRepository> playPositionProvider;

    public ChannelDetailViewModel_Factory(a_2<AssetRepository> repositoryProvider,
                                          a_2<PlayPositionRepository> playPositionProvider) {
        this.repositoryProvider = repositoryProvider;
        this.playPositionProvider = playPositionProvider;
    }

    public static ChannelDetailViewModel_Factory create(
      a_2<AssetRepository> repositoryProvider,
      a_2<PlayPositionRepository> playPositionProvider) {
        return new ChannelDetailViewModel_Factory(repositoryProvider,playPositionProvider);
    }

    public static ChannelDetailViewModel newInstance(
      AssetRepository repository, PlayPositionRepository playPositionRepository) {
        return new ChannelDetailViewModel(repository, playPositionRepository);
    }

    @Override
    public ChannelDetailViewModel get() {
        return newInstance(repositoryProvider.get(),playPositionProvider.get());
    }
}
