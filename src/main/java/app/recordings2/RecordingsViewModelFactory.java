/*
 * Dagger Factory for RecordingsViewModel: get delegates to newInstance, which builds a fresh model
 * on each call, while the factory itself is one shared stateless instance.
 */
package app.recordings2;

import dagger.internal.Factory;

public final class RecordingsViewModelFactory implements Factory<RecordingsViewModel> {

  public RecordingsViewModelFactory() {}

  @Override
  public RecordingsViewModel get() {
    return newInstance();
  }

  /**
   * The holder class defers creating the instance until getInstance first runs.
   */
  private static final class SingletonHolder {
    private static final RecordingsViewModelFactory INSTANCE = new RecordingsViewModelFactory();
  }

  public static RecordingsViewModelFactory getInstance() {
    return SingletonHolder.INSTANCE;
  }

  public static RecordingsViewModel newInstance() {
    return new RecordingsViewModel();
  }
}
