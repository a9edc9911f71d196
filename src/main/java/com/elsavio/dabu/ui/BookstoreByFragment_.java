/*
 * Subclass that fills BookstoreByFragment's view lists and fields, wires the reload button and
 * then runs initViews. onCreate installs this instance's notifier, registers the fragment and
 * creates the three lists. onViewCreated fires the notifier, and onViewChanged refills the lists.
 * contentView_ backs findViewById only while the view exists.
 */
package com.elsavio.dabu.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.citic.daburead.R;

import java.util.ArrayList;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class BookstoreByFragment_
    extends BookstoreByFragment
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier is swapped in only for registration, and the previous one is restored
        // afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        registerViewListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        // Returns null whenever no view has been inflated or the view has been destroyed.
        if (contentView_ == null) {
            return null;
        }
        return (contentView_.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        contentView_ = null;
        super.onDestroyView();
    }

    private View contentView_;

    private void registerViewListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // The lists are created once per onCreate and refilled in onViewChanged rather than
        // replaced.
        coverViews = new ArrayList<ImageView>();
        titleViews = new ArrayList<TextView>();
        moreViews = new ArrayList<View>();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Clearing first keeps a recreated view from being appended after stale entries, which
        // would shift every i * 3 + j index onto old views.
        coverViews.clear();
        titleViews.clear();
        moreViews.clear();
        loadingBar = hasViews.findViewById(R.id.loadingBar);
        loadFailView = hasViews.findViewById(R.id.loadFail);
        // Each view is added only if it is found. List order matches id order only when all nine
        // exist; a missing mImageView3 would move mImageView4 into slot 3.
        View view_mImageView0 = hasViews.findViewById(R.id.mImageView0);
        if (view_mImageView0 != null) {
            coverViews.add(((ImageView) view_mImageView0));
        }
        View view_mImageView1 = hasViews.findViewById(R.id.mImageView1);
        if (view_mImageView1 != null) {
            coverViews.add(((ImageView) view_mImageView1));
        }
        View view_mImageView2 = hasViews.findViewById(R.id.mImageView2);
        if (view_mImageView2 != null) {
            coverViews.add(((ImageView) view_mImageView2));
        }
        View view_mImageView3 = hasViews.findViewById(R.id.mImageView3);
        if (view_mImageView3 != null) {
            coverViews.add(((ImageView) view_mImageView3));
        }
        View view_mImageView4 = hasViews.findViewById(R.id.mImageView4);
        if (view_mImageView4 != null) {
            coverViews.add(((ImageView) view_mImageView4));
        }
        View view_mImageView5 = hasViews.findViewById(R.id.mImageView5);
        if (view_mImageView5 != null) {
            coverViews.add(((ImageView) view_mImageView5));
        }
        View view_mImageView6 = hasViews.findViewById(R.id.mImageView6);
        if (view_mImageView6 != null) {
            coverViews.add(((ImageView) view_mImageView6));
        }
        View view_mImageView7 = hasViews.findViewById(R.id.mImageView7);
        if (view_mImageView7 != null) {
            coverViews.add(((ImageView) view_mImageView7));
        }
        View view_mImageView8 = hasViews.findViewById(R.id.mImageView8);
        if (view_mImageView8 != null) {
            coverViews.add(((ImageView) view_mImageView8));
        }
        // Titles follow the same rule and must line up slot for slot with coverViews.
        View view_titleTv0 = hasViews.findViewById(R.id.titleTv0);
        if (view_titleTv0 != null) {
            titleViews.add(((TextView) view_titleTv0));
        }
        View view_titleTv1 = hasViews.findViewById(R.id.titleTv1);
        if (view_titleTv1 != null) {
            titleViews.add(((TextView) view_titleTv1));
        }
        View view_titleTv2 = hasViews.findViewById(R.id.titleTv2);
        if (view_titleTv2 != null) {
            titleViews.add(((TextView) view_titleTv2));
        }
        View view_titleTv3 = hasViews.findViewById(R.id.titleTv3);
        if (view_titleTv3!= null) {
            titleViews.add(((TextView) view_titleTv3));
        }
        View view_titleTv4 = hasViews.findViewById(R.id.titleTv4);
        if (view_titleTv4 != null) {
            titleViews.add(((TextView) view_titleTv4));
        }
        View view_titleTv5 = hasViews.findViewById(R.id.titleTv5);
        if (view_titleTv5!= null) {
            titleViews.add(((TextView) view_titleTv5));
        }
        View view_titleTv6 = hasViews.findViewById(R.id.titleTv6);
        if (view_titleTv6 != null) {
            titleViews.add(((TextView) view_titleTv6));
        }
        View view_titleTv7 = hasViews.findViewById(R.id.titleTv7);
        if (view_titleTv7!= null) {
            titleViews.add(((TextView) view_titleTv7));
        }
        View view_titleTv8 = hasViews.findViewById(R.id.titleTv8);
        if (view_titleTv8 != null) {
            titleViews.add(((TextView) view_titleTv8));
        }
        // Slots 0 to 2 here pair with zones 0 to 2 in showBookList.
        View view_moreTv0 = hasViews.findViewById(R.id.moreTv0);
        if (view_moreTv0 != null) {
            moreViews.add(view_moreTv0);
        }
        View view_moreTv1 = hasViews.findViewById(R.id.moreTv1);
        if (view_moreTv1 != null) {
            moreViews.add(view_moreTv1);
        }
        View view_moreTv2 = hasViews.findViewById(R.id.moreTv2);
        if (view_moreTv2 != null) {
            moreViews.add(view_moreTv2);
        }
        // Only a reload button that exists gets the listener.
        View view_reloadBtn = hasViews.findViewById(R.id.reloadBtn);
        if (view_reloadBtn != null) {
            view_reloadBtn.setOnClickListener(new BookstoreByFragmentRefreshClickListener(this));
        }
        // Runs last, after all lists and fields are set, because the loaded data is shown through
        // them.
        initViews();
    }

    public static class Builder
        extends FragmentBuilder
    {


        @Override
        public Object build() {
            return newFragment();
        }

        public BookstoreByFragment newFragment() {
            BookstoreByFragment_ fragment_ = new BookstoreByFragment_();
            // Arguments are attached before the fragment is returned.
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
