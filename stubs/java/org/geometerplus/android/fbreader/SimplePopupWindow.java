/*
 * Stand-in for the reader engine's popup window view (the engine can't be had here): a vertical
 * LinearLayout, hidden until shown.
 */
package org.geometerplus.android.fbreader;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

public class SimplePopupWindow extends LinearLayout {
    public SimplePopupWindow(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Taps on the popup stay on it and don't reach the text below.
        return true;
    }

    public void show() {
        setVisibility(VISIBLE);
    }

    public void hide() {
        setVisibility(GONE);
    }
}
