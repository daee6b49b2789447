/*
 * Keeps a postponed day in LiveData, backed by epoch milliseconds in SharedPreferences under one
 * key; the constructor restores it and the other methods set or clear both together.
 */
package app.repository;

import android.content.SharedPreferences;

import androidx.lifecycle.MutableLiveData;

import org.threeten.bp.ZonedDateTime;
import org.threeten.bp.Instant;
import org.threeten.bp.ZoneId;

public class PostponedDayStore implements Resettable {

  private final MutableLiveData<ZonedDateTime> postponedDay;
  private final SharedPreferences preferences;

  public PostponedDayStore(SharedPreferences preferences) {
    this.preferences = preferences;
    this.postponedDay = new MutableLiveData<>();

    // Today's midnight in the system zone, used only as the getLong fallback.
    long savedValue = ZonedDateTime.now().truncatedTo(org.threeten.bp.temporal.ChronoUnit.DAYS).toInstant().toEpochMilli();

    if (preferences.contains("POSTPONED_DAY")) {
      savedValue = preferences.getLong("POSTPONED_DAY", savedValue);
      // postValue delivers later, so observers see the restored day after construction.
      this.postponedDay.postValue(ZonedDateTime.ofInstant(Instant.ofEpochMilli(savedValue), ZoneId.systemDefault()));
    }
  }

  @Override
  public void reset() {
    // setValue must run on the main thread; apply writes the removal in the background.
    postponedDay.setValue(null);
    preferences.edit().remove("POSTPONED_DAY").apply();
  }

  public void clearPostponedDay() {
    postponedDay.setValue(null);
    preferences.edit().remove("POSTPONED_DAY").apply();
  }

  public MutableLiveData<ZonedDateTime> getPostponedDay() {
    return postponedDay;
  }

  public void postponeToday() {
    // LiveData gets the current instant but storage gets midnight, so after a restart it reads
    // back as midnight.
    postponedDay.postValue(ZonedDateTime.now());
    preferences.edit().putLong("POSTPONED_DAY", ZonedDateTime.now().truncatedTo(org.threeten.bp.temporal.ChronoUnit.DAYS).toInstant().toEpochMilli()).apply();
  }
}
