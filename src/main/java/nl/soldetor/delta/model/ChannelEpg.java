/*
 * Pairs a Channel with an Epg, an optional group ID and a ProgramType that callers may force, and
 * carries all four across Parcels. When no type is forced, treatAsProgramType() derives one from
 * the Epg's object type through epgToProgramType. The fluent with* setters mutate the same
 * instance and return it, and fromChannelProgram builds guide entries by forcing GUIDE. equals and
 * hashCode cover all four fields, so the stored type takes part, not the derived one.
 */
package nl.soldetor.delta.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.soldetor.ott.android.library.main.model.Epg;
import com.soldetor.ott.android.library.main.model.channel.Channel;
import com.soldetor.ott.android.library.main.model.guide.ChannelProgram;

import java.util.Objects;

/*
    A wrapper class for program model and the desired playback program type, which is to be respected by the player regardless of the program object type.
*/

public class ChannelEpg implements Parcelable {

    /**
     * The parcel stores the ordinal of these constants, so reordering or inserting them changes
     * how parcelled values read back.
     */
    public enum ProgramType { UNKNOWN , GUIDE, RECORDING, CATCHUP };

    public Channel channel;
    public Epg epg;
    public String groupID;
    public ProgramType treatAsProgramType;

    public ChannelEpg() {
    }

    public ChannelEpg(Channel channel, Epg epg) {
        this.channel = channel;
        this.epg = epg;
    }

    public ChannelEpg(Channel channel, String groupID, Epg epg) {
        this.channel = channel;
        this.groupID = groupID;
        this.epg = epg;
        // Stores the type derived from epg right away; a null epg stores UNKNOWN.
        this.treatAsProgramType = epgToProgramType(epg);
    }

    public ChannelEpg(Channel channel, ChannelProgram channelProgram) {
        // A null channelProgram leaves every field null, channel included, rather than throwing.
        if(channelProgram == null) {
            return;
        }
        this.channel = channel;
        this.epg = channelProgram.program;
    }

    public ChannelEpg(Channel channel, Epg epg, ProgramType treatAsProgramType, String groupID) {
        this.channel = channel;
        this.epg = epg;
        this.treatAsProgramType = treatAsProgramType;
        this.groupID = groupID;
        // Replaces a null or UNKNOWN argument with the type derived from epg. For example, a
        // RECORDING epg passed with UNKNOWN is stored as RECORDING.
        this.treatAsProgramType = treatAsProgramType();
    }

    protected ChannelEpg(Parcel in) {
        this.channel = in.readParcelable(Channel.class.getClassLoader());
        this.epg = in.readParcelable(Epg.class.getClassLoader());
        this.groupID = in.readString();
        int tmpTreatAsProgramType = in.readInt();
        // The value -1 marks a null type; any other value indexes ProgramType.values(), so 2 gives
        // RECORDING.
        this.treatAsProgramType = tmpTreatAsProgramType == -1 ? null : ProgramType.values()[tmpTreatAsProgramType];
    }

    public void readFromParcel(Parcel source) {
        this.channel = source.readParcelable(Channel.class.getClassLoader());
        this.epg = source.readParcelable(Epg.class.getClassLoader());
        this.groupID = source.readString();
        int tmpTreatAsProgramType = source.readInt();
        this.treatAsProgramType = tmpTreatAsProgramType == -1 ? null : ProgramType.values()[tmpTreatAsProgramType];
    }

    public String getProgramID() {
        // Returns null when epg is unset, as getChannelID does for channel.
        return epg != null ? epg.ID() : null;
    }

    public String getChannelID() {
        return channel != null ? channel.ID : null;
    }

    public Channel getChannel() {
        return channel;
    }

    public Epg getEpg() {
        return epg;
    }

    public ProgramType treatAsProgramType() {
        // A stored GUIDE, RECORDING or CATCHUP wins; otherwise the answer comes from the epg, so
        // the result is never null.
        return (treatAsProgramType == null || treatAsProgramType == ProgramType.UNKNOWN) ? epgToProgramType(epg) : treatAsProgramType;
    }

    /*
        Intended for guide programs.
    */
    public static ChannelEpg fromChannelProgram(Channel channel, ChannelProgram channelProgram) {
        if(channelProgram == null) {
            return null;
        }
        // Forcing GUIDE here overrides whatever type the program's own object type would imply.
        return new ChannelEpg(channel, channelProgram).withThreadAsProgramType(ProgramType.GUIDE);
    }

    public void setChannel(Channel channel) {
        this.channel = channel;
    }

    public void setEpg(Epg epg) {
        this.epg = epg;
    }

    public ChannelEpg withChannel(Channel channel) {
        this.channel = channel;
        return this;
    }

    public ChannelEpg withEpg(Epg epg) {
        this.epg = epg;
        return this;
    }

    public ChannelEpg withGroupID(String groupID) {
        this.groupID = groupID;
        return this;
    }

    /**
     * Sets the stored type directly; passing null or UNKNOWN makes treatAsProgramType() fall back
     * to the epg again.
     */
    public ChannelEpg withThreadAsProgramType(ProgramType treatAsProgramType) {
        this.treatAsProgramType = treatAsProgramType;
        return this;
    }

    public static ProgramType epgToProgramType(Epg epg) {
        if (epg == null)
            return ProgramType.UNKNOWN;

        // A null objectType would throw when switched on. Group types map the same as their single
        // counterparts, and unlisted types give UNKNOWN.
        switch (epg.objectType()) {
            case GUIDE_PROGRAM:
                return ProgramType.GUIDE;
            case RECORDING_GROUP:
            case RECORDING:
                return ProgramType.RECORDING;
            case ASSET_GROUP:
            case ASSET:
                return ProgramType.CATCHUP;
            default:
                return ProgramType.UNKNOWN;
        }
    }

    public String toString() {
        return "ChannelEpg{channelID='" + this.channel + '\'' + ", groupID='" + this.groupID + '\'' + ", epg=" + this.epg + '}';
    }

    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else {
            if (o != null && this.getClass() == o.getClass()) {
                ChannelEpg that = (ChannelEpg)o;
                if (!Objects.equals(this.channel, that.channel)) {
                    return false;
                } else if (!Objects.equals(this.epg, that.epg)) {
                    return false;
                } else if (!Objects.equals(this.groupID, that.groupID)) {
                    return false;
                } else {
                    // Compares the stored type, so an entry holding null and one holding the
                    // matching derived type are not equal.
                    return this.treatAsProgramType == that.treatAsProgramType;
                }
            } else {
                return false;
            }
        }
    }

    public int hashCode() {
        return Objects.hash(new Object[]{this.channel, this.epg, this.groupID, this.treatAsProgramType});
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.channel, flags);
        dest.writeParcelable(this.epg, flags);
        dest.writeString(this.groupID);
        // Writes -1 for null so the reader can tell it apart from ordinal 0, which is UNKNOWN.
        dest.writeInt(this.treatAsProgramType == null ? -1 : this.treatAsProgramType.ordinal());
    }

    public static final Parcelable.Creator<ChannelEpg> CREATOR = new Parcelable.Creator<ChannelEpg>() {
        @Override
        public ChannelEpg createFromParcel(Parcel in) {
            return new ChannelEpg(in);
        }

        @Override
        public ChannelEpg[] newArray(int size) {
            return new ChannelEpg[size];
        }
    };
}
