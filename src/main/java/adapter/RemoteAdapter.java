package adapter;

import android.os.IInterface;

/** The binder interface a Cast session is handed to talk back to its sender (ICastSession.setAdapter). */
public interface RemoteAdapter extends IInterface {
}
