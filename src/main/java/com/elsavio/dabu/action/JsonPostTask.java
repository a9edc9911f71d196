/*
 * Sends a string body as an application/json POST through IHttpClient, reusing the parser, url and
 * listener wiring of ParseHttpRequestTask. create() stores the body first and then lets the
 * builder configure the task, so execute() is called on the returned task once a url is set. If
 * the UTF-8 entity cannot be built, no request is sent and the listener gets a failure with a null
 * result.
 */
package com.elsavio.dabu.action;

import android.text.TextUtils;

import com.elsavio.ibase.task.ParseHttpRequestTask;
import com.elsavio.ibase.task.core.OnRequestListener;
import com.elsavio.ibase.util.IHttpClient;

import java.io.UnsupportedEncodingException;

import org.apache.http.entity.StringEntity;

/**
 * 
 * 用于提交字符串到服务器端
 *
 */
public class JsonPostTask<Result> extends ParseHttpRequestTask<Result> {

	private String body;//提交的内容

	public JsonPostTask(OnRequestListener<Result> listener) {
		super(listener);
	}

	public static <Result> JsonPostTask<Result> create(OnRequestListener<Result> listener, ParseHttpRequestTask.Builder<Result> builder, String body) {
		JsonPostTask<Result> jsonPostTask = new JsonPostTask<Result>(listener);
		jsonPostTask.setBody(body);
		return builder.create(jsonPostTask);
	}

	public String getBody() {
		return body;
	}

	public void setBody(String body) {
		this.body = body;
	}

	@Override
	public void execute() {
		if (TextUtils.isEmpty(getUrl())) {
            throw new NullPointerException("Request url null.Do you setUrl?");
        }

		StringEntity entity = null;
		try {
			entity = new StringEntity(body, "application/json", "UTF-8");
			entity.setContentType("application/json");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		if (entity != null) {
			mRequestHandle = IHttpClient.post(getUrl(), entity, "application/json", getResponseHandler());
		} else {
			if (onRequestListener != null) {
				onRequestListener.onResult(getRequestCode(), false, null, "json 有误");
			}
		}
	}
}
