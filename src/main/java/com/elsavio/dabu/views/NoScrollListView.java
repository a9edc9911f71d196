package com.elsavio.dabu.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

public class NoScrollListView extends ListView {
    public NoScrollListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        configure();
    }

    public NoScrollListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        configure();
    }

    public NoScrollListView(Context context) {
        super(context);
        configure();
    }

    // Measures with an unbounded AT_MOST height so every item is laid out and nothing scrolls.
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 536870911 is 2^29 - 1, within the MeasureSpec size bits. The parent's height spec is
        // ignored.
        int expandSpec = View.MeasureSpec.makeMeasureSpec(536870911, View.MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }

    private void configure() {
        // Fading edge and overscroll off, since the view never scrolls itself.
        setFadingEdgeLength(0);
        setOverScrollMode(View.OVER_SCROLL_NEVER);
    }
}
