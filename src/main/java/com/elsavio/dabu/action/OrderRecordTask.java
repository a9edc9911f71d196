/*
 * Builds a GET request for the signed-in user's account record, sending the login user account as
 * useraccount. It parses with WoResponseParser without fallback, so failed replies become null.
 * When no one is logged in, the constructor sets nothing beyond the listener, leaving the task
 * without url or parser.
 */
package com.elsavio.dabu.action;

import com.elsavio.dabu.DBApplication;
import com.elsavio.dabu.bean.RecordResponse;
import com.elsavio.dabu.config.ApiUrls;
import com.elsavio.ibase.task.AsyncHttpRequestBaseTask;
import com.elsavio.ibase.task.ParseHttpRequestTask;
import com.elsavio.ibase.task.core.OnRequestListener;

import java.util.HashMap;

/**
 * 订购记录
 * 
 */
public class OrderRecordTask extends ParseHttpRequestTask<RecordResponse> {

	public OrderRecordTask(OnRequestListener<RecordResponse> listener) {
		super(listener);

		if (DBApplication.isLoggedIn()) {
			setParser(new WoResponseParser<RecordResponse>(RecordResponse.class));
			setRequestMethod(AsyncHttpRequestBaseTask.RequestMethod.GET);
			setUrl(ApiUrls.accountInfoUrl);
			HashMap<String, Object> params = new HashMap<String, Object>();
			params.put("useraccount", DBApplication.loginMessage.getAccountinfo().getLoginuseraccount());
			setParamsMap(params);
		}
	}

}
