package cast.framework;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import adapter.RemoteAdapter;
import cast.RemoteDevice;
import com.google.android.gms.internal.cast.a_2;
import com.google.android.gms.internal.cast.l_2;

/**
 * Client-side proxy for the ICastSession binder interface.
 */
public final class CastSessionProxy extends a_2 implements ICastSession {

  CastSessionProxy(IBinder remote) {
    super(remote, "com.google.android.gms.cast.framework.ICastSession");
  }

  @Override
  public final void setAdapter(RemoteAdapter proxy) throws RemoteException {
    Parcel parcel = o();
    l_2.c(parcel, proxy);
    w(3, parcel);
  }

  @Override
  public final void setStatus(int sessionStatus) throws RemoteException {
    Parcel parcel = o();
    parcel.writeInt(sessionStatus);
    w(2, parcel);
  }

  @Override
  public final void setReason(int reasonCode) throws RemoteException {
    Parcel parcel = o();
    parcel.writeInt(reasonCode);
    w(5, parcel);
  }

  @Override
  public final void connectDevice(RemoteDevice castDevice, String sessionId, String applicationName,
      boolean pauseOperations) throws RemoteException {
    Parcel parcel = o();
    l_2.c(parcel, castDevice);
    parcel.writeString(sessionId);
    parcel.writeString(applicationName);
    l_2.b(parcel, pauseOperations);
    w(4, parcel);
  }

  @Override
  public final void sendBundle(Bundle ipcData) throws RemoteException {
    Parcel parcel = o();
    l_2.c(parcel, null);
    w(1, parcel);
  }

  @Override
  public final void setVolume(boolean onOff, int emmaMode) throws RemoteException {
    Parcel parcel = o();
    l_2.b(parcel, onOff);
    parcel.writeInt(0);
    w(6, parcel);
  }
}
