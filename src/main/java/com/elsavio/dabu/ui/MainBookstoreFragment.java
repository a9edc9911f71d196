/*
 * Bookstore page with five sub-pages in a ViewPager, under a row of radio-button indicators and a
 * sliding underline. Checking an indicator enlarges its text, moves the underline beneath it and
 * shows the matching page. Swiping to a page checks its indicator, so the two stay in step. The
 * first indicator is checked through a runnable posted 500 ms after setup.
 */
package com.elsavio.dabu.ui;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import com.citic.daburead.R;
import com.elsavio.dabu.adapter.TabPagerAdapter;
import com.elsavio.dabu.ui.base.BaseFragment;
import com.elsavio.ibase.util.DisplayHelper;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.ViewsById;

@EFragment
public class MainBookstoreFragment extends BaseFragment implements ViewPager.OnPageChangeListener, CompoundButton.OnCheckedChangeListener {

    @ViewById
    RadioGroup indicatorGroup;
    @ViewById
    ViewPager viewPager;
    @ViewById
    ImageView indicatorLine;
    @ViewsById({R.id.mIndicatorRb0, R.id.mIndicatorRb1, R.id.mIndicatorRb2, R.id.mIndicatorRb3, R.id.mIndicatorRb4})
    List<RadioButton> indicators;

    /**
     * Width of one indicator slot: a fifth of the screen width.
     */
    private float indicatorWidth;

    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_main_bookstore;
    }

    @AfterViews
    void initViews() {
        initIndicators();
        initPages();
        // The delay matters because the check moves the underline using indicatorLine.getWidth(),
        // which is known only after layout.
        indicatorGroup.postDelayed(BookstoreFirstIndicatorRunnable.create(this), 500L);
    }

    final void selectFirstIndicator() {
        indicators.get(0).setChecked(true);
    }

    private void initIndicators() {
        DisplayMetrics displayMetrics = DisplayHelper.getDisplayMetrics(getActivity());
        indicatorWidth = displayMetrics.widthPixels / 5f;
        for (int i = 0; i < indicators.size(); i++) {
            // This fragment handles the checked state of every indicator.
            indicators.get(i).setOnCheckedChangeListener(this);
        }
    }

    private void initPages() {
        List<Fragment> fragments = new ArrayList<Fragment>();
        // Page order must match indicator order, since the two are linked by index.
        fragments.add(new BookstoreTjFragment_());
        fragments.add(new BookstoreFlFragment_());
        fragments.add(new BookstorePhFragment_());
        fragments.add(new BookstoreZtFragment_());
        fragments.add(new BookstoreByFragment2_());
        // A limit of 5 keeps all five pages alive instead of recreating them as they leave the
        // screen.
        viewPager.setOffscreenPageLimit(5);
        viewPager.setAdapter(new TabPagerAdapter(getFragmentManager(), fragments));
        viewPager.setOnPageChangeListener(this);
    }

    private void moveIndicator(int leftMargin) {
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) indicatorLine.getLayoutParams();
        // Changes the existing layout params in place rather than setting new ones.
        lp.setMargins(leftMargin, 0, 0, 0);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            buttonView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.bookstore_indicator_checked_ts));
            int index = indicators.indexOf(buttonView);
            // Centres the underline under the indicator: on a 1080 px screen (216 px slots), index
            // 2 with a 60 px line gives 2.5 × 216 − 30 = 510.
            moveIndicator((int) ((index + 0.5) * indicatorWidth - indicatorLine.getWidth() / 2));
            viewPager.setCurrentItem(index);
        } else {
            buttonView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.bookstore_indicator_unchecked_ts));
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Skipped when the indicator is already checked, as when a tap on it set this page.
        if (!indicators.get(position).isChecked()) {
            indicatorGroup.check(indicators.get(position).getId());
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
