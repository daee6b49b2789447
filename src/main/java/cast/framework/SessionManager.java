package cast.framework;

import android.os.IInterface;

/** The binder interface of the Cast context's session manager, as {@link ICastContext#getSessionManager()} hands it out. */
public interface SessionManager extends IInterface {
}
