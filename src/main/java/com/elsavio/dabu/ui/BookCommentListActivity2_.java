/*
 * Concrete comment-list activity that reads the cntindex extra, binds the top-bar views and starts
 * the page-loader list. During onCreate, init_ registers the activity with its own notifier and
 * reads the extras before the parent's onCreate, and setIntent reads them again. No layout is set
 * here; onViewChanged runs only when a setContentView overload is called, and it ends with
 * showPageLoaderList. Toasts are posted to the main thread, and a nested builder makes start
 * intents and can carry the cntIndex extra.
 */
package com.elsavio.dabu.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.citic.daburead.R;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class BookCommentListActivity2_
        extends BookCommentListActivity2
        implements HasViews, OnViewChangedListener {

    /**
     * Key shared by readExtras and the builder's cntIndex method; the request parameter uses the
     * same string, but as a separate literal.
     */
    public final static String EXTRA_CNT_INDEX = "cntindex";
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Main-looper handler so showToast can be called from any thread.
     */
    private Handler handler_ = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Extras are read before the parent's onCreate, so cntIndex is already set when any view
        // setup runs.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Unlike screens with a layout in their annotation, no setContentView call follows here.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        readExtras();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifies only after the layout is set, so onViewChanged finds the new views.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static BookCommentListActivity2_.BookCommentList2IntentBuilder_ intentFor(Context context) {
        return new BookCommentListActivity2_.BookCommentList2IntentBuilder_(context);
    }

    public static BookCommentListActivity2_.BookCommentList2IntentBuilder_ intentFor(Fragment fragment) {
        return new BookCommentListActivity2_.BookCommentList2IntentBuilder_(fragment);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // On SDK levels below 5, a fresh back-key press (no repeat) is routed to
        // onBackPressed by hand.
        if (SdkVersionHelper.getSdkInt() < 5
                && keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Fields belong to the parent classes; views missing from the layout leave them null.
        moreIcon = (ImageView) hasViews.findViewById(R.id.bs_topbar_more_iv);
        searchIcon = (ImageView) hasViews.findViewById(R.id.bs_topbar_search_iv);
        topBar = hasViews.findViewById(R.id.bs_topbar);
        backIcon = (ImageView) hasViews.findViewById(R.id.bs_topbar_back_iv);
        moreButton = (TextView) hasViews.findViewById(R.id.bs_topbar_more_btn);
        titleView = (TextView) hasViews.findViewById(R.id.bs_topbar_title_tv);
        backContainer = hasViews.findViewById(R.id.bs_topbar_back_container);
        if (backContainer != null) {
            backContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The back area behaves like the system back action.
                    BookCommentListActivity2_.this.onBackPressed();
                }
            });
        }
        // Runs only after the lookups above, so the title view is assigned before
        // showPageLoaderList sets the title.
        showPageLoaderList();
    }

    private void readExtras() {
        Bundle args_ = getIntent().getExtras();
        // When there are no extras or no cntindex key, cntIndex keeps its current value, which is
        // null on first creation.
        if (args_ != null) {
            if (args_.containsKey(EXTRA_CNT_INDEX)) {
                cntIndex = args_.getString(EXTRA_CNT_INDEX);
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Reading again keeps cntIndex in step with an intent set after creation.
        readExtras();
    }

    @Override
    public void showToast(final String msg) {
        // Posting defers the base toast to the main thread.
        handler_.post(new Runnable() {
            @Override
            public void run() {
                BookCommentListActivity2_.super.showToast(msg);
            }
        });
    }

    public static class BookCommentList2IntentBuilder_
            extends ActivityIntentBuilder<BookCommentListActivity2_.BookCommentList2IntentBuilder_> {

        private Fragment fragment_;

        public BookCommentList2IntentBuilder_(Context context) {
            super(context, BookCommentListActivity2_.class);
        }

        public BookCommentList2IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), BookCommentListActivity2_.class);
            fragment_ = fragment;
        }

        @Override
        public void startForResult(int requestCode) {
            // A fragment is preferred so the result returns to it rather than to its host.
            if (fragment_!= null) {
                fragment_.startActivityForResult(intent, requestCode);
            } else {
                if (context instanceof Activity) {
                    ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                } else {
                    // A context that isn't an activity gets no result, so the request code is
                    // dropped.
                    context.startActivity(intent);
                }
            }
        }

        public BookCommentListActivity2_.BookCommentList2IntentBuilder_ cntIndex(String cntIndex) {
            // Stored under EXTRA_CNT_INDEX so readExtras in the started activity finds it.
            return super.extra(EXTRA_CNT_INDEX, cntIndex);
        }
    }

}
