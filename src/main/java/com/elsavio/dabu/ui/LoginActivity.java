/*
 * Login screen. It validates the user name and password and runs a LoginTask whose listener
 * reports back through onLoginCallback. On success it stores the credentials and token in the
 * config preferences, broadcasts ACTION_LOGIN_CHANGED locally and finishes with RESULT_OK.
 * initViews restores the auto-login flag and the last user name, and onDestroy cancels a running
 * task.
 */
package com.elsavio.dabu.ui;

import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import com.citic.daburead.R;
import com.elsavio.dabu.DBApplication;
import com.elsavio.dabu.action.LoginTask;
import com.elsavio.dabu.bean.LoginMessageResponse;
import com.elsavio.dabu.ui.base.BaseActivity;
import com.elsavio.dabu.util.CommonUtils;
import com.elsavio.ibase.task.ParseHttpRequestTask;
import com.elsavio.ibase.task.core.OnRequestListener;
import com.elsavio.ibase.util.SpHelper;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_login)
public class LoginActivity extends BaseActivity {
    public static final String ACTION_LOGIN_CHANGED = "com.citic.daburead.ACTION_LOGIN_CHANGED";

    @ViewById
    EditText userNameInput, passwordInput;

    @ViewById
    CheckBox autoLoginCheck;

    @ViewById
    Button loginButton;

    private ParseHttpRequestTask<LoginMessageResponse> loginTask;
    private SharedPreferences configPrefs;
    private ProgressDialog progressDialog;

    @AfterViews
    void initViews() {
        progressDialog = CommonUtils.createLoadingDialog(this);

        showTitle("登录");

        configPrefs = SpHelper.sp(this, "config");

        // auto_login defaults to true when it was never saved. The last user name is prefilled
        // with the cursor placed after it.
        boolean auto = configSpGetBoolean("auto_login", true);
        String lastUserName = SpHelper.spGetString(configPrefs, "last_user_name", null);

        if (!TextUtils.isEmpty(lastUserName)) {
            userNameInput.setText(lastUserName);
            userNameInput.setSelection(lastUserName.length());
        }

        autoLoginCheck.setChecked(auto);
    }

    private boolean validateInput(String userName, String password) {
        boolean ret = false;
        // Checks run in order and stop at the first failure, so only one toast appears. Password
        // length is measured after trimming and must be 4 to 18 inclusive: "abc" fails, 18
        // characters pass and 19 fail.
        if (TextUtils.isEmpty(userName)) {
            showToast("请输入用户名");
            userNameInput.requestFocus();
        } else if (password.length() < 4 || password.length() > 18) {
            showToast("密码4-18位");
            passwordInput.requestFocus();
        } else ret = true;
        return ret;
    }

    @Click
    void onForgetPasswordClicked() {
        startActivity(FindPasswordActivity_.class);
    }

    @Click
    void onRegisterClicked() {
        startActivity(UserRegisterActivity_.class);
    }

    @Click
    void onLoginClicked() {
        String userName = userNameInput.getText().toString().trim();
        String password = passwordInput.getText().toString().trim();

        if (validateInput(userName, password)) {
            // The checkbox state is saved only when the input is valid, before the request starts.
            configSpPut("auto_login", autoLoginCheck.isChecked());

            progressDialog.show();
            OnRequestListener listener = LoginResultListener.of(this, userName, password);
            loginTask = new LoginTask(listener, userName, password);
            loginTask.execute();
        }
    }

    // Request callback; userName and password are the values the request was sent with
    final void onLoginCallback(String userName, String password, int code, boolean success,
                            LoginMessageResponse response, String errorMsg) {
        handleLoginResult(success, response, userName, password);
    }

    private void handleLoginResult(boolean jsonSuccess, LoginMessageResponse response,
                                   String userName, String pwd) {
        // All UI work is skipped once the activity is finishing. An exception from dismissing the
        // dialog is printed and does not stop the result handling.
        if (!isFinishing()) {
            try {
                progressDialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Success needs both the code check and a non-null message. A failed or null response
            // shows the generic failure. Otherwise the server's msg is shown when present, and the
            // generic failure when it is not.
            if (!jsonSuccess || response == null) showToast("登录失败");
            else if (response.codeAndInCodeSuceess() && response.getMessage() != null) saveLoginInfo(response, userName, pwd);
            else if (!TextUtils.isEmpty(response.getMsg())) showToast(response.getMsg());
            else showToast("登录失败");
        }
    }

    private void saveLoginInfo(LoginMessageResponse response, String userName, String pwd) {
        // The whole save runs in one try. An exception partway keeps the writes already made but
        // skips the toast, the result, the broadcast and finish.
        try {
            DBApplication.loginMessage = response.getMessage();
            configSpPut("user_name", userName);
            configSpPut("user_pwd", pwd);
            configSpPut("user_token", response.getMessage().getToken());

            // Written to the same config preferences that initViews reads, so the next login
            // screen prefills this name.
            SpHelper.spPut(configPrefs, "last_user_name", userName);

            showToast("登录成功");
            setResult(RESULT_OK);
            CommonUtils.sendLocalBroadcastAction(this, ACTION_LOGIN_CHANGED);
            finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // cancel(true) may interrupt a request that is still in flight when the screen is
        // destroyed.
        if (loginTask != null) loginTask.cancel(true);
    }


}
