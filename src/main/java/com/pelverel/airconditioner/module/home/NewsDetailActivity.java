/*
 * Shows one news item. Its id arrives as the "id" intent extra and is posted as informationId. The
 * returned title, publish time and read count fill text views, while the HTML body goes into a
 * WebView. initView sets up the WebView before initData loads anything into it.
 */
package com.pelverel.airconditioner.module.home;

import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelverel.airconditioner.R;
import com.pelverel.airconditioner.base.BaseActivity;
import com.pelverel.airconditioner.bean.InfoBean;
import com.pelverel.airconditioner.http.DataCallBack;
import com.pelverel.airconditioner.http.HttpUtil;

import java.util.HashMap;
import com.pelverel.airconditioner.http.UrlConstant;

public class NewsDetailActivity extends BaseActivity {
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.read_num)
    TextView readNum;
    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.content)
    WebView content;
    @BindView(R.id.news_title)
    TextView newsTitle;

    @Override
    protected void initRootView() {
        setContentView(R.layout.activity_news_detail);
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        titleTv.setText("行业资讯详情");
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // another app.
        content.setWebViewClient(new WebViewClient());
        backIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        WebSettings webSetting = content.getSettings();

        // Overview mode, together with the SINGLE_COLUMN layout set below, fits the page to the
        // screen width rather than needing horizontal scrolling.
        webSetting.setLoadWithOverviewMode(true);

        content.setVerticalScrollBarEnabled(false); //垂直不显示

        content.setHorizontalScrollBarEnabled(false);//水平不显示

        webSetting.setJavaScriptCanOpenWindowsAutomatically(true);

        // File access is turned off in all three of its forms.
        webSetting.setAllowUniversalAccessFromFileURLs(false);

        webSetting.setAllowFileAccess(false);

        webSetting.setAllowFileAccessFromFileURLs(false);

        // JavaScript has to be on for the image-sizing script that initData appends to run.
        content.getSettings().setJavaScriptEnabled(true);

        content.setWebViewClient(new WebViewClient());

        webSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
    }

    @Override
    protected void initData() {
        super.initData();
        HashMap<String, Object> params = new HashMap<>();
        // If the extra is missing, getStringExtra returns null, and null is then put into the map
        // as the parameter value.
        params.put("informationId", getIntent().getStringExtra("id"));
        HttpUtil.sendPost(this, UrlConstant.INFO_DETAIL, params).execute(new DataCallBack<InfoBean>(this, InfoBean.class) {
            @Override
            public void onSuccess(InfoBean infoBean) {
                newsTitle.setText(infoBean.title);
                time.setText(infoBean.publishTime);
                // The read count is appended directly after a fixed label; for example, 120 shows
                // as the label followed by 120.
                readNum.setText("阅读" + infoBean.readVolume);
                // The script is placed after the content, so every img tag has already been parsed
                // and is found when the script runs.
                String content_ = "<html><body>" + infoBean.content + "</body></html>";
                // An empty, centered paragraph is placed before the article markup.
                String img_re = "<p style='font-size:18px;text-align:center;'></p>";
                String img_js = "<script type=\"text/javascript\">" +
                        "var imgs = document.getElementsByTagName('img');" +                          // 找到图片
                        "for(var i = 0; i<imgs.length; i++){" +                          // 逐个改变
                        "imgs[i].style.width = '100%';" +                   // 宽度改为100%
                        "imgs[i].style.height = 'auto';" +                   // 高度自适应
                        "}" +
                        "</script>";
                String data = img_re + content_ + img_js;
                // Both the base URL and the history URL are null. The MIME type and the encoding
                // argument both declare UTF-8, so non-ASCII text in the body renders correctly.
                content.loadDataWithBaseURL(null, data, "text/html; charset=UTF-8", "utf-8", null);
            }
        });
    }
}
