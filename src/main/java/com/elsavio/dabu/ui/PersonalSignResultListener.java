/*
 * Adapts a request result to the static MainPersonalFragment.deliverSignResult, passing the
 * fragment and every argument.
 */
package com.elsavio.dabu.ui;

import com.elsavio.dabu.bean.SignEntity;
import com.elsavio.ibase.task.core.OnRequestListener;

final class PersonalSignResultListener implements OnRequestListener {
    private final MainPersonalFragment fragment;

    private PersonalSignResultListener(final MainPersonalFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Private constructor, so instances come only from here.
     */
    public static OnRequestListener create(final MainPersonalFragment fragment) {
        return new PersonalSignResultListener(fragment);
    }

    @Override
    public void onResult(final int reqCode, final boolean isSuccess, final Object entity, final String message) {
        // A null entity passes as null; a non-SignEntity entity throws ClassCastException.
        MainPersonalFragment.deliverSignResult(fragment, reqCode, isSuccess, (SignEntity) entity, message);
    }
}
