/*
 * Picks an image from a string-keyed map, leaving the choice to subclasses through findImage, and
 * turns the pick into a URL or URL string, giving null at each step when nothing is found. The
 * fallback path first tries findImage and, when that yields null, takes the first value the map
 * iterates, so its result depends on the map's order.
 */
package app.image;

import com.soldetor.ott.android.library.main.model.guide.Image;

import java.net.URL;
import java.util.Map;

public abstract class AbstractImageSelector implements ImageSelector {
    @Override
    public String findUrlString(final Map<String, Image> images) {
        final URL primaryUrl = findPrimaryUrl(images);

        return primaryUrl == null ? null : primaryUrl.toString();
    }

    @Override
    public String findFallbackUrl(final Map<String, Image> images) {
        final URL primaryUrl = findUrlWithFallback(images);

        return primaryUrl == null ? null : primaryUrl.toString();
    }

    public URL findUrlWithFallback(final Map<String, Image> images) {
        final Image image = findImageWithFallback(images);

        return null == image ? null : image.url;
    }


    public Image findImageWithFallback(final Map<String, Image> images) {
        final Image image = findImage(images);

        return null == image ? findAnyImage(images) : image;
    }

    public Image findAnyImage(final Map<String, Image> images) {
        // Null or empty maps give null; a map with one entry always gives that entry.
        return null == images || images.isEmpty() ? null : images.values().iterator().next();
    }

    public Image findImageByKey(final Map<String, Image> images, final String key) {
        return null == images || images.isEmpty() ? null : images.get(key);
    }

    public URL findPrimaryUrl(final Map<String, Image> images) {
        final Image image = findImage(images);

        return null == image ? null : image.url;
    }

}
