/*
 * Supplies the process-wide LifecycleOwner from SystemModule through one shared factory, which a
 * lazily initialized holder class creates.
 */
package app.di;

import androidx.lifecycle.LifecycleOwner;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LifecycleFactory implements Factory<LifecycleOwner> {
  @Override
  public LifecycleOwner get() {
    // ProcessLifecycleOwner.get() returns the process singleton, so every call hands back the same
    // owner.
    return provideProcessLifecycleOwner();
  }

  public static LifecycleFactory getInstance() {
    return InstanceHolder.INSTANCE;
  }

  public static LifecycleOwner provideProcessLifecycleOwner() {
    return Preconditions.checkNotNullFromProvides(SystemModule.provideProcessLifecycleOwner());
  }

  private static final class InstanceHolder {
    private static final LifecycleFactory INSTANCE = new LifecycleFactory();
  }
}
