/*
 * Fills a header row with a product package's name, its description and one action button whose
 * label and behaviour depend on the item's status. Only rows whose status is neither 3 nor 0 get
 * the listener passed to the constructor. That listener finds its entry through the button's tag.
 */
package com.elsavio.dabu.adapter;

import android.app.Activity;
import android.view.View;

import com.citic.daburead.R;
import com.elsavio.dabu.bean.ByEntity;
import com.elsavio.ibase.adapter.SingleTypeAdapter;

public class ByHeaderAdapter extends SingleTypeAdapter<ByEntity> {
	private Activity activity;
	private View.OnClickListener clickListener;
	@Override
	protected int[] getChildViewIds() {
		return new int[] {
				R.id.mTitleTv,
                R.id.mContentTv,
                R.id.actionBtn
        };
	}

	@Override
	protected void update(int position, ByEntity item) {
		bindItem(position, item);
	}

	public ByHeaderAdapter(Activity activity, View.OnClickListener clickListener) {
		super(activity, R.layout.header_by_list);
		this.activity = activity;
		this.clickListener = clickListener;
	}

	protected void bindItem(int position, ByEntity item){
		setText(0, item.getProductpkgname());
        setText(1, item.getMproductdesc());
        bindButton(item);
	}

	/**
	 * The button is re-enabled first because row views are reused, so a row once bound with status
	 * 3 would otherwise stay disabled. Status 3 then disables it with the cancelled label, and
	 * every other status except 0 gets the cancel label.
	 */
	private void bindButton(ByEntity item){
        view(2).setEnabled(true);
        switch (item.getStatus()){
            case 3:
                view(2).setEnabled(false);
                setText(2, activity.getString(R.string.yes_cancel_by));
                // Clearing the listener stops a reused row from still firing the shared listener
                // for an entry that can no longer be cancelled.
                view(2).setOnClickListener(null);
                break;
            // Status 0 shows a blank button without a listener, as a fresh row does.
            case 0:
                setText(2, "");
                view(2).setOnClickListener(null);
                break;
            default:
                setText(2, activity.getString(R.string.cancel_by));
                // The listener is shared by all rows, so the tag is the only way it learns which
                // ByEntity was clicked.
                view(2).setTag(item);
                view(2).setOnClickListener(clickListener);
                break;
        }
    }
}
