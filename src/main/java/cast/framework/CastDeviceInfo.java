package cast.framework;

import android.os.IInterface;

/** The binder interface of the device the Cast context is connected to, as {@link ICastContext#getDevice()} hands it out. */
public interface CastDeviceInfo extends IInterface {
}
