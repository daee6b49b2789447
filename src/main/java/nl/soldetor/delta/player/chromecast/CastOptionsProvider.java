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
import nl.soldetor.delta.main.MainActivity;

public class CastOptionsProvider implements OptionsProvider {
    @Override
    public CastOptions getCastOptions(final Context appContext) {
        final DeltaApplication app = (DeltaApplication) appContext.getApplicationContext();
        final ConfigStore config = app.getApplicationComponent().getConfigStore();

        final NotificationOptions notificationOptions = new NotificationOptions.Builder()
                .c(MainActivity.class.getName())
                .b(R.drawable.logo_delta).a();


        final CastMediaOptions mediaOptions = new CastMediaOptions.Builder()
                .c(notificationOptions)
                .b(MainActivity.class.getName()).a();

        return new CastOptions.Builder()
                .d(config.getChromecastId())
                .b(mediaOptions).c(true).e(false).a();
    }

    @Override
    public List<SessionProvider> getAdditionalSessionProviders(Context appContext) {
        return null;
    }

}
