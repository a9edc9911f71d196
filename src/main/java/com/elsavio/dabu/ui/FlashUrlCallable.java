package com.elsavio.dabu.ui;

import java.util.concurrent.Callable;

/**
 * Defers FlashActivity.loadCachedFile(url) until call(); anything it throws reaches the caller.
 */
final class FlashUrlCallable implements Callable {

    private final String url;

    private FlashUrlCallable(final String url){
        this.url = url;
    }

    public static Callable of(final String url){
        return new FlashUrlCallable(url);
    }

    @Override
    public Object call() throws Exception {
        return FlashActivity.loadCachedFile(url);
    }
}
