/*
 * Handles the category-group response for BookstoreTjFragment. It acts only while the fragment is
 * usable and attached. It records the outcome in slot 2 of the shared loadedFlags and, on success,
 * rebuilds contentContainer with one full-width CatGroupView per CatEntity. It then lets the
 * fragment update its loading state.
 */
package com.elsavio.dabu.ui;

import android.widget.LinearLayout;

import com.elsavio.dabu.bean.CatEntity;
import com.elsavio.dabu.bean.CatGroup;
import com.elsavio.ibase.task.core.OnRequestListener;

import java.util.List;

class BookstoreTjGroupResultListener implements OnRequestListener {
    private final BookstoreTjFragment fragment;

    BookstoreTjGroupResultListener(BookstoreTjFragment fragment) {
        this.fragment = fragment;
    }

    public void onResult(int requestId, boolean success, Object t, String message) {
        handleGroupResult(requestId, success, (CatGroup) t, message);
    }

    public void handleGroupResult(int requestId, boolean success, CatGroup t, String message) {
        if (fragment.isUsable()) {
            if (!fragment.isDetached()) {
                // Success needs the flag, a non-null response and a non-null message list. An
                // empty list still counts as success and leaves the container empty.
                if (success && t != null && t.getMessage() != null) {
                    fragment.loadedFlags[2] = true;
                    // Clearing first keeps a repeated load from adding a second copy of every
                    // group.
                    fragment.contentContainer.removeAllViews();
                    List<CatEntity> entities = t.getMessage();
                    for (int i = 0; i < entities.size(); i++) {
                        CatGroupView catGroup = new CatGroupView(fragment.getActivity());
                        catGroup.bindGroup(entities.get(i));
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        fragment.contentContainer.addView(catGroup, params);
                    }
                } else {
                    // On failure the views already in the container are left in place; only the
                    // flag changes.
                    fragment.loadedFlags[2] = false;
                }
                // This runs on both paths, so the fragment sees slot 2 updated before it evaluates
                // the flags.
                fragment.updateLoadingState();
            }
        }
    }
}
