/*
 * Stand-in reader's text view (the reader engine can't be had here): a selectable TextView that
 * tells the stand-in reader activity when the selected range changes.
 */
package org.geometerplus.android.fbreader;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class ReaderTextView extends TextView {
    public ReaderTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);
        if (getContext() instanceof FBReader) {
            ((FBReader) getContext()).onTextSelectionChanged(selStart, selEnd);
        }
    }
}
