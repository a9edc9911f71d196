package com.elsavio.dabu.ui;

class BookstoreTjGroupResultListener implements com.elsavio.ibase.task.core.OnRequestListener {
    /**
     * Slot 2 of loadedFlags is set by this result.
     */
    private final BookstoreTjFragment fragment;

    BookstoreTjGroupResultListener(BookstoreTjFragment fragment) {
        this.fragment = fragment;
    }

    public void onResult(int requestId, boolean success, java.lang.Object t, java.lang.String message) {
        handleGroupResult(requestId, success, (com.elsavio.dabu.bean.CatGroup) t, message);
    }

    public void handleGroupResult(int requestId, boolean success, com.elsavio.dabu.bean.CatGroup t, java.lang.String message) {
        if (fragment.isUsable()) {
            if (!fragment.isDetached()) {
                if (success && t != null && t.getMessage() != null) {
                    fragment.loadedFlags[2] = true;
                    // Old groups are cleared first, so a repeated result rebuilds the list instead
                    // of appending.
                    fragment.contentContainer.removeAllViews();
                    java.util.List<com.elsavio.dabu.bean.CatEntity> entities = t.getMessage();
                    for (int i = 0; i < entities.size(); i++) {
                        com.elsavio.dabu.ui.CatGroupView catGroup = new com.elsavio.dabu.ui.CatGroupView(fragment.getActivity());
                        catGroup.bindGroup(entities.get(i));
                        // Each group fills the container width and wraps its own height.
                        android.widget.LinearLayout.LayoutParams params = new android.widget.LinearLayout.LayoutParams(android.widget.LinearLayout.LayoutParams.MATCH_PARENT, android.widget.LinearLayout.LayoutParams.WRAP_CONTENT);
                        fragment.contentContainer.addView(catGroup, params);
                    }
                } else {
                    // On failure the previously added groups stay in the container.
                    fragment.loadedFlags[2] = false;
                }
                // Runs on both outcomes, so the fragment re-evaluates loading from loadedFlags
                // every time.
                fragment.updateLoadingState();
            }
        }
    }
}
