/*
 * Carries a Bundle of session options across processes as a Parcelable whose parcel holds only
 * that bundle.
 */
package cast;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

/** The options of a Cast session, sent over binder with a session's notification: a bundle of values. */
public class SessionOptions implements Parcelable {

    public final Bundle options;

    public SessionOptions(Bundle options) {
        this.options = options;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // Writes only the bundle, which createFromParcel reads back in the same single step.
        out.writeBundle(options);
    }

    public static final Creator<SessionOptions> CREATOR = new Creator<SessionOptions>() {
        @Override
        public SessionOptions createFromParcel(Parcel in) {
            // The class's own loader lets classes stored inside the bundle be found when it is
            // unpacked.
            return new SessionOptions(in.readBundle(SessionOptions.class.getClassLoader()));
        }

        @Override
        public SessionOptions[] newArray(int size) {
            return new SessionOptions[size];
        }
    };
}
