package com.elsavio.ibase.task.core;

/**
 * AsyncThreadPoolTask calls this on the thread that created the task.
 */
public interface OnRequestListener<Result> {
    /**
     * when the request return!it will be callback
     *
     * @param requestCode requestCode
     * @param success     Whether it was successful
     * @param result      return result
     * @param errorMsg    errorMsg
     */
    void onResult(int requestCode, boolean success, Result result, String errorMsg);
}
