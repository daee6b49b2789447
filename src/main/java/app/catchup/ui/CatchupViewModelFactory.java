package app.catchup.ui;

import app.repository.AssetRepository;
import app.repository.PlayPositionRepository;

import i7.d_2;

import n7.a_2;

public final class CatchupViewModelFactory implements d_2<CatchupViewModel> {
  private final a_2<AssetRepository> assetRepositoryProvider;
  private final a_2<PlayPositionRepository> playPositionRepositoryProvider;

  public CatchupViewModelFactory(a_2<AssetRepository> assetRepositoryProvider,
      a_2<PlayPositionRepository> playPositionRepositoryProvider) {
    this.assetRepositoryProvider = assetRepositoryProvider;
    this.playPositionRepositoryProvider = playPositionRepositoryProvider;
  }

  public static CatchupViewModelFactory create(a_2<AssetRepository> assetRepositoryProvider,
      a_2<PlayPositionRepository> playPositionRepositoryProvider) {
    return new CatchupViewModelFactory(assetRepositoryProvider, playPositionRepositoryProvider);
  }

  public static CatchupViewModel newInstance(AssetRepository assetRepository,
      PlayPositionRepository playPositionRepository) {
    return new CatchupViewModel(assetRepository, playPositionRepository);
  }

  @Override
  public CatchupViewModel get() {
    return newInstance(assetRepositoryProvider.get(), playPositionRepositoryProvider.get());
  }
}
