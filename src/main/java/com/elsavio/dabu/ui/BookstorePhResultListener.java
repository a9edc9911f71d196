package com.elsavio.dabu.ui;

class BookstorePhResultListener implements com.elsavio.ibase.task.core.OnRequestListener {
    private final BookstorePhFragment fragment;

    BookstorePhResultListener(BookstorePhFragment fragment) {
        this.fragment = fragment;
    }

    public void onResult(int requestId, boolean success, java.lang.Object t, java.lang.String message) {
        handleGroupResult(requestId, success, (com.elsavio.dabu.bean.CatGroup) t, message);
    }

    public void handleGroupResult(int requestId, boolean success, com.elsavio.dabu.bean.CatGroup t, java.lang.String message) {
        // A late result for an unusable or detached fragment is dropped before any view is
        // touched.
        if (fragment.isUsable()) {
            if (!fragment.isDetached()) {
                com.elsavio.ibase.util.ViewUtils.gone(fragment.loadingBar);
                // On failure the container keeps its old groups and loadFailView is left alone.
                if (success && t != null && t.getMessage() != null) {
                    com.elsavio.ibase.util.ViewUtils.gone(fragment.loadFailView);
                    // Old groups are cleared first, so a repeated result rebuilds the list instead
                    // of appending. An empty list leaves the container empty.
                    fragment.container.removeAllViews();
                    java.util.List<com.elsavio.dabu.bean.CatEntity> entities = t.getMessage();
                    for (int i = 0; i < entities.size(); i++) {
                        com.elsavio.dabu.ui.CatGroupView catGroup = new com.elsavio.dabu.ui.CatGroupView(fragment.getActivity());
                        catGroup.bindGroup(entities.get(i));
                        // Each group fills the container width and wraps its own height.
                        android.widget.LinearLayout.LayoutParams params = new android.widget.LinearLayout.LayoutParams(android.widget.LinearLayout.LayoutParams.MATCH_PARENT, android.widget.LinearLayout.LayoutParams.WRAP_CONTENT);
                        fragment.container.addView(catGroup, params);
                    }
                }
            }
        }
    }
}
