/*
 * Builds ReminderManager instances for Dagger from five providers, one per constructor argument.
 * create and the constructor only store the providers; get fetches a value from each and hands
 * them to newInstance, which calls the ReminderManager constructor directly.
 */
package app.reminder;

import android.app.AlarmManager;
import android.content.Context;
import android.content.SharedPreferences;

import app.player.clock.Clock;

import dagger.internal.Factory;

import javax.inject.Provider;

import com.google.gson.Gson;

public final class ReminderManager_Factory implements Factory<ReminderManager> {
  private final Provider<AlarmManager> alarmManagerProvider;

  private final Provider<Context> contextProvider;

  private final Provider<Clock> clockProvider;

  private final Provider<SharedPreferences> preferencesProvider;

  private final Provider<Gson> serializerProvider;

  public ReminderManager_Factory(Provider<AlarmManager> alarmManagerProvider,
      Provider<Context> contextProvider, Provider<Clock> clockProvider,
      Provider<SharedPreferences> preferencesProvider,
      Provider<Gson> serializerProvider) {
    this.alarmManagerProvider = alarmManagerProvider;
    this.contextProvider = contextProvider;
    this.clockProvider = clockProvider;
    this.preferencesProvider = preferencesProvider;
    this.serializerProvider = serializerProvider;
  }

  public static ReminderManager_Factory create(Provider<AlarmManager> alarmManagerProvider,
      Provider<Context> contextProvider, Provider<Clock> clockProvider,
      Provider<SharedPreferences> preferencesProvider,
      Provider<Gson> serializerProvider) {
    return new ReminderManager_Factory(alarmManagerProvider, contextProvider, clockProvider, preferencesProvider, serializerProvider);
  }

  public static ReminderManager newInstance(AlarmManager alarmManager, Context context,
      Clock clock, SharedPreferences preferences, Gson serializer) {
    return new ReminderManager(alarmManager, context, clock, preferences, serializer);
  }

  /**
   * Each call runs the ReminderManager constructor anew, which reads preferences, may write them
   * back and calls LiveData.setValue, so get must be called on the main thread.
   */
  @Override
  public ReminderManager get() {
    return newInstance(alarmManagerProvider.get(), contextProvider.get(), clockProvider.get(), preferencesProvider.get(), serializerProvider.get());
  }
}
