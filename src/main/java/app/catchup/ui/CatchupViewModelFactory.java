/*
 * Builds CatchupViewModel instances for Dagger. The create method wraps the two repository
 * Providers in a factory. Each get() call resolves both Providers and passes the repositories to
 * newInstance, which calls the constructor. A new view model is built on every get(), so any
 * sharing of repositories depends on what the Providers return.
 */
package app.catchup.ui;

import app.repository.AssetRepository;
import app.repository.PlayPositionRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CatchupViewModelFactory implements Factory<CatchupViewModel> {
  private final Provider<AssetRepository> assetRepositoryProvider;
  private final Provider<PlayPositionRepository> playPositionRepositoryProvider;

  public CatchupViewModelFactory(Provider<AssetRepository> assetRepositoryProvider,
      Provider<PlayPositionRepository> playPositionRepositoryProvider) {
    this.assetRepositoryProvider = assetRepositoryProvider;
    this.playPositionRepositoryProvider = playPositionRepositoryProvider;
  }

  public static CatchupViewModelFactory create(Provider<AssetRepository> assetRepositoryProvider,
      Provider<PlayPositionRepository> playPositionRepositoryProvider) {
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
