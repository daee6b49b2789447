/*
 * Receives a session manager listener's binder transactions. Each code becomes a call of one
 * abstract method, which a subclass supplies.
 */
package cast.framework;

import android.os.Parcel;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.internal.cast.zza;
import com.google.android.gms.internal.cast.zzd;

/**
 * Base class for receivers of a session manager's callbacks over binder: each call carries the
 * session, wrapped for transfer over binder.
 */
public abstract class SessionCallbackStub extends zza {

  public SessionCallbackStub() {
    super("com.google.android.gms.cast.framework.ISessionManagerListener");
  }

  public abstract IObjectWrapper getWrappedSession();

  public abstract void onSessionStarting(IObjectWrapper session);

  public abstract void onSessionStartedWithCode(IObjectWrapper session, int code);

  public abstract void onSessionStartFailed(IObjectWrapper session, String reason);

  public abstract void onSessionEnding(IObjectWrapper session, int reason);

  public abstract void onSessionEnded(IObjectWrapper session);

  public abstract void onSessionResumedWithId(IObjectWrapper session, String sessionId);

  public abstract void onSessionResumed(IObjectWrapper session, boolean wasSuspended);

  public abstract void onSessionResumedWithCode(IObjectWrapper session, int code);

  public abstract void onSessionSuspended(IObjectWrapper session, int reason);

  @Override
  protected final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) {
    // Code 1 asks for the session this listener holds, which is written into the reply after the
    // no-exception marker.
    if (code == 1) {
      IObjectWrapper session = getWrappedSession();
      reply.writeNoException();
      zzd.zza(reply, session);
      return true;
    }
    // Code 11 is answered with a fixed number and calls no callback.
    if (code == 11) {
      reply.writeNoException();
      reply.writeInt(12451000);
      return true;
    }
    // Codes outside 1 to 11 are left unhandled by returning false.
    if (code < 2 || code > 10) {
      return false;
    }
    // Every callback code carries the wrapped session first, so it must be read before the code's
    // own argument to follow the parcel's order.
    IObjectWrapper session = IObjectWrapper.Stub.asInterface(data.readStrongBinder());
    switch (code) {
    case 2:
      onSessionStarting(session);
      break;
    case 3:
      onSessionStartedWithCode(session, data.readInt());
      break;
    case 4:
      onSessionStartFailed(session, data.readString());
      break;
    case 5:
      onSessionEnding(session, data.readInt());
      break;
    case 6:
      onSessionEnded(session);
      break;
    case 7:
      onSessionResumedWithId(session, data.readString());
      break;
    case 8:
      onSessionResumed(session, zzd.zza(data));
      break;
    case 9:
      onSessionResumedWithCode(session, data.readInt());
      break;
    // After the range check, only code 10 reaches this branch: a suspension with its reason.
    default:
      onSessionSuspended(session, data.readInt());
      break;
    }
    // The reply gets its no-exception marker only after the callback returns.
    reply.writeNoException();
    return true;
  }
}
