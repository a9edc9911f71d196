package com.elsavio.dabu.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/**
 * Opens the book detail screen for a tapped entry; positions must line up with groupView.group's
 * catalog content list.
 */
class CatGroupItemClickListener implements AdapterView.OnItemClickListener {
    final CatGroupView groupView;

    CatGroupItemClickListener(final CatGroupView view) {
        groupView = view;
    }

    @Override
    public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
        final Intent intent = new Intent(groupView.getContext(), BookDetailActivity_.class);
        // The index is sent as a String extra, so the receiver must read "cntindex" as a string.
        intent.putExtra("cntindex", "" + groupView.group.getCatalogcontentlist().get(position).getCNTINDEX());
        groupView.getContext().startActivity(intent);
    }
}
