/*
 * Provides a constant StringSupplier and a Gson configured with an adapter for org.threeten.bp
 * ZonedDateTime.
 */
package app.di;

import app.config.StringSupplier;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.soldetor.generic.gson.adapter.EpochToDateTimeAdapter;

public abstract class CoreModule {

    static StringSupplier constantSupplier(String base) {
        // Captures base once, so every call to the supplier returns that same string.
        return () -> base;
    }

    static Gson provideGson() {
        return new GsonBuilder()
                .registerTypeAdapter(org.threeten.bp.ZonedDateTime.class, new EpochToDateTimeAdapter())
                .create();
    }
}
