package cast.framework;

import android.os.Bundle;
import android.os.Parcel;

import com.google.android.gms.internal.cast.k_2;
import com.google.android.gms.internal.cast.l_2;
import wrapper.ObjectHandle;

/**
 * Base class for implementations of the ISessionProxy interface.
 */
public abstract class SessionProxyStub
    extends k_2 implements ISessionProxy {

  public SessionProxyStub() {
    super("com.google.android.gms.cast.framework.ISessionProxy");
  }

  @Override
  protected final boolean o(int code, Parcel data, Parcel reply, int flags) {
    switch (code) {
    case 1:
      ObjectHandle wrappedSession = getSession();
      reply.writeNoException();
      l_2.e(reply, wrappedSession);
      return true;
    case 2:
      onEnd(l_2.a(data, Bundle.CREATOR));
      break;
    case 3:
      onPause(l_2.a(data, Bundle.CREATOR));
      break;
    case 4:
      setAutoplay(l_2.f(data));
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
      onResume(l_2.a(data, Bundle.CREATOR));
      break;
    case 8:
      onStop(l_2.a(data, Bundle.CREATOR));
      break;
    case 9:
      onStart(l_2.a(data, Bundle.CREATOR));
      break;
    default:
      return false;
    }
    reply.writeNoException();
    return true;
  }
}
