package app.main2;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.d0_2;
import androidx.lifecycle.e0_2;
import androidx.lifecycle.v_2;

import app.repository.AuthRepository;
import app.repository.StreamSettingsStore;

import com.soldetor.ott.android.library.main.model.auth.UserDetails;

public class SettingsViewModel extends e0_2
{
    private final AuthRepository accountService;
    private final StreamSettingsStore preferences;
    private final v_2<String> version = new v_2<>();
    private final LiveData<String> userName;

    public SettingsViewModel(AuthRepository accountService,
                             StreamSettingsStore preferences) {
        this.accountService = accountService;
        this.preferences = preferences;
        version.p("2.18.1");
        userName = d0_2.a(accountService.getUserDetails(), conf -> {
            if (conf != null && conf.isSuccessful()) {
                UserDetails data = (UserDetails) conf.data;
                return data != null ? data.firstName : null;
            }
            else {
                return null;
            }
        });
    }

    public void updateAudioPreference(boolean audioOnly) {
        preferences.setAudioOnly(audioOnly);
    }

    public LiveData<String> getVersion() { return version; }
    public LiveData<Boolean> getAudioEnabled() { return preferences.getAudioOnly(); }
    public LiveData<Integer> getQuality() { return preferences.getQuality(); }
    public LiveData<String> getUserName() { return userName; }
}
