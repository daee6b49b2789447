/*
 * Selects the image under one fixed key; a null or empty map, or a missing key, gives null, so the
 * inherited fallback then takes any image.
 */
package app.image;

import com.soldetor.ott.android.library.main.model.guide.Image;

import java.util.Map;

public class KeyImageSelector extends AbstractImageSelector {
    public final String key;

    public KeyImageSelector(final String key) {
        this.key = key;
    }

    @Override
    public Image findImage(final Map<String, Image> map) {
        return findImageByKey(map, key);
    }

}
