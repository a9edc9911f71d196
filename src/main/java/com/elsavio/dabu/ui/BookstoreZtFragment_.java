/*
 * Binds the views of BookstoreZtFragment once its view exists and wires the reload button and list
 * item clicks. It registers itself on its own notifier in onCreate. onViewCreated then fires
 * onViewChanged, which fills the fields from the stored content view and attaches the listeners.
 * It then calls initViews. Lookups return null while no content view is held.
 */
package com.elsavio.dabu.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.citic.daburead.R;
import com.elsavio.dabu.bean.SpecialResponse;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class BookstoreZtFragment_
    extends BookstoreZtFragment
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;

    public static BookstoreZtFragmentBuilder builder() {
        return new BookstoreZtFragmentBuilder();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The previous current notifier is saved and restored around super.onCreate, so only this
        // fragment's notifier receives the registration.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        registerListener_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        // Null before onCreateView and after onDestroyView.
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
        // Cleared before the parent destroys the view, so stale lookups return null.
        contentView_ = null;
        super.onDestroyView();
    }

    private void registerListener_(Bundle bundle) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Passing this makes onViewChanged search through contentView_.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A missing id leaves the field null.
        loadFail = hasViews.findViewById(R.id.loadFail);
        listView = ((ListView) hasViews.findViewById(R.id.mListView));
        loadingBar = hasViews.findViewById(R.id.loadingBar);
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
        {
            // Item clicks are wired only when the list view exists.
            if (listView!= null) {
                listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                    @Override
                    public void onItemClick(AdapterView<?> view, View view_, int position, long id) {
                        // The clicked row's item is cast to Special, so every item the adapter
                        // returns must be one.
                        onSpecialItemClick(((SpecialResponse.Special) view.getItemAtPosition(position)));
                    }

                });
            }
        }
        // Called after all fields and listeners are set.
        initViews();
    }

    public static class BookstoreZtFragmentBuilder
        extends FragmentBuilder
    {


        @Override
        public BookstoreZtFragment build() {
            BookstoreZtFragment_ fragment_ = new BookstoreZtFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
