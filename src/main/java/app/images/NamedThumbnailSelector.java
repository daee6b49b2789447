package app.images;

import app.image.KeyImageSelector;

/** The thumbnail stored under one key of a programme's images. */
public class NamedThumbnailSelector extends KeyImageSelector implements ThumbnailSelector {

    public NamedThumbnailSelector(final String key) {
        super(key);
    }
}
