/*
 * Final step of showTitle: writes the captured text into the activity's title view on the UI
 * thread.
 */
package com.elsavio.dabu.ui.base;

import com.elsavio.dabu.util.CommonUtils;

class TitleSetter implements Runnable {
    final TitleUpdater updater;

    TitleSetter(TitleUpdater updater) {
        this.updater = updater;
    }

    @Override
    public void run() {
        CommonUtils.setTextSafely(this.updater.activity.titleView, this.updater.text);
    }
}
