/*
 * Extends ItemLbFragment so that onCreate reads its entity from the arguments Bundle and its image
 * is bound once the view exists. onViewCreated fires a private notifier. Its onViewChanged finds
 * itemIv, attaches the click listener and calls bindImage. The nested builder stores an entity
 * under ARG_ENTITY and creates this subclass with those arguments.
 */
package com.elsavio.dabu.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.citic.daburead.R;
import com.elsavio.dabu.bean.BookstoreTjLbMessage;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ItemLbFragment_ extends ItemLbFragment
    implements HasViews, OnViewChangedListener
{

    public final static String ARG_ENTITY = "lbEntity";

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Holds the inflated root from onCreateView until onDestroyView. Outside that span
     * findViewById returns null.
     */
    private View rootView_;

    @SuppressWarnings("deprecation")
    @Override
    public View findViewById(int id) {
        return (rootView_ == null)?null:rootView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView_ = super.onCreateView(inflater, container, savedInstanceState);
        return rootView_;
    }

    @Override
    public void onDestroyView() {
        rootView_ = null;
        super.onDestroyView();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // init_ registers on this instance's notifier and injects the entity before
        // super.onCreate, so entity is already set when the views are bound.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectExtras_();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires after the parent has handled the view. Lookups go through rootView_, which
        // onCreateView has already set.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static ItemLbFragment_.FragmentBuilder_ builder() {
        return new ItemLbFragment_.FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // If itemIv is missing, no click listener is attached, but bindImage still runs.
        imageView = ((ImageView) hasViews.findViewById(R.id.itemIv));
        if (imageView != null) {
            imageView.setOnClickListener(new ItemLbClickListener(this));
        }
        bindImage();
    }

    private void injectExtras_() {
        Bundle args_ = getArguments();
        if (args_!= null) {
            // A missing Bundle or key leaves entity null. bindImage handles that case.
            if (args_.containsKey(ARG_ENTITY)) {
                entity = ((BookstoreTjLbMessage.MessageEntity) args_.getSerializable(ARG_ENTITY));
            }
        }
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<ItemLbFragment_ .FragmentBuilder_, ItemLbFragment>
    {


        @Override
        public ItemLbFragment build() {
            return createFragment();
        }

        public ItemLbFragment createFragment() {
            ItemLbFragment_ fragment_ = new ItemLbFragment_();
            // Arguments are attached at creation, so injectExtras_ finds them when the fragment's
            // onCreate runs.
            fragment_.setArguments(args);
            return fragment_;
        }

        public FragmentBuilder_ withEntity(BookstoreTjLbMessage.MessageEntity entity) {
            args.putSerializable(ARG_ENTITY, entity);
            return this;
        }

    }

}
