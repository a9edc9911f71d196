/*
 * Forwards every click to the activity's saveNote; the clicked view is ignored, so one instance
 * can serve any view.
 */
package com.elsavio.dabu.ui;

import android.view.View;

class AddBookNoteSaveClickListener implements View.OnClickListener {
    final AddBookNoteActivity_ activity;

    AddBookNoteSaveClickListener(final AddBookNoteActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        activity.saveNote();
    }
}
