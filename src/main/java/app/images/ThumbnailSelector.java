package app.images;

import app.image.ImageSelector;

/** Picks a programme's thumbnail from its images (ImageModule.provideThumbnail). */
public interface ThumbnailSelector extends ImageSelector {
}
