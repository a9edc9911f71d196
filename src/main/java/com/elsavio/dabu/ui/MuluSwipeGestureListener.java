/*
 * Maps a horizontal fling on the activity to handleCheck, with STATE_NONE for rightward moves or
 * STATE_CLOSE for leftward ones.
 */
package com.elsavio.dabu.ui;

import android.view.GestureDetector;
import android.view.MotionEvent;

class MuluSwipeGestureListener extends GestureDetector.SimpleOnGestureListener {
    final MyReaderMuluActivity activity;

    MuluSwipeGestureListener(final MyReaderMuluActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public boolean onFling(final MotionEvent event1, final MotionEvent event2, final float velocityX, final float velocityY) {
        final float deltaX = event2.getX() - event1.getX();
        final float deltaY = event2.getY() - event1.getY();
        // Only horizontal flings count: deltaX 40 with deltaY 10 calls handleCheck(STATE_NONE), and
        // deltaX -40 calls handleCheck(STATE_CLOSE). Moves within 5 px do nothing.
        final boolean isHorizontal = Math.abs(deltaX) > Math.abs(deltaY);
        // Equal magnitudes are not horizontal: deltaX 30 with deltaY -30 does nothing.
        if (isHorizontal) {
            if (deltaX > 5) {
                activity.handleCheck(activity.STATE_NONE);
            } else if (deltaX < -5) {
                activity.handleCheck(activity.STATE_CLOSE);
            }
        }
        // Returns true even when no state changed, so every fling counts as consumed.
        return true;
    }
}
