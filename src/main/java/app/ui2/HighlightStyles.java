package app.ui2;

import android.graphics.Typeface;

/** The text styles {@link TextHighlighter} sets a sentence's parts in. */
public final class HighlightStyles {

    public static final int NORMAL = Typeface.NORMAL;
    public static final int EMPHASIS = Typeface.BOLD;

    private HighlightStyles() {
    }
}
