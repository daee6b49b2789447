/*
 * Builds TickerLiveData objects for Dagger: the constructor stores two providers, and each get()
 * call takes an ExecutorProvider and a Clock from them and hands both to newInstance, which
 * constructs a fresh TickerLiveData.
 */
package app.player.clock;

import executors.ExecutorProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class TickerLiveData_Factory implements Factory<TickerLiveData> {
  private final Provider<ExecutorProvider> contextProvider;

  private final Provider<Clock> clockProvider;

  public TickerLiveData_Factory(Provider<ExecutorProvider> contextProvider,
      Provider<Clock> clockProvider) {
    this.contextProvider = contextProvider;
    this.clockProvider = clockProvider;
  }

  @Override
  public TickerLiveData get() {
    // The providers are asked again on every call, so whether two tickers share one Clock depends
    // on how that binding is scoped.
    return newInstance(contextProvider.get(), clockProvider.get());
  }

  public static TickerLiveData_Factory create(Provider<ExecutorProvider> contextProvider,
      Provider<Clock> clockProvider) {
    return new TickerLiveData_Factory(contextProvider, clockProvider);
  }

  public static TickerLiveData newInstance(ExecutorProvider context, Clock clock) {
    return new TickerLiveData(context, clock);
  }
}
