/*
 * Stateless ViewModel with an empty constructor and no members.
 */
package app.recordings2;

import androidx.lifecycle.ViewModel;

public class RecordingsViewModel extends ViewModel {
    public RecordingsViewModel() {
    }
}
