package analytics;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import app.screen.ScreenNames;

import com.microsoft.appcenter.analytics.Analytics;

import java.util.Collections;

/** Reports to App Center each time a screen comes into view, under its screen name. */
public final class ScreenTracker {

    private ScreenTracker() {
    }

    public static void attach(LifecycleOwner screen) {
        screen.getLifecycle().addObserver((LifecycleEventObserver) (owner, event) -> {
            if (event == Lifecycle.Event.ON_RESUME) {
                Analytics.trackEvent("screen_view", Collections.singletonMap("screen", ScreenNames.nameOf(owner)));
            }
        });
    }
}
