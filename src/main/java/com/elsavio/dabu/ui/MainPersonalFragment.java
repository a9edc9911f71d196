/*
 * Shows the personal page: avatar, nickname, score, VIP tier, a money total and a daily sign-in
 * button. initViews reads the stored sign date and then requests the money total and fills in the
 * user details. Each request's result comes back through a listener and one of the static deliver
 * methods into a private handler. The scoreLoading flag is shared by both request paths. Click
 * handlers open other screens or log out.
 */
package com.elsavio.dabu.ui;

import android.content.SharedPreferences;
import android.widget.ImageView;
import android.widget.TextView;

import com.citic.daburead.R;
import com.elsavio.dabu.DBApplication;
import com.elsavio.dabu.action.OrderRecordTask;
import com.elsavio.dabu.bean.LoginMessage;
import com.elsavio.dabu.bean.RecordResponse;
import com.elsavio.dabu.bean.SignEntity;
import com.elsavio.dabu.config.ApiUrls;
import com.elsavio.dabu.ui.base.BaseFragment;
import com.elsavio.dabu.util.CircleBitmapDisplayer;
import com.elsavio.dabu.util.CommonUtils;
import com.elsavio.dabu.util.ImageOptions;
import com.elsavio.ibase.IBaseActivity;
import com.elsavio.ibase.task.AsyncHttpRequestBaseTask;
import com.elsavio.ibase.task.ParseHttpRequestTask;
import com.elsavio.ibase.task.core.OnRequestListener;
import com.elsavio.ibase.task.parser.GsonParser;
import com.elsavio.ibase.util.SpHelper;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment
public class MainPersonalFragment extends BaseFragment
{

    @ViewById(R.id.userNickname)
    TextView nicknameText;

    @ViewById(R.id.mJfTv)
    TextView scoreText;

    @ViewById(R.id.mDjTv)
    TextView vipLevelText;

    @ViewById(R.id.signIv)
    ImageView signButton;

    @ViewById(R.id.mYuedianTv)
    TextView totalMoneyText;

    @ViewById(R.id.mHeaderIv)
    ImageView avatarImage;

    /**
     * Set by requestScore and cleared in onScoreResult. requestSign also checks it, so signing in
     * is refused while a score request is running.
     */
    boolean scoreLoading;
    SharedPreferences prefs;
    SimpleDateFormat dateFormat;

    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_main_personal;
    }

    @Override
    public IBaseActivity getIActivity() {
        return getMainActivity();
    }

    /**
     * The "config" preferences and the date format are set here and later used by onSignResult, so
     * they are null until the views are bound.
     */
    @AfterViews void initViews() {
        prefs = SpHelper.sp(getActivity(), "config");
        dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        String signedDate = prefs.getString("user_sign", null);
        // Today is formatted as yyyy-MM-dd and compared with the saved "user_sign" value. If that
        // value is today's date the button is disabled; a missing value (null) never matches.
        if (dateFormat.format(new Date()).equals(signedDate)) {
            signButton.setEnabled(false);
        }
        requestScore();
        refreshUserInfo();
    }

    /**
     * Does nothing when no one is logged in, so the fields keep whatever they showed before.
     */
    public void refreshUserInfo() {
        if (DBApplication.isLoggedIn()) {
            LoginMessage message = DBApplication.loginMessage;
            DisplayImageOptions options = ImageOptions.buildOptions(0, new CircleBitmapDisplayer());
            imageLoader.displayImage(message.getAvatar_m(), avatarImage, options);
            CommonUtils.setTextSafely(nicknameText, message.getNickname());
            CommonUtils.setTextSafely(scoreText, message.getTotalscore());

            try {
                // The score arrives as a string. If it does not parse, the stack trace is printed
                // and the VIP label stays unchanged, but the raw text is still shown in scoreText.
                int score = Integer.valueOf(message.getTotalscore());
                updateVipLevel(score);

            } catch (NumberFormatException e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Each band includes its lower bound and excludes its upper bound. For example, 499 gives
     * vip1, 500 gives vip2, and 100000 or more gives vip7. Any negative score gives vip0.
     */
    private void updateVipLevel(int score) {
        String vipLabel;
        if (score < 50) {
            vipLabel = "vip0";
        } else if(score >= 50 && 500 > score) {
            vipLabel = "vip1";
        } else if(score >= 500 && 5000 > score) {
            vipLabel = "vip2";
        } else if(score >= 5000 && 10000 > score) {
            vipLabel = "vip3";
        } else if(score >= 10000 && 25000 > score) {
            vipLabel = "vip4";
        } else if(score >= 25000 && 50000 > score) {
            vipLabel = "vip5";
        } else if(score >= 50000 && 100000 > score) {
            vipLabel = "vip6";
        } else {
            vipLabel = "vip7";
        }

        CommonUtils.setTextSafely(vipLevelText, vipLabel);
    }

    /**
     * Clears only the "user_config" preferences, so the "user_sign" date kept in "config" survives
     * logout. The local broadcast lets other screens react to the changed login state.
     */
    @Click void logout() {
        DBApplication.loginMessage = null;
        SpHelper.spClear(getActivity(), "user_config");
        getMainActivity().restoreTab();
        CommonUtils.sendLocalBroadcastAction(getActivity(), LoginActivity.ACTION_LOGIN_CHANGED);
    }

    public void requestScore() {
        // Returns without a request when logged out or when a score request is already running.
        if (!DBApplication.isLoggedIn() || scoreLoading) {
            return;
        }

        OnRequestListener listener = PersonalRecordResultListener.create(this);
        scoreLoading = true;
        new OrderRecordTask(listener).execute();
    }

    private void onScoreResult(int requestCode, boolean success,
                       RecordResponse result, String errorMsg) {
        // The flag is cleared before the result is checked, so a failed request still allows a
        // retry. On failure the money text is left as it was.
        scoreLoading = false;
        if (success && result != null && result.getMessage() != null) {
            CommonUtils.setTextSafely(totalMoneyText, "" + result.getMessage().getTotalmoney());
        }
    }

    @Click void onSignClick() {
        requestSign();
    }

    private void requestSign() {
        // This method does not set scoreLoading itself, so repeated taps can send several sign
        // requests at once.
        if (!DBApplication.isLoggedIn() || scoreLoading) {
            return;
        }
        OnRequestListener listener = PersonalSignResultListener.create(this);
        String userid = DBApplication.loginMessage.getAccountinfo().getUserid();
        String token = DBApplication.loginMessage.getToken();
        String url = String.format(Locale.getDefault(), ApiUrls.signUrl, userid, token);
        // The user id and token are placed into the URL template from ApiUrls, and the response is
        // parsed as a SignEntity.
        new ParseHttpRequestTask.Builder<SignEntity>()
                .setParser(new GsonParser<>(SignEntity.class))
                .setRequestMethod(AsyncHttpRequestBaseTask.RequestMethod.GET)
                .setOnRequestListener(listener)
                .setUrl(url)
                .create()
                .execute();
    }

    private void onSignResult(int requestCode, boolean success,
                       SignEntity result, String errorMsg) {
        // Returns before touching any view if the fragment is no longer usable or has been
        // detached.
        if (!isUsable() || isDetached()) {
            return;
        }
        if (success && result != null) {
            if (result.codeSuccess() && result.incodeSuccess()){
                showToast("签到成功");
                signButton.setEnabled(false);
                SpHelper.spPut(prefs, "user_sign", dateFormat.format(new Date()));

            } else if ("9999".equals(result.getCode())
                    && "9612".equals(result.getInnercode())) {
                showToast("已签过到");
                signButton.setEnabled(false);
                SpHelper.spPut(prefs, "user_sign", dateFormat.format(new Date()));
            }
        } else {
            // A failure message appears only when the request failed or returned nothing. A
            // response that matches neither code check produces no message.
            showToast("签到失败");
        }
    }

    @Click void openFavorites() {
        startActivity(FvgListActivity_.class);
    }

    @Click void openNewReadList() {
        startActivity(NewReadListActivity_.class);
    }

    @Click void openMyDg() {
        startActivity(MyDgActivity_.class);
    }

    public MainActivity getMainActivity() {
        return (MainActivity) super.getIActivity();
    }

    @Click void openAboutUs() {
        startActivity(AboutUsActivity_.class);
    }

    @Click void openPrivileges() {
        // Opens the web screen with a URL built from ApiUrls.host and a page title, passed under
        // the keys "url" and "title".
        startActivity(WebActivity_.class,
                new String[]{"url", "title"},
                new Object[]{ApiUrls.host + "/?app=monthly/mgift", "我的特权"});
    }

    // Lets the record request listener reach the private result handler.
    static void deliverScoreResult(MainPersonalFragment fragment, int requestCode, boolean success,
                                   RecordResponse result, String errorMsg) {
        fragment.onScoreResult(requestCode, success, result, errorMsg);
    }

    // Lets the sign request listener reach the private result handler.
    static void deliverSignResult(MainPersonalFragment fragment, int requestCode, boolean success,
                                  SignEntity result, String errorMsg) {
        fragment.onSignResult(requestCode, success, result, errorMsg);
    }
}
