/*
 * Supplies the logo ImageSelector from ImageModule through one shared factory, which a lazily
 * loaded holder class creates.
 */
package app.di;

import app.image.ImageSelector;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LogoFactory implements Factory<ImageSelector> {
  @Override
  public ImageSelector get() {
    // A new selector is built on each call; only the factory is a singleton.
    return provideLogo();
  }

  public static ImageSelector provideLogo() {
    return Preconditions.checkNotNullFromProvides(ImageModule.provideLogo());
  }

  public static LogoFactory getInstance() {
    return InstanceHolder.INSTANCE;
  }

  private static final class InstanceHolder {
    private static final LogoFactory INSTANCE = new LogoFactory();
  }
}
