/*
 * TextView subclass with the three standard constructors and no added behavior, so it inflates,
 * draws and handles touches exactly as TextView.
 */
package com.elsavio.dabu.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class NoTouchTextView extends TextView {
    public NoTouchTextView(Context context) {
        super(context);
    }

    public NoTouchTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NoTouchTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
