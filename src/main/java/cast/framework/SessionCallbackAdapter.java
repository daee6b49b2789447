package cast.framework;

import wrapper.ObjectHandle;
import wrapper.ObjectHandles;

/**
 * Forwards session callbacks to a listener when the session has the expected type.
 */
public final class SessionCallbackAdapter<T extends CastSessionBase> extends SessionCallbackStub {

  private final SessionListener<T> listener;
  private final Class<T> sessionClass;

  public SessionCallbackAdapter(SessionListener<T> listener, Class<T> sessionClass) {
    this.listener = listener;
    this.sessionClass = sessionClass;
  }

  @Override
  public final void onSessionResumed(ObjectHandle remoteSession, boolean wasSuspended) {
    CastSessionBase session = (CastSessionBase) ObjectHandles.unwrap(remoteSession);
    if (sessionClass.isInstance(session) && listener != null) {
      listener.onSessionResumed(sessionClass.cast(session), wasSuspended);
    }
  }

  @Override
  public final void onSessionStarting(ObjectHandle remoteSession) {
    CastSessionBase session = (CastSessionBase) ObjectHandles.unwrap(remoteSession);
    if (sessionClass.isInstance(session)) {
      if (listener != null) {
        listener.onSessionStarting(sessionClass.cast(session));
      }
    }
  }

  @Override
  public final void onSessionEnded(ObjectHandle remoteSession) {
    CastSessionBase session = (CastSessionBase) ObjectHandles.unwrap(remoteSession);
    if (sessionClass.isInstance(session)) {
      if (listener != null) {
        listener.onSessionEnded(sessionClass.cast(session));
      }
    }
  }

  @Override
  public final void onSessionSuspended(ObjectHandle remoteSession, int unused) {
    CastSessionBase session = (CastSessionBase) ObjectHandles.unwrap(remoteSession);
    if (sessionClass.isInstance(session)) {
      if (listener != null) {
        listener.onSessionSuspended(sessionClass.cast(session), unused);
      }
    }
  }

  @Override
  public final void onSessionEnding(ObjectHandle remoteSession, int unused) {
    CastSessionBase session = (CastSessionBase) ObjectHandles.unwrap(remoteSession);
    if (sessionClass.isInstance(session)) {
      if (listener != null) {
        listener.onSessionEnding(sessionClass.cast(session), unused);
      }
    }
  }

  @Override
  public final void onSessionStartFailed(ObjectHandle remoteSession, String param) {
    CastSessionBase session = (CastSessionBase) ObjectHandles.unwrap(remoteSession);
    if (sessionClass.isInstance(session)) {
      if (listener != null) {
        listener.onSessionStartFailed(sessionClass.cast(session), param);
      }
    }
  }

  @Override
  public final ObjectHandle getWrappedSession() {
    return ObjectHandles.wrap(listener);
  }

  @Override
  public final void onSessionResumedWithCode(ObjectHandle remoteSession, int resumeCode) {
    CastSessionBase session = (CastSessionBase) ObjectHandles.unwrap(remoteSession);
    if (sessionClass.isInstance(session)) {
      if (listener != null) {
        listener.onSessionResumedWithCode(sessionClass.cast(session), resumeCode);
      }
    }
  }

  @Override
  public final void onSessionStartedWithCode(ObjectHandle remoteSession, int resumeCode) {
    CastSessionBase session = (CastSessionBase) ObjectHandles.unwrap(remoteSession);
    if (sessionClass.isInstance(session)) {
      if (listener != null) {
        listener.onSessionStartedWithCode(sessionClass.cast(session), resumeCode);
      }
    }
  }

  @Override
  public final void onSessionResumedWithId(ObjectHandle remoteSession, String id) {
    CastSessionBase session = (CastSessionBase) ObjectHandles.unwrap(remoteSession);
    if (sessionClass.isInstance(session)) {
      if (listener != null) {
        listener.onSessionResumedWithId(sessionClass.cast(session), id);
      }
    }
  }
}
