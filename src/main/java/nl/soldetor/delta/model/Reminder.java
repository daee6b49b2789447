/*
 * Holds a reminder for one guide program on one channel, and passes it between Android components
 * as a Parcelable. The public constructor fills every field from the program. The Parcel
 * constructor and readFromParcel rebuild the object by reading in the order writeToParcel wrote:
 * start time, program ID, program, channel.
 */
package nl.soldetor.delta.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.soldetor.ott.android.library.main.model.channel.Channel;
import com.soldetor.ott.android.library.main.model.guide.GuideProgram;

import org.threeten.bp.ZonedDateTime;

public class Reminder implements Parcelable {

    public ZonedDateTime startTime;
    public String programID;
    public GuideProgram program;
    public Channel channel;

    protected Reminder(Parcel in) {
        startTime = (ZonedDateTime) in.readSerializable();
        programID = in.readString();
        program = in.readParcelable(GuideProgram.class.getClassLoader());
        channel = in.readParcelable(Channel.class.getClassLoader());
    }

    public static final Creator<Reminder> CREATOR = new Creator<Reminder>() {
        @Override
        public Reminder createFromParcel(Parcel in) {
            return new Reminder(in);
        }

        @Override
        public Reminder[] newArray(int size) {
            return new Reminder[size];
        }
    };

    public Reminder(Channel channel, GuideProgram program) {
        this.channel = channel;
        this.program = program;
        // Seconds and nanoseconds are zeroed, so a start of 20:15:42.5 is stored as 20:15:00. A
        // null program throws here.
        this.startTime = program.start().withSecond(0).withNano(0);
        this.programID = program.ID();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The ZonedDateTime goes through Java serialization, and both readers must read these four
        // values in this same order.
        dest.writeSerializable(startTime);
        dest.writeString(programID);
        dest.writeParcelable(program, flags);
        dest.writeParcelable(channel, flags);
    }

    public void readFromParcel(Parcel in) {
        startTime = (ZonedDateTime) in.readSerializable();
        programID = in.readString();
        program = in.readParcelable(GuideProgram.class.getClassLoader());
        channel = in.readParcelable(Channel.class.getClassLoader());
    }

    /**
     * Builds a new ChannelEpg from the stored channel and program each time it is called.
     */
    public ChannelEpg toChannelEpg() {
        return new ChannelEpg().withChannel(channel).withEpg(program);
    }
}
