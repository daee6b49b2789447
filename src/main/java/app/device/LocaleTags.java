/*
 * Converts a Locale to its BCP 47 language tag, for example en-US.
 */
package app.device;

import java.util.Locale;

public class LocaleTags {
    public static String toTag(final Locale for_lang) {
        return for_lang.toLanguageTag();
    }
}
