/*
 * Contract for picking an image from a string-keyed map and giving its URL text, with a fallback
 * form.
 */
package app.image;

import com.soldetor.ott.android.library.main.model.guide.Image;

import java.util.Map;

public interface ImageSelector {
    String findUrlString(final Map<String, Image> map);
    Image findImage (final Map<String, Image> map);
    String findFallbackUrl(final Map<String, Image> map);
}
