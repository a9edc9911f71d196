/*
 * Vertical LinearLayout whose one child is made by the subclass's createRefreshableView while the
 * container is being constructed and is added to fill it; getRefreshableView then returns that
 * same child for setup.
 */
package com.elsavio.dabu.views.ptrf;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * A container that holds one refreshable
 * view (see getRefreshableView). Only what the screens call is here; there is no pull gesture.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    /**
     * Told when the last item of the list comes into view, so the caller can load the next page.
     */
    public interface OnLastItemVisibleListener {
        void onLastItemVisible();
    }

    private T refreshableView;

    public PullToRefreshBase(Context context) {
        super(context);
        init(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        setOrientation(VERTICAL);
        // Runs from the base constructor, so the subclass's createRefreshableView executes before
        // the subclass's own field initializers and constructor body and must not rely on them.
        refreshableView = createRefreshableView(context, attrs);
        // MATCH_PARENT in both directions makes the inner view fill the container.
        addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    public final T getRefreshableView() {
        return refreshableView;
    }
}
