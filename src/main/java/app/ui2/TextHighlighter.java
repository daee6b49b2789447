/*
 * Joins up to four strings into one styled text, setting each string in the style passed with it.
 */
package app.ui2;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.StyleSpan;

/** Builds a sentence of four parts, each in its own {@link HighlightStyles} style ("Je kijkt naar X op Y"). */
public final class TextHighlighter {

    private TextHighlighter() {
    }

    public static CharSequence highlight(String first, String second, String third, String fourth, Context context,
                                         int firstStyle, int secondStyle, int thirdStyle, int fourthStyle) {
        SpannableStringBuilder text = new SpannableStringBuilder();
        String[] parts = {first, second, third, fourth};
        int[] styles = {firstStyle, secondStyle, thirdStyle, fourthStyle};
        for (int i = 0; i < parts.length; i++) {
            // A null part is skipped along with its separator, so three parts with the second null
            // give "X Z" with one space.
            if (parts[i] == null) {
                continue;
            }
            // A space goes only between parts, never before the first one.
            if (text.length() > 0) {
                text.append(' ');
            }
            int start = text.length();
            text.append(parts[i]);
            // The span covers only the part, not the space before it, and its exclusive ends keep
            // text appended later from taking on this style.
            text.setSpan(new StyleSpan(styles[i]), start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return text;
    }
}
