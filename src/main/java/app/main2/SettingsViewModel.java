/*
 * Supplies settings screen data as LiveData: a fixed version string, the user's first name taken
 * from account details, and audio and quality values read from StreamSettingsStore, whose onlyWifi
 * flag backs the audio toggle.
 */
package app.main2;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

import app.repository.AuthRepository;
import app.repository.StreamSettingsStore;

import com.soldetor.ott.android.library.main.model.auth.UserDetails;

public class SettingsViewModel extends ViewModel
{
    private final AuthRepository accountService;
    private final StreamSettingsStore preferences;
    private final MutableLiveData<String> version = new MutableLiveData<>();
    private final LiveData<String> userName;

    public SettingsViewModel(AuthRepository accountService,
                             StreamSettingsStore preferences) {
        this.accountService = accountService;
        this.preferences = preferences;
        version.setValue("2.18.1");
        // userName is recomputed whenever the account details change; it stays null unless the
        // result is present and successful and carries data, and the cast requires that data to be
        // UserDetails.
        userName = Transformations.map(accountService.getUserDetails(), conf -> {
            if (conf != null && conf.isSuccessful()) {
                UserDetails data = (UserDetails) conf.data;
                return data != null ? data.firstName : null;
            }
            else {
                return null;
            }
        });
    }

    /**
     * The flag is saved as onlyWifi, and getAudioEnabled reads the same flag back.
     */
    public void updateAudioPreference(boolean audioOnly) {
        preferences.setOnlyWifi(audioOnly);
    }

    public LiveData<String> getVersion() { return version; }
    public LiveData<Boolean> getAudioEnabled() { return preferences.getOnlyWifi(); }
    public LiveData<Integer> getQuality() { return preferences.getQuality(); }
    public LiveData<String> getUserName() { return userName; }
}
