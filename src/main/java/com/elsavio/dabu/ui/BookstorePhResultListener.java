/*
 * Handles the ranking-group response for BookstorePhFragment. It acts only while the fragment is
 * usable and attached. It hides the loading bar first, and only for a successful, non-null
 * response with a message does it hide the failure view and rebuild the container. The container
 * gets one CatGroupView per CatEntity, in list order.
 */
package com.elsavio.dabu.ui;

import android.widget.LinearLayout;

import com.elsavio.dabu.bean.CatEntity;
import com.elsavio.dabu.bean.CatGroup;
import com.elsavio.ibase.task.core.OnRequestListener;
import com.elsavio.ibase.util.ViewUtils;

import java.util.List;

class BookstorePhResultListener implements OnRequestListener {
    private final BookstorePhFragment fragment;

    BookstorePhResultListener(BookstorePhFragment fragment) {
        this.fragment = fragment;
    }

    public void onResult(int requestId, boolean success, Object t, String message) {
        handleGroupResult(requestId, success, (CatGroup) t, message);
    }

    public void handleGroupResult(int requestId, boolean success, CatGroup t, String message) {
        if (fragment.isUsable()) {
            if (!fragment.isDetached()) {
                // This runs whatever the outcome, so a failure ends the spinner without touching
                // the failure view.
                ViewUtils.gone(fragment.loadingBar);
                if (success && t != null && t.getMessage() != null) {
                    ViewUtils.gone(fragment.loadFailView);
                    // Clearing first keeps a repeated load from adding a second copy of every
                    // group.
                    fragment.container.removeAllViews();
                    List<CatEntity> entities = t.getMessage();
                    for (int i = 0; i < entities.size(); i++) {
                        CatGroupView catGroup = new CatGroupView(fragment.getActivity());
                        catGroup.bindGroup(entities.get(i));
                        // Each group spans the container's width and is only as tall as its
                        // content.
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        fragment.container.addView(catGroup, params);
                    }
                }
            }
        }
    }
}
