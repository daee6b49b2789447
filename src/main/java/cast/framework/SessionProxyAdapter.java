/*
 * Bridges ISessionProxy binder calls onto a CastSessionBase: each lifecycle call, the autoplay
 * flag and the timestamp query go straight to the wrapped session with the same argument.
 */
package cast.framework;

import android.os.Bundle;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;

final class SessionProxyAdapter extends SessionProxyStub {
  final CastSessionBase session;

  SessionProxyAdapter(CastSessionBase session, ProxyMarker marker) {
    this.session = session;
  }

  @Override
  public final void onStart(Bundle initData) {
    session.onStart(initData);
  }

  @Override
  public final void setAutoplay(boolean shouldAutoplay) {
    session.setAutoplay(shouldAutoplay);
  }

  @Override
  public final void onResume(Bundle resumeData) {
    session.onResume(resumeData);
  }

  @Override
  public final IObjectWrapper getSession() {
    return ObjectWrapper.wrap(session);
  }

  @Override
  public final long getTimestamp() {
    return session.getTimestamp();
  }

  @Override
  public final void onPause(Bundle resumeData) {
    session.onPause(resumeData);
  }

  @Override
  public final void onStop(Bundle resumeData) {
    session.onStop(resumeData);
  }

  @Override
  public final void onEnd(Bundle resumeData) {
    session.onEnd(resumeData);
  }
}
