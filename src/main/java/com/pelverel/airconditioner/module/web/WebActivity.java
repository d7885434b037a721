/*
 * Loads a web page in a screen with a back arrow and a title bar. The title extra is stored when
 * the views are set up, and the page's own title may replace it later. The back key and the arrow
 * both step back through the page history before closing. The WebView is destroyed when the screen
 * is.
 */
package com.pelverel.airconditioner.module.web;

import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelverel.airconditioner.R;
import com.pelverel.airconditioner.base.BaseActivity;

/**
 * Shows the page of the String extra "url" (links open in the same view). The title is the
 * extra "title", or the page's own title when there is none. Back goes back a page first.
 */
public class WebActivity extends BaseActivity {
    @BindView(R.id.webview)
    WebView mWebView;
    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.title_tv)
    TextView titleTv;

    private String title;

    @Override
    protected void initRootView() {
        setContentView(R.layout.activity_web);
        // Binding must follow setContentView, since the annotated views are looked up in the
        // layout just set.
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        // Kept in a field so the title callback can check later whether an extra was passed.
        title = getIntent().getStringExtra("title");
        titleTv.setText(title);
        backIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);//让JS启用
        // DOM storage lets pages use localStorage and sessionStorage.
        webSettings.setDomStorageEnabled(true);
        // Together with the next setting, the page is laid out at its viewport width and zoomed
        // out to fit the screen width.
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        mWebView.setWebViewClient(new WebViewClient());//链接在本页打开
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String pageTitle) {
                super.onReceivedTitle(view, pageTitle);
                // 没有传标题时用网页标题
                if (TextUtils.isEmpty(title)) {
                    titleTv.setText(pageTitle);
                }
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        String url = getIntent().getStringExtra("url");
        // A missing or empty url leaves the view blank.
        if (!TextUtils.isEmpty(url)) {
            mWebView.loadUrl(url);
        }
    }

    @Override
    public void onBackPressed() {
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // Frees the WebView's internal resources; it must not be used after this.
        mWebView.destroy();
        super.onDestroy();
    }
}
