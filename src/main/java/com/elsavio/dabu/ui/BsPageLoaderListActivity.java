/*
 * Sets the page-loader layout in onCreate for subclasses that supply pages as a PageLoaderSource;
 * showPageLoaderList places a new PageLoaderListFragment_ into the contentFl container.
 */
package com.elsavio.dabu.ui;

import android.os.Bundle;

import com.citic.daburead.R;
import com.elsavio.dabu.ui.base.BaseActivity;

public abstract class BsPageLoaderListActivity<T> extends BaseActivity implements PageLoaderSource<T> {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bs_page_loader);
    }

    protected void showPageLoaderList() {
        replaceContent(R.id.contentFl, new PageLoaderListFragment_());
    }

}
