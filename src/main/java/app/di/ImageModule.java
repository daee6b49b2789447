/*
 * Provides three image selectors, each built around one fixed string key: a ThumbnailSelector, and
 * two ImageSelectors for the logo and the live thumbnail.
 */
package app.di;

import app.image.ImageSelector;
import app.image.KeyImageSelector;
import app.images.NamedThumbnailSelector;
import app.images.ThumbnailSelector;

public abstract class ImageModule {

    static ThumbnailSelector provideThumbnail() {
        return new NamedThumbnailSelector("thumbnail");
    }

    static ImageSelector provideLogo() {
        return new KeyImageSelector("logo");
    }

    static ImageSelector provideLiveThumbnail() {
        return new KeyImageSelector("liveThumbnail");
    }

}
