/*
 * TextView badge whose rounded background is rebuilt on every setText. A single character gets a
 * 100dp corner radius and any other length gets 10dp, both filled with one fixed color.
 */
package com.elsavio.dabu.views;

import android.content.Context;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

public class NotifyTextView extends TextView {
    public NotifyTextView(Context context) {
        super(context);
    }

    public NotifyTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public NotifyTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setText(CharSequence text, TextView.BufferType type) {
        // Calling text.length() means null text throws NullPointerException here. Example: "3"
        // gets the 100dp radius, while "12" or empty text gets the 10dp one.
        switch (text.length()) {
            case 1:
                setBackgroundDrawable(createBackground(100));
                break;
            default:
                setBackgroundDrawable(createBackground(10));
                break;
        }
        super.setText(text, type);
    }

    private ShapeDrawable createBackground(int corner) {
        // applyDimension multiplies by display density and the cast truncates, so 10dp at density
        // 1.5 gives 15px.
        int radius = dpToPx(corner);
        float[] outer = {radius, radius, radius, radius, radius, radius, radius, radius};
        RoundRectShape rrs = new RoundRectShape(outer, null, null);
        ShapeDrawable drawable = new ShapeDrawable(rrs);
        drawable.getPaint().setColor(-705521);
        return drawable;
    }

    private int dpToPx(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }
}
