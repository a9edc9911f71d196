/*
 * Concrete note-editor activity that binds the layout's views, wires the back, cancel and save
 * buttons, and then loads the bookmark. onCreate makes this instance's notifier current while
 * init_ registers the activity and the parent's onCreate runs, restores the earlier notifier, and
 * sets the layout. That layout call, like every setContentView overload here, notifies the
 * listener, so onViewChanged looks up views, attaches click handlers and ends with loadBookmark.
 * Toasts go through a main-thread handler, and a nested builder makes intents that start this
 * class from a context or a fragment.
 */
package com.elsavio.dabu.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.citic.daburead.R;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AddBookNoteActivity_
        extends AddBookNoteActivity
        implements HasViews, OnViewChangedListener {

    /**
     * Holds the listener registered in init_; the setContentView overloads below notify it.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Tied to the main looper so showToast is safe to call off the main thread.
     */
    private Handler handler_ = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap must come before init_ so that the listener registration lands in this
        // activity's own notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Restores the notifier that was current before, so later registrations don't join this
        // one.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout after the parent's onCreate triggers onViewChanged, which ends by
        // calling loadBookmark.
        setContentView(R.layout.activity_add_book_note);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifies only after the layout is in place, so the lookups in onViewChanged find the new
        // views.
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

    public static AddBookNoteActivity_.AddBookNoteIntentBuilder_ intentFor(Context context) {
        return new AddBookNoteActivity_.AddBookNoteIntentBuilder_(context);
    }

    public static AddBookNoteActivity_.AddBookNoteIntentBuilder_ intentFor(Fragment fragment) {
        return new AddBookNoteActivity_.AddBookNoteIntentBuilder_(fragment);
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
        // Fields belong to the parent classes; any view missing from the layout leaves its field
        // null.
        moreButton = (TextView) hasViews.findViewById(R.id.bs_topbar_more_btn);
        backIcon = (ImageView) hasViews.findViewById(R.id.bs_topbar_back_iv);
        topBar = hasViews.findViewById(R.id.bs_topbar);
        searchIcon = (ImageView) hasViews.findViewById(R.id.bs_topbar_search_iv);
        moreIcon = (ImageView) hasViews.findViewById(R.id.bs_topbar_more_iv);
        backContainer = hasViews.findViewById(R.id.bs_topbar_back_container);
        titleView = (TextView) hasViews.findViewById(R.id.bs_topbar_title_tv);
        selectedText = (TextView) hasViews.findViewById(R.id.selectedTextTv);
        noteEdit = (EditText) hasViews.findViewById(R.id.addNoteEt);
        if (backContainer != null) {
            backContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The back area behaves like the system back action.
                    AddBookNoteActivity_.this.onBackPressed();
                }
            });
        }
        // Cancel and save are each wired only if the layout has the button; a missing one is
        // skipped without error.
        View view_cancelNote_01 = hasViews.findViewById(R.id.cancelBtn);
        if (view_cancelNote_01 != null) {
            view_cancelNote_01.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AddBookNoteActivity_.this.cancelNote();
                }
            });
        }
        View view_saveNote_01 = hasViews.findViewById(R.id.sureBtn);
        if (view_saveNote_01 != null) {
            view_saveNote_01.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Save may return without closing when the note is empty, so this handler
                    // doesn't finish the activity itself.
                    AddBookNoteActivity_.this.saveNote();
                }
            });
        }
        // Runs last so selectedText and noteEdit are assigned before the bookmark's text is
        // written into them.
        loadBookmark();
    }

    @Override
    public void showToast(final String msg) {
        // Posting defers the base toast to the main thread; this matters because saveNote may show
        // one.
        handler_.post(new Runnable() {
            @Override
            public void run() {
                AddBookNoteActivity_.super.showToast(msg);
            }
        });
    }

    public static class AddBookNoteIntentBuilder_
            extends ActivityIntentBuilder<AddBookNoteActivity_.AddBookNoteIntentBuilder_> {

        private Fragment fragment_;

        public AddBookNoteIntentBuilder_(Context context) {
            super(context, AddBookNoteActivity_.class);
        }

        public AddBookNoteIntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), AddBookNoteActivity_.class);
            fragment_ = fragment;
        }

        @Override
        public void startForResult(int requestCode) {
            // A fragment is preferred so the result comes back to it rather than to its host
            // activity.
            if (fragment_!= null) {
                fragment_.startActivityForResult(intent, requestCode);
            } else {
                if (context instanceof Activity) {
                    ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                } else {
                    // Without an activity context no result can return, so the request code is
                    // unused here.
                    context.startActivity(intent);
                }
            }
        }
    }

}
