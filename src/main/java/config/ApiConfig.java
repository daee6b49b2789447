package config;

import app.device.LocaleTags;

import java.util.Locale;

/** The value the app sends as each call's {@code Accept-Language}: the device's language tag. */
public class ApiConfig {

    public String getBaseUrl() {
        return LocaleTags.toTag(Locale.getDefault());
    }
}
