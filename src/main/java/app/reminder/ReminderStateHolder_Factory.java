/*
 * Supplies ReminderStateHolder instances for Dagger: get takes a Clock from the stored provider
 * and builds a new holder, which subscribes to that clock's liveNow during construction.
 */
package app.reminder;

import app.player.clock.Clock;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ReminderStateHolder_Factory implements Factory<ReminderStateHolder> {
  private final Provider<Clock> repositoryProvider;

  public ReminderStateHolder_Factory(Provider<Clock> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static ReminderStateHolder_Factory create(Provider<Clock> repositoryProvider) {
    return new ReminderStateHolder_Factory(repositoryProvider);
  }

  public static ReminderStateHolder newInstance(Clock repository) {
    return new ReminderStateHolder(repository);
  }

  @Override
  public ReminderStateHolder get() {
    return newInstance(repositoryProvider.get());
  }
}
