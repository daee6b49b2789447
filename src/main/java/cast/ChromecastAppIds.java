package cast;

/** A Cast receiver id built into the app; when blank, the one from the back-end's config is used. */
public final class ChromecastAppIds {

    public static final String APP_ID = "";

    private ChromecastAppIds() {
    }
}
