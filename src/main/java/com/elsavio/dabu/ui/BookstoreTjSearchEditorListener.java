/*
 * Editor listener for the search field. On a search, go or Enter key-down action it either shows a
 * toast for blank input or opens SearchResultActivity_ with the trimmed text, then clears the
 * field.
 */
package com.elsavio.dabu.ui;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.elsavio.dabu.util.ToastUtils;

class BookstoreTjSearchEditorListener implements TextView.OnEditorActionListener {
    private final BookstoreTjFragment fragment;

    BookstoreTjSearchEditorListener(BookstoreTjFragment fragment) {
        this.fragment = fragment;
    }

    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // && binds tighter than ||, so the key check needs a non-null event that is an Enter
        // key-down.
        if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_GO || event != null && event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
            // Input made only of spaces counts as empty, since it is trimmed before the check.
            if (v.getText() == null || TextUtils.isEmpty(v.getText().toString().trim())) {
                ToastUtils.showToast(fragment.getActivity(), "请输入搜索内容");
            } else {
                // The trimmed text goes in as the "condition" extra, and the field is cleared
                // afterwards.
                fragment.startActivity(SearchResultActivity_.class, "condition", v.getText().toString().trim());
                v.setText("");
            }
        }
        // This returns true for every action, so the listener consumes all editor actions,
        // including ones it does not handle.
        return true;
    }
}
