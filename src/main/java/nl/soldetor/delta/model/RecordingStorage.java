/*
 * Parcelable recording storage counters (total, left, stored, scheduled) with derived fractions
 * and two fullness checks. No fraction is clamped, so one can exceed 1.0 when a counter is larger
 * than total.
 */
package nl.soldetor.delta.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

public class RecordingStorage implements Parcelable
{
    public long total;
    public long left;
    public long stored;
    public long scheduled;

    public RecordingStorage()
    {

    }

    protected RecordingStorage(Parcel in)
    {
        this.total = in.readLong();
        this.left = in.readLong();
        this.stored = in.readLong();
        this.scheduled = in.readLong();
    }

    /**
     * Derived from percentageLeft. For example, total 200 and left 50 give 0.25 left and 0.75
     * used; with total 0, left returns 0.0, so used returns 1.0.
     */
    public double percentageUsed()
    {
        return ( 1.0 - percentageLeft() );
    }

    public double percentageLeft()
    {
        // Avoids division by zero. Note the zero-total defaults differ between methods: 0.0 here
        // and for scheduled, 1.0 for stored.
        if( total == 0 )
        {
            return 0.0;
        }

        return ( ( (double) left ) / ( (double) total ) );
    }

    public double percentageStored()
    {
        if( total == 0 )
        {
            // With no total, storage is reported as fully stored, so isNearFullStored and
            // isOverFullStoredAndScheduled both return true.
            return 1.0;
        }

        return ( ( (double) stored ) / ( (double) total ) );
    }

    public double percentageScheduled()
    {
        if( total == 0 )
        {
            return 0.0;
        }

        return ( ( (double) scheduled ) / ( (double) total ) );
    }

    /**
     * Threshold is inclusive: stored 180 of total 200 gives exactly 0.9, which returns true.
     */
    public boolean isNearFullStored()
    {
        return percentageStored() >= 0.9;
    }

    /**
     * Sums the two fractions. Stored 120 and scheduled 80 of total 200 give 0.6 plus 0.4, which
     * reaches 1.0 and returns true.
     */
    public boolean isOverFullStoredAndScheduled()
    {
        return ( percentageStored() + percentageScheduled() ) >= 1.0;
    }

    @Override
    public String toString()
    {
        return "RecordingStorage{" +
                "total=" + total +
                ", left=" + left +
                ", stored=" + stored +
                ", scheduled=" + scheduled +
                '}';
    }

    @Override
    public boolean equals(Object object)
    {
        if (this == object) return true;
        if (object == null || getClass() != object.getClass()) return false;
        RecordingStorage storage = (RecordingStorage) object;
        return total == storage.total &&
                left == storage.left &&
                stored == storage.stored &&
                scheduled == storage.scheduled;
    }

    @Override
    public int hashCode()
    {
        return Objects.hash( total, left, stored, scheduled );
    }

    public static final Creator<RecordingStorage> CREATOR = new Creator<RecordingStorage>() {
        @Override
        public RecordingStorage createFromParcel(Parcel in) {
            return new RecordingStorage(in);
        }

        @Override
        public RecordingStorage[] newArray(int size) {
            return new RecordingStorage[size];
        }
    };

    @Override
    public int describeContents()
    {
        return 0;
    }

    /**
     * Writes the four longs in the same order the Parcel constructor reads them; changing one side
     * alone swaps counters.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeLong( this.total );
        dest.writeLong( this.left );
        dest.writeLong( this.stored );
        dest.writeLong( this.scheduled );
    }
}
