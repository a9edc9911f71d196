/*
 * Screen that shows a web page in a WebView, taking the page address and the initial title from
 * intent extras. afterViews shows the title, configures the view and loads the url. Links then
 * load in the same view, and the loading bar follows page starts and finishes. Load errors show a
 * local error page, downloads go to other apps, and page titles replace the shown title. The
 * top-bar back control and the system back key both step back through page history first, and
 * leave the screen only when there is none.
 */
package com.elsavio.dabu.ui;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.citic.daburead.R;
import com.elsavio.dabu.ui.base.BaseActivity;
import com.elsavio.ibase.util.ViewUtils;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_web)
public class WebActivity extends BaseActivity {

    @ViewById(R.id.mWebView)
    WebView webView;

    @ViewById
    View loadingBar;

    /**
     * Filled from the intent before afterViews runs, and passed to loadUrl unchanged.
     */
    @Extra
    String url;
    @Extra
    String title;

    @AfterViews
    void afterViews() {
        // Shows the extra's title first; WebChromeClientImpl replaces it once the page reports its
        // own.
        showTitle(title);
        setupWebView();
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void setupWebView() {
        WebSettings settings = webView.getSettings();
        // 支持JavaScript
        settings.setJavaScriptEnabled(true);
        // 支持文件访问
        settings.setAllowFileAccess(true);
        // These two setters exist only from API 16, hence the guard; older devices keep their
        // defaults.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            settings.setAllowFileAccessFromFileURLs(false);
            settings.setAllowUniversalAccessFromFileURLs(false);
        }

        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        // Without multiple windows, a link or script that opens a new window loads in this view.
        settings.setSupportMultipleWindows(false);

        // The WebView does not store form input, and pages go through the cache under normal HTTP
        // cache rules.
        settings.setSaveFormData(false);
        settings.setAppCacheEnabled(true);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        // 滚动条风格
        webView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
        // 下载交给外部应用处理
        webView.setDownloadListener(new ExternalDownloadListener());
        PageWebViewClient webViewClient = new PageWebViewClient();
        webView.setWebViewClient(webViewClient);
        // 接收网页标题
        webView.setWebChromeClient(new WebChromeClientImpl());
        // 注销js借口
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            webView.removeJavascriptInterface("searchBoxJavaBridge_");
        }
        // 加载网页
        webView.loadUrl(url);
    }

    class PageWebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Every navigation is loaded here and reported as handled. No link leaves for another
            // app, and each adds to this view's history for goBack.
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            loadingBar.setVisibility(View.VISIBLE);
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // Hands the bar to ViewUtils.alphaAnimGone; onPageStarted makes it visible again for
            // the next page.
            ViewUtils.alphaAnimGone(loadingBar, true);
            super.onPageFinished(view, url);
        }

        /**
         * Replaces the page content with the html_error string resource. The failing URL is the
         * base, so relative references in the error page resolve against that address.
         */
        @Override
        public void onReceivedError(WebView view, int errorCode,
                String description, String failingUrl) {
            // 显示错误页面
            view.loadDataWithBaseURL(failingUrl, getString(R.string.html_error),
                    "text/html", "utf-8", null);
        }

    }

    // 支持文件下载
    private class ExternalDownloadListener implements DownloadListener {
        @Override
        public void onDownloadStart(String url, String userAgent,
                String contentDisposition, String mimetype, long contentLength) {
            // The download goes to whatever app handles ACTION_VIEW for the URL; when no app does,
            // the page stays as it is.
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW,
                    uri);
            try {
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
        }
    }

    class WebChromeClientImpl extends WebChromeClient {
        @Override
        public void onReceivedTitle(WebView view, String title) {
            // Each title the page reports replaces the one shown in the top bar.
            showTitle(title);
            super.onReceivedTitle(view, title);
        }
    }

    @Override
    @Click(R.id.bs_topbar_back_container)
    public void onBackClicked(View back) {
        if (!goBackInWebView()) {
            super.onBackClicked(back);
        }
    }

    /**
     * Returns true after stepping back one page when history exists. Both back paths use it, so
     * back leaves the screen only from the first page loaded.
     */
    private boolean goBackInWebView() {
        if (webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }

    @Override
    public void onBackPressed() {
        if (!goBackInWebView()) {
            super.onBackPressed();
        }
    }

}
