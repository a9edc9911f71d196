/*
 * Binds BookDetailActivity to its activity_book_detail layout and its launching intent through the
 * AndroidAnnotations api. onCreate injects the cntindex extra, runs the superclass onCreate, then
 * sets the layout. That setContentView call drives onViewChanged through this instance's notifier;
 * it fills the view fields, attaches a listener to each action view that exists, and ends with
 * init(). showToast and openReader are both deferred onto a main-looper Handler, and static
 * helpers let the posted runnables reach the superclass versions. DetailIntentBuilder starts the
 * screen from a Context or a support Fragment.
 */
package com.elsavio.dabu.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.ActivityCompat;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.citic.daburead.R;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class BookDetailActivity_ extends BookDetailActivity
    implements HasViews, OnViewChangedListener
{
    /**
     * Written by withCntIndex and read by injectExtras; both sides must use the same key or
     * cntIndex stays unset.
     */
    public final static String EXTRA_CNT_INDEX = "cntindex";
	private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
	/**
	 * Shared by showToast and openReader; both post to the same main-thread queue, so they run in
	 * the order they were requested.
	 */
	private Handler handler_ = new Handler(Looper.getMainLooper());

    // Let the posted runnables reach the superclass implementations
    static void callSuperOpenReader(BookDetailActivity_ activity, int chapterIndex) {
        activity.superOpenReader(chapterIndex);
    }

    static void callSuperShowToast(BookDetailActivity_ activity, String msg) {
        activity.superShowToast(msg);
    }

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Registrations made by init_ and during super.onCreate go to onViewChangedNotifier_ while
		// it is installed; the previous global notifier is restored right after.
		OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
		// Extras come first so cntIndex is available while the superclass onCreate runs.
		init_(savedInstanceState);
		super.onCreate(savedInstanceState);
		OnViewChangedNotifier.replaceNotifier(previousNotifier);
		// Although the notifier was already restored, the setContentView override notifies this
		// instance's notifier, so this call is what runs onViewChanged and init().
		setContentView(R.layout.activity_book_detail);
	}

	private void init_(Bundle savedInstanceState) {
		OnViewChangedNotifier.registerOnViewChangedListener(this);
            injectExtras();
	}

	@Override
	public void setContentView(int layoutResID) {
		super.setContentView(layoutResID);
		// Notifying after the content is attached lets onViewChanged find the newly inflated
		// views; all three variants do the same.
		onViewChangedNotifier_.notifyViewChanged(this);
	}

	@Override
	public void setContentView(View view, android.view.ViewGroup.LayoutParams params) {
		super.setContentView(view, params);
		onViewChangedNotifier_.notifyViewChanged(this);
	}

	@Override
	public void setContentView(View view) {
		super.setContentView(view);
		onViewChangedNotifier_.notifyViewChanged(this);
	}

	public static DetailIntentBuilder intent(Context context) {
		return new DetailIntentBuilder(context);
	}

	public static DetailIntentBuilder intent(android.support.v4.app.Fragment supportFragment) {
		return new DetailIntentBuilder(supportFragment);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			// Below platform version 5 onBackPressed is called here for the first press only,
			// ignoring key repeats; the event still reaches super.onKeyDown.
			if ((SdkVersionHelper.getSdkInt() < 5)&& (event.getRepeatCount() == 0)) {
				onBackPressed();
			}
			break;
		default:
			break;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onViewChanged(HasViews hasViews) {
		// Any id absent from the layout leaves its field null, which is why each listener below is
		// guarded by a null check.
		backContainer = hasViews.findViewById(R.id.bs_topbar_back_container);
		topBar = hasViews.findViewById(R.id.bs_topbar);
		backIcon = ((ImageView) hasViews.findViewById(R.id.bs_topbar_back_iv));
		moreButton = ((TextView) hasViews.findViewById(R.id.bs_topbar_more_btn));
		titleView = ((TextView) hasViews.findViewById(R.id.bs_topbar_title_tv));
		moreIcon = ((ImageView) hasViews.findViewById(R.id.bs_topbar_more_iv));
		searchIcon = ((ImageView) hasViews.findViewById(R.id.bs_topbar_search_iv));
		commentTotalText = ((TextView) hasViews.findViewById(R.id.mCommentTotalTv));
		relatedGrid = ((GridView) hasViews.findViewById(R.id.mRecommendGv));
		coverImage = ((ImageView) hasViews.findViewById(R.id.mImageView));
		authorText = ((TextView) hasViews.findViewById(R.id.authorTv));
		categoryText = ((TextView) hasViews.findViewById(R.id.cateTv));
		descToggleIcon = ((ImageView) hasViews.findViewById(R.id.toggleIv));
		titleText = ((TextView) hasViews.findViewById(R.id.mTitleTv));
		orderButton = ((Button) hasViews.findViewById(R.id.orderBtn));
		sizeText = ((TextView) hasViews.findViewById(R.id.sizeTv));
		copyrightText = ((TextView) hasViews.findViewById(R.id.copyrightTv));
		loadFailView = hasViews.findViewById(R.id.loadFail);
		descToggleText = ((TextView) hasViews.findViewById(R.id.toggleTv));
		descText = ((TextView) hasViews.findViewById(R.id.contentTv));
		favoriteIcon = ((ImageView) hasViews.findViewById(R.id.mScIv));
		descToggleLayout = ((LinearLayout) hasViews.findViewById(R.id.describeToggleItemVg));
		readButton = ((Button) hasViews.findViewById(R.id.readBtn));
		priceText = ((TextView) hasViews.findViewById(R.id.priceTv));
		loadingView = hasViews.findViewById(R.id.loadingBar);
		favoriteText = ((TextView) hasViews.findViewById(R.id.mScTv));
		favoriteItem = ((ViewGroup) hasViews.findViewById(R.id.mScItemVg));
		commentList = ((ListView) hasViews.findViewById(R.id.mCommentListView));
		if (backContainer != null) {
			backContainer.setOnClickListener(new BookDetailViewClickListener(this));
		}
		if (favoriteItem != null) {
			favoriteItem.setOnClickListener(new BookDetailFavoriteClickListener(this));
		}
		// Views needed only for their clicks are looked up into locals rather than fields; each
		// gets its listener only if it exists.
		View giftView = hasViews.findViewById(R.id.zesongBtn);
		if (giftView != null) {
			giftView.setOnClickListener(new BookDetailGiftClickListener(this));
		}
		View commentItem = hasViews.findViewById(R.id.toCommentItemVg);
		if (commentItem != null) {
			commentItem.setOnClickListener(new BookDetailCommentClickListener(this));
		}
		if (orderButton != null) {
			orderButton.setOnClickListener(new BookDetailBuyClickListener(this));
		}
		View reloadButton = hasViews.findViewById(R.id.reloadBtn);
		if (reloadButton != null) {
			reloadButton.setOnClickListener(new BookDetailReloadClickListener(this));
		}
		View guessLikeView = hasViews.findViewById(R.id.mAllRecommendTv);
		if (guessLikeView != null) {
			guessLikeView.setOnClickListener(new BookDetailGuessLikeClickListener(this));
		}
		if (readButton != null) {
			readButton.setOnClickListener(new BookDetailReadClickListener(this));
		}
		View muluItem = hasViews.findViewById(R.id.toMuluItemVg);
		if (muluItem != null) {
			muluItem.setOnClickListener(new BookDetailMuluClickListener(this));
		}
		View shareItem = hasViews.findViewById(R.id.shareItemVg);
		if (shareItem != null) {
			shareItem.setOnClickListener(new BookDetailShareClickListener(this));
		}
		if (relatedGrid != null) {
			// An item listener rather than a click listener, so a tap reports which grid entry was
			// chosen.
			relatedGrid.setOnItemClickListener(new CatBookItemClickListener(this));
		}
		if (moreButton != null) {
			moreButton.setOnClickListener(new BookDetailDownloadClickListener(this));
		}
		// Called after every field and listener is in place, so init can rely on them.
		init();
	}

    private void injectExtras() {
        Bundle extras_ = getIntent().getExtras();
        // Without the bundle or the key, cntIndex keeps its previous value.
        if (extras_ != null) {
            if (extras_.containsKey(EXTRA_CNT_INDEX)) {
                this.cntIndex = extras_.getString(EXTRA_CNT_INDEX);
            }
        }
    }

    @Override
	public void setIntent(Intent newIntent) {
		// Re-injecting keeps cntIndex matched to the intent now held by the activity.
		super.setIntent(newIntent);
        injectExtras();
	}

    @Override
    public void showToast(String msg)
    {
        // Returns at once; the toast appears when the main looper runs the posted runnable.
        handler_.post(new ToastRunnable(this, msg));
    }

    @Override
    public void openReader(int chapterIndex)
    {
        // Also returns before the reader opens; chapterIndex is handed to the runnable, so the
        // value is fixed at call time.
        handler_.post(new BookDetailOpenReaderRunnable(this, chapterIndex));
    }

	public static class DetailIntentBuilder extends ActivityIntentBuilder<DetailIntentBuilder> {

		private android.support.v4.app.Fragment fragmentSupport_;

		public DetailIntentBuilder(Context context) {
			super(context, BookDetailActivity_.class);
		}

		public DetailIntentBuilder(android.support.v4.app.Fragment fragment) {
			super(fragment.getActivity(), BookDetailActivity_.class);
			fragmentSupport_ = fragment;
		}

		@Override
		public void startForResult(int requestCode) {
			// Fragment-built intents go through the fragment so it gets the result; an Activity
			// context uses ActivityCompat with the builder's options; any other context has no
			// result channel, so requestCode is dropped.
			if (fragmentSupport_!= null) {
				fragmentSupport_.startActivityForResult(intent, requestCode);
			} else {
				if (context instanceof Activity) {
					Activity activity = ((Activity) context);
					ActivityCompat.startActivityForResult(activity, intent, requestCode, lastOptions);
				} else {
					context.startActivity(intent);
				}
			}
		}
        /**
         * Stores the value under EXTRA_CNT_INDEX, the key injectExtras reads back.
         */
        public DetailIntentBuilder withCntIndex(String cntIndex) {
            return super.extra(EXTRA_CNT_INDEX, cntIndex);
        }

	}

    /**
     * Calling super.openReader directly skips the posting override above, so the reader opens on
     * the current thread; being private, it is reached from outside only through
     * callSuperOpenReader.
     */
    private void superOpenReader(int chapterIndex) {
        super.openReader(chapterIndex);
    }

    private void superShowToast(String msg) {
        super.showToast(msg);
    }
}
