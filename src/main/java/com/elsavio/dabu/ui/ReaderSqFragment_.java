/*
 * Subclass that supplies view plumbing and threading for ReaderSqFragment. It keeps the inflated
 * root for findViewById. Once the view exists, it binds the list and its click listener, then runs
 * initBookmarkList. refreshBookmarks is routed through a main-looper Handler, so it can be called
 * from any thread.
 */
package com.elsavio.dabu.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.citic.daburead.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ReaderSqFragment_
    extends ReaderSqFragment
    implements HasViews, OnViewChangedListener
{

    private View rootView;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Bound to the main looper at construction, so posted runnables always run on the UI thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier is current only during onCreate, so this listener registers on it; the
        // previous one is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        registerViewChangedListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        // Returns null outside the span between onCreateView and onDestroyView.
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

    private void registerViewChangedListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Notifies once the view exists; onViewChanged then binds listView and starts
        // initBookmarkList.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static ReaderSqFragmentBuilder builder() {
        return new ReaderSqFragmentBuilder();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // If the layout has no such list, no click listener is attached, yet initBookmarkList
        // still runs.
        listView = ((ListView) hasViews.findViewById(R.id.mListView));
        if (listView!= null) {
            listView.setOnItemClickListener(new BookmarkItemClickListener(this));
        }
        initBookmarkList();
    }

    @Override
    public void refreshBookmarks() {
        // Posting instead of calling directly means the base refresh runs later on the UI thread,
        // even when called from it.
        handler.post(new ReaderSqRefreshRunnable(this));
    }

    // Runs the superclass implementation on the UI thread via the posted runnable
    void superRefreshBookmarks() {
        super.refreshBookmarks();
    }

    public static class ReaderSqFragmentBuilder
        extends FragmentBuilder
    {


        @Override
        public Object build() {
            return create();
        }

        public ReaderSqFragment create() {
            ReaderSqFragment_ fragment_ = new ReaderSqFragment_();
            // Arguments collected by the builder are set before the fragment is returned.
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
