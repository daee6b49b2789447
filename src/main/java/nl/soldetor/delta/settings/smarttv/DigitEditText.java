/*
 * A number-keyboard text field that accepts at most one character; all three constructors end in
 * init, so inflated instances and ones built in code behave alike.
 */
package nl.soldetor.delta.settings.smarttv;

import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/** One box of the pairing code: takes a single digit. */
public class DigitEditText extends AppCompatEditText {

    public DigitEditText(Context context) {
        super(context);
        init();
    }

    public DigitEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DigitEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        setInputType(InputType.TYPE_CLASS_NUMBER);
        // setFilters replaces any filters set from XML, such as maxLength, with this single length
        // limit.
        setFilters(new InputFilter[] {new InputFilter.LengthFilter(1)});
    }
}
