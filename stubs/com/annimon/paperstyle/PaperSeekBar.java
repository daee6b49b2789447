// Stand-in for annimon's PaperStyle library (com.annimon.paperstyle), which no registry serves:
// the tree only inflates PaperSeekBar and calls SeekBar's own members on it.
package com.annimon.paperstyle;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatSeekBar;

public class PaperSeekBar extends AppCompatSeekBar {

    public PaperSeekBar(Context context) {
        super(context);
    }

    public PaperSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PaperSeekBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
