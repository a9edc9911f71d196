/*
 * Item click listener that passes only the clicked position to onChapterClick on the held
 * ReaderMuluFragment_; the view and row id are ignored.
 */
package com.elsavio.dabu.ui;

import android.view.View;
import android.widget.AdapterView;

class ReaderMuluItemClickListener implements AdapterView.OnItemClickListener {
    final ReaderMuluFragment_ fragment;

    ReaderMuluItemClickListener(ReaderMuluFragment_ fragment) {
        this.fragment = fragment;
    }

    @Override public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
        fragment.onChapterClick(position);
    }
}
