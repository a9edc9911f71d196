/*
 * Binds entries of the book's table-of-contents tree to the reader's chapter rows. Entries at or
 * past the readable limit are greyed and marked with an icon, and the selected index is
 * highlighted. Positions are the list's flat row indices, not tree depths.
 */
package com.elsavio.dabu.adapter;

import android.app.Activity;
import android.content.Context;

import com.citic.daburead.R;
import com.elsavio.dabu.util.CommonUtils;
import com.elsavio.ibase.adapter.SingleTypeAdapter;
import com.elsavio.ibase.util.ViewUtils;

import org.geometerplus.fbreader.bookmodel.TOCTree;

public class ReaderTocAdapter extends SingleTypeAdapter<TOCTree> {

	/**
	 * 已阅读位置, 0为不限制
	 */
	private int limitPosition = 0;

	/**
	 * 当前选择位置
	 */
	private int selectedPosition;

	private Context context;

	@Override
	protected int[] getChildViewIds() {
		return new int[]{R.id.chapterNameTv, R.id.chapterOrderIv};
	}

	@Override
	protected void update(int position, TOCTree item) {
		bindTocItem(position, item);
	}

	public ReaderTocAdapter(Activity activity, int limitPosition, int selectedPosition) {
		super(activity, R.layout.item_reader_mulu);
		this.limitPosition = limitPosition;
		this.context = activity;
		this.selectedPosition = selectedPosition;
	}

	/**
	 * Binding runs in a fixed order: default colour, then limit colour, then highlight. Each later
	 * colour overrides the earlier one on a reused row.
	 */
	protected void bindTocItem(int position, TOCTree tree) {
		//限制阅读
		textView(0).setTextColor(context.getResources().getColor(R.color.reader_mulu_default));
		CommonUtils.setTextSafely(textView(0), tree.getText());
		// With limitPosition 3, only positions 0 and 1 are readable because 2 + 1 is not below 3.
		// Any position is readable when the limit is 0.
		boolean notReadable = !(limitPosition == 0 || position + 1 < limitPosition);
		ViewUtils.gone(view(1), !notReadable);
		if (notReadable) {
			textView(0).setTextColor(context.getResources().getColor(R.color.reader_mulu_grad));
		}
		//高亮
		if (selectedPosition == position){
			textView(0).setTextColor(context.getResources().getColor(R.color.reader_mulu_hightlight));
		}
	}

	/**
	 * notifyDataSetChanged makes the visible rows rebind against the new limit.
	 */
	public void setLimitPosition(int limitPosition) {
		this.limitPosition = limitPosition;
		notifyDataSetChanged();
	}
}
