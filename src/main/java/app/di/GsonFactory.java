/*
 * Supplies Gson from CoreModule through one shared factory instance, which a lazily loaded holder
 * class creates.
 */
package app.di;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GsonFactory implements Factory<Gson> {
  @Override
  public Gson get() {
    // A new Gson is built on each call; only the factory itself is shared.
    return provideGson();
  }

  public static GsonFactory getInstance() {
    return InstanceHolder.INSTANCE;
  }

  public static Gson provideGson() {
    return Preconditions.checkNotNullFromProvides(CoreModule.provideGson());
  }

  private static final class InstanceHolder {
    private static final GsonFactory INSTANCE = new GsonFactory();
  }
}
