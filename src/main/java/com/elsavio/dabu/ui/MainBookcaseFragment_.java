/*
 * Subclass of MainBookcaseFragment that binds its views and moves updateUi onto the main thread.
 * It keeps the inflated content view so findViewById works. Once the view is created it binds the
 * grid and the four top images, wires the bookstore button and grid item clicks, then runs
 * initViews. Because refresh calls updateUi from an executor thread, the override posts the real
 * update to the main looper, and the builder creates an instance with the given arguments.
 */
package com.elsavio.dabu.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;

import com.citic.daburead.R;

import java.util.ArrayList;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MainBookcaseFragment_ extends MainBookcaseFragment implements HasViews, OnViewChangedListener {

    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Main-looper handler that carries updateUi off the worker thread.
     */
    private Handler handler_ = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        // The notifier swap makes init_ register this fragment on its own notifier, which
        // onViewCreated fires.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        // Returns null before onCreateView and after onDestroyView, when there is no view.
        return (contentView_ == null) ? null : contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        // Dropped so that views of a destroyed layout are not looked up.
        contentView_ = null;
        super.onDestroyView();
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        topImages = new ArrayList<ImageView>();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Triggers onViewChanged, which binds the fields and then runs initViews.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static MainBookcaseFragmentBuilder builder() {
        return new MainBookcaseFragmentBuilder();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Cleared so a recreated view does not append a second set of images; missing views are
        // skipped, which shifts later indexes.
        topImages.clear();
        // The gridView field binds to the view with id mBookcaseGv.
        gridView = (GridView) hasViews.findViewById(R.id.mBookcaseGv);
        ImageView viewById0 = (ImageView) hasViews.findViewById(R.id.bookcaseTopIv0);
        if (viewById0 != null) {
            topImages.add(viewById0);
        }
        ImageView viewById1 = (ImageView) hasViews.findViewById(R.id.bookcaseTopIv1);
        if (viewById1 != null) {
            topImages.add(viewById1);
        }
        ImageView viewById2 = (ImageView) hasViews.findViewById(R.id.bookcaseTopIv2);
        if (viewById2 != null) {
            topImages.add(viewById2);
        }
        ImageView viewById3 = (ImageView) hasViews.findViewById(R.id.bookcaseTopIv3);
        if (viewById3 != null) {
            topImages.add(viewById3);
        }
        View view = hasViews.findViewById(R.id.goToBookstoreBtn);
        if (view != null) {
            view.setOnClickListener(new BookcaseGoToBookstoreClickListener(this));
        }
        if (gridView != null) {
            gridView.setOnItemClickListener(new BookcaseItemClickListener(this));
        }
        initViews();
    }

    @Override
    public void updateUi() {
        // Posting lets refresh call updateUi from the executor thread; the base body runs later on
        // the main thread.
        handler_.post(new Runnable() {
            @Override
            public void run() {
                MainBookcaseFragment_.super.updateUi();
            }
        });
    }

    public static class MainBookcaseFragmentBuilder extends FragmentBuilder {

        @Override
        public Object build() {
            return create();
        }

        public MainBookcaseFragment create() {
            MainBookcaseFragment_ main = new MainBookcaseFragment_();
            // args are the arguments collected by FragmentBuilder.
            main.setArguments(args);
            return main;
        }
    }

}
