package com.elsavio.dabu.ui;

import com.elsavio.dabu.bean.FlashEntity;
import com.elsavio.ibase.task.core.OnRequestListener;

/**
 * Forwards the flash-info result, cast to FlashEntity, to FlashActivity.onFlashInfoLoaded
 * unchanged; because the constructor is private, instances come only from of.
 */
final class FlashResultListener implements OnRequestListener {

    private final FlashActivity activity;

    private FlashResultListener(final FlashActivity activity){
        this.activity = activity;
    }

    public static OnRequestListener of(final FlashActivity activity){
        return new FlashResultListener(activity);
    }

    @Override
    public void onResult(final int what, final boolean isSuccess, final Object result, final String message) {
        // A result of any other type throws ClassCastException here.
        activity.onFlashInfoLoaded(what, isSuccess, (FlashEntity) result, message);
    }
}
