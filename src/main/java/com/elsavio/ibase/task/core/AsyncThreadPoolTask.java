package com.elsavio.ibase.task.core;

import android.os.Handler;

import java.util.concurrent.ExecutorService;

/**
 * Runs {@link #doInBackground()} on a shared thread pool and delivers the result
 * on the thread that created the task.
 */
public abstract class AsyncThreadPoolTask<Result> extends IBaseTask<Result> {

    private static ExecutorService executor;
    /**
     * Handler() binds to the creating thread's Looper, so construct tasks on a thread that has
     * one, such as the UI thread.
     */
    final Handler handler = new Handler();

    public AsyncThreadPoolTask(OnRequestListener<Result> listener) {
        super(listener);
        executor = ExecutorServiceShare.getExecutorService();
    }

    @Override
    public void execute() {

        // Execute the async task to the pool
        executor.submit(new Runnable() {

            public void run() {
                // Do the background work; a runtime exception is delivered as a failure
                Result done = null;
                String error = null;
                try {
                    done = doInBackground();
                } catch (RuntimeException e) {
                    error = e.toString();
                }
                final Result result = done;
                final String errorMsg = error;

                handler.post(new Runnable() {

                    // Delivery reports success as true with a null errorMsg unless doInBackground threw.
                    public void run() {
                        // Post the result onto the UI thread
						if (onRequestListener != null)
                        onRequestListener.onResult(getRequestCode(), errorMsg == null, result, errorMsg);
                    }
                });
            }
        });
    }

    @Override
    public void executeWithCode(int requestCode) {
        setRequestCode(requestCode);
        execute();
    }

    /**
     * Override this like you would for AsyncTask, but note that here you can't update any part of the UI from this
     * context.
     */
    protected abstract Result doInBackground();
}
