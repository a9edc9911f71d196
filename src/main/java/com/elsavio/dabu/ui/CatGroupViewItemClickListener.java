package com.elsavio.dabu.ui;

/**
 * Passes all four item-click arguments unchanged to CatGroupView.onGridItemClick; the constructor
 * is private, so instances come from create.
 */
final class CatGroupViewItemClickListener implements android.widget.AdapterView.OnItemClickListener {

    private final CatGroupView groupView;

    private CatGroupViewItemClickListener(CatGroupView groupView) {
        this.groupView = groupView;
    }

    public static android.widget.AdapterView.OnItemClickListener create(CatGroupView groupView) {
        return new CatGroupViewItemClickListener(groupView);
    }

    public void onItemClick(android.widget.AdapterView parent, android.view.View view, int position, long id) {
        groupView.onGridItemClick(parent, view, position, id);
    }

}
