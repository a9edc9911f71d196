/*
 * Asks the server whether another app build exists and, when the reported version string differs
 * from the running one, offers a dialog whose confirm button starts UpdateDownloader. The result
 * comes back through UpdateListener into onResponse, and the up-to-date and failure toasts appear
 * only when showToasts is set.
 */
package com.elsavio.dabu.action;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

import com.elsavio.dabu.AppBuildInfo;
import com.elsavio.dabu.config.ApiUrls;
import com.elsavio.dabu.bean.VersionResponse;
import com.elsavio.dabu.util.ToastUtils;
import com.elsavio.ibase.task.AsyncHttpRequestBaseTask;
import com.elsavio.ibase.task.ParseHttpRequestTask;
import com.elsavio.ibase.task.parser.GsonParser;

/**
 * 检查更新
 */
public class UpdateChecker {

    private FragmentActivity activity;

    /**
     * False from the one-argument constructor, so background checks stay silent; true makes every
     * outcome visible.
     */
    private boolean showToasts;

    public UpdateChecker(FragmentActivity activity) {
        this(activity, false);
    }

    public UpdateChecker(FragmentActivity activity, boolean showToasts) {
        this.activity = activity;
        this.showToasts = showToasts;
    }


    /**
     * The current version name goes in the query string of a POST, and GsonParser maps the reply
     * into VersionResponse before UpdateListener forwards it.
     */
    public void checkForUpdate() {
        //直接检查更新,然后根据情况处理
        String url = ApiUrls.host + "/?app=android&version=" + AppBuildInfo.VERSION_NAME;
        ParseHttpRequestTask.Builder<VersionResponse> builder = new ParseHttpRequestTask.Builder<VersionResponse>();
        builder.setUrl(url)
                .setRequestMethod(AsyncHttpRequestBaseTask.RequestMethod.POST)
                .setParser(new GsonParser<VersionResponse>(VersionResponse.class))
                .setOnRequestListener(UpdateListener.create(this))
                .execute();
    }

    final void onResponse(int code, boolean success, VersionResponse result, String msg) {
        handleResponse(success, result);
    }


    /**
     * 根据检查结果提示更新
     */
    private void handleResponse(boolean success, VersionResponse res) {
        if (success) {
            if (res != null && !TextUtils.isEmpty(res.getVersion())) {
                //版本是否不一样
                if (!res.getVersion().equals(AppBuildInfo.VERSION_NAME) &&
                        !TextUtils.isEmpty(res.getDownurl())) {
                    // Any difference counts, not only a higher version, and a missing download url
                    // turns the case into the up-to-date toast.
                    showUpdateDialog(res.getInfo(), res.getDownurl());
                } else if (showToasts) {
                    ToastUtils.showToast(activity, "当前版本已是最新版本");
                }
            } else {
                if (showToasts) ToastUtils.showToast(activity, "请求失败，请稍后再试");
            }

        } else {
            if (showToasts) ToastUtils.showToast(activity, "请求失败，请稍后再试");
        }
    }

    private void showUpdateDialog(String info, String downurl) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("是否更新")
                .setMessage(info)
                .setPositiveButton("更新", ConfirmClickListener.create(this, downurl))
                .setNegativeButton("取消", DismissClickListener.getInstance());
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * Starts UpdateDownloader with the activity as context; dialog and which are not read, and an
     * empty url does nothing.
     */
    final void onConfirmUpdate(String downUrl, DialogInterface dialog, int which) {
        //开始下载应用
        if (!TextUtils.isEmpty(downUrl)) {
            new UpdateDownloader(downUrl, activity).start();
        }
    }

    // The context the download runs in (read by DownloadClickListener).
    FragmentActivity getCtx() {
        return activity;
    }

    static void onCancelClick(DialogInterface dialog, int which) {
        //取消
    }
}
