/*
 * Adapts a request result to the fragment's onListResult, passing every argument through.
 */
package com.elsavio.dabu.ui;

import com.elsavio.dabu.bean.ByListResponse;
import com.elsavio.ibase.task.core.OnRequestListener;

final class MyByListResultListener implements OnRequestListener {
    private final MyByListFragment fragment;

    private MyByListResultListener(final MyByListFragment fragment) {
        this.fragment = fragment;
    }

    public static OnRequestListener create(final MyByListFragment fragment) {
        return new MyByListResultListener(fragment);
    }

    @Override
    public void onResult(final int reqCode, final boolean isSuccess, final Object entity, final String message) {
        // The entity is cast to ByListResponse: null passes as null, but any other type throws
        // ClassCastException.
        fragment.onListResult(reqCode, isSuccess, (ByListResponse) entity, message);
    }
}
