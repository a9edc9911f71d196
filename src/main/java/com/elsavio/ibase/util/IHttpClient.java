/*
 * Wraps one static AsyncHttpClient so every GET and POST in the app shares its configuration,
 * including the timeout set when the class loads. Each method forwards its arguments and returns
 * the RequestHandle, which callers can keep to cancel the request.
 */
package com.elsavio.ibase.util;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestHandle;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.ResponseHandlerInterface;

import org.apache.http.Header;
import org.apache.http.HttpEntity;

public class IHttpClient {
	
	/**
	 * Shared by all callers; getClient exposes it, so a change made through it affects every later
	 * request.
	 */
	private static AsyncHttpClient client = new AsyncHttpClient();
	 
	static {
		// 1000 * 20 gives 20000 milliseconds, a 20 second timeout.
		client.setTimeout(1000 * 20);
	}
	
	public static RequestHandle get(String url, ResponseHandlerInterface responseHandler) {	
		return client.get(url, responseHandler);
	}
	 
	public static RequestHandle get(String url, RequestParams params, ResponseHandlerInterface responseHandler) {
		return client.get(url, params, responseHandler);
	}

	public static RequestHandle post(String url, ResponseHandlerInterface responseHandler) {
		return client.post(url, responseHandler);
	}
	
	public static RequestHandle post(String url, RequestParams params, ResponseHandlerInterface responseHandler) {
		return client.post(url, params, responseHandler);
	}
	
	public static RequestHandle post(String url, HttpEntity entity, String contentType, ResponseHandlerInterface responseHandler){
		// The leading null fills the client's Context parameter, so these requests are not tied to
		// any Context.
		return client.post(null, url, entity, contentType, responseHandler);
	}
	
	public static RequestHandle post(String url, Header[] headers, RequestParams params, String contentType, ResponseHandlerInterface responseHandler){
		return client.post(null, url, headers, params, contentType, responseHandler);
	}
	
	public static RequestHandle post(String url, Header[] headers, HttpEntity entity, String contentType, ResponseHandlerInterface responseHandler){
		return client.post(null, url, headers, entity, contentType, responseHandler);
	}

	public static AsyncHttpClient getClient() {
		return client;
	}
	
}
