package cast.framework;

import android.os.Bundle;
import android.os.IInterface;

import com.google.android.gms.dynamic.IObjectWrapper;

/**
 * Binder interface forwarding calls to a session.
 */
public interface ISessionProxy extends IInterface {

  /**
   * Returns the session, wrapped for transfer over binder.
   */
  IObjectWrapper getSession();

  void setAutoplay(boolean shouldAutoplay);

  long getTimestamp();

  void onStart(Bundle initData);

  void onResume(Bundle resumeData);

  void onPause(Bundle resumeData);

  void onStop(Bundle resumeData);

  void onEnd(Bundle resumeData);
}
