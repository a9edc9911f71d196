/*
 * Grid item listener, made only through create, that passes the parent, view, position and id of
 * each click unchanged to its CatGroupView's onGridItemClick.
 */
package com.elsavio.dabu.ui;

import android.view.View;
import android.widget.AdapterView;

final class CatGroupViewItemClickListener implements AdapterView.OnItemClickListener {

    private final CatGroupView groupView;

    /**
     * The private constructor makes create the only way to get an instance.
     */
    private CatGroupViewItemClickListener(CatGroupView groupView) {
        this.groupView = groupView;
    }

    public static AdapterView.OnItemClickListener create(CatGroupView groupView) {
        return new CatGroupViewItemClickListener(groupView);
    }

    public void onItemClick(AdapterView parent, View view, int position, long id) {
        groupView.onGridItemClick(parent, view, position, id);
    }

}
