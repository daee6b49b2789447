/*
 * Builds switcher tag strings by plain concatenation; e.g. index 2 with id 7 gives
 * android:switcher:2:7.
 */
package app.ui2;

public class PagerTags {

    /**
     * Returns the "android:switcher:{index}:{id}" tag.
     */
    public static String getTag(int index, long id) {
        return buildTag(index, id);
    }

    private static String buildTag(int index, long id) {
        return "android:switcher:" + index + ":" + id;
    }

}
