package cast.framework;

import android.os.Parcel;

import com.google.android.gms.internal.cast.k_2;
import com.google.android.gms.internal.cast.l_2;
import wrapper.ObjectHandle;

/**
 * Base class for implementations of the ISessionProvider interface.
 */
public abstract class SessionProviderStub extends k_2 implements ISessionProvider {

  public SessionProviderStub() {
    super("com.google.android.gms.cast.framework.ISessionProvider");
  }

  @Override
  protected final boolean o(int code, Parcel data, Parcel reply, int flags) {
    switch (code) {
    case 1:
      ObjectHandle wrappedSession = getSession(data.readString());
      reply.writeNoException();
      l_2.e(reply, wrappedSession);
      break;
    case 2:
      boolean available = isAvailable();
      reply.writeNoException();
      l_2.b(reply, available);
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
