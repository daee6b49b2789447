/*
 * Parses sample JSON with the Gson instance that CoreModule provides, with no app or Android
 * runtime, and checks how channels and guide programmes are mapped.
 */
package app.di;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.soldetor.ott.android.library.main.model.channel.Channel;
import com.soldetor.ott.android.library.main.model.channel.ChannelType;
import com.soldetor.ott.android.library.main.model.guide.GuideProgram;
import com.soldetor.ott.android.library.main.model.guide.Kijkwijzer;

import org.junit.Test;

/** The back-end's JSON read with the app's own Gson set-up: epoch seconds and the serialized names. */
public class ModelJsonTest {

    private final Gson gson = CoreModule.provideGson();

    @Test
    public void channelReadsTypeImagesAndPermissions() {
        Channel channel = gson.fromJson("{\"ID\":\"npo1\",\"name\":\"NPO 1\",\"number\":1,\"type\":\"TV\","
                + "\"images\":{\"logo\":\"http://127.0.0.1/img/npo1.png\"},"
                + "\"permissions\":{\"live\":{\"isAllowed\":true},\"catchup\":{\"isAllowed\":false}}}", Channel.class);

        assertEquals(ChannelType.TV, channel.type);
        // The image value comes back as an object with a path, so the path can be checked without
        // the host.
        assertEquals("/img/npo1.png", channel.images.get("logo").getPath());
        assertTrue(channel.permissions.live.isAllowed);
        assertEquals(Boolean.FALSE, channel.permissions.catchup.isAllowed);
        // A mixed-case "Radio" still maps to ChannelType.RADIO.
        assertEquals(ChannelType.RADIO, gson.fromJson("{\"type\":\"Radio\"}", Channel.class).type);
    }

    @Test
    public void programmeTimesAreEpochSecondsBothWays() {
        GuideProgram program = gson.fromJson("{\"ID\":\"p1\",\"start\":1765479600,\"end\":1765483200,"
                + "\"catchupAvailableUntil\":null,\"parentalGuidance\":{\"kijkwijzer\":[\"AL\",\"12\"]}}", GuideProgram.class);

        assertEquals(1765479600L, program.start().toEpochSecond());
        // end minus start is 3600 seconds, returned as 3,600,000 milliseconds.
        assertEquals(3600 * 1000L, program.durationMs());
        // A JSON null leaves the catch-up end date null.
        assertEquals(null, program.availableUntil());
        assertEquals(Kijkwijzer.ALL_AGES, program.parentalGuidance().getKijkwijzer().get(0));
        assertEquals(Kijkwijzer.AGE_12, program.parentalGuidance().getKijkwijzer().get(1));
        // Writing the programme back keeps end as epoch seconds, the same value that was read.
        assertTrue(gson.toJson(program).contains("\"end\":1765483200"));
    }
}
