/*
 * Client side of the ICastSession binder interface: each method gets a parcel from zza(), writes
 * its arguments into it, and hands it to zzb with its own integer from 1 to 6.
 */
package cast.framework;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import adapter.RemoteAdapter;
import com.google.android.gms.cast.CastDevice;
import com.google.android.gms.internal.cast.zzb;
import com.google.android.gms.internal.cast.zzd;

/**
 * Client-side proxy for the ICastSession binder interface.
 */
public final class CastSessionProxy extends zzb implements ICastSession {

  /**
   * The descriptor string must match the one CastSessionStub gives its base class.
   */
  CastSessionProxy(IBinder remote) {
    super(remote, "com.google.android.gms.cast.framework.ICastSession");
  }

  @Override
  public final void setAdapter(RemoteAdapter proxy) throws RemoteException {
    Parcel parcel = zza();
    zzd.zza(parcel, proxy);
    zzb(3, parcel);
  }

  @Override
  public final void setStatus(int sessionStatus) throws RemoteException {
    Parcel parcel = zza();
    parcel.writeInt(sessionStatus);
    zzb(2, parcel);
  }

  @Override
  public final void setReason(int reasonCode) throws RemoteException {
    Parcel parcel = zza();
    parcel.writeInt(reasonCode);
    zzb(5, parcel);
  }

  @Override
  public final void connectDevice(CastDevice castDevice, String sessionId, String applicationName,
      boolean pauseOperations) throws RemoteException {
    // Fields go in as device, id, name, then flag; the parcel's byte layout follows this order, so
    // reordering these writes changes the message.
    Parcel parcel = zza();
    zzd.zza(parcel, castDevice);
    parcel.writeString(sessionId);
    parcel.writeString(applicationName);
    zzd.writeBoolean(parcel, pauseOperations);
    zzb(4, parcel);
  }

  @Override
  public final void sendBundle(Bundle ipcData) throws RemoteException {
    Parcel parcel = zza();
    zzd.zza(parcel, ipcData);
    zzb(1, parcel);
  }

  @Override
  public final void setVolume(boolean muted, int volume) throws RemoteException {
    // muted is written before volume, so swapping these two writes changes what the parcel
    // carries.
    Parcel parcel = zza();
    zzd.writeBoolean(parcel, muted);
    parcel.writeInt(volume);
    zzb(6, parcel);
  }
}
