/*
 * Subclass that looks up BookstoreFlFragment's views, wires its reload button and then runs
 * initViews. onCreate installs this instance's notifier and registers the fragment with it.
 * onViewCreated fires the notifier, which calls onViewChanged. contentView_ backs findViewById
 * only between onCreateView and onDestroyView. Builder returns instances that carry the builder's
 * arguments.
 */
package com.elsavio.dabu.ui;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.citic.daburead.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class BookstoreFlFragment_
    extends BookstoreFlFragment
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
        // No view exists yet or any longer, so every lookup returns null.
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
        // Cleared before super, so lookups during teardown return null.
        contentView_ = null;
        super.onDestroyView();
    }

    private View contentView_;

    private void registerViewListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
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
        // loadFailView is read from id loadFail and recyclerView from mRecyclerView. Both are set
        // before initViews, which calls setLayoutManager on recyclerView.
        loadingBar = hasViews.findViewById(R.id.loadingBar);
        loadFailView = hasViews.findViewById(R.id.loadFail);
        recyclerView = ((RecyclerView) hasViews.findViewById(R.id.mRecyclerView));
        View view_reloadBtn = hasViews.findViewById(R.id.reloadBtn);
        if (view_reloadBtn!= null) {
            // Only a reload button that exists gets the listener.
            view_reloadBtn.setOnClickListener(new BookstoreFlRefreshClickListener(this));
        }
        initViews();
    }

    public static class Builder
        extends FragmentBuilder
    {


        @Override
        public Object build() {
            return newFragment();
        }

        public BookstoreFlFragment newFragment() {
            BookstoreFlFragment_ fragment_ = new BookstoreFlFragment_();
            // Arguments are attached before the fragment is returned.
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
