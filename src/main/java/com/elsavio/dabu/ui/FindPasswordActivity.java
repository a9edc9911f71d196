/*
 * Password-recovery screen: it pre-fills the user name last saved in the "config" preferences,
 * checks the trimmed input on submit, and posts it as a JSON body to the reset-password URL. The
 * reply is parsed by Gson into a StringResponse and handed to a FindPasswordResultListener.
 */
package com.elsavio.dabu.ui;

import android.text.TextUtils;
import android.widget.EditText;

import com.citic.daburead.R;
import com.elsavio.dabu.action.JsonPostTask;
import com.elsavio.dabu.bean.StringResponse;
import com.elsavio.dabu.config.ApiUrls;
import com.elsavio.dabu.ui.base.BaseActivity;
import com.elsavio.ibase.task.AsyncHttpRequestBaseTask;
import com.elsavio.ibase.task.ParseHttpRequestTask;
import com.elsavio.ibase.task.parser.GsonParser;
import com.elsavio.ibase.util.SpHelper;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_find_password)
public class FindPasswordActivity extends BaseActivity {
	@ViewById
	EditText userNameEt;
	

	@AfterViews
	void initViews() {
		showTitle("找回密码");
		
		// The "last_user_name" entry may be absent; the null default then leaves the field empty.
		String lastUserName =  SpHelper.spGetString(SpHelper.sp(this, "config"), "last_user_name", null);
		if(!TextUtils.isEmpty(lastUserName)){
			userNameEt.setText(lastUserName);
			// Puts the cursor after the pre-filled name, e.g. at position 5 for a five-letter
			// name.
			userNameEt.setSelection(lastUserName.length());
		}
	}

	@Click
	void onSubmitClick() {
		String uName = userNameEt.getText().toString().trim();
		// Because the text is trimmed first, input made only of spaces counts as empty and is
		// rejected here.
		if (TextUtils.isEmpty(uName)) {
			showToast("请输入用户名");
			userNameEt.requestFocus();
			return;
		}

		sendResetRequest(uName);
	}

	void sendResetRequest(String userName) {
		// The same listener goes to both the builder and JsonPostTask.create.
		FindPasswordResultListener findPasswordListener = new FindPasswordResultListener(this);
		ParseHttpRequestTask.Builder<StringResponse> builder = new ParseHttpRequestTask.Builder<StringResponse>();
		builder.setUrl(ApiUrls.resetPassUrl).setParser(new GsonParser<StringResponse>(StringResponse.class))
				.setRequestMethod(AsyncHttpRequestBaseTask.RequestMethod.POST).setOnRequestListener(findPasswordListener);
		Map<String, Object> paramMap = new HashMap<String, Object>();
		// Gson turns this map into a JSON object with keys "userlabel" and "useridtype"; the type
		// is sent as the string "1", not as a number.
		paramMap.put("userlabel", userName);
		paramMap.put("useridtype", "1");
		Gson gson = new Gson();
		JsonPostTask.create(findPasswordListener,builder, gson.toJson(paramMap)).execute();
	}

}
