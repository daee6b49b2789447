package cast.framework;

import android.os.Bundle;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;

/** A Cast session: its lifecycle, called over binder through its proxy, and the handle that proxy is passed as. */
public abstract class CastSessionBase {

    private final SessionProxyAdapter proxy = new SessionProxyAdapter(this, null);

    protected abstract void onStart(Bundle initData);

    protected abstract void onResume(Bundle resumeData);

    protected abstract void onPause(Bundle resumeData);

    protected abstract void onStop(Bundle resumeData);

    protected abstract void onEnd(Bundle resumeData);

    protected abstract void setAutoplay(boolean shouldAutoplay);

    protected abstract long getTimestamp();

    public final IObjectWrapper getHandle() {
        return ObjectWrapper.wrap(proxy);
    }
}
