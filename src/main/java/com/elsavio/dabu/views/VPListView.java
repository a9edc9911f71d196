/*
 * ListView that prints each touch event's action and the handled result to standard output at the
 * dispatch, intercept and touch stages, and claims every gesture for itself.
 */
package com.elsavio.dabu.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;

public class VPListView extends ListView {
    private boolean dragging;
    private float startX;
    private float startY;

    public VPListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public VPListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VPListView(Context context) {
        super(context);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        boolean flag = super.dispatchTouchEvent(ev);
        System.out.println("==dispatchTouchEvent==" + ev.getAction() + "===flag==" + flag);
        return flag;
    }

    // Always intercepts so that touch events are handled by the list itself.
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // super still runs, so ListView's own intercept handling sees the event even though its
        // answer is discarded.
        boolean flag = super.onInterceptTouchEvent(ev);
        System.out.println("==onInterceptTouchEvent==" + ev.getAction() + "===flag==" + flag);
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Because interception returns true from ACTION_DOWN onward, the whole gesture arrives
        // here instead of at item views.
        boolean flag = super.onTouchEvent(ev);
        System.out.println("==onTouchEvent==" + ev.getAction() + "===flag==" + flag);
        return flag;
    }
}
