/*
 * Binds the views of BookstoreTjFragment once its view exists. It registers itself on its own
 * notifier in onCreate and creates the banner image list there. onViewCreated then fires
 * onViewChanged, which looks up each field by id in the stored content view, collects the banner
 * images present, sends reload clicks to onDataReady and then calls initViews. Lookups return null
 * whenever no content view is held.
 */
package com.elsavio.dabu.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import com.citic.daburead.R;
import com.elsavio.dabu.views.PointsView;
import com.elsavio.dabu.views.vp.AutoScrollLoopViewPager;

import java.util.ArrayList;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class BookstoreTjFragment_
    extends BookstoreTjFragment
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;

    public static BookstoreTjFragmentBuilder builder() {
        return new BookstoreTjFragmentBuilder();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier hands back the previous current notifier, so registration lands on this
        // fragment's notifier and the old one is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        registerListener_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        // With no content view, before onCreateView or after onDestroyView, every lookup yields
        // null.
        if (contentView_ == null) {
            return null;
        }
        return contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        // Dropping the view first makes later lookups return null rather than search a view being
        // destroyed.
        contentView_ = null;
        super.onDestroyView();
    }

    private void registerListener_(Bundle bundle) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // The list is created once per onCreate; each view rebuild refills this same list rather
        // than replacing it.
        bannerViews = new ArrayList<ImageView>();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Cleared first so a rebuilt view does not keep images from the previous one.
        bannerViews.clear();
        bannerPager = ((AutoScrollLoopViewPager) hasViews.findViewById(R.id.mAutoVp));
        loadFail = hasViews.findViewById(R.id.loadFail);
        searchEdit = ((EditText) hasViews.findViewById(R.id.mSearchEt));
        contentContainer = ((ViewGroup) hasViews.findViewById(R.id.mTjContentFl));
        loadingBar = hasViews.findViewById(R.id.loadingBar);
        pointsView = ((PointsView) hasViews.findViewById(R.id.mVpPointsView));
        {
            // Only images found in the layout are added, so the list can hold zero, one or two
            // entries, in id order.
            ImageView view = ((ImageView) hasViews.findViewById(R.id.mBannerIv0));
            if (view!= null) {
                bannerViews.add(view);
            }
        }
        {
            ImageView view = ((ImageView) hasViews.findViewById(R.id.mBannerIv1));
            if (view!= null) {
                bannerViews.add(view);
            }
        }
        {
            // A layout without the reload button just has no click handling for it.
            View view = hasViews.findViewById(R.id.reloadBtn);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        onDataReady();
                    }

                });
            }
        }
        // Runs last, so initViews sends its requests with every field bound.
        initViews();
    }

    public static class BookstoreTjFragmentBuilder
        extends FragmentBuilder
    {


        @Override
        public BookstoreTjFragment build() {
            BookstoreTjFragment_ fragment_ = new BookstoreTjFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
