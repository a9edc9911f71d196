/*
 * Runs one HTTP request through IHttpClient and turns the text response into a typed result for
 * the request listener. execute checks the url and method, builds request params from the task's
 * parameter map and starts a GET or POST with a text response handler. On success that handler
 * optionally runs upzip, then parse, and delivers the result or a failure message through
 * postRunnable with the request code. cancel clears the listener and marks the task so late
 * responses are dropped.
 */
package com.elsavio.ibase.task;

import android.text.TextUtils;

import com.elsavio.ibase.task.core.ExecutorServiceShare;
import com.elsavio.ibase.task.core.IRequestBaseTask;
import com.elsavio.ibase.task.core.OnRequestListener;
import com.elsavio.ibase.util.IHttpClient;
import com.loopj.android.http.RequestHandle;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.ResponseHandlerInterface;
import com.loopj.android.http.TextHttpResponseHandler;

import org.apache.http.Header;
import org.apache.http.HttpStatus;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

public abstract class AsyncHttpRequestBaseTask<Result> extends IRequestBaseTask<Result> {
	
	public enum RequestMethod{
		POST,
		GET
	}
	
	protected RequestHandle mRequestHandle;
	
	private RequestMethod mRequestMethod;
	
	/**
	 * When true, the response text passes through upzip before parse.
	 */
	boolean unzip;
	
	/**
	 * Set only by cancel; checked before parsing and again before each success or failure callback
	 * is delivered.
	 */
	boolean isCancel;
	
	public AsyncHttpRequestBaseTask(OnRequestListener<Result> onRequestListener) {
		super(onRequestListener);
	}
	
	public RequestMethod getmRequestMethod() {
		return mRequestMethod;
	}
	
	public void setRequestMethod(RequestMethod mRequestMethod) {
		this.mRequestMethod = mRequestMethod;
	}
	
	/**
	 * Does nothing until execute has stored a handle, so a task cancelled before starting still
	 * runs when executed later; afterwards it drops the listener and sets the flag even if the
	 * request already finished, and cancels the handle only while it is still running.
	 */
	public void cancel(boolean mayInterruptIfRunning) {
		if (mRequestHandle != null) {
			this.onRequestListener = null;
			this.isCancel = true;
			if (!mRequestHandle.isCancelled() && !mRequestHandle.isFinished()) {
				mRequestHandle.cancel(mayInterruptIfRunning);
			}
		}
	}
	
	public boolean isUnzip() {
		return unzip;
	}

	public void setUnzip(boolean unzip) {
		this.unzip = unzip;
	}

	@Override
	public void execute() {
		// The url is checked first and params are built before the method check, so a task missing
		// both reports the missing url.
		if (TextUtils.isEmpty(getUrl())) {
			throw new NullPointerException("Request url null.Do you setUrl?");
		}
		RequestParams requestParams = getRequestParams();
		if(mRequestMethod == null){
			throw new NullPointerException("Request requestMethod null.Do you setRequestMethod?");
		}
		switch (mRequestMethod) {
			case POST:
				mRequestHandle = IHttpClient.post(getUrl(), requestParams, getResponseHandler());
				break;
			case GET:
				mRequestHandle = IHttpClient.get(getUrl(), requestParams, getResponseHandler());
				break;
			default:
				break;
		}
	}
	
	public abstract Result parse(String string);
	
	public abstract String upzip(String text) throws IOException;
	
	protected ResponseHandlerInterface getResponseHandler() {
		return new TextHttpResponseHandler() {		
			private void onRequestFailure(final String error){
				postRunnable(new Runnable() {
					@Override
					public void run() {
						if (!AsyncHttpRequestBaseTask.this.isCancel && onRequestListener != null) {
							onRequestListener.onResult(getRequestCode(), false, null, error);
						}
					}
				});
			}
			
			private void onRequestFailure(Throwable throwable){
				// A throwable with message "timeout" yields the error text "请求失败:timeout"; a null
				// throwable yields just "请求失败".
				onRequestFailure(throwable != null ? "请求失败:" + throwable.getMessage() : "请求失败");
			}
			
			final void onRequestSuccess(final Result result) {
				// The cancel flag is checked before posting and the listener again inside the
				// callback, because cancel may clear it in between; a null parse result is
				// reported as a failure.
				if (!AsyncHttpRequestBaseTask.this.isCancel && onRequestListener != null) {
					postRunnable(new Runnable() {
						@Override
						public void run() {
							if(onRequestListener != null){
								if (result != null) {
									onRequestListener.onResult(getRequestCode(), true, result, "成功");
								} else {
									onRequestListener.onResult(getRequestCode(), false, null, "失败：结果为空");
								}
							}						
						}
					});
				}
			}
			
			@Override
			public void onFailure(int statusCode, Header[] headers,	final String responseString, Throwable throwable) {
				onRequestFailure(throwable);
			}
			
			@Override
			public void onSuccess(int statusCode, Header[] headers, final String responseString) {
				if (!AsyncHttpRequestBaseTask.this.isCancel) {
					// A 204 reply is reported as failure instead of being parsed.
					if(statusCode == HttpStatus.SC_NO_CONTENT){
						onRequestFailure("HttpStatus:204，无返回数据");
					}else{
						Runnable runnable = new Runnable() {
							@Override
							public void run() {
								try {
									String text = responseString;
									if (unzip) {
										text = upzip(responseString);
									}
									// If upzip returns null, neither success nor failure is
									// reported.
									if (text != null) {
										Result result = parse(text);
										onRequestSuccess(result);
									}
								} catch (Throwable throwable) {
									onRequestFailure(throwable);
								}
							}
						};
						// In synchronous mode or on a pool thread the parsing runs right here;
						// otherwise it is submitted to the shared executor service.
						if (getUseSynchronousMode() || getUsePoolThread()) {
							runnable.run();
						} else {
							ExecutorServiceShare.getExecutorService().submit(runnable);
						}
					}					
				}
			}
		};
	}
	
	/**
	 * Returns null when the task has no parameter map, and skips null values. Strings go in as-is
	 * and files as file parts, with a missing file printed and its key left out. Anything else
	 * goes in by toString, so an Integer 5 is sent as "5".
	 */
	protected RequestParams getRequestParams() {
		RequestParams mRequestParams = null;
		if (getParamsMap() != null) {
			mRequestParams = new RequestParams();
			for (String key : getParamsMap().keySet()) {
				Object value = getParamsMap().get(key);
				if (value != null) {
					if (value instanceof String) {
						mRequestParams.put(key, (String) value);
					} else if (value instanceof File) {
						try {
							mRequestParams.put(key, (File) value);
						} catch (FileNotFoundException e) {
							e.printStackTrace();
						}
					} else {
						mRequestParams.put(key, value.toString());
					}
				}
			}
		}
		return mRequestParams;
	}
	
}
