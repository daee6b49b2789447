package app.ui2;

import android.text.InputFilter;

/** Input filters of a list name: no leading white space, and at most 30 characters. */
public final class TextInputFilters {

    public static final InputFilter first = (source, start, end, dest, dstart, dend) -> {
        if (dstart > 0) {
            return null;
        }
        int skip = start;
        while (skip < end && Character.isWhitespace(source.charAt(skip))) {
            skip++;
        }
        return skip == start ? null : source.subSequence(skip, end);
    };

    public static final InputFilter second = new InputFilter.LengthFilter(30);

    private TextInputFilters() {
    }
}
