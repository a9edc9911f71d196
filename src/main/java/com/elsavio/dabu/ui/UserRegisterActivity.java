/*
 * Registration screen where the user enters a mobile number, asks for a verification code, then
 * submits the code with a password typed twice. Both actions check the mobile number first through
 * validateMobile, and registration also runs validateRegisterForm. Each request serialises a map
 * to JSON with Gson and posts it through a JsonPostTask, whose listener receives the parsed
 * WoGsonResponse. Requesting a code also starts a countdown on the code button by sending a
 * delayed message to the handler. The latest task of each kind is cancelled in onDestroy.
 */
package com.elsavio.dabu.ui;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.citic.daburead.R;
import com.elsavio.dabu.action.CountdownHandler;
import com.elsavio.dabu.action.JsonPostTask;
import com.elsavio.dabu.bean.WoGsonResponse;
import com.elsavio.dabu.config.ApiUrls;
import com.elsavio.dabu.ui.base.BaseActivity;
import com.elsavio.dabu.util.CommonUtils;
import com.elsavio.dabu.util.ToastUtils;
import com.elsavio.ibase.task.AsyncHttpRequestBaseTask;
import com.elsavio.ibase.task.ParseHttpRequestTask;
import com.elsavio.ibase.task.parser.GsonParser;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_user_register)
public class UserRegisterActivity extends BaseActivity {

    @ViewById(R.id.bs_topbar_back_iv)
    ImageView backIcon2;
    @ViewById(R.id.bs_topbar_back_container)
    LinearLayout backContainer2;
    @ViewById(R.id.bs_topbar_title_tv)
    TextView titleText;
    @ViewById(R.id.bs_topbar_search_iv)
    ImageView searchIcon2;
    @ViewById(R.id.bs_topbar_more_iv)
    ImageView moreIcon2;
    @ViewById(R.id.bs_topbar_more_btn)
    TextView moreButton2;
    @ViewById(R.id.bs_topbar)
    RelativeLayout topBar2;
    @ViewById(R.id.mobileEt)
    EditText mobileInput;
    @ViewById(R.id.codeEt)
    EditText codeInput;
    @ViewById(R.id.pwdEt)
    EditText passwordInput;
    @ViewById(R.id.pwdReEt)
    EditText confirmPasswordInput;
    @ViewById(R.id.registerBtn)
    Button registerButton;
    @ViewById(R.id.getCodeBtn)
    Button getCodeButton;

    /**
     * Count shown on the code button when the countdown starts; it travels to the handler in the
     * message's arg1.
     */
    private static final int COUNTDOWN_SECONDS = 5;

    /**
     * startCountdown sends its delayed messages here, each carrying the button view in obj and the
     * count in arg1.
     */
    private Handler handler = new CountdownHandler();

    /**
     * Only the most recent task of each kind is kept, and onDestroy cancels these two.
     */
    private JsonPostTask<WoGsonResponse> registerTask;
    private JsonPostTask<WoGsonResponse> getCodeTask;

    @AfterViews
    void afterViews() {

    }

    @Click(R.id.getCodeBtn)
    void onGetCodeClicked() {
        // Trimmed, so spaces around the number neither fail validation nor reach the request.
        String mobile = mobileInput.getText().toString().trim();

        // 检查手机号
        if (validateMobile(mobile)) {
            // request get code service
            UserRegisterSendListener sendListener = new UserRegisterSendListener(this);
            ParseHttpRequestTask.Builder<WoGsonResponse> builder = new ParseHttpRequestTask.Builder<WoGsonResponse>()
                    .setUrl(ApiUrls.getCodeUrl)
                    .setParser(new GsonParser<WoGsonResponse>(WoGsonResponse.class))
                    .setRequestMethod(AsyncHttpRequestBaseTask.RequestMethod.POST)
                    .setOnRequestListener(sendListener);
            // Request body. For example, a mobile of 12345678901 gives
            // {"userlabel":"12345678901","useridtype":"1"}, with key order left to HashMap
            // iteration.
            Map<String, Object> data = new HashMap<String, Object>();
            data.put("userlabel", mobile);
            data.put("useridtype", "1");
            String dataStr = new Gson().toJson(data);
            // Overwrites any earlier code task in the field without cancelling it.
            getCodeTask = JsonPostTask.create(sendListener, builder, dataStr);
            getCodeTask.execute();
            // The countdown starts as soon as the request is sent, not when it succeeds, and uses
            // message code 1.
            startCountdown(getCodeButton, 1);
        }
    }

    /**
     * Checks emptiness before format so each case gets its own prompt. Returns false after showing
     * a toast, and true only when CommonUtils.isValidPhoneNumber accepts the number.
     */
    private boolean validateMobile(String mobile) {
        if (TextUtils.isEmpty(mobile)) {
            ToastUtils.showToast(UserRegisterActivity.this,
                    R.string.please_input_mobile);
            return false;
        }
        if (!CommonUtils.isValidPhoneNumber(mobile)) {
            ToastUtils.showToast(UserRegisterActivity.this,
                    R.string.please_correct_mobile);
            return false;
        }
        return true;
    }

    /**
     * Shows the starting count at once and disables the view. The first message reaches the
     * handler after 1000 ms with arg1 at the full count, for example text showing 5 now and a
     * message carrying 5 one second later.
     */
    private void startCountdown(TextView textView, int what) {
        textView.setText("重新发送(" + COUNTDOWN_SECONDS + ")");
        textView.setEnabled(false);
        // start countdown
        Message msg = handler.obtainMessage();
        msg.arg1 = COUNTDOWN_SECONDS;
        msg.what = what;
        msg.obj = textView;
        // Drops any pending message with the same what, so a restarted countdown does not run
        // alongside an older one on the same code.
        handler.removeMessages(what);
        handler.sendMessageDelayed(msg, 1000);
    }

    @Click(R.id.registerBtn)
    void onRegisterClicked() {
        String mobile = mobileInput.getText().toString().trim();
        // Passwords are not trimmed, so leading or trailing spaces count toward the length and
        // must match exactly.
        String password = passwordInput.getText().toString();
        String pwdrepeat = confirmPasswordInput.getText().toString();
        String code = codeInput.getText().toString().trim();
        // 检查手机号
        if (validateMobile(mobile)) {
            // 检查表单
            if (validateRegisterForm(password, pwdrepeat, code)) {
                UserRegisterResultListener resultListener = new UserRegisterResultListener(this);
                // Fills the format specifier in ApiUrls.registerUrl with "2" to build the
                // endpoint.
                String registerUrl = String.format(Locale.getDefault(), ApiUrls.registerUrl, "2");
                ParseHttpRequestTask.Builder<WoGsonResponse> builder = new ParseHttpRequestTask.Builder<WoGsonResponse>()
                        .setUrl(registerUrl)
                        .setParser(new GsonParser<WoGsonResponse>(WoGsonResponse.class))
                        .setRequestMethod(AsyncHttpRequestBaseTask.RequestMethod.POST)
                        .setOnRequestListener(resultListener);
                Map<String, Object> data = new HashMap<String, Object>();
                // The mobile number doubles as nickname and userlabel, and serviceid is sent as an
                // empty string.
                data.put("nickname", mobile);
                data.put("pass", password);
                data.put("useridtype", "1");
                data.put("userlabel", mobile);
                data.put("validatecode", code);
                data.put("ua", ApiUrls.deviceModel);
                data.put("isiphone", "0");
                data.put("channelid", ApiUrls.serviceCode);
                data.put("serviceid", "");
                String dataStr = new Gson().toJson(data);
                registerTask = JsonPostTask.create(resultListener, builder, dataStr);
                registerTask.execute();
            }
        }
    }

    /**
     * Checks run in a fixed order and stop at the first failure, each with its own toast: code
     * present, password length, confirmation length, then equality.
     */
    private boolean validateRegisterForm(String password,
            String confirmPassword, String code) {
        // 检查验证码
        if (TextUtils.isEmpty(code)) {
            showToast("请输入验证码");
            return false;
        }
        // 检查密码
        if (password.length() < 4 || password.length() > 18) {
            showToast("密码4-18位");
            passwordInput.requestFocus();
            return false;
        }
        // 检查密码确认
        if (confirmPassword.length() < 4 || confirmPassword.length() > 18) {
            showToast("密码4-18位");
            confirmPasswordInput.requestFocus();
            return false;
        }
        // 检查密码匹配
        if (!password.equals(confirmPassword)) {
            showToast("密码不一致");
            confirmPasswordInput.requestFocus();
            return false;
        }
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Each field stays null until its button first sends a request, hence the checks.
        if (registerTask != null) {
            registerTask.cancel(true);
        }
        if (getCodeTask != null) {
            getCodeTask.cancel(true);
        }
    }

}
