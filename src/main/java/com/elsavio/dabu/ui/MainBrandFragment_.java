/*
 * Builds brand fragments and keeps the inflated root so findViewById can answer from it. onCreate
 * swaps in this fragment's notifier around init_ and the parent onCreate. onViewCreated then
 * notifies it. No listener is ever registered, so that notification reaches nothing. The nested
 * builder creates this subclass with the builder's arguments.
 */
package com.elsavio.dabu.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MainBrandFragment_
    extends MainBrandFragment
    implements HasViews
{

    private View rootView;
    private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier is replaced only for the length of init_ and the parent onCreate, then the
        // previous one is restored.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        init_(savedInstanceState);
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

    /**
     * Empty, so this class never registers as a listener and notifyViewChanged has no one to call.
     */
    private void init_(Bundle savedInstanceState) {
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewChangedNotifier_.notifyViewChanged(this);
    }

    /**
     * Fragments made through this builder are instances of this subclass, which carries the
     * lifecycle overrides above.
     */
    public static MainBrandFragment_.FragmentBuilder_ newBuilder() {
        return new MainBrandFragment_.FragmentBuilder_();
    }

    public static class FragmentBuilder_
        extends FragmentBuilder
    {

        @Override
        public Object build() {
            return create();
        }

        public MainBrandFragment create() {
            MainBrandFragment_ fragment_ = new MainBrandFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
