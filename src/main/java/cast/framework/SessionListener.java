package cast.framework;

/**
 * Receives lifecycle events of sessions of type T.
 */
public interface SessionListener<T extends CastSessionBase> {

  /**
   * Called when a session has been resumed.
   */
  void onSessionResumed(T session, boolean wasSuspended);

  /**
   * Called when a session has been resumed, with its id.
   */
  void onSessionResumedWithId(T session, String sessionId);

  /**
   * Called when a session is starting.
   */
  void onSessionStarting(T sessionId);

  /**
   * Called when starting a session failed.
   */
  void onSessionStartFailed(T session, String failReason);

  /**
   * Called when a session has been ended.
   */
  void onSessionEnded(T session);

  /**
   * Called when a session has been suspended.
   */
  void onSessionSuspended(T session, int reason);

  /**
   * Called when a session is ending.
   */
  void onSessionEnding(T session, int reason);

  /**
   * Called when a session has been started.
   */
  void onSessionStartedWithCode(T session, int sessionStatusCode);

  /**
   * Called when a session has been resumed, with a status code.
   */
  void onSessionResumedWithCode(T session, int sessionStatusCode);
}
