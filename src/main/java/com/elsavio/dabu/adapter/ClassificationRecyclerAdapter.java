/*
 * RecyclerView adapter that shows each category in its own cell with its name and count. Some
 * cells are colored red by their position. Tapping the title, count or container opens the
 * category list screen in mode 1. Every tappable view carries the Classification in its tag, so
 * the single shared onClick knows which category was tapped.
 */
package com.elsavio.dabu.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.citic.daburead.R;
import com.elsavio.dabu.bean.ClassificationResponse;
import com.elsavio.dabu.ui.CatListActivity_;
import com.elsavio.ibase.IBaseActivity;

import java.util.List;

public class ClassificationRecyclerAdapter extends
        RecyclerView.Adapter<ClassificationRecyclerAdapter.ClassificationViewHolder>
        implements View.OnClickListener {
    private IBaseActivity activity;
    private List<ClassificationResponse.Classification> classifications;

    public ClassificationRecyclerAdapter(IBaseActivity activity,
            List<ClassificationResponse.Classification> classifications) {
        this.activity = activity;
        this.classifications = classifications;
    }

    @Override
    public ClassificationViewHolder onCreateViewHolder(ViewGroup viewGroup,
            int i) {
        return new ClassificationViewHolder(LayoutInflater.from(activity)
                .inflate(R.layout.item_bookstore_fl_one, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(ClassificationViewHolder viewholder, int i) {
        ClassificationResponse.Classification c = classifications.get(i);
        viewholder.titleView.setText(c.getCatalogname());
        viewholder.numView.setText(c.getCatalogcnts() + "本");
        // i / 2 is the pair index. Red falls only in even pairs, alternating between the right
        // item and the left one. So indices 1, 4, 9, 12, 17 and 20 are red, and all other indices
        // use the normal colors.
        int xValue = i / 2;
        if (xValue % 2 == 0 && (xValue / 2) % 2 == 0 && i % 2 == 1||
                xValue % 2 == 0 && (xValue / 2) % 2 == 1 && i % 2 == 0) {
            viewholder.titleView.setTextColor(activity.getResources().getColor(R.color.bs_red));
            viewholder.numView.setTextColor(activity.getResources().getColor(R.color.bs_red));
        } else {
            // Colors are reset for non-red cells since a recycled holder may still be red.
            viewholder.titleView.setTextColor(activity.getResources().getColor(R.color.bookstore_fl_title));
            viewholder.numView.setTextColor(activity.getResources().getColor(R.color.bookstore_fl_num));
        }
        viewholder.itemContainer.setTag(c);
        viewholder.numView.setTag(c);
        viewholder.titleView.setTag(c);
        // All three views share one listener, so a tap on any part of the cell opens the same
        // category.
        viewholder.numView.setOnClickListener(this);
        viewholder.titleView.setOnClickListener(this);
        viewholder.itemContainer.setOnClickListener(this);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return classifications == null ? 0 : classifications.size();
    }

    @Override
    public void onClick(View v) {
        ClassificationResponse.Classification item = (ClassificationResponse.Classification) v.getTag();
        activity.startActivity(CatListActivity_.class, new String[]{"mode",
                "title", "cindex"}, new Object[]{
                1, item.getCatalogname(),
                item.getCatalogindex() + ""});
    }

    /**
     * Holds the three views looked up once per inflated cell.
     */
    class ClassificationViewHolder extends RecyclerView.ViewHolder {
        TextView titleView, numView;
        ViewGroup itemContainer;

        public ClassificationViewHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.titleTv);
            numView = (TextView) itemView.findViewById(R.id.numTv);
            itemContainer = (ViewGroup) itemView.findViewById(R.id.itemVg);
        }
    }
}
