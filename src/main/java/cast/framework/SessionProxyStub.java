/*
 * Decodes ISessionProxy binder transactions into calls on the abstract session lifecycle methods,
 * reading a Bundle argument where one is sent. Codes are not in lifecycle order: 9 starts, 7
 * resumes, 3 pauses, 8 stops and 2 ends.
 */
package cast.framework;

import android.os.Bundle;
import android.os.Parcel;

import com.google.android.gms.internal.cast.zza;
import com.google.android.gms.internal.cast.zzd;
import com.google.android.gms.dynamic.IObjectWrapper;

/**
 * Base class for implementations of the ISessionProxy interface.
 */
public abstract class SessionProxyStub
    extends zza implements ISessionProxy {

  public SessionProxyStub() {
    super("com.google.android.gms.cast.framework.ISessionProxy");
  }

  @Override
  protected final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) {
    // Codes 1, 5 and 6 write their own reply with a value and return at once; the void calls break
    // out to a shared writeNoException, so the caller still gets a status with no payload.
    switch (code) {
    case 1:
      IObjectWrapper wrappedSession = getSession();
      reply.writeNoException();
      zzd.zza(reply, wrappedSession);
      return true;
    case 2:
      onEnd(zzd.zza(data, Bundle.CREATOR));
      break;
    case 3:
      onPause(zzd.zza(data, Bundle.CREATOR));
      break;
    case 4:
      setAutoplay(zzd.zza(data));
      break;
    case 5:
      long timestamp = getTimestamp();
      reply.writeNoException();
      reply.writeLong(timestamp);
      return true;
    case 6:
      reply.writeNoException();
      reply.writeInt(12451000);
      return true;
    case 7:
      onResume(zzd.zza(data, Bundle.CREATOR));
      break;
    case 8:
      onStop(zzd.zza(data, Bundle.CREATOR));
      break;
    case 9:
      onStart(zzd.zza(data, Bundle.CREATOR));
      break;
    default:
      return false;
    }
    reply.writeNoException();
    return true;
  }
}
