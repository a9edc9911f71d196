/*
 * Handles a record request result by clearing the fragment's scoreLoading flag and showing the
 * returned total money in its text view.
 */
package com.elsavio.dabu.ui;

import com.elsavio.dabu.bean.RecordResponse;
import com.elsavio.dabu.util.CommonUtils;
import com.elsavio.ibase.task.core.OnRequestListener;

class PersonalRecordResultHandler implements OnRequestListener {
    final MainPersonalFragment fragment;

    PersonalRecordResultHandler(final MainPersonalFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(final int reqCode, final boolean isSuccess, final Object entity, final String message) {
        handleRecordResponse(reqCode, isSuccess, (RecordResponse) entity, message);
    }

    public void handleRecordResponse(final int reqCode, final boolean isSuccess, final RecordResponse entity, final String message) {
        // Cleared before the checks, so it is reset on failure or a null entity too.
        fragment.scoreLoading = false;
        if (isSuccess && entity != null && entity.getMessage() != null) {
            // Appending an empty string turns the total into text, whatever its type.
            CommonUtils.setTextSafely(fragment.totalMoneyText, entity.getMessage().getTotalmoney() + "");
        }
    }
}
