/*
 * Shows a paged list of knowledge articles for one classification id, with an image banner above
 * it, and opens KnowledgeDetailActivity when a banner slide or a list item is tapped. newInstance
 * stores the id in the arguments, and every request reads it back from there. initData wires
 * pull-to-refresh to getData and load-more to loadmore, then asks for the banner and the first
 * page. getData rebuilds the adapter from page 1, and loadmore appends later pages to that
 * adapter's list, so the shared page counter holds the last page requested.
 */
package com.pelverel.airconditioner.module.knowledge;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelverel.airconditioner.R;
import com.pelverel.airconditioner.base.BaseFragment;
import com.pelverel.airconditioner.bean.KnowledgeBannerBean;
import com.pelverel.airconditioner.bean.KnowledgeListBean;
import com.pelverel.airconditioner.http.DataCallBack;
import com.pelverel.airconditioner.http.HttpUtil;
import com.pelverel.airconditioner.widget.imageloader.ImageLoaderManager;
import com.pelverel.airconditioner.widget.view.RefreshHeader;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import com.pelverel.airconditioner.http.UrlConstant;

public class KnowledgeFragment extends BaseFragment implements OnBannerListener {

    @BindView(R.id.know_banner)
    Banner knowBanner;
    @BindView(R.id.knowledge_rv)
    RecyclerView knowledgeRv;
    KnowAdapter mAdapter;
    /**
     * Number of the last list page requested; getData puts it back to 1 and loadmore raises it
     * before each request.
     */
    int page = 1;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    private Drawable mDrawableProgress;
    private RefreshHeader mClassicsHeader;
    @BindView(R.id.no_data_ly)
    LinearLayout noDataLy;

    /**
     * The id has to be stored here, because getData, loadmore and getBannerData all read it from
     * the arguments when they build their request maps.
     */
    public static KnowledgeFragment newInstance(String id) {
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        KnowledgeFragment mInstance = new KnowledgeFragment();
        mInstance.setArguments(bundle);
        return mInstance;
    }

    @Override
    protected View initView() {
        // Inflates without a parent, and binding right after fills the @BindView fields, so
        // initData can use them.
        View rootView = View.inflate(getContext(), R.layout.fragment_knowledge, null);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void initData() {
        super.initData();

        // The cast expects the layout's refresh header to be the app's RefreshHeader view; the
        // progress image inside it is found by the ClassicsHeader id.
        mClassicsHeader = (RefreshHeader) mRefreshLayout.getRefreshHeader();
        mDrawableProgress = ((ImageView) mClassicsHeader.findViewById(ClassicsHeader.ID_IMAGE_PROGRESS)).getDrawable();
        // When the progress image is layered, only its first layer is kept.
        if (mDrawableProgress instanceof LayerDrawable) {
            mDrawableProgress = ((LayerDrawable) mDrawableProgress).getDrawable(0);
        }
        mRefreshLayout.setEnableLoadMore(true);
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                loadmore();

            }
        });
        //刷新
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getData();
                // Closes the refresh animation after 1000 ms, whether or not the request has
                // returned by then.
                mRefreshLayout.finishRefresh(1000);

            }
        });

        // The banner and the first list page are requested separately, so either one can arrive
        // first.
        getBannerData();

        knowledgeRv.setLayoutManager(new LinearLayoutManager(getContext()));
        getData();


    }

    private void getData() {

        // 重新从第一页开始加载
        page = 1;
        HashMap<String, Object> map = new HashMap<>();
        // Asks for 10 items of page 1; the literal 1 matches the reset of page above.
        map.put("knowledgeClassificationId", getArguments().getString("id"));
        map.put("limit", 10);
        map.put("page", 1);

        HttpUtil.sendPost(getContext(), UrlConstant.KNOWLEDGE_LIST, map).execute(new DataCallBack<KnowledgeListBean>(getContext(), KnowledgeListBean.class) {
            @Override
            public void onSuccess(KnowledgeListBean knowledgeListBean) {
                // An empty first page shows the empty-state view and leaves any earlier adapter in
                // place.
                if (knowledgeListBean.page.list == null || knowledgeListBean.page.list.size() == 0) {
                    noDataLy.setVisibility(View.VISIBLE);
                } else {
                    // A new adapter replaces the old one, so items added by earlier load-more
                    // calls are dropped, and later load-more calls append to this new list.
                    mAdapter = new KnowAdapter(knowledgeListBean.page.list);
                    knowledgeRv.setAdapter(mAdapter);
                    mAdapter.notifyDataSetChanged();
                }

            }
        });
    }

    private void loadmore() {
        // 第一页还没有列表时不加载下一页
        if (mAdapter == null) {
            // The footer animation is still closed, so the load-more gesture does not stay
            // pending.
            mRefreshLayout.finishLoadMore(1000);
            return;
        }
        HashMap<String, Object> map = new HashMap<>();
        map.put("knowledgeClassificationId", getArguments().getString("id"));
        map.put("limit", 10);
        // Pre-increment: after the first page (page 1), the first load-more asks for page 2 and
        // the next for page 3.
        map.put("page", ++page);

        HttpUtil.sendPost(getContext(), UrlConstant.KNOWLEDGE_LIST, map).execute(new DataCallBack<KnowledgeListBean>(getContext(), KnowledgeListBean.class) {
            @Override
            public void onSuccess(KnowledgeListBean knowledgeListBean) {
                if (knowledgeListBean.page.list == null || knowledgeListBean.page.list.size() == 0) {

                    // An empty page marks the end of the list, so the footer switches to its
                    // no-more-data state.
                    mRefreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    mAdapter.addMore(knowledgeListBean.page.list);
                    mRefreshLayout.finishLoadMore(1000);
                }

            }

            @Override
            public void onFailure(int code, String msg) {
                super.onFailure(code, msg);
                // the page did not come: the next load-more asks for it again
                page--;
                mRefreshLayout.finishLoadMore(1000);
            }
        });
    }

    private void getBannerData() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("knowledgeClassificationId", getArguments().getString("id"));
        // The banner response is a generic List, so a TypeToken gives the parser the element type
        // that a plain class object cannot describe.
        HttpUtil.sendPost(getContext(), UrlConstant.KNOWLEDGE_BANNER, map).execute(new DataCallBack<List<KnowledgeBannerBean>>(getContext(), new TypeToken<List<KnowledgeBannerBean>>() {
        }.getType()) {
            @Override
            public void onSuccess(List<KnowledgeBannerBean> knowledgeBannerBeans) {

                // An empty result hides the banner completely.
                if (knowledgeBannerBeans.size() == 0) {
                    knowBanner.setVisibility(View.GONE);
                } else {
                    ArrayList<String> imgUrls = new ArrayList<>();
                    ArrayList<String> titles = new ArrayList<>();
                    ArrayList<String> ids = new ArrayList<>();
                    // The three lists are filled at the same index for each entry, so banner
                    // position n matches ids.get(n).
                    for (int i = 0; i < knowledgeBannerBeans.size(); i++) {
                        imgUrls.add(knowledgeBannerBeans.get(i).bannerPhotoPath);
                        titles.add(knowledgeBannerBeans.get(i).title);
                        ids.add(knowledgeBannerBeans.get(i).id);
                    }
                    playBanner(knowBanner, imgUrls, titles, ids);
                }

            }
        });

    }

    private void playBanner(Banner banner, ArrayList<String> imgUrls, ArrayList<String> titles, ArrayList<String> ids) {
        // 设置banner样式
        banner.setBannerStyle(5);
        // 设置图片加载器，图片加载器在下方
        banner.setImageLoader(new MyLoader());
        // 设置图片网址或地址的集合
        banner.setImages(imgUrls);
        // 设置轮播的动画效果
        banner.setBannerAnimation(Transformer.Default);
        // 设置轮播图的标题集合
        banner.setBannerTitles(titles);
        // 设置轮播间隔时间
        banner.setDelayTime(3000);
        // 设置是否为自动轮播
        banner.isAutoPlay(true);
        // 设置指示器的位置
        banner.setIndicatorGravity(5)
                // 轮播图的监听
                .setOnBannerListener(this)
                // 启动轮播图
                .start();
        // Banner clicks use the position to pick from the ids list built in getBannerData, then
        // open the detail screen for that id.
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                Intent intent = new Intent();
                intent.setClass(getContext(), KnowledgeDetailActivity.class);
                intent.putExtra("id", ids.get(position));
                startActivity(intent);
            }
        });
    }


    /**
     * Required by the OnBannerListener interface that the fragment implements.
     */
    @Override
    public void OnBannerClick(int position) {

    }

    // 自定义的图片加载器
    private class MyLoader extends ImageLoader {
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            // The cast holds because playBanner passes imgUrls, a list of Strings, to setImages.
            ImageLoaderManager.displayRoundImage((String) path, imageView, R.mipmap.default_company, 6);

        }
    }

    /**
     * Keeps the response list itself rather than a copy, and addMore grows that same list.
     */
    class KnowAdapter extends RecyclerView.Adapter {
        List<KnowledgeListBean.PageBean.KnowBean> entities;

        public KnowAdapter(List<KnowledgeListBean.PageBean.KnowBean> entities) {
            this.entities = entities;
        }

        public void addMore(List<KnowledgeListBean.PageBean.KnowBean> knowBeans) {
            entities.addAll(knowBeans);
            // A full data-set refresh redraws every row, not only the appended ones.
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // The parent supplies layout params, and attachToRoot is false because the
            // RecyclerView attaches the row itself.
            View view = LayoutInflater.from(getContext()).inflate(R.layout.item_knowledge, parent, false);
            return new KnowHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            KnowledgeListBean.PageBean.KnowBean infoBean = entities.get(position);
            KnowHolder knowHolder = (KnowHolder) holder;
            knowHolder.title.setText(infoBean.title);
            // Concatenation builds a String, so the CharSequence overload of setText is the one
            // used.
            knowHolder.readNum.setText("" + infoBean.readVolume);
            knowHolder.timeTv.setText(infoBean.publishTime);
            ImageLoaderManager.displayRoundImage(infoBean.coverPhotoPath, knowHolder.knowledgeImg, R.mipmap.identity_center, 5);
            // One listener is shared by the row layout and the content text, so a tap on either
            // opens the same article.
            View.OnClickListener clickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.setClass(getContext(), KnowledgeDetailActivity.class);
                    intent.putExtra("id", infoBean.id);
                    startActivity(intent);
                }
            };
            knowHolder.knowLy.setOnClickListener(clickListener);

            // Content is rendered from HTML markup. The text view gets the listener too, so taps
            // on the text also open the detail screen.
            knowHolder.content.setText(Html.fromHtml(infoBean.content, Html.FROM_HTML_MODE_LEGACY));
            knowHolder.content.setOnClickListener(clickListener);

        }

        @Override
        public int getItemCount() {
            // The count follows the shared list, so appended items show up after the notify in
            // addMore.
            return entities.size();
        }
    }

    class KnowHolder extends RecyclerView.ViewHolder {
        TextView title;
        TextView content;
        ImageView knowledgeImg;
        TextView readNum;
        TextView timeTv;
        RelativeLayout knowLy;

        /**
         * Looks up each view once per holder, so binding a row does not search the view tree
         * again.
         */
        public KnowHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);
            content = itemView.findViewById(R.id.content);
            timeTv = itemView.findViewById(R.id.time_tv);
            readNum = itemView.findViewById(R.id.read_num);
            knowledgeImg = itemView.findViewById(R.id.knowledge_img);
            knowLy = itemView.findViewById(R.id.know_ly);
        }
    }
}
