/*
 * Adapts a request result to the fragment's onPageResult, passing every argument through.
 */
package com.elsavio.dabu.ui;

import com.elsavio.dabu.bean.PageResponseResult;
import com.elsavio.ibase.task.core.OnRequestListener;

final class PageLoaderResultListener implements OnRequestListener {
    private final PageLoaderListFragment fragment;

    private PageLoaderResultListener(final PageLoaderListFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * The constructor is private, so this is the only way to get one.
     */
    public static OnRequestListener create(final PageLoaderListFragment fragment) {
        return new PageLoaderResultListener(fragment);
    }

    @Override
    public void onResult(final int reqCode, final boolean isSuccess, final Object entity, final String message) {
        // A null entity passes as null; any non-PageResponseResult entity throws
        // ClassCastException.
        fragment.onPageResult(reqCode, isSuccess, (PageResponseResult) entity, message);
    }
}
