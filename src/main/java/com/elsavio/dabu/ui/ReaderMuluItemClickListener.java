package com.elsavio.dabu.ui;

import android.view.View;

/**
 * Passes only the clicked position; the row view and id are ignored.
 */
class ReaderMuluItemClickListener implements android.widget.AdapterView.OnItemClickListener {
    final ReaderMuluFragment_ fragment;

    ReaderMuluItemClickListener(ReaderMuluFragment_ fragment) {
        this.fragment = fragment;
    }

    @Override public void onItemClick(android.widget.AdapterView<?> adapterView, View view, int position, long l) {
        fragment.onChapterClick(position);
    }
}
