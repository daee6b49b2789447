/*
 * Supplies the live-thumbnail ImageSelector from ImageModule through one shared factory instance,
 * which its holder class creates lazily.
 */
package app.di;

import app.image.ImageSelector;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LiveThumbnailFactory implements Factory<ImageSelector> {
  @Override
  public ImageSelector get() {
    // Each call constructs a new KeyImageSelector for the same key.
    return provideLiveThumbnail();
  }

  public static ImageSelector provideLiveThumbnail() {
    return Preconditions.checkNotNullFromProvides(ImageModule.provideLiveThumbnail());
  }

  public static LiveThumbnailFactory getInstance() {
    return InstanceHolder.INSTANCE;
  }

  private static final class InstanceHolder {
    private static final LiveThumbnailFactory INSTANCE = new LiveThumbnailFactory();
  }
}
