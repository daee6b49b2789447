/*
 * Starts the cache load when the view is created, and again on each tap of the screen. It observes
 * the loader's result for as long as the view lives. Only a finished result decides anything: a
 * valid guest session opens the main screen, and any other finished result shows the message. Each
 * new load hides that message again.
 */
package splash;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import javax.inject.Inject;

import app.fragment.BaseFragment;
import app.navigation.Navigator;
import app.repository.CacheLoader;

import nl.caiway.R;
import nl.soldetor.delta.model.CacheResult;

/** The first screen: loads the session (channels, config and, when logged in, the user's data), then opens the main screen. */
public class SplashFragment extends BaseFragment {

    @Inject
    public CacheLoader cacheLoader;

    @Inject
    public Navigator navigator;

    private TextView message;

    public static SplashFragment newInstance() {
        return new SplashFragment();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.splash_layout, container, false);
        message = view.findViewById(R.id.splash_message);
        // A tap anywhere retries the load, which is how the user recovers after the message shows.
        view.setOnClickListener(v -> load());
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Tied to the view's lifecycle owner, so results stop arriving once the view is destroyed.
        cacheLoader.getResult().observe(getViewLifecycleOwner(), this::onCacheResult);
        load();
    }

    private void load() {
        // The message is hidden before every load, so it only shows for the latest finished
        // failure.
        message.setVisibility(View.GONE);
        cacheLoader.load();
    }

    private void onCacheResult(CacheResult result) {
        // Null or unfinished results are ignored, leaving the screen as it is until the load is
        // done.
        if (result == null || !result.done()) {
            return;
        }
        if (result.validGuestSession()) {
            navigator.openMain();
        } else {
            message.setVisibility(View.VISIBLE);
        }
    }
}
