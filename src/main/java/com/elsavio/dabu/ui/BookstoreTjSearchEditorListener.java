package com.elsavio.dabu.ui;

class BookstoreTjSearchEditorListener implements android.widget.TextView.OnEditorActionListener {
    private final BookstoreTjFragment fragment;

    BookstoreTjSearchEditorListener(BookstoreTjFragment fragment) {
        this.fragment = fragment;
    }

    public boolean onEditorAction(android.widget.TextView v, int actionId, android.view.KeyEvent event) {
        // Accepts the search or go IME action, or a hardware Enter key-down; event may be null for
        // IME actions.
        if (actionId == android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH || actionId == android.view.inputmethod.EditorInfo.IME_ACTION_GO || event != null && event.getAction() == android.view.KeyEvent.ACTION_DOWN && event.getKeyCode() == android.view.KeyEvent.KEYCODE_ENTER) {
            if (v.getText() == null || android.text.TextUtils.isEmpty(v.getText().toString().trim())) {
                com.elsavio.dabu.util.ToastUtils.showToast(fragment.getActivity(), "请输入搜索内容");
            } else {
                fragment.startActivity(com.elsavio.dabu.ui.SearchResultActivity_.class, "condition", v.getText().toString().trim());
                v.setText("");
            }
        }
        // Returns true for every action, so the editor event is always consumed.
        return true;
    }
}
