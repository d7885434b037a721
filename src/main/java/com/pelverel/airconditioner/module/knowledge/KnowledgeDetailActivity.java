/*
 * Shows one knowledge article. initData posts the id from the launching intent to the detail
 * endpoint. From the returned KnowledgeBean it fills the header texts, the WebView body, a grid of
 * buyer avatars, and the collect and pay controls, and keeps the bean in a field. Collect,
 * open-more and pay clicks read that field and do nothing until the first reply has arrived.
 * Collecting, un-collecting or a BUY_KNOWLEDGE_SUCCESS event each trigger initData again, so the
 * screen is redrawn from a fresh reply. Paying is handed off to PayActivity.
 */
package com.pelverel.airconditioner.module.knowledge;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelverel.airconditioner.R;
import com.pelverel.airconditioner.base.BaseActivity;
import com.pelverel.airconditioner.base.MessageEvent;
import com.pelverel.airconditioner.bean.KnowledgeBean;
import com.pelverel.airconditioner.http.DataCallBack;
import com.pelverel.airconditioner.http.HttpUtil;
import com.pelverel.airconditioner.module.pay.PayActivity;
import com.pelverel.airconditioner.widget.imageloader.ImageLoaderManager;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import com.pelverel.airconditioner.http.UrlConstant;

// 知识库详情
public class KnowledgeDetailActivity extends BaseActivity {

    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.news_title)
    TextView newsTitle;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.read_num)
    TextView readNum;
    @BindView(R.id.content)
    WebView content;
    @BindView(R.id.open_more)
    LinearLayout openMore;
    @BindView(R.id.pay_num)
    TextView payNum;
    @BindView(R.id.pay_rv)
    RecyclerView payRv;
    @BindView(R.id.see_all_btn)
    QMUIRoundButton seeAllBtn;
    @BindView(R.id.not_pay_ly)
    LinearLayout notPayLy;
    @BindView(R.id.star)
    ImageView star;
    @BindView(R.id.collect_tv)
    TextView collectTv;
    @BindView(R.id.img)
    ImageView img;
    @BindView(R.id.scroll_view)
    ScrollView scrollView;

    /**
     * Null until the first detail reply arrives; the click handlers check it before using it.
     */
    private KnowledgeBean bean;

    protected void initRootView() {
        setContentView(R.layout.activity_knowledge_detail);
        ButterKnife.bind(this);
    }

    protected void initView() {
        titleTv.setText("知识库详情");
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // a browser.
        content.setWebViewClient(new WebViewClient());
        // Eight columns, so the avatars wrap every eight buyers; for example, 10 buyers give rows
        // of 8 and 2.
        GridLayoutManager layoutManager = new GridLayoutManager(KnowledgeDetailActivity.this, 8);
        payRv.setLayoutManager(layoutManager);
        WebSettings webSettings = content.getSettings();
        // Overview mode together with the SINGLE_COLUMN layout below fits the article to the
        // screen width.
        webSettings.setLoadWithOverviewMode(true);
        content.setVerticalScrollBarEnabled(false);
        content.setHorizontalScrollBarEnabled(false);//禁止滚动条存在
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        // File access is turned off, so the HTML loaded with a null base URL cannot read local
        // files.
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        webSettings.setAllowFileAccess(false);
        webSettings.setAllowFileAccessFromFileURLs(false);
        // JavaScript must be on for the inline script added in initData, which resizes the images.
        content.getSettings().setJavaScriptEnabled(true);//让JS启用
        content.setWebViewClient(new WebViewClient());
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
    }

    protected void initData() {
        super.initData();
        HashMap<String, Object> map = new HashMap<>();
        // The intent extra "id" is sent as knowledgeId; if the extra is absent, the map holds
        // null.
        map.put("knowledgeId", getIntent().getStringExtra("id"));
        HttpUtil.sendPost(this, UrlConstant.KNOWLEDGE_DETAIL, map).execute(new DataCallBack<KnowledgeBean>(this, KnowledgeBean.class) {
            @Override
            public void onSuccess(KnowledgeBean bean) {
                // Qualified with the class name because the parameter shadows the field; the
                // stored bean feeds the click handlers.
                KnowledgeDetailActivity.this.bean = bean;
                newsTitle.setText(bean.title);
                time.setText(bean.publishTime);
                readNum.setText("阅读" + bean.readVolume);
                // Shows the buyer count as text; appending "" turns the int into a String.
                payNum.setText(bean.buyerHeadImgPathList.size() + "");
                // Formats the pay_string resource with the price as its argument.
                seeAllBtn.setText(getString(R.string.pay_string, bean.price));
                // The inline script added after the body sets every img to full width with auto
                // height, so images fit the WebView width and keep their aspect ratio.
                String data = "<html><body>" + bean.content + "</body></html>";
                String css = "<p style='font-size:18px;text-align:center;'></p>";
                content.loadDataWithBaseURL(null, css + data + "<script type=\"text/javascript\">var imgs = document.getElementsByTagName('img');" +   //通过标签名称获取图片对象集合
                        "for(var i = 0; i<imgs.length; i++){" +                  //循环设置图片
                        "imgs[i].style.width = '100%';" +
                        "imgs[i].style.height = 'auto';}" +
                        "</script>", "text/html; charset=UTF-8", "utf-8", null);
                // A new adapter is built on each reply, so a reload replaces the avatar list
                // instead of adding to it.
                headerAdapter = new HeaderAdapter(bean.buyerHeadImgPathList);
                payRv.setAdapter(headerAdapter);
                headerAdapter.notifyDataSetChanged();
                // Only the collected state (1) is applied here; other values leave the star and
                // text as they are.
                if (bean.isCollect == 1) {
                    collectTv.setText("已收藏");
                    star.setBackground(getDrawable(R.mipmap.full_star));
                }
                // 是否收费: 0-不收费 1-收费
                if (bean.isCharge == 0) {
                    // 不收（免费）
                    notPayLy.setVisibility(View.GONE);
                    seeAllBtn.setVisibility(View.GONE);
                } else {
                    // 是否购买: 1-已购买 0-未购买
                    if (bean.isPurchased == 1) {
                        // Purchased: the teaser block is hidden and the button is greyed and
                        // relabelled.
                        notPayLy.setVisibility(View.GONE);
                        seeAllBtn.setText("已购买");
                        seeAllBtn.setBackgroundColor(ContextCompat.getColor(mCurActivity, R.color.color_dbdbdb));
                        seeAllBtn.setTextColor(ContextCompat.getColor(mCurActivity, R.color.color_999999));
                    }
                    else {
                       // 禁止ScrollView滑动
                        scrollView.setOnTouchListener(new View.OnTouchListener() {
                            @Override
                            public boolean onTouch(View v, MotionEvent event) {
                                // Returning true consumes every touch, so the ScrollView stays
                                // where it is.
                                return true;
                            }
                        });
                    }
                }
            }
        });
    }

    /**
     * Runs on the main thread and reacts only to BUY_KNOWLEDGE_SUCCESS, reloading the detail so
     * the purchase state is refreshed.
     */
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent messageEvent) {
        String msg = messageEvent.getMessage();
        if (msg.equals(MessageEvent.BUY_KNOWLEDGE_SUCCESS)) {
            initData();
        }
    }

    /**
     * The four bound ids all arrive here and are told apart by view id.
     */
    @OnClick({R.id.back_iv, R.id.collect_ly, R.id.open_more, R.id.see_all_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.collect_ly:
                if (bean == null) break;
                HashMap<String, Object> map = new HashMap<>();
                map.put("knowledgeId", bean.id);
                // The current isCollect decides whether to cancel or add. On success the icon and
                // text change at once, and initData then reloads the whole state.
                if (bean.isCollect == 1) {
                    HttpUtil.sendPost(this, UrlConstant.CANCEL_COLLECT_KNOWLEDGE, map).execute(new DataCallBack<String>(this, String.class) {
                        @Override
                        public void onSuccess(String s) {
                            star.setBackground(getDrawable(R.mipmap.empty_star));
                            collectTv.setText("收藏");
                            initData();
                        }
                    });
                }
                else {
                    HttpUtil.sendPost(this, UrlConstant.COLLECT_KNOWLEDGE, map).execute(new DataCallBack<String>(this, String.class) {
                        @Override
                        public void onSuccess(String s) {
                            star.setBackground(getDrawable(R.mipmap.full_star));
                            collectTv.setText("已收藏");
                            initData();
                        }
                    });
                }
                break;
            // Both open-more and the pay button start PayActivity with the article id, its price
            // and type 1.
            case R.id.open_more:
            case R.id.see_all_btn:
                if (bean == null) break;
                Intent intent = new Intent();
                intent.setClass(this, PayActivity.class);
                intent.putExtra("knowledgeId", bean.id);
                intent.putExtra("price", bean.price);
                intent.putExtra("type", 1);
                startActivity(intent);
                break;
        }
    }

    /**
     * Holds the avatar ImageView so binding does not look it up again.
     */
    class HeaderHolder extends RecyclerView.ViewHolder {

        ImageView headImg;

        public HeaderHolder(View itemView) {
            super(itemView);
            headImg = itemView.findViewById(R.id.head_img);
        }
    }

    HeaderAdapter headerAdapter;

    /**
     * One circular avatar per image path in the list, with default_company as the placeholder; the
     * item count equals the list size.
     */
    class HeaderAdapter extends RecyclerView.Adapter {

        public HeaderAdapter(List<String> payList) {
            dataList = payList;
        }

        List<String> dataList;

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflated against parent without attaching, so the item gets the parent's layout
            // params while RecyclerView does the attaching.
            View v = LayoutInflater.from(mCurActivity).inflate(R.layout.item_header, parent, false);
            return new HeaderHolder(v);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            HeaderHolder h = (HeaderHolder) holder;
            ImageLoaderManager.displayCircle(dataList.get(position), h.headImg, R.mipmap.default_company);
        }

        @Override
        public int getItemCount() {
            return dataList.size();
        }
    }
}
