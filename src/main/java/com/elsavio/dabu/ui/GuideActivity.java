/*
 * Shows a swipeable guide of full-page images and closes with RESULT_OK when the user taps the
 * enter view on the last page. initViews first inflates one item view per drawable into
 * guideViews, then gives this activity to the pager's change listener and its adapter.
 */
package com.elsavio.dabu.ui;

import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.citic.daburead.R;
import com.elsavio.dabu.ui.base.BaseActivity;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_guide)
public class GuideActivity extends BaseActivity {
    @ViewById
    ViewPager pager;

    View[] guideViews;
    int scrollState;
    int draggedPage;

    private int[] guideImages = new int[]{
            R.drawable.guide_1,
            R.drawable.guide_2,
            R.drawable.guide_3
    };

    @AfterViews
    void initViews() {
        initGuideViews();
        initPager();
    }

    private void initGuideViews() {
        // One view is made per drawable, so adding an entry to guideImages adds a page.
        guideViews = new View[guideImages.length];
        for (int i = 0; i < guideViews.length; i++) {
            View view = LayoutInflater.from(this).inflate(R.layout.item_guide, null);
            ImageView guideItemIv = (ImageView) view.findViewById(R.id.guideItemIv);
            guideItemIv.setImageResource(guideImages[i]);
            guideViews[i] = view;
        }
    }

    private void initPager() {
        pager = (ViewPager) finder.find(R.id.mViewPager);
        pager.setOnPageChangeListener(new GuidePageChangeListener(this));
        pager.setAdapter(new GuidePagerAdapter(this));
    }

    @Click
    void onEnterClicked() {
        // Only the last page closes the guide. With three images, taps on pages 0 and 1 do nothing
        // and a tap on page 2 finishes.
        if (pager.getCurrentItem() == guideImages.length - 1) finishGuide();
    }

    final void finishGuide() {
        setResult(RESULT_OK);
        finish();
    }

}
