/*
 * Dagger factory that builds a TickingClock from an injected ExecutorProvider.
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
public final class TickingClock_Factory implements Factory<TickingClock> {
  private final Provider<ExecutorProvider> contextProvider;

  public TickingClock_Factory(Provider<ExecutorProvider> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public TickingClock get() {
    // Resolves the provider on every get, so each call creates a new TickingClock with its own
    // tickers.
    return newInstance(contextProvider.get());
  }

  public static TickingClock_Factory create(Provider<ExecutorProvider> contextProvider) {
    return new TickingClock_Factory(contextProvider);
  }

  // Static entry point that needs no factory instance; it only calls the constructor.
  public static TickingClock newInstance(ExecutorProvider context) {
    return new TickingClock(context);
  }
}
