/*
 * Answers ISessionProvider binder calls by delegating each to a wrapped CastSessionProvider.
 */
package cast.framework;

import com.google.android.gms.dynamic.IObjectWrapper;

/**
 * Delegates binder calls to a CastSessionProvider.
 */
final class SessionProviderAdapter extends SessionProviderStub {
  final CastSessionProvider provider;

  SessionProviderAdapter(CastSessionProvider provider, ProviderMarker marker) {
    this.provider = provider;
  }

  @Override
  public final IObjectWrapper getSession(String sessionId) {
    // If the provider returns null for the id, this returns a null wrapper, which
    // SessionProviderStub writes to the reply; otherwise the session's own handle is returned.
    CastSessionBase session = provider.createSession(sessionId);
    if (session == null) {
      return null;
    }
    return session.getHandle();
  }

  @Override
  public final boolean isAvailable() {
    return provider.isAvailable();
  }

  @Override
  public final String getProviderPackageName() {
    return provider.getPackageName();
  }
}
