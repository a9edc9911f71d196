/*
 * Swaps the activity's content container for a new fragment matching the checked tab button.
 */
package com.elsavio.dabu.ui;

import android.widget.RadioGroup;

import com.citic.daburead.R;

class MuluTabCheckListener implements RadioGroup.OnCheckedChangeListener {
    final MyReaderMuluActivity activity;

    MuluTabCheckListener(final MyReaderMuluActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(final RadioGroup radioGroup, final int checked) {
        // Each check builds a fresh fragment instance; checked ids other than these three are
        // ignored, leaving the current content in place.
        switch (checked) {
            case R.id.muluRb: {
                activity.replaceContent(R.id.contentFl, new ReaderMuluFragment_());
            }
            break;
            case R.id.sqRb: {
                activity.replaceContent(R.id.contentFl, new ReaderSqFragment_());
            }
            break;
            case R.id.bjRb: {
                activity.replaceContent(R.id.contentFl, new ReaderBjFragment_());
            }
            break;
        }
    }
}
