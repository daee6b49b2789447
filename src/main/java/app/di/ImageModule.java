package app.di;

import app.images.ImageSelector;
import app.images.NamedImageSelector;
import app.images.NamedThumbnailSelector;
import app.images.ThumbnailSelector;

public abstract class ImageModule {

    static ThumbnailSelector provideThumbnail() {
        return new NamedThumbnailSelector("thumbnail");
    }

    static ImageSelector provideLogo() {
        return new NamedImageSelector("logo");
    }

    static ImageSelector provideLiveThumbnail() {
        return new NamedImageSelector("liveThumbnail");
    }

}
