/*
 * Subclass that looks up BookstoreByFragment2's views, wires its reload button and then runs
 * initViews. onCreate installs this instance's notifier and registers the fragment as its
 * listener. onViewCreated fires that notifier, which calls onViewChanged. contentView_ backs
 * findViewById only between onCreateView and onDestroyView. Builder creates instances that carry
 * the builder's arguments.
 */
package com.elsavio.dabu.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.citic.daburead.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class BookstoreByFragment2_
    extends BookstoreByFragment2
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier is swapped in only for the registration in onCreate, and the previous
        // notifier is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        registerViewListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        // Before onCreateView and after onDestroyView there is no view, so every lookup returns
        // null.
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
        // Cleared before super, so lookups made during teardown return null.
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

    public static BookstoreByFragment2_.Builder builder() {
        return new BookstoreByFragment2_.Builder();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // The loadFailView field is read from id loadFail and listView from id mListView. All
        // fields are set before initViews, which calls listView.setAdapter. A missing reload
        // button simply gets no listener.
        loadFailView = hasViews.findViewById(R.id.loadFail);
        listView = ((ListView) hasViews.findViewById(R.id.mListView));
        loadingBar = hasViews.findViewById(R.id.loadingBar);
        View view_reloadBtn = hasViews.findViewById(R.id.reloadBtn);
        if (view_reloadBtn!= null) {
            view_reloadBtn.setOnClickListener(new BookstoreByFragment2RefreshClickListener(this));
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

        public BookstoreByFragment2 newFragment() {
            BookstoreByFragment2_ fragment_ = new BookstoreByFragment2_();
            // Arguments are set before the fragment is returned, so they are present by the time
            // onCreate runs.
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
