/*
 * Binds the views of BookstorePhFragment once its view exists and wires its reload button. During
 * onCreate it makes its own notifier the current one and registers itself on it. onViewCreated
 * then fires onViewChanged, which fills the fields from the stored content view, sends reload
 * clicks to onDataReady and finally calls initViews. View lookups return null whenever no content
 * view is held.
 */
package com.elsavio.dabu.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.citic.daburead.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class BookstorePhFragment_
    extends BookstorePhFragment
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;

    public static BookstorePhFragmentBuilder builder() {
        return new BookstorePhFragmentBuilder();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier returns the notifier that was current, so registerListener_ registers on
        // this fragment's notifier and the old one is put back once super.onCreate has run.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        registerListener_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        // Before onCreateView or after onDestroyView there is no content view, so every lookup,
        // and every field bound from one, comes back null.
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
        // Cleared before the parent tears the view down, so later lookups return null instead of
        // searching a detached view.
        contentView_ = null;
        super.onDestroyView();
    }

    private void registerListener_(Bundle bundle) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Passing this as the HasViews makes onViewChanged look ids up through contentView_.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // An id that is missing from the layout leaves its field null; only the reload button is
        // checked before use.
        loadingBar = hasViews.findViewById(R.id.loadingBar);
        container = ((ViewGroup) hasViews.findViewById(R.id.mPhContentFl));
        loadFailView = hasViews.findViewById(R.id.loadFail);
        {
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
        // Called last, so initViews sees every field already bound.
        initViews();
    }

    public static class BookstorePhFragmentBuilder
        extends FragmentBuilder
    {


        @Override
        public BookstorePhFragment build() {
            // Builds the subclass, so the binding above runs, with whatever arguments the builder
            // collected.
            BookstorePhFragment_ fragment_ = new BookstorePhFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
