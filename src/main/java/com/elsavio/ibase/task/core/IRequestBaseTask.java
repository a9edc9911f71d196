/*
 * Both fields are plain mutable state with no checks; a setter affects the next execute, and the
 * map is kept by reference, so later changes the caller makes to it still appear in that request.
 */
package com.elsavio.ibase.task.core;

import java.util.HashMap;

/**
 * The base of the HTTP request tasks
 * (AsyncHttpRequestBaseTask). It holds the request url and the params map; subclasses build and
 * send the request in execute().
 */
public abstract class IRequestBaseTask<Result> extends IBaseTask<Result> {

    private String url;

    /**
     * Stays null unless it is set; the request then carries no params.
     */
    private HashMap<String, Object> paramsMap;

    public IRequestBaseTask(OnRequestListener<Result> onRequestListener) {
        super(onRequestListener);
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public HashMap<String, Object> getParamsMap() {
        return paramsMap;
    }

    public void setParamsMap(HashMap<String, Object> paramsMap) {
        this.paramsMap = paramsMap;
    }

    @Override
    public void executeWithCode(int requestCode) {
        // Set before execute, so the request code is already in place for execute and whatever it
        // triggers.
        setRequestCode(requestCode);
        execute();
    }
}
