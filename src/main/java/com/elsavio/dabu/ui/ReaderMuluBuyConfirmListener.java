/*
 * DialogInterface.OnClickListener tied to one ReaderMuluFragment; because the button index i is
 * ignored, attaching it to several dialog buttons makes each of them call queryOrderState.
 */
package com.elsavio.dabu.ui;

import android.content.DialogInterface;

/**
 * Dialog button handler that queries the order state again. Which button was pressed is ignored.
 */
class ReaderMuluBuyConfirmListener implements DialogInterface.OnClickListener {
    final ReaderMuluFragment fragment;

    ReaderMuluBuyConfirmListener(final ReaderMuluFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int i) {
        fragment.queryOrderState();
    }
}
