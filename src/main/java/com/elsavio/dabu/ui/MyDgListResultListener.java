/*
 * Adapts a request result to the fragment's onPageLoaded, passing every argument through.
 */
package com.elsavio.dabu.ui;

import com.elsavio.dabu.bean.DgListResponse;
import com.elsavio.ibase.task.core.OnRequestListener;

final class MyDgListResultListener implements OnRequestListener {
    private final MyDgListFragment fragment;

    private MyDgListResultListener(final MyDgListFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * The only way to obtain an instance, since the constructor is private.
     */
    public static OnRequestListener create(final MyDgListFragment fragment) {
        return new MyDgListResultListener(fragment);
    }

    @Override
    public void onResult(final int reqCode, final boolean isSuccess, final Object entity, final String message) {
        // A non-DgListResponse entity throws ClassCastException; null passes through.
        fragment.onPageLoaded(reqCode, isSuccess, (DgListResponse) entity, message);
    }
}
