/*
 * Hosts two list fragments in a ViewPager, each under its own tab view, and keeps the selected tab
 * and the current page in step both ways: a tab click moves the pager, and a page change passed to
 * handlePageChange updates which tab is selected.
 */
package com.elsavio.dabu.ui;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.citic.daburead.R;
import com.elsavio.dabu.adapter.TabPagerAdapter;
import com.elsavio.dabu.ui.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.ViewsById;

@EActivity(R.layout.activity_my_dg)
public class MyDgActivity extends BaseActivity implements View.OnClickListener {

	@ViewById
	ViewPager viewPager;

	@ViewsById({R.id.myDgItemTv, R.id.myByItemTv})
	List<TextView> tabViews;

	@AfterViews
	void init() {
		showTitle("我的订购");
		setupTabs();
		setupPager();
	}

	private void setupTabs() {
		// Each tab's tag holds its index, which onClick later uses as the pager position.
		for (int i = 0; i < tabViews.size(); i++) {
			TextView tabView = tabViews.get(i);
			tabView.setTag(i);
			tabView.setOnClickListener(this);
		}

		// Needs at least one tab in tabViews, since an empty list makes get(0) throw.
		tabViews.get(0).setSelected(true);
	}

	private void setupPager() {
		// Fragment order must match tabViews order, because tab index i is used directly as page
		// i.
		List<Fragment> fragments = new ArrayList<>();
		fragments.add(new MyDgListFragment_());
		fragments.add(new MyByListFragment_());

		viewPager.setAdapter(new TabPagerAdapter(getSupportFragmentManager(), fragments));

		viewPager.setOnPageChangeListener(new MyDgPageChangeListener(this));
	}

	public void handlePageChange(int position) {
		selectTab(position);
	}

	/**
	 * Example: position 1 selects the second tab and deselects the first.
	 */
	private void selectTab(int position) {
		for (int i = 0; i < tabViews.size(); i++) {
			tabViews.get(i).setSelected(i == position);
		}
	}

	@Override
	public void onClick(View v) {
		Integer tag = (Integer) v.getTag();
		viewPager.setCurrentItem(tag);
	}
}
