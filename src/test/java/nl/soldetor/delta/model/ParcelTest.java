/*
 * Writes model objects into an Android Parcel under Robolectric and reads them back through their
 * CREATOR, checking that what comes out matches what went in. Channel and PlayInfo must compare
 * equal after the round trip. Reminder must keep its programme and its channel, and its start time
 * comes back cut to the whole minute.
 */
package nl.soldetor.delta.model;

import static org.junit.Assert.assertEquals;

import android.os.Parcel;
import android.os.Parcelable;

import com.soldetor.ott.android.library.main.model.Epg;
import com.soldetor.ott.android.library.main.model.channel.Channel;
import com.soldetor.ott.android.library.main.model.channel.ChannelPermissions;
import com.soldetor.ott.android.library.main.model.channel.ChannelPermissionsPerType;
import com.soldetor.ott.android.library.main.model.channel.ChannelType;
import com.soldetor.ott.android.library.main.model.guide.GuideProgram;

import java.net.URL;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.threeten.bp.ZoneId;
import org.threeten.bp.ZonedDateTime;

@RunWith(RobolectricTestRunner.class)
public class ParcelTest {

    /**
     * Writes the value, rewinds to position 0 so that reading starts at the first written byte,
     * and reads it back; the parcel is recycled even if reading throws.
     */
    private static <T extends Parcelable> T roundTrip(T value, Parcelable.Creator<T> creator) {
        Parcel parcel = Parcel.obtain();
        try {
            value.writeToParcel(parcel, 0);
            parcel.setDataPosition(0);
            return creator.createFromParcel(parcel);
        } finally {
            parcel.recycle();
        }
    }

    /**
     * Fills the id, name, number, type, one logo image and the live permission, so equality covers
     * more than default fields; the URL constructor is why this method throws Exception.
     */
    private static Channel channel() throws Exception {
        Channel channel = new Channel();
        channel.ID = "npo1";
        channel.name = "NPO 1";
        channel.number = 1;
        channel.type = ChannelType.TV;
        channel.images.put("logo", new URL("http://127.0.0.1/img/npo1.png"));
        channel.permissions = new ChannelPermissions();
        channel.permissions.live = new ChannelPermissionsPerType();
        channel.permissions.live.isAllowed = true;
        return channel;
    }

    private static GuideProgram program() {
        GuideProgram program = new GuideProgram();
        program.ID = "p1";
        program.title = "Journaal";
        // The start has nonzero seconds and nanoseconds, so a copy cut to the minute differs from
        // it.
        program.start = ZonedDateTime.of(2026, 12, 11, 20, 3, 27, 5, ZoneId.of("Europe/Amsterdam"));
        program.end = program.start.plusMinutes(30);
        return program;
    }

    @Test
    public void channelSurvivesAParcel() throws Exception {
        Channel channel = channel();
        assertEquals(channel, roundTrip(channel, Channel.CREATOR));
    }

    @Test
    public void reminderKeepsItsProgrammeAndStartsOnTheMinute() throws Exception {
        Reminder reminder = roundTrip(new Reminder(channel(), program()), Reminder.CREATOR);

        assertEquals("p1", reminder.programID);
        // The programme itself keeps its full start, while startTime holds that start with seconds
        // and nanoseconds set to zero.
        assertEquals(program(), reminder.program);
        assertEquals(channel(), reminder.toChannelEpg().getChannel());
        assertEquals(ZonedDateTime.of(2026, 12, 11, 20, 3, 0, 0, ZoneId.of("Europe/Amsterdam")), reminder.startTime);
    }

    @Test
    public void playInfoKeepsItsProgrammes() throws Exception {
        // PlayInfo's own equals decides which of these arguments must survive the round trip.
        PlayInfo info = new PlayInfo(channel(), Arrays.<Epg>asList(program()), StreamType.LIVE, null, false, "nl");
        assertEquals(info, roundTrip(info, PlayInfo.CREATOR));
    }
}
