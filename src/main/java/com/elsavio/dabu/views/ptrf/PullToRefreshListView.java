/*
 * ListView container that forwards adapter and item-click setup to the inner list and turns scroll
 * callbacks into a one-shot signal that the end has been reached. setOnLastItemVisibleListener
 * installs this object as the list's scroll listener; onScroll then compares each callback with
 * the visibility and item count seen the previous time.
 */
package com.elsavio.dabu.views.ptrf;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * Wraps a ListView, passes the adapter and
 * item clicks to it, and reports when its last item comes into view (once per arrival, and again
 * when the list has grown).
 */
public class PullToRefreshListView extends PullToRefreshBase<ListView> implements AbsListView.OnScrollListener {

    private OnLastItemVisibleListener onLastItemVisibleListener;
    /**
     * Both fields hold what the previous onScroll saw, so the signal fires once per arrival.
     */
    private boolean lastItemVisible;
    private int lastTotalCount;

    public PullToRefreshListView(Context context) {
        super(context);
    }

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected ListView createRefreshableView(Context context, AttributeSet attrs) {
        // Built without the attributes so the inner list does not take this view's id.
        ListView listView = new ListView(context);
        // Gives the inner list the platform's standard list id, so lookups by android.R.id.list
        // find it.
        listView.setId(android.R.id.list);
        return listView;
    }

    public void setAdapter(ListAdapter adapter) {
        getRefreshableView().setAdapter(adapter);
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        getRefreshableView().setOnItemClickListener(listener);
    }

    public void setOnLastItemVisibleListener(OnLastItemVisibleListener listener) {
        onLastItemVisibleListener = listener;
        // Replaces any scroll listener already set on the inner list; passing null stops the
        // callbacks but this object keeps listening.
        getRefreshableView().setOnScrollListener(this);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Example: first 10, 10 visible, 20 total gives 20 >= 20, so the end is visible; an empty
        // list never counts.
        boolean visible = totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount;
        // Fires when the end becomes visible after not being, or is still visible but the count
        // changed, as from 20 to 40 after a page load; steady scrolling at the bottom does not
        // fire again.
        boolean arrived = visible && (!lastItemVisible || totalItemCount != lastTotalCount);
        lastItemVisible = visible;
        lastTotalCount = totalItemCount;
        if (arrived && onLastItemVisibleListener != null) {
            onLastItemVisibleListener.onLastItemVisible();
        }
    }
}
