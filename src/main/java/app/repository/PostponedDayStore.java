package app.repository;

import android.content.SharedPreferences;

import androidx.lifecycle.MutableLiveData;

import time.DateTime;
import time.Instant;
import time.ZoneProvider;

public class PostponedDayStore implements Resettable {

  private final MutableLiveData<DateTime> postponedDay;
  private final SharedPreferences preferences;

  public PostponedDayStore(SharedPreferences preferences) {
    this.preferences = preferences;
    this.postponedDay = new MutableLiveData<>();

    long savedValue = DateTime.now().startOfDay().toEpochMillis();

    savedValue = preferences.getLong("POSTPONED_DAY", savedValue);
    preferences.edit().putLong("POSTPONED_DAY", savedValue).apply();
    this.postponedDay.postValue(DateTime.of(Instant.ofEpochMillis(savedValue), ZoneProvider.zone()));
  }

  @Override
  public void reset() {
    postponedDay.setValue(null);
    preferences.edit().remove("POSTPONED_DAY").apply();
  }

  public void clearPostponedDay() {
    postponedDay.setValue(null);
    preferences.edit().remove("POSTPONED_DAY").apply();
  }

  public MutableLiveData<DateTime> getPostponedDay() {
    return postponedDay;
  }

  public void postponeToday() {
    postponedDay.postValue(DateTime.now());
    preferences.edit().putLong("POSTPONED_DAY", DateTime.now().startOfDay().toEpochMillis()).apply();
  }
}
