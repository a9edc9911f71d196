package com.elsavio.dabu.ui;

import java.util.concurrent.Callable;

/**
 * Defers FlashActivity.loadCachedFile(value) until call(); anything it throws reaches the caller.
 */
final class FlashUrlCallable implements Callable {

    private final String value;

    private FlashUrlCallable(final String value){
        this.value = value;
    }

    public static Callable of(final String value){
        return new FlashUrlCallable(value);
    }

    @Override
    public Object call() throws Exception {
        return FlashActivity.loadCachedFile(value);
    }
}
