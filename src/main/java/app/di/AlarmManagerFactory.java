/*
 * Supplies the system AlarmManager. get() reads a Context from its provider on each call and
 * passes it to the static provideAlarmManager, which delegates to SystemModule and rejects a null
 * result.
 */
package app.di;

import android.app.AlarmManager;
import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AlarmManagerFactory implements Factory<AlarmManager> {
  private final Provider<Context> contextProvider;

  public AlarmManagerFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public AlarmManager get() {
    return provideAlarmManager(contextProvider.get());
  }

  public static AlarmManager provideAlarmManager(Context context) {
    // checkNotNullFromProvides throws on a null from SystemModule, so a missing service fails here
    // instead of reaching callers.
    return Preconditions.checkNotNullFromProvides(SystemModule.provideAlarmManager(context));
  }

  public static AlarmManagerFactory create(Provider<Context> contextProvider) {
    return new AlarmManagerFactory(contextProvider);
  }
}
