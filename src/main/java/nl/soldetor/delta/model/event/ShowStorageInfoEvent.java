/*
 * Wraps one RecordingStorage and implements Parcelable, so the event can be written into and
 * rebuilt from an Android Parcel.
 */
package nl.soldetor.delta.model.event;

import android.os.Parcel;
import android.os.Parcelable;

import nl.soldetor.delta.model.RecordingStorage;

public class ShowStorageInfoEvent implements Parcelable {

    public RecordingStorage recordingStorage;

    /**
     * Reads the storage back with RecordingStorage's class loader; this must mirror writeToParcel,
     * which writes only that one value.
     */
    protected ShowStorageInfoEvent(Parcel in) {
        recordingStorage = in.readParcelable(RecordingStorage.class.getClassLoader());
    }

    public ShowStorageInfoEvent(RecordingStorage storageInfo) {
        this.recordingStorage = storageInfo;

    }

    /**
     * Android looks this field up by the name CREATOR when unparcelling, so it must stay public,
     * static and final.
     */
    public static final Creator<ShowStorageInfoEvent> CREATOR = new Creator<ShowStorageInfoEvent>() {
        @Override
        public ShowStorageInfoEvent createFromParcel(Parcel in) {
            return new ShowStorageInfoEvent(in);
        }

        @Override
        public ShowStorageInfoEvent[] newArray(int size) {
            return new ShowStorageInfoEvent[size];
        }
    };

    public RecordingStorage getRecordingStorage() {
        return recordingStorage;
    }

    public void setRecordingStorage(RecordingStorage recordingStorage) {
        this.recordingStorage = recordingStorage;
    }

    @Override
    public int describeContents() {
        // Zero means the contents hold no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The flags argument is passed on unchanged to the nested RecordingStorage.
        parcel.writeParcelable(recordingStorage, i);
    }
}
