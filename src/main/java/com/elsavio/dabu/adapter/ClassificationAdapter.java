/*
 * List adapter that packs categories two per row: row p shows items 2p and 2p+1, and getCount
 * halves the item count, rounding up. Tapping either half opens the category list screen in mode 1
 * with that category's name and index.
 */
package com.elsavio.dabu.adapter;

import android.view.View;
import android.widget.TextView;

import com.citic.daburead.R;
import com.elsavio.dabu.bean.ClassificationResponse;
import com.elsavio.dabu.ui.CatListActivity_;
import com.elsavio.ibase.IBaseActivity;
import com.elsavio.ibase.adapter.SingleTypeAdapter;

public class ClassificationAdapter extends SingleTypeAdapter implements
        View.OnClickListener {

    private IBaseActivity activity;

    @Override
    protected void update(int position, Object item) {
        bindRow(position, (ClassificationResponse.Classification) item);
    }

    public ClassificationAdapter(IBaseActivity activity) {
        super(activity, R.layout.item_bookstore_fl);
        this.activity = activity;
    }

    @Override
    protected int[] getChildViewIds() {
        return new int[]{R.id.titleTv, R.id.numTv, R.id.titleTv1, R.id.numTv1,
                R.id.item0, R.id.item1};
    }

    protected void bindRow(int position, ClassificationResponse.Classification item) {
        // All four texts are cleared first so a recycled row never keeps a right-hand category
        // that the current row lacks.
        setText(0, "");
        setText(1, "");
        setText(2, "");
        setText(3, "");

        // The item passed in is not used; the row reads its items from the backing list by index.
        ClassificationResponse.Classification item0 = (ClassificationResponse.Classification) getItem(position * 2);
        bindItem(item0, textView(0), textView(1),
                view(4));

        // With an odd count the last row has no right item. For example, 5 items give row 2 only
        // item 4, so its right half gets no click handler.
        if (getItems().size() <= position * 2 + 1) {
            view(5).setOnClickListener(null);
        } else {
            item0 = (ClassificationResponse.Classification) getItem(position * 2 + 1);
            bindItem(item0, textView(2), textView(3),
                    view(5));
        }
    }

    private void bindItem(ClassificationResponse.Classification item, TextView titleTv,
            TextView numTv, View itemVg) {
        titleTv.setText(item.getCatalogname());
        numTv.setText(item.getCatalogcnts() + "本");
        itemVg.setTag(item);
        itemVg.setOnClickListener(this);
    }

    @Override
    public int getCount() {
        int count = getItems().size();
        // Rounds up: 5 items give 2 + 1 = 3 rows, while 4 items give 2.
        return count / 2 + (count % 2 == 0 ? 0 : 1);
    }

    @Override
    public void onClick(View itemVg) {
        ClassificationResponse.Classification item = (ClassificationResponse.Classification) itemVg.getTag();
        activity.startActivity(CatListActivity_.class, new String[]{"mode",
                "title", "cindex"}, new Object[]{
                1, item.getCatalogname(),
                item.getCatalogindex() + ""});
    }
}
