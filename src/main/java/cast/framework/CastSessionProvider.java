package cast.framework;

import android.content.Context;
import android.os.IBinder;

import com.google.android.gms.common.internal.Preconditions;

/**
 * Creates sessions for a given session id.
 */
public abstract class CastSessionProvider {

  private final SessionProviderAdapter binder = new SessionProviderAdapter(this, null);
  private final Context context;
  private final String packageName;

  protected CastSessionProvider(Context context, String packageName) {
    this.context = Preconditions.checkNotNull(context).getApplicationContext();
    this.packageName = Preconditions.checkNotEmpty(packageName);
  }

  /**
   * Creates and returns the session for the given id.
   */
  public abstract CastSessionBase createSession(String sessionId);

  /**
   * Returns the availability of this provider.
   */
  public abstract boolean isAvailable();

  /**
   * Returns the name given to this provider at construction.
   */
  public final String getPackageName() {
    return packageName;
  }

  /**
   * Returns the application context.
   */
  public final Context getContext() {
    return context;
  }

  public final IBinder getBinder() {
    return binder;
  }
}
