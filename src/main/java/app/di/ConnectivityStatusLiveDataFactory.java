/*
 * Supplies the connectivity-status MediatorLiveData. get() obtains a Context and a
 * ConnectivityChecker from its providers and passes them through provideConnectivityStatusLiveData
 * to ConnectivityModule. That module seeds the LiveData with the checker's current status, and the
 * result must be non-null.
 */
package app.di;

import android.content.Context;

import app.ui2.ConnectivityChecker;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import nl.soldetor.delta.model.ConnectivityStatus;

public final class ConnectivityStatusLiveDataFactory implements Factory<androidx.lifecycle.MediatorLiveData<ConnectivityStatus>> {
  private final Provider<Context> contextProvider;

  private final Provider<ConnectivityChecker> connectivityProvider;

  public ConnectivityStatusLiveDataFactory(Provider<Context> contextProvider,
                                           Provider<ConnectivityChecker> connectivityProvider) {
    this.contextProvider = contextProvider;
    this.connectivityProvider = connectivityProvider;
  }

  @Override
  public androidx.lifecycle.MediatorLiveData<ConnectivityStatus> get() {
    // Every call builds a new LiveData, so two get() calls never share one instance or its later
    // updates.
    return provideConnectivityStatusLiveData(contextProvider.get(), connectivityProvider.get());
  }

  public static androidx.lifecycle.MediatorLiveData<ConnectivityStatus> provideConnectivityStatusLiveData(Context context,
                                                                                             ConnectivityChecker connectivityChecker) {
    // ConnectivityModule calls setValue on the new LiveData, so this path carries LiveData's
    // main-thread requirement.
    return Preconditions.checkNotNullFromProvides(ConnectivityModule.connectivityStatusLiveData(context, connectivityChecker));
  }

  public static ConnectivityStatusLiveDataFactory create(Provider<Context> contextProvider,
                                                         Provider<ConnectivityChecker> connectivityProvider) {
    return new ConnectivityStatusLiveDataFactory(contextProvider, connectivityProvider);
  }
}
