/*
 * Binds chapters for the reader's chapter menu. Rows past the readable limit turn grey and show an
 * indicator icon, and the selected row is highlighted. The limit can change later through
 * setLimitPosition, which rebinds all rows.
 */
package com.elsavio.dabu.adapter;

import android.app.Activity;
import android.content.Context;

import com.citic.daburead.R;
import com.elsavio.dabu.bean.WoMulu;
import com.elsavio.dabu.util.CommonUtils;
import com.elsavio.ibase.adapter.SingleTypeAdapter;
import com.elsavio.ibase.util.ViewUtils;

public class ReaderChapterAdapter extends SingleTypeAdapter<WoMulu.WoMuluEntity> {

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
	protected void update(int position, WoMulu.WoMuluEntity item) {
		bindChapter(position, item);
	}

	public ReaderChapterAdapter(Activity activity, int limitPosition, int selectedPosition) {
		super(activity, R.layout.item_reader_mulu);
		this.limitPosition = limitPosition;
		this.context = activity;
		this.selectedPosition = selectedPosition;
	}

	/**
	 * The colour is reset to the default first because rows are reused. Without the reset, a grey
	 * or highlighted colour would carry over to an ordinary chapter.
	 */
	protected void bindChapter(int position, WoMulu.WoMuluEntity chapter) {
		//限制阅读
		textView(0).setTextColor(context.getResources().getColor(R.color.reader_mulu_default));
		CommonUtils.setTextSafely(textView(0), chapter.getChaptertitle());
		// A limit of 0 means every chapter is readable. With limitPosition 5, positions 0 to 3
		// pass position + 1 < 5, and position 4 onward is not readable.
		boolean notReadable = !(limitPosition == 0 || position + 1 < limitPosition);
		// The indicator view is hidden for readable rows and shown only on rows past the limit.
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
	 * Rebinding right away lets locked rows turn grey or normal as soon as the limit changes.
	 */
	public void setLimitPosition(int limitPosition) {
		this.limitPosition = limitPosition;
		notifyDataSetChanged();
	}
}
