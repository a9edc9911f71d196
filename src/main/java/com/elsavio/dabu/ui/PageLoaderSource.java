/*
 * Supplies what a paged list needs for items of type T: a request builder for a given page and
 * size, the page size and an adapter.
 */
package com.elsavio.dabu.ui;

import android.support.annotation.NonNull;

import com.elsavio.dabu.bean.PageResponseResult;
import com.elsavio.ibase.adapter.SingleTypeAdapter;
import com.elsavio.ibase.task.ParseHttpRequestTask;

public interface PageLoaderSource<T> {
    @NonNull
    ParseHttpRequestTask.Builder<? extends PageResponseResult<T>> buildPageRequest(int targetPage, int pageSize);

    int getPageSize();

    @NonNull
    SingleTypeAdapter<T> createAdapter();
}
