/*
 * Binds a ProgressDialog and a Button to a request so the fragment's onOrderResult gets them back
 * along with the result.
 */
package com.elsavio.dabu.ui;

import android.app.ProgressDialog;
import android.widget.Button;

import com.elsavio.dabu.bean.StringResponse;
import com.elsavio.ibase.task.core.OnRequestListener;

final class MyByListUpdateResultListener implements OnRequestListener {
    private final MyByListFragment fragment;

    private final ProgressDialog dialog;

    private final Button button;

    /**
     * Private, so instances come only from create, which takes the dialog and button together with
     * the fragment.
     */
    private MyByListUpdateResultListener(final MyByListFragment fragment, final ProgressDialog dialog, final Button button) {
        this.fragment = fragment;
        this.dialog = dialog;
        this.button = button;
    }

    public static OnRequestListener create(final MyByListFragment fragment, final ProgressDialog dialog, final Button button) {
        return new MyByListUpdateResultListener(fragment, dialog, button);
    }

    @Override
    public void onResult(final int reqCode, final boolean isSuccess, final Object entity, final String message) {
        // A null entity arrives as null; an entity of another type throws ClassCastException.
        fragment.onOrderResult(dialog, button, reqCode, isSuccess, (StringResponse) entity, message);
    }
}
