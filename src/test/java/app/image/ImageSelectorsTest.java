/*
 * Checks how the image resolver built by ResizingImageSourceFactory picks URLs and sizes them.
 * Each test builds image maps whose URLs all start with HOST, asks the resolver's logo, backdrop
 * or programme selector for one, and compares the result as a string. The last test passes a
 * chosen URL to resize and checks the width and height query it gets.
 */
package app.image;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.soldetor.ott.android.library.main.model.channel.Channel;
import com.soldetor.ott.android.library.main.model.guide.Image;

import java.net.URL;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Test;

/** The app's choice of image URL: by key from a channel's or a programme's image map, then sized. */
public class ImageSelectorsTest {

    /**
     * Every expected value is HOST plus a file name, so each assertion compares the full URL
     * string.
     */
    private static final String HOST = "http://127.0.0.1:8080/images/";

    /**
     * Three selectors, one per kind of image: logos take the "logo" key of a channel's map,
     * backdrops take "background", and programme images take "thumbnail".
     */
    private final ImageResolver images = ResizingImageSourceFactory.newInstance(
            new KeyUrlResolver("logo"), new KeyUrlResolver("background"), new KeyImageSelector("thumbnail"));

    static URL url(String name) throws Exception {
        return new URL(HOST + name);
    }

    /**
     * An Image with only its url set, which is all the selectors read in these tests.
     */
    static Image image(String name) throws Exception {
        Image image = new Image();
        image.url = url(name);
        return image;
    }

    @Test
    public void channelLogoIsChosenByKey() throws Exception {
        Channel channel = new Channel();
        channel.images.put("background", url("tv1-bg.jpg"));
        channel.images.put("logo", url("tv1-logo.png"));

        assertEquals(HOST + "tv1-logo.png", images.logos().resolve(channel.images));
        assertEquals(HOST + "tv1-bg.jpg", images.backdrops().resolve(channel.images));
        // An empty channel map and a null map both give null rather than throwing.
        assertNull(images.logos().resolve(new Channel().images));
        assertNull(images.logos().resolve(null));
    }

    @Test
    public void programmeImageIsChosenByKeyWithFallbackToAnother() throws Exception {
        Map<String, Image> withThumbnail = new HashMap<>();
        withThumbnail.put("poster", image("p1-poster.jpg"));
        withThumbnail.put("thumbnail", image("p1-thumb.jpg"));
        ImageSelector selector = images.getImageUrlBuilder();

        assertEquals(HOST + "p1-thumb.jpg", selector.findUrlString(withThumbnail));
        // When the preferred key is present, the fallback lookup returns the same URL as the plain
        // lookup.
        assertEquals(HOST + "p1-thumb.jpg", selector.findFallbackUrl(withThumbnail));

        Map<String, Image> withoutThumbnail = new LinkedHashMap<>();
        withoutThumbnail.put("poster", image("p2-poster.jpg"));
        // With no "thumbnail" key the plain lookup gives null, but the fallback takes the map's
        // other entry, the poster.
        assertNull(selector.findUrlString(withoutThumbnail));
        assertEquals(HOST + "p2-poster.jpg", selector.findFallbackUrl(withoutThumbnail));

        // With nothing to fall back to, an empty map or a null map gives null.
        assertNull(selector.findFallbackUrl(new HashMap<>()));
        assertNull(selector.findFallbackUrl(null));
    }

    @Test
    public void chosenUrlIsSizedToTheWidthInSixteenByNine() throws Exception {
        Map<String, Image> programme = new HashMap<>();
        programme.put("thumbnail", image("p3.jpg"));
        String chosen = images.getImageUrlBuilder().findUrlString(programme);

        // The height is the width times 9/16: 320 gives 180, and 1280 gives 720.
        assertEquals(HOST + "p3.jpg?w=320&h=180", images.resize(chosen, 320));
        // An existing w and h are replaced, not added to.
        assertEquals(HOST + "p3.jpg?w=1280&h=720", images.resize(HOST + "p3.jpg?w=320&h=180", 1280));
        // A query that is already there is kept, and w and h are appended after it with "&".
        assertEquals(HOST + "p3.jpg?v=2&w=320&h=180", images.resize(HOST + "p3.jpg?v=2", 320));
        // Null and the empty string come back unchanged.
        assertNull(images.resize(null, 320));
        assertEquals("", images.resize("", 320));
    }
}
