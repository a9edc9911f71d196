/*
 * Adapts a request result to the static MainPersonalFragment.deliverScoreResult, passing the
 * fragment and every argument.
 */
package com.elsavio.dabu.ui;

import com.elsavio.dabu.bean.RecordResponse;
import com.elsavio.ibase.task.core.OnRequestListener;

final class PersonalRecordResultListener implements OnRequestListener {
    private final MainPersonalFragment fragment;

    private PersonalRecordResultListener(final MainPersonalFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Private constructor, so instances come only from here.
     */
    public static OnRequestListener create(final MainPersonalFragment fragment) {
        return new PersonalRecordResultListener(fragment);
    }

    @Override
    public void onResult(final int reqCode, final boolean isSuccess, final Object entity, final String message) {
        // A null entity passes as null; a non-RecordResponse entity throws ClassCastException.
        MainPersonalFragment.deliverScoreResult(fragment, reqCode, isSuccess, (RecordResponse) entity, message);
    }
}
