/*
 * Calls a remote ICastContext through its binder, using transaction codes 1 to 4 for the four
 * methods, and reads each answer from the reply parcel.
 */
package cast.framework;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.cast.zzb;
import com.google.android.gms.internal.cast.zzd;

/**
 * Client-side proxy for the ICastContext binder interface.
 */
final class CastContextProxy extends zzb implements ICastContext {
  CastContextProxy(IBinder remote) {
    super(remote, "com.google.android.gms.cast.framework.ICastContext");
  }

  /**
   * A RemoteException is rethrown as an unchecked IllegalStateException, so the interface's
   * methods need not declare it.
   */
  private Parcel call(int code) {
    try {
      return zza(code, zza());
    } catch (RemoteException e) {
      throw new IllegalStateException(e);
    }
  }

  @Override
  public final boolean isActive() {
    Parcel reply = call(1);
    boolean active = zzd.zza(reply);
    // Each reply is recycled once its value has been read, so nothing may read it afterwards.
    reply.recycle();
    return active;
  }

  @Override
  public final SessionManager getSessionManager() {
    Parcel reply = call(2);
    IBinder binder = reply.readStrongBinder();
    reply.recycle();
    // The lambda returns the binder as the interface's single method. A reply without a binder
    // gives null.
    return binder == null ? null : () -> binder;
  }

  @Override
  public final CastDeviceInfo getDevice() {
    Parcel reply = call(3);
    IBinder binder = reply.readStrongBinder();
    reply.recycle();
    return binder == null ? null : () -> binder;
  }

  @Override
  public final Bundle getExtras() {
    Parcel reply = call(4);
    Bundle extras = zzd.zza(reply, Bundle.CREATOR);
    reply.recycle();
    return extras;
  }
}
