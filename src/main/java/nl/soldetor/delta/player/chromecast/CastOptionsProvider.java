/*
 * Builds the Cast framework configuration for the app: the receiver application id comes from the
 * shared ConfigStore, and both the media notification and the expanded controller open
 * MainActivity. The framework calls getCastOptions with a context, and the configuration store is
 * reached from it through the application component.
 */
package nl.soldetor.delta.player.chromecast;

import android.content.Context;

import app.repository.ConfigStore;

import com.google.android.gms.cast.framework.CastOptions;
import com.google.android.gms.cast.framework.OptionsProvider;
import com.google.android.gms.cast.framework.SessionProvider;
import com.google.android.gms.cast.framework.media.CastMediaOptions;
import com.google.android.gms.cast.framework.media.NotificationOptions;

import java.util.List;

import nl.caiway.R;
import nl.soldetor.delta.DeltaApplication;

public class CastOptionsProvider implements OptionsProvider {
    @Override
    public CastOptions getCastOptions(final Context appContext) {
        // The application context must be a DeltaApplication; any other type makes this cast throw
        // ClassCastException.
        final DeltaApplication app = (DeltaApplication) appContext.getApplicationContext();
        final ConfigStore config = app.getApplicationComponent().getConfigStore();

        final NotificationOptions notificationOptions = new NotificationOptions.Builder()
                .setTargetActivityClassName("nl.soldetor.delta.main.MainActivity")
                .setSmallIconDrawableResId(R.drawable.logo_delta).build();


        final CastMediaOptions mediaOptions = new CastMediaOptions.Builder()
                .setNotificationOptions(notificationOptions)
                .setExpandedControllerActivityClassName("nl.soldetor.delta.main.MainActivity").build();

        // Reconnection is enabled, but a session saved from an earlier run is not resumed on
        // start.
        return new CastOptions.Builder()
                .setReceiverApplicationId(config.getChromecastId())
                .setCastMediaOptions(mediaOptions).setEnableReconnectionService(true).setResumeSavedSession(false).build();
    }

    @Override
    public List<SessionProvider> getAdditionalSessionProviders(Context appContext) {
        return null;
    }

}
