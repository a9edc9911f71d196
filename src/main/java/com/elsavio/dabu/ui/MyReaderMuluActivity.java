/*
 * Shows a full-screen panel with a radio group. The panel closes with a slide-out-to-left
 * animation on a close click, on back, or when handleCheck gets STATE_CLOSE. Every touch is also
 * fed to a gesture detector before normal dispatch.
 */
package com.elsavio.dabu.ui;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.WindowManager;
import android.widget.RadioGroup;

import com.citic.daburead.R;
import com.elsavio.dabu.ui.base.BaseActivity;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_my_reader_mulu)
public class MyReaderMuluActivity extends BaseActivity {

	/**
	 * Values for handleCheck: STATE_NONE does nothing, and STATE_CLOSE closes the panel.
	 */
	final int STATE_NONE = 0x00;
	final int STATE_CLOSE = 0x01;
	@ViewById
	RadioGroup radioGroup;
	private GestureDetector gestureDetector;
	private GestureDetector.OnGestureListener gestureListener = new MuluSwipeGestureListener(this);

	@AfterViews
	void init() {
		gestureDetector = new GestureDetector(this, gestureListener);

		// The window fills the screen in both directions.
		getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
				WindowManager.LayoutParams.MATCH_PARENT);
		radioGroup.setOnCheckedChangeListener(new MuluTabCheckListener(this));

		// Checked after the listener is set, so the listener also sees the first selection.
		radioGroup.check(R.id.muluRb);
	}

	@Click
	void onCloseClick() {
		closeWithAnimation();
	}

	public void closeWithAnimation() {
		finish();
		// No enter animation; the leaving panel slides out to the left.
		overridePendingTransition(0, R.anim.slide_out_to_left);
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		overridePendingTransition(0, R.anim.slide_out_to_left);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// The detector's result is ignored, so the event still reaches the views below.
		gestureDetector.onTouchEvent(ev);
		return super.dispatchTouchEvent(ev);
	}

	public void handleCheck(int state) {
		switch (state) {
			case STATE_NONE: {
				break;
			}

			case STATE_CLOSE: {
				closeWithAnimation();
				break;
			}
		}
	}
}
