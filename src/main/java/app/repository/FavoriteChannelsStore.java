package app.repository;

import android.content.SharedPreferences;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * Local storage of favorite channels. These are stored as a (simple) list of channelId's.
 *
 * Calling getFavorites() provides a (live) listing of currently selected favorites. The backing store is
 * synced, and stored in SharedPreferences.
 */
public class FavoriteChannelsStore implements Resettable {

    private final MediatorLiveData<List<String>> favorites = new MediatorLiveData<>();

    private final SharedPreferences preferences;

    public FavoriteChannelsStore(SharedPreferences preferences) {
        this.preferences = preferences;

        // Populate initial value according to preferences
        String favs = preferences.getString("FAV_CHANNELS", null);
        favorites.setValue(StringUtils.isEmpty(favs) ? new ArrayList<>() : Arrays.asList(StringUtils.split(favs, ",")));
    }

    private void updateFavorites(List<String> newFavorites) {
        if (newFavorites == null) {
            newFavorites = new ArrayList<>();
        }

        favorites.postValue(newFavorites);
        persist(newFavorites);
    }

    @Override
    public void reset() {
        setFavorites(null);
    }

    public LiveData<List<String>> getFavorites() {
        return favorites;
    }

    public void persist(List<String> newFavorites) {
        SharedPreferences.Editor edit;
        if (newFavorites == null || newFavorites.isEmpty()) {
            edit = preferences.edit().remove("FAV_CHANNELS");
        } else {
            edit = preferences.edit().putString("FAV_CHANNELS", StringUtils.join(newFavorites, ","));
        }
        edit.apply();
    }

    public void setFavorites(List<String> newFavorites) {

        if (newFavorites == null && favorites.getValue() != null) {
            // Force cleanup
            newFavorites = null;

        } else if (newFavorites == null) {
            // No existing favorites, and no new favorites, stop right here
            return;
        }

        updateFavorites(newFavorites);
    }
}
