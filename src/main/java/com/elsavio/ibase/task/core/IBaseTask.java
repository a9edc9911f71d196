/*
 * Holds the listener and request code shared by tasks; a subclass sets the code before running and
 * reads it back when reporting the result.
 */
package com.elsavio.ibase.task.core;

public abstract class IBaseTask<Result> implements IExecuter {

    public OnRequestListener<Result> onRequestListener;

    private int requestCode;

    public IBaseTask(OnRequestListener<Result> onRequestListener) {
        this.onRequestListener = onRequestListener;
    }


    public int getRequestCode() {
        return requestCode;
    }

    public void setRequestCode(int requestCode) {
        this.requestCode = requestCode;
    }
}
