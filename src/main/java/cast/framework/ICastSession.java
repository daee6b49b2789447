/*
 * Declares the binder calls made on a cast session: attaching a RemoteAdapter, setting status and
 * reason codes, connecting a CastDevice, passing a Bundle and setting mute and volume. Each may
 * throw RemoteException, which callers must handle.
 */
package cast.framework;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

import adapter.RemoteAdapter;
import com.google.android.gms.cast.CastDevice;

/**
 * Binder interface of a cast session.
 */
public interface ICastSession extends IInterface {

  void setAdapter(RemoteAdapter proxy) throws RemoteException;

  void setStatus(int data) throws RemoteException;

  void setReason(int reason) throws RemoteException;

  void connectDevice(
      CastDevice device,
      String applicationName,
      String sessionId,
      boolean rejectIfAlreadyConnected)
      throws RemoteException;

  void sendBundle(Bundle ipcData) throws RemoteException;

  void setVolume(boolean muted, int volume) throws RemoteException;
}
