package wrapper;

import android.content.Context;
import android.content.res.Configuration;

import java.util.Locale;

/** Gives the activity a Dutch locale, so dates and day names read as the app's Dutch texts. */
public class BaseContextWrapper {

    public static Context wrap(Context context) {
        Locale locale = new Locale("nl", "NL");
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.setLocale(locale);
        return context.createConfigurationContext(configuration);
    }
}
