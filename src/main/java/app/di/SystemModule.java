/*
 * Wraps three Android lookups: the alarm service, the default preferences file and the process
 * lifecycle owner.
 */
package app.di;

import android.app.AlarmManager;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.preference.PreferenceManager;

public abstract class SystemModule {

    static AlarmManager provideAlarmManager(Context context) {
        // The cast expects ALARM_SERVICE to map to an AlarmManager. A null service passes through
        // to the null check in AlarmManagerFactory.
        return (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
    }

    static SharedPreferences provideSharedPreferences(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    static LifecycleOwner provideProcessLifecycleOwner() {
        return ProcessLifecycleOwner.get();
    }

}
