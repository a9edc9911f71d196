/*
 * Sends subscribe and unsubscribe requests for a package entity on behalf of an activity. Both
 * paths first check the login state and, if signed out, only open the login screen with request
 * code 1. Otherwise they read the user id and token from the stored login, show the dialog,
 * disable the button and fire a GET whose url carries those two values. The matching listener
 * later dismisses the dialog, restores the button and updates the entity, doing nothing while the
 * activity field is null.
 */
package com.elsavio.dabu.action;

import android.app.ProgressDialog;
import android.widget.Button;

import com.elsavio.dabu.DBApplication;
import com.elsavio.dabu.bean.BaoyueResponse;
import com.elsavio.dabu.bean.StringResponse;
import com.elsavio.dabu.config.ApiUrls;
import com.elsavio.dabu.ui.LoginActivity_;
import com.elsavio.dabu.ui.base.BaseActivity;
import com.elsavio.dabu.util.LogUtil;
import com.elsavio.ibase.task.AsyncHttpRequestBaseTask;
import com.elsavio.ibase.task.ParseHttpRequestTask;
import com.elsavio.ibase.task.parser.GsonParser;

import java.util.Locale;

/**
 * 订购或者取消订购
 * 
 */
public class OrderManager {
	/**
	 * Read by SubmitOrderListener and CancelOrderListener, which skip all UI work while it is
	 * null.
	 */
	BaseActivity activity;

	public OrderManager(BaseActivity activity) {
		this.activity = activity;
	}

	public void submitOrder(ProgressDialog progressDialog, Button button, BaoyueResponse.BaoyueEntity entity) {
		if (!DBApplication.isLoggedIn()) {
			redirectToLogin();
		} else {
			String login_name = DBApplication.loginMessage.getAccountinfo().getUserid();
			String token = DBApplication.loginMessage.getToken();
			progressDialog.show();
			button.setEnabled(false);
			SubmitOrderListener orderListener = new SubmitOrderListener(this, progressDialog, button, entity);
			// The template takes the user id then the token. Type 4, paytype 1, the service code
			// and the package id go as request parameters, with the discount and content fields
			// sent empty.
			String url = String.format(Locale.getDefault(), ApiUrls.orderUrl, login_name, token);
			ParseHttpRequestTask.Builder<StringResponse> taskBuilder = new ParseHttpRequestTask.Builder<StringResponse>().setParser(new GsonParser<StringResponse>(StringResponse.class))
					.setRequestMethod(AsyncHttpRequestBaseTask.RequestMethod.GET).setOnRequestListener(orderListener).setUrl(url).setParam("type", "4")
					.setParam("paytype", "1").setParam("discountindex", "").setParam("cntindex", "").setParam("cntid", "").setParam("channelid", ApiUrls.serviceCode)
					.setParam("orderid", entity.getPkgid());

			// Logs the unformatted template, so neither the user id nor the token is written to
			// the log.
			LogUtil.logInfoDefault("order_by:" + ApiUrls.orderUrl);
			taskBuilder.create().execute();
		}

	}

	public void cancelOrder(ProgressDialog progressDialog, Button button, BaoyueResponse.BaoyueEntity entity) {
		if (!DBApplication.isLoggedIn()) {
			redirectToLogin();
		} else {
			String login_name = DBApplication.loginMessage.getAccountinfo().getUserid();
			String token = DBApplication.loginMessage.getToken();
			progressDialog.show();
			button.setEnabled(false);
			CancelOrderListener cancelListener = new CancelOrderListener(this, progressDialog, button, entity);
			String url = String.format(Locale.getDefault(), ApiUrls.unsubscribeUrl, login_name, token);
			ParseHttpRequestTask.Builder<StringResponse> taskBuilder = new ParseHttpRequestTask.Builder<StringResponse>()
					.setParser(new GsonParser<StringResponse>(StringResponse.class)).setRequestMethod(AsyncHttpRequestBaseTask.RequestMethod.GET)
					.setOnRequestListener(cancelListener).setUrl(url).setParam("channelid", ApiUrls.serviceCode).setParam("productpkgid", entity.getPkgid());
			LogUtil.logInfoDefault("order_by:" + ApiUrls.unsubscribeUrl);
			taskBuilder.create().execute();
		}
	}

	private void redirectToLogin() {
		activity.startActivityForResult(LoginActivity_.class, 1);
	}

}
