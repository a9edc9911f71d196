/*
 * Request task that hands parse and upzip to pluggable IParser and IUnziper objects, plus a
 * Builder that collects url, request code, parameters, method, unzip flag and these strategies.
 * create builds a new task, while create(V) configures a task the caller already made; both fall
 * back to GET when no method was set. A missing parser or unziper shows up only once a response
 * arrives, as a failure through the listener.
 */
package com.elsavio.ibase.task;

import com.elsavio.ibase.task.core.IParser;
import com.elsavio.ibase.task.core.IUnziper;
import com.elsavio.ibase.task.core.OnRequestListener;

import java.io.IOException;
import java.util.HashMap;

public class ParseHttpRequestTask<Result> extends AsyncHttpRequestBaseTask<Result> {

	public static class Builder<Result> {

		private OnRequestListener<Result> onRequestListener;

		private String url;

		private int requestCode;

		/**
		 * Starts as an empty map so setParam works without setParamsMap; if setParamsMap(null) was
		 * called, setParam creates a fresh map.
		 */
		private HashMap<String, Object> paramsMap = new HashMap<String, Object>();

		private RequestMethod mRequestMethod;

		private IUnziper unziper;

		private boolean unzip;

		private IParser<Result> parser;

		public Builder<Result> setRequestMethod(RequestMethod mRequestMethod) {
			this.mRequestMethod = mRequestMethod;
			return this;
		}

		public Builder<Result> setOnRequestListener(OnRequestListener<Result> onRequestListener) {
			this.onRequestListener = onRequestListener;
			return this;
		}

		public Builder<Result> setUrl(String url) {
			this.url = url;
			return this;
		}

		public Builder<Result> setRequestCode(int requestCode) {
			this.requestCode = requestCode;
			return this;
		}

		public Builder<Result> setUnZiper(IUnziper unziper) {
			this.unziper = unziper;
			return this;
		}

		public Builder<Result> setUnzip(boolean unzip) {
			this.unzip = unzip;
			return this;
		}

		public Builder<Result> setParamsMap(HashMap<String, Object> paramsMap) {
			this.paramsMap = paramsMap;
			return this;
		}

		public Builder<Result> setParam(String key, Object value) {
			if (paramsMap == null) {
				paramsMap = new HashMap<String, Object>();
			}
			paramsMap.put(key, value);
			return this;
		}

		public Builder<Result> setParser(IParser<Result> parser) {
			this.parser = parser;
			return this;
		}

		public ParseHttpRequestTask<Result> create() {
			ParseHttpRequestTask<Result> mTask = new ParseHttpRequestTask<Result>(onRequestListener);
			mTask.parser = parser;
			mTask.unziper = unziper;
			mTask.setUnzip(unzip);
			mTask.setParamsMap(paramsMap);
			mTask.setUrl(url);
			mTask.setRequestCode(requestCode);
			// The GET default is written back into the builder, so later creates from it also use
			// GET.
			if (mRequestMethod == null) {
				mRequestMethod = RequestMethod.GET;
			}
			mTask.setRequestMethod(mRequestMethod);
			return mTask;
		}

		/**
		 * The builder's listener is not applied here; the task keeps the one given to its own
		 * constructor.
		 */
		public <V extends ParseHttpRequestTask<Result>> V create(V mTask) {
			mTask.setParser(parser);
			mTask.setUnziper(unziper);
			mTask.setUnzip(unzip);
			mTask.setParamsMap(paramsMap);
			mTask.setUrl(url);
			mTask.setRequestCode(requestCode);
			if (mRequestMethod == null) {
				mRequestMethod = RequestMethod.GET;
			}
			mTask.setRequestMethod(mRequestMethod);
			return mTask;
		}

		/**
		 * Each call creates a fresh task, so the builder can be reused, but no task is returned to
		 * cancel later.
		 */
		public void execute() {
			this.create().execute();
		}

		public void execute(int requestCode) {
			// The code stays stored in the builder and is used by later calls too.
			this.requestCode = requestCode;
			this.execute();
		}

	}

	private IParser<Result> parser;
	
	private IUnziper unziper;
	
	public ParseHttpRequestTask(OnRequestListener<Result> onRequestListener) {
		super(onRequestListener);
	}
	
	public void setParser(IParser<Result> parser) {
		this.parser = parser;
	}
	public void setUnziper(IUnziper unziper) {
		this.unziper = unziper;
	}
	
	/**
	 * Sets the parser before starting, so it replaces any parser from the builder for this
	 * request.
	 */
	public void execute(IParser<Result> parser) {
		this.parser = parser;
		execute();
	}
	
	public void executeWithCode(int requestCode, IParser<Result> parser) {
		this.parser = parser;
		executeWithCode(requestCode);
	}
	
	@Override
	public Result parse(String string) {
		// Thrown on the parsing path inside the response handler, where it is caught and reported
		// as the failure "请求失败:Do you set a parser for Task!".
		if (parser == null) {
			throw new NullPointerException("Do you set a parser for Task!");
		}
		return parser.parse(string);
	}

	@Override
	public String upzip(String text) throws IOException {
		// Reached only when the unzip flag is on; without an unziper the request fails the same
		// way as with a missing parser.
		if (unziper == null) {
			throw new NullPointerException("Do you set a unziper for Task!");
		}
		return unziper.unzip(text);
	}
	
}
