/*
 * Decodes incoming binder transactions for the connection controller and dispatches each to the
 * matching ICastConnectionController method, which a subclass implements.
 */
package cast.framework;

import android.os.Parcel;

import cast.SessionOptions;
import com.google.android.gms.internal.cast.zza;
import com.google.android.gms.internal.cast.zzd;

/**
 * Base class for implementations of the ICastConnectionController interface.
 */
public abstract class CastConnectionControllerStub extends zza
    implements ICastConnectionController {
  public CastConnectionControllerStub() {
    super("com.google.android.gms.cast.framework.ICastConnectionController");
  }

  @Override
  protected final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) {
    switch (code) {
    case 1:
      notifyPair(data.readString(), data.readString());
      break;
    case 2:
      notifySession(data.readString(), zzd.zza(data, SessionOptions.CREATOR));
      break;
    case 3:
      notifyMessage(data.readString());
      break;
    case 4:
      notifyState(data.readInt());
      break;
    case 5:
      reply.writeNoException();
      reply.writeInt(12451000);
      return true;
    default:
      return false;
    }
    reply.writeNoException();
    return true;
  }
}
