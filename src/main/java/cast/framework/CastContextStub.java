/*
 * Turns a raw binder into an ICastContext, and gives local implementations the descriptor string
 * they register under.
 */
package cast.framework;

import android.os.IBinder;
import android.os.IInterface;

import com.google.android.gms.internal.cast.zza;

/**
 * Base class for implementations of the ICastContext interface.
 */
public abstract class CastContextStub extends zza implements ICastContext {
  public static ICastContext asInterface(IBinder binder) {
    if (binder == null) {
      return null;
    }
    // queryLocalInterface finds an implementation only when the binder lives in this process;
    // otherwise a CastContextProxy wraps the binder for calls across processes.
    IInterface iInterface =
        binder.queryLocalInterface("com.google.android.gms.cast.framework.ICastContext");
    return (iInterface instanceof ICastContext)
        ? (ICastContext) iInterface
        : new CastContextProxy(binder);
  }

  protected CastContextStub() {
    super("com.google.android.gms.cast.framework.ICastContext");
  }
}
