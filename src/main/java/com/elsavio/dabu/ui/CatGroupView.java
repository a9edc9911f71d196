/*
 * Builds its children in code: a title TextView stacked over a three-column NoScrollGridView fed
 * by a BookGridAdapter. bindGroup fills both from a CatEntity, and grid taps pass through
 * onGridItemClick to a fresh CatGroupItemClickListener built on this view.
 */
package com.elsavio.dabu.ui;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elsavio.dabu.adapter.BookGridAdapter;
import com.elsavio.dabu.bean.CatEntity;
import com.elsavio.dabu.views.NoScrollGridView;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * Written for this project from its callers: one book group of the recommended and rankings
 * pages, its name over a three-column grid of its books. A tapped book opens its detail.
 */
public class CatGroupView extends LinearLayout {

    /**
     * The bound group; its catalog content list is what the grid shows.
     */
    CatEntity group;
    private final TextView titleView;
    private final BookGridAdapter adapter;

    public CatGroupView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        titleView = new TextView(context);
        titleView.setTextColor(0xFF333333);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        // 10dp converted to pixels for the current screen density, e.g. 20px at density 2.0; the
        // title gets it on the left, top and right but no bottom padding.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics());
        titleView.setPadding(padding, padding, padding, 0);
        addView(titleView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        NoScrollGridView gridView = new NoScrollGridView(context);
        gridView.setNumColumns(3);
        adapter = new BookGridAdapter(context, ImageLoader.getInstance());
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(CatGroupViewItemClickListener.create(this));
        addView(gridView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * Expects a non-null group, since its name is read at once; a later call replaces both the
     * title and the grid items.
     */
    public void bindGroup(CatEntity group) {
        this.group = group;
        titleView.setText(group.getCatname());
        adapter.setItems(group.getCatalogcontentlist());
    }

    /**
     * A new CatGroupItemClickListener is made on every tap and handed all four arguments
     * unchanged.
     */
    void onGridItemClick(AdapterView<?> parent, View view, int position, long id) {
        new CatGroupItemClickListener(this).onItemClick(parent, view, position, id);
    }
}
