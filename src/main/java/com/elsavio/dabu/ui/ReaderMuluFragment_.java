/*
 * Subclass that supplies view plumbing for ReaderMuluFragment. It keeps the inflated root so
 * findViewById works. Once the view exists, it binds listView, attaches the item click listener
 * and runs initChapterList. The builder creates instances that carry the fragment arguments.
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

public final class ReaderMuluFragment_
    extends ReaderMuluFragment
    implements HasViews, OnViewChangedListener
{

    private View rootView;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This fragment's notifier is current only while onCreate runs, so registering this
        // listener lands on it; the previous notifier is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        registerViewChangedListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        // Null before onCreateView and after onDestroyView, so lookups outside the view's lifetime
        // return null instead of throwing.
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
        // Fires onViewChanged after the superclass has handled the view, which is the first point
        // where listView exists for initChapterList.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static ReaderMuluFragmentBuilder builder() {
        return new ReaderMuluFragmentBuilder();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        listView = ((ListView) hasViews.findViewById(R.id.mListView));
        // If the layout has no such list, no click listener is attached, but initChapterList still
        // runs.
        if (listView!= null) {
            listView.setOnItemClickListener(new ReaderMuluItemClickListener(this));
        }
        initChapterList();
    }

    public static class ReaderMuluFragmentBuilder
        extends FragmentBuilder
    {


        @Override
        public Object build() {
            return create();
        }

        public ReaderMuluFragment create() {
            ReaderMuluFragment_ fragment_ = new ReaderMuluFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
