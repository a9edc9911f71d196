/*
 * Wires the views of the bookstore fragment and builds its instances. During onCreate the fragment
 * swaps in its own notifier, registers itself as a view-change listener and creates the indicators
 * list. onCreateView keeps the inflated root, and findViewById reads from that root. After
 * onViewCreated the notifier calls onViewChanged, which looks up the view pager, the indicator
 * radio group, the indicator line image and up to five indicator buttons, then runs initViews. The
 * nested builder creates this subclass and passes the builder's arguments to it.
 */
package com.elsavio.dabu.ui;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.citic.daburead.R;

import java.util.ArrayList;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Binds views and builds the fragment. Create instances through builder() so this subclass
 * is what gets instantiated.
 */
public final class MainBookstoreFragment_
    extends MainBookstoreFragment
    implements HasViews, OnViewChangedListener
{

    private View rootView;
    private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier is swapped in before init_ registers the listener, so registration goes to
        // this fragment's own notifier. The previous notifier is restored afterwards, so the swap
        // lasts only for this call.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        // Returns null before onCreateView has run and after onDestroyView, because rootView is
        // only set between those two calls.
        if (rootView == null) {
            return null;
        }
        return rootView.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        rootView = null;
        super.onDestroyView();
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        indicators = new ArrayList<>();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewChangedNotifier_.notifyViewChanged(this);
    }

    public static MainBookstoreFragment_.FragmentBuilder_ builder() {
        return new MainBookstoreFragment_.FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Clearing first means a recreated view does not keep buttons from the earlier view.
        // Buttons are added in order Rb0 to Rb4 and any missing one is skipped, so a list index
        // matches a button number only when every earlier button exists.
        indicators.clear();
        viewPager = ((ViewPager) hasViews.findViewById(R.id.mViewPager));
        indicatorGroup = ((RadioGroup) hasViews.findViewById(R.id.mIndicatorRg));
        indicatorLine = ((ImageView) hasViews.findViewById(R.id.indicatorIv));
        {
            RadioButton view = ((RadioButton) hasViews.findViewById(R.id.mIndicatorRb0));
            if (view != null) {
                indicators.add(view);
            }
        }
        {
            RadioButton view = ((RadioButton) hasViews.findViewById(R.id.mIndicatorRb1));
            if (view != null) {
                indicators.add(view);
            }
            view = ((RadioButton) hasViews.findViewById(R.id.mIndicatorRb2));
            if (view != null) {
                indicators.add(view);
            }
            view = ((RadioButton) hasViews.findViewById(R.id.mIndicatorRb3));
            if (view != null) {
                indicators.add(view);
            }
            view = ((RadioButton) hasViews.findViewById(R.id.mIndicatorRb4));
            if (view != null) {
                indicators.add(view);
            }
        }
        // Runs last, so initViews sees every field this method has just assigned.
        initViews();
    }

    public static class FragmentBuilder_
        extends FragmentBuilder
    {

        @Override
        public Object build() {
            return create();
        }

        public MainBookstoreFragment create() {
            MainBookstoreFragment_ fragment_ = new MainBookstoreFragment_();
            // The arguments collected by FragmentBuilder become the fragment's arguments bundle.
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
