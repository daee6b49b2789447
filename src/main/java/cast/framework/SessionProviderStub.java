/*
 * Decodes ISessionProvider binder transactions and calls the abstract getSession, isAvailable and
 * getProviderPackageName methods, writing each result into the reply after the no-exception
 * header.
 */
package cast.framework;

import android.os.Parcel;

import com.google.android.gms.internal.cast.zza;
import com.google.android.gms.internal.cast.zzd;
import com.google.android.gms.dynamic.IObjectWrapper;

/**
 * Base class for implementations of the ISessionProvider interface.
 */
public abstract class SessionProviderStub extends zza implements ISessionProvider {

  public SessionProviderStub() {
    super("com.google.android.gms.cast.framework.ISessionProvider");
  }

  @Override
  protected final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) {
    switch (code) {
    case 1:
      IObjectWrapper wrappedSession = getSession(data.readString());
      reply.writeNoException();
      zzd.zza(reply, wrappedSession);
      break;
    case 2:
      boolean available = isAvailable();
      reply.writeNoException();
      zzd.writeBoolean(reply, available);
      break;
    case 3:
      String providerPackageName = getProviderPackageName();
      reply.writeNoException();
      reply.writeString(providerPackageName);
      break;
    case 4:
      reply.writeNoException();
      reply.writeInt(12451000);
      break;
    default:
      return false;
    }
    return true;
  }
}
