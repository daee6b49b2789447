/*
 * Supplies an empty MediatorLiveData for RadioServiceState from ConnectivityModule, through one
 * shared factory that its holder class creates lazily.
 */
package app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import nl.soldetor.delta.model.event.RadioServiceState;

public final class RadioServiceStateLiveDataFactory implements Factory<androidx.lifecycle.MediatorLiveData<RadioServiceState>> {
  @Override
  public androidx.lifecycle.MediatorLiveData<RadioServiceState> get() {
    // Each call returns a new LiveData with no value, so separate get() calls never share state.
    return provideRadioServiceStateLiveData();
  }

  public static RadioServiceStateLiveDataFactory getInstance() {
    return InstanceHolder.INSTANCE;
  }

  public static androidx.lifecycle.MediatorLiveData<RadioServiceState> provideRadioServiceStateLiveData() {
    return Preconditions.checkNotNullFromProvides(ConnectivityModule.radioServiceStateLiveData());
  }

  private static final class InstanceHolder {
    private static final RadioServiceStateLiveDataFactory INSTANCE = new RadioServiceStateLiveDataFactory();
  }
}
