/*
 * Dialog click listener whose onClick does nothing; the stored fragment is never used.
 */
package com.elsavio.dabu.ui;

import android.content.DialogInterface;

class ReaderMuluNoOpDialogListener implements DialogInterface.OnClickListener {
    final ReaderMuluFragment fragment;

    ReaderMuluNoOpDialogListener(final ReaderMuluFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int i) {
    }
}
