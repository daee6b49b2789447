/*
 * PlayInfo bundles everything needed to start playback (a channel, an ordered list of
 * programme-guide entries, the stream type, stream details, a start-over flag and an audio track)
 * and can be passed between Android components as a Parcelable. The lookup methods pick the guide
 * entry that covers a millisecond timestamp, but only for LIVE streams. For any other type they
 * fall back to the first entry. writeToParcel and readFromParcel must keep the same field order.
 * Every constructor builds its own ArrayList, so callers' lists are never the backing list.
 */
package nl.soldetor.delta.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.soldetor.ott.android.library.main.model.Epg;
import com.soldetor.ott.android.library.main.model.channel.Channel;
import com.soldetor.ott.android.library.main.model.play.StreamDetails;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class PlayInfo implements Parcelable
{
    public Channel          channel;
    public List<Epg>        epg;
    public StreamType       type;
    public StreamDetails    streamDetails;
    public boolean          startOver;
    public String           audioTrack;

    public PlayInfo()
    {
        epg = new ArrayList<>();
    }

    public PlayInfo(Channel channel, Epg epg, StreamType type, StreamDetails streamDetails, boolean startOver )
    {
        this.epg = new ArrayList<>();
        this.channel = channel;
        this.epg.add( epg );
        this.type = type;
        this.streamDetails = streamDetails;
        this.startOver = startOver;
    }

    public PlayInfo(Channel channel, Epg epg, StreamType type, StreamDetails streamDetails, boolean startOver, String audioTrack )
    {
        this.epg = new ArrayList<>();
        this.channel = channel;
        this.epg.add( epg );
        this.type = type;
        this.streamDetails = streamDetails;
        this.startOver = startOver;
        this.audioTrack = audioTrack;
    }

    /**
     * A null epg list leaves the info with an empty list rather than a null one.
     */
    public PlayInfo(Channel channel, List<Epg> epg, StreamType type, StreamDetails streamDetails, boolean startOver, String audioTrack )
    {
        this.epg = new ArrayList<>();
        this.channel = channel;
        if( epg != null )
        {
            this.epg.addAll( epg );
        }
        this.type = type;
        this.streamDetails = streamDetails;
        this.startOver = startOver;
        this.audioTrack = audioTrack;
    }

    /**
     * For LIVE streams this returns a subList view from the first entry whose inclusive range
     * contains startTime. For example, with entries 10:00–11:00 and 11:00–12:00 and startTime
     * exactly 11:00, the first entry matches and both are returned. Because the view is backed by
     * epg, changes through either are visible in both. If nothing matches, or the type is not
     * LIVE, the whole list is returned.
     */
    public List<Epg> getEpgListStartWith(long startTime )
    {
        if( type == StreamType.LIVE && epg != null )
        {
            for ( int x = 0; x < epg.size(); x++ )
            {
                Epg epg = this.epg.get( x );
                // Guide times are epoch seconds, so they are scaled to milliseconds to match
                // startTime. For example, a start of 1000 s becomes 1,000,000 ms.
                if ( startTime >= ( epg.start().toEpochSecond() * 1000 ) && startTime <= ( epg.end().toEpochSecond() * 1000 ) )
                {
                    return this.epg.subList( x, this.epg.size() );
                }
            }
        }

        if( epg != null )
        {
            return epg;
        }

        return new ArrayList<>();
    }

    public PlayInfo( PlayInfo other )
    {
        epg = new ArrayList<>();
        channel = other.channel;
        // The entries themselves are shared with other; only the list is new.
        epg.addAll( other.epg );
        type = other.type;
        streamDetails = other.streamDetails;
        startOver = other.startOver;
        audioTrack = other.audioTrack;
    }

    public String getEpgID( long startTime )
    {
        Epg epg = getEpg( startTime );

        if( epg != null )
        {
            return epg.ID();
        }

        return null;
    }

    /**
     * This uses the same inclusive range test as getEpgListStartWith. When no entry matches, or
     * the type is not LIVE, the first entry is returned. The result is null only when the list is
     * null or empty.
     */
    public Epg getEpg( long startTime )
    {
        if( type == StreamType.LIVE )
        {
            if( epg != null )
            {
                for ( Epg epg : epg )
                {
                    if ( startTime >= ( epg.start().toEpochSecond() * 1000 ) && startTime <= ( epg.end().toEpochSecond() * 1000 ) )
                    {
                        return epg;
                    }
                }
            }
        }

        if( epg != null && !epg.isEmpty() )
        {
            return epg.get( 0 );
        }

        return null;
    }

    public String getChannelID()
    {
        if( channel != null )
        {
            return channel.ID;
        }
        return null;
    }

    public String getTypeString()
    {
        if( type == null )
        {
            return StreamType.UNKNOWN.string();
        }
        return type.string();
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    protected PlayInfo(Parcel in)
    {
        // The list must exist before reading, because readFromParcel appends to it rather than
        // replacing it.
        epg = new ArrayList<>();
        readFromParcel( in );
    }

    /**
     * Calling this on an instance that already has entries appends the parcelled entries after
     * them.
     */
    public void readFromParcel(Parcel in)
    {
        this.channel = in.readParcelable( Channel.class.getClassLoader() );

        Parcelable[] epgArray   = in.readParcelableArray( Epg.class.getClassLoader() );

        if( epgArray != null )
        {
            for (Parcelable epgParcelable : epgArray) {
                epg.add( (Epg) epgParcelable );
            }
        }

        int typeOrdinal = in.readInt();
        // The ordinal only decodes correctly when the writer and the reader share the same
        // StreamType constant order; -1 marks a null type.
        this.type = ( typeOrdinal == -1 ? null : StreamType.values()[ typeOrdinal ] );

        this.streamDetails  = in.readParcelable( StreamDetails.class.getClassLoader() );

        // The flag was written as byte 1 or 0, so any non-zero value reads back as true.
        this.startOver = in.readByte() != 0;

        this.audioTrack = in.readString();
    }

    public static final Creator<PlayInfo> CREATOR = new Creator<PlayInfo>() {
        @Override
        public PlayInfo createFromParcel(Parcel in) {
            return new PlayInfo(in);
        }

        @Override
        public PlayInfo[] newArray(int size) {
            return new PlayInfo[size];
        }
    };

    @Override
    public void writeToParcel(Parcel out, int flags)
    {
        out.writeParcelable( channel, flags );
        // The list travels as an array; readFromParcel casts each element back to Epg.
        out.writeParcelableArray( epg.toArray( new Epg[0] ), flags );
        out.writeInt( type == null ? -1 : type.ordinal() );
        out.writeParcelable( streamDetails, flags );
        out.writeByte( (byte) (startOver ? 1 : 0) );
        out.writeString( audioTrack );
    }

    @Override
    public String toString()
    {
        return "PlayInfo{" +
                "channel=" + channel +
                ", epg=" + epg +
                ", type=" + type +
                ", streamDetails=" + streamDetails +
                ", startOver=" + startOver +
                '}';
    }

    /**
     * audioTrack takes no part in equality or the hash, so two infos differing only in audio track
     * are equal.
     */
    @Override
    public boolean equals( Object o )
    {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        PlayInfo playInfo = (PlayInfo) o;
        return startOver == playInfo.startOver &&
                Objects.equals( channel, playInfo.channel ) &&
                Objects.equals( epg, playInfo.epg ) &&
                type == playInfo.type &&
                Objects.equals( streamDetails, playInfo.streamDetails );
    }

    @Override
    public int hashCode()
    {
        return Objects.hash( channel, epg, type, streamDetails, startOver );
    }
}
