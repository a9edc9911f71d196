/*
 * Forwards every click to cancelNote on the activity given at construction; one listener stays
 * tied to that one activity.
 */
package com.elsavio.dabu.ui;

import android.view.View;

/**
 * Any click calls cancelNote on the activity; the clicked view is not passed on.
 */
class AddBookNoteCancelClickListener implements View.OnClickListener {
    final AddBookNoteActivity_ activity;

    AddBookNoteCancelClickListener(final AddBookNoteActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        activity.cancelNote();
    }
}
