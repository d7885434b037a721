/*
 * Shows the user's collected knowledge articles, grouped under category tabs. The category list is
 * fetched from the server by POST and shown in a horizontal tab strip. When the categories arrive,
 * the articles of the first category are loaded at once. Tapping another tab calls back into
 * flushData with that category's id. Each flushData call fetches the collected articles for one
 * category and replaces the list adapter with a fresh KnowAdapter. Tapping an article row or its
 * text opens the article detail screen.
 */
package com.pelverel.airconditioner.module.collection;

import android.content.Intent;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelverel.airconditioner.R;
import com.pelverel.airconditioner.adapter.LabelAdapter;
import com.pelverel.airconditioner.base.BaseFragment;
import com.pelverel.airconditioner.bean.InfoCategoryBean;
import com.pelverel.airconditioner.bean.KnowledgeListBean;
import com.pelverel.airconditioner.http.DataCallBack;
import com.pelverel.airconditioner.http.HttpUtil;
import com.pelverel.airconditioner.module.knowledge.KnowledgeDetailActivity;
import com.pelverel.airconditioner.widget.imageloader.ImageLoaderManager;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import com.pelverel.airconditioner.http.UrlConstant;

/**
 * Registers itself with LabelAdapter as the FlushListener, so a tab selection lands in flushData
 * with the chosen category id.
 */
public class KnowledgeCollectionFragment extends BaseFragment implements LabelAdapter.FlushListener {
    @BindView(R.id.tab_rv)
    RecyclerView tabRv;
    @BindView(R.id.data_rv)
    RecyclerView dataRv;
    /**
     * Starts empty so it is never null before the first response. It is then replaced, not filled,
     * by the list the server returns.
     */
    private List<InfoCategoryBean> mDataList = new ArrayList<>();
    LabelAdapter adapter;
    /**
     * Inflates the same layout that ServiceCollectionFragment uses, which has a tab RecyclerView
     * and a data RecyclerView. The fields must be bound here before initData touches tabRv or
     * dataRv.
     */
    @Override
    protected View initView() {
        View contentView = View.inflate(getContext(), R.layout.fragment_collect_course, null);
        ButterKnife.bind(this, contentView);
        return contentView;
    }

    @Override
    public void initData() {
        super.initData();
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        // The category tabs scroll sideways, while the article list below them uses the default
        // vertical orientation.
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        tabRv.setLayoutManager(layoutManager);

        HashMap<String, Object> param = new HashMap<>();
        // The category request sends an empty parameter map, so it returns every knowledge
        // category rather than a filtered set.
        HttpUtil.sendPost(this.getContext(), UrlConstant.KNOWLEDGE_CATEGORY, param).execute(new DataCallBack<List<InfoCategoryBean>>(this.getContext(), new TypeToken<List<InfoCategoryBean>>() {
        }.getType()) {
            @Override
            public void onSuccess(List<InfoCategoryBean> objects) {
                mDataList = objects;
                // A new LabelAdapter is built for each response and wraps the list returned by the
                // server.
                adapter = new LabelAdapter(getContext(), mDataList, KnowledgeCollectionFragment.this);
                tabRv.setAdapter(adapter);
                // With no categories there is nothing to preselect, so no article request is sent
                // and the data list stays without an adapter.
                if (!mDataList.isEmpty()) {
                    // Preloads the first category's articles; for categories [A, B] this sends A's
                    // id.
                    flushData(mDataList.get(0).id);
                }
            }
        });
    }

    @Override
    public void flushData(String id) {
        // Set on every call, so the data list has a layout manager before the first adapter is
        // attached, whichever path called flushData.
        dataRv.setLayoutManager(new LinearLayoutManager(getContext()));
        HashMap<String, Object> param = new HashMap<>();
        param.put("knowledgeClassificationId", id);
        HttpUtil.sendGet(this.getContext(), UrlConstant.COLLECT_KNOW, param).execute(new DataCallBack<List<KnowledgeListBean.PageBean.KnowBean>>(this.getContext(), new TypeToken<List<KnowledgeListBean.PageBean.KnowBean>>() {
        }.getType()) {
            @Override
            public void onSuccess(List<KnowledgeListBean.PageBean.KnowBean> objects) {
                // A fresh adapter is built for each category change, so the previous category's
                // rows are dropped as a whole.
                KnowAdapter adapter = new KnowAdapter(objects);
                dataRv.setAdapter(adapter);
                adapter.notifyDataSetChanged();
            }
        });
    }
    /**
     * Keeps the list it is given without copying it. Every row is bound from the entry at the same
     * position.
     */
    class KnowAdapter extends RecyclerView.Adapter {
        List<KnowledgeListBean.PageBean.KnowBean> entities;
        public KnowAdapter(List<KnowledgeListBean.PageBean.KnowBean> listBeans) {
            this.entities = listBeans;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View inflate = LayoutInflater.from(getContext()).inflate(R.layout.item_knowledge, parent, false);
            return new KnowHolder(inflate);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            KnowledgeListBean.PageBean.KnowBean knowBean = entities.get(position);
            KnowHolder knowHolder = (KnowHolder) holder;
            knowHolder.title.setText(knowBean.title);
            // Appending an empty string turns the count into text. This matters because setText
            // with an int would look the number up as a resource id.
            knowHolder.readNum.setText(knowBean.readVolume + "");
            knowHolder.timeTv.setText(knowBean.publishTime);
            // Shows the cover image, with a placeholder image used while loading or when the path
            // yields nothing.
            ImageLoaderManager.display(knowBean.coverPhotoPath, knowHolder.knowledgeImg, R.mipmap.identity_center);
            // One listener serves both the row layout and the content text, so a tap on either
            // opens the same article.
            View.OnClickListener listener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.setClass(getContext(), KnowledgeDetailActivity.class);
                    // The detail screen reads the article to show from the "id" extra.
                    intent.putExtra("id", knowBean.id);
                    startActivity(intent);
                }
            };
            knowHolder.knowLy.setOnClickListener(listener);
            // The content arrives as HTML and is rendered as styled text instead of showing the
            // raw tags.
            knowHolder.content.setText(Html.fromHtml(knowBean.content, Html.FROM_HTML_MODE_LEGACY));
            knowHolder.content.setOnClickListener(listener);
        }

        @Override
        public int getItemCount() {
            return entities.size();
        }
    }

    class KnowHolder extends RecyclerView.ViewHolder {
        TextView title;
        ImageView knowledgeImg;
        TextView timeTv;
        TextView readNum;
        TextView content;
        RelativeLayout knowLy;

        /**
         * Looks up each child view once per holder, so binding a row only sets values and never
         * searches the layout again.
         */
        public KnowHolder(@NonNull View itemView) {
            super(itemView);
            this.title = itemView.findViewById(R.id.title);
            this.content = itemView.findViewById(R.id.content);
            this.timeTv = itemView.findViewById(R.id.time_tv);
            this.readNum = itemView.findViewById(R.id.read_num);
            this.knowledgeImg = itemView.findViewById(R.id.knowledge_img);
            knowLy = itemView.findViewById(R.id.know_ly);
        }
    }
}
