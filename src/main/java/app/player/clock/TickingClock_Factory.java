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
public final class TickingClock_Factory implements d_2<TickingClock> {
  private final a_2<ExecutorProvider> contextProvider;

  public TickingClock_Factory(a_2<ExecutorProvider> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public TickingClock get() {
    return newInstance(contextProvider.get());
  }

  public static TickingClock_Factory create(a_2<ExecutorProvider> contextProvider) {
    return new TickingClock_Factory(contextProvider);
  }

  public static TickingClock newInstance(ExecutorProvider context) {
    return new TickingClock(context);
  }
}
