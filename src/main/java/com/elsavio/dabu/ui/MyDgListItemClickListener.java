/*
 * Looks up the clicked row's item from the adapter and hands it, cast to DgEntity, to the
 * fragment's onItemClick.
 */
package com.elsavio.dabu.ui;

import android.view.View;
import android.widget.AdapterView;

import com.elsavio.dabu.bean.DgEntity;

class MyDgListItemClickListener implements AdapterView.OnItemClickListener {
    final MyDgListFragment_ fragment;

    MyDgListItemClickListener(final MyDgListFragment_ fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(final AdapterView<?> adapter, final View view, final int position, final long id) {
        // getItem(position) must return a DgEntity or null, otherwise the cast throws.
        fragment.onItemClick((DgEntity) adapter.getAdapter().getItem(position));
    }
}
