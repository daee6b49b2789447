package cast.framework;

import cast.CastEvent;

/**
 * Receives session events; does nothing unless overridden.
 */
public abstract class SessionEventListener {
  public void onEventReceived(int i, CastEvent eventItem) { }
}
