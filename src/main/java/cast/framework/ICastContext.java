package cast.framework;

import android.os.Bundle;
import android.os.IInterface;

/**
 * Binder interface of the cast context.
 */
public interface ICastContext extends IInterface {

  boolean isActive();

  SessionManager getSessionManager();

  CastDeviceInfo getDevice();

  Bundle getExtras();
}
