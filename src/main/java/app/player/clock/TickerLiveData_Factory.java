package app.player.clock;

import executors.ExecutorProvider;

import i7.d_2;

import n7.a_2;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class TickerLiveData_Factory implements d_2<TickerLiveData> {
  private final a_2<ExecutorProvider> contextProvider;

  private final a_2<Clock> clockProvider;

  public TickerLiveData_Factory(a_2<ExecutorProvider> contextProvider,
      a_2<Clock> clockProvider) {
    this.contextProvider = contextProvider;
    this.clockProvider = clockProvider;
  }

  @Override
  public TickerLiveData get() {
    return newInstance(contextProvider.get(), clockProvider.get());
  }

  public static TickerLiveData_Factory create(a_2<ExecutorProvider> contextProvider,
      a_2<Clock> clockProvider) {
    return new TickerLiveData_Factory(contextProvider, clockProvider);
  }

  public static TickerLiveData newInstance(ExecutorProvider context, Clock clock) {
    return new TickerLiveData(context, clock);
  }
}
