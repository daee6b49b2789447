/*
 * Supplies the ThumbnailSelector from ImageModule through one shared factory instance, which its
 * holder class creates lazily.
 */
package app.di;

import app.images.ThumbnailSelector;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ThumbnailFactory implements Factory<ThumbnailSelector> {
  @Override
  public ThumbnailSelector get() {
    // Each call builds a new NamedThumbnailSelector; only the factory is shared.
    return provideThumbnail();
  }

  public static ThumbnailSelector provideThumbnail() {
    return Preconditions.checkNotNullFromProvides(ImageModule.provideThumbnail());
  }

  public static ThumbnailFactory getInstance() {
    return InstanceHolder.INSTANCE;
  }

  private static final class InstanceHolder {
    private static final ThumbnailFactory INSTANCE = new ThumbnailFactory();
  }
}
