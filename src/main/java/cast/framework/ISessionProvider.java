package cast.framework;

import android.os.IInterface;

import com.google.android.gms.dynamic.IObjectWrapper;

/**
 * Binder interface of a session provider.
 */
public interface ISessionProvider extends IInterface {

  /**
   * Returns the session for the given id, wrapped for transfer over binder.
   */
  IObjectWrapper getSession(String sessionId);

  /**
   * Returns the availability of this provider.
   */
  boolean isAvailable();

  /**
   * Returns the name of the provider.
   */
  String getProviderPackageName();
}
