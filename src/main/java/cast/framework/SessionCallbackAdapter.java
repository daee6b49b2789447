/*
 * Receives session lifecycle callbacks over binder and passes them on to a typed SessionListener,
 * but only for sessions of one chosen class. Each callback unwraps the IObjectWrapper to a
 * CastSessionBase, checks it against sessionClass, and forwards it cast to that type with any
 * extra argument unchanged. Sessions of other types are dropped silently, and so is every call
 * while listener is null.
 */
package cast.framework;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;

/**
 * Forwards session callbacks to a listener when the session has the expected type.
 */
public final class SessionCallbackAdapter<T extends CastSessionBase> extends SessionCallbackStub {

  /**
   * May be null; every forwarding method checks it before calling, so a null listener turns all
   * callbacks into no-ops.
   */
  private final SessionListener<T> listener;
  /**
   * Acts as a filter: only sessions for which isInstance returns true reach the listener, which
   * also excludes a null unwrapped session.
   */
  private final Class<T> sessionClass;

  public SessionCallbackAdapter(SessionListener<T> listener, Class<T> sessionClass) {
    this.listener = listener;
    this.sessionClass = sessionClass;
  }

  @Override
  public final void onSessionResumed(IObjectWrapper remoteSession, boolean wasSuspended) {
    // The cast to CastSessionBase runs before the type check, so an unwrapped object of an
    // unrelated type throws ClassCastException rather than being skipped.
    CastSessionBase session = (CastSessionBase) ObjectWrapper.unwrap(remoteSession);
    if (sessionClass.isInstance(session) && listener != null) {
      listener.onSessionResumed(sessionClass.cast(session), wasSuspended);
    }
  }

  @Override
  public final void onSessionStarting(IObjectWrapper remoteSession) {
    CastSessionBase session = (CastSessionBase) ObjectWrapper.unwrap(remoteSession);
    if (sessionClass.isInstance(session)) {
      if (listener != null) {
        listener.onSessionStarting(sessionClass.cast(session));
      }
    }
  }

  @Override
  public final void onSessionEnded(IObjectWrapper remoteSession) {
    CastSessionBase session = (CastSessionBase) ObjectWrapper.unwrap(remoteSession);
    if (sessionClass.isInstance(session)) {
      if (listener != null) {
        listener.onSessionEnded(sessionClass.cast(session));
      }
    }
  }

  @Override
  public final void onSessionSuspended(IObjectWrapper remoteSession, int unused) {
    CastSessionBase session = (CastSessionBase) ObjectWrapper.unwrap(remoteSession);
    if (sessionClass.isInstance(session)) {
      if (listener != null) {
        listener.onSessionSuspended(sessionClass.cast(session), unused);
      }
    }
  }

  @Override
  public final void onSessionEnding(IObjectWrapper remoteSession, int unused) {
    CastSessionBase session = (CastSessionBase) ObjectWrapper.unwrap(remoteSession);
    if (sessionClass.isInstance(session)) {
      if (listener != null) {
        listener.onSessionEnding(sessionClass.cast(session), unused);
      }
    }
  }

  @Override
  public final void onSessionStartFailed(IObjectWrapper remoteSession, String param) {
    CastSessionBase session = (CastSessionBase) ObjectWrapper.unwrap(remoteSession);
    if (sessionClass.isInstance(session)) {
      if (listener != null) {
        listener.onSessionStartFailed(sessionClass.cast(session), param);
      }
    }
  }

  @Override
  public final IObjectWrapper getWrappedSession() {
    return ObjectWrapper.wrap(listener);
  }

  @Override
  public final void onSessionResumedWithCode(IObjectWrapper remoteSession, int resumeCode) {
    CastSessionBase session = (CastSessionBase) ObjectWrapper.unwrap(remoteSession);
    if (sessionClass.isInstance(session)) {
      if (listener != null) {
        listener.onSessionResumedWithCode(sessionClass.cast(session), resumeCode);
      }
    }
  }

  @Override
  public final void onSessionStartedWithCode(IObjectWrapper remoteSession, int resumeCode) {
    CastSessionBase session = (CastSessionBase) ObjectWrapper.unwrap(remoteSession);
    if (sessionClass.isInstance(session)) {
      if (listener != null) {
        listener.onSessionStartedWithCode(sessionClass.cast(session), resumeCode);
      }
    }
  }

  @Override
  public final void onSessionResumedWithId(IObjectWrapper remoteSession, String id) {
    CastSessionBase session = (CastSessionBase) ObjectWrapper.unwrap(remoteSession);
    if (sessionClass.isInstance(session)) {
      if (listener != null) {
        listener.onSessionResumedWithId(sessionClass.cast(session), id);
      }
    }
  }
}
