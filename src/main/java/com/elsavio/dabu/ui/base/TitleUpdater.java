/*
 * Runs from the delayed post in showTitle and hands the title write to the UI thread through
 * TitleSetter.
 */
package com.elsavio.dabu.ui.base;

class TitleUpdater implements Runnable {
    final BaseActivity activity;
    final String text;

    TitleUpdater(BaseActivity activity, String text) {
        this.activity = activity;
        this.text = text;
    }

    @Override
    public void run() {
        this.activity.runOnUiThread(new TitleSetter(this));
    }
}
