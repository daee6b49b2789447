package parcel;

import android.os.Parcelable;

import java.io.IOException;

/** A text read on demand, e.g. the key id of a protected stream; parcelled with the asset configuration. */
public interface ReadableText extends Parcelable {
    String readText() throws IOException;
}
