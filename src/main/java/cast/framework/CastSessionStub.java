/*
 * Turns a raw binder into an ICastSession, and gives local session implementations the descriptor
 * string they register under.
 */
package cast.framework;

import android.os.IBinder;
import android.os.IInterface;

import com.google.android.gms.internal.cast.zza;

/**
 * Base class for implementations of the ICastSession interface.
 */
public abstract class CastSessionStub extends zza implements ICastSession {
  public static ICastSession asInterface(IBinder binder) {
    if (binder == null) {
      return null;
    }
    // A binder from this process yields its own ICastSession implementation; a binder from another
    // process is wrapped in a CastSessionProxy.
    IInterface iInterface =
        binder.queryLocalInterface("com.google.android.gms.cast.framework.ICastSession");
    return (iInterface instanceof ICastSession)
        ? (ICastSession) iInterface
        : new CastSessionProxy(binder);
  }

  protected CastSessionStub() {
    super("com.google.android.gms.cast.framework.ICastSession");
  }
}
