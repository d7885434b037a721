/*
 * Shows one member-only article fetched by the "id" intent extra, with its photos in a four-column
 * grid and its comments in a list. The user can like or unlike the article or a comment and can
 * post a comment. initData loads the article into the views and stores it in bean, then loads the
 * comment list. Each like, unlike or new comment sends another server request and, on success,
 * reloads from the server rather than updating locally. The like actions pick their like or unlike
 * URL from the loaded like flag (0 means not liked), so that flag must be current when the user
 * taps.
 */
package com.pelverel.airconditioner.module.vip;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelverel.airconditioner.R;
import com.pelverel.airconditioner.adapter.CommonAdapter;
import com.pelverel.airconditioner.base.BaseActivity;
import com.pelverel.airconditioner.base.MessageEvent;
import com.pelverel.airconditioner.bean.BlogCommentBean;
import com.pelverel.airconditioner.bean.BlogInfoBean;
import com.pelverel.airconditioner.http.DataCallBack;
import com.pelverel.airconditioner.http.HttpUtil;
import com.pelverel.airconditioner.utils.ToastUtil;
import com.pelverel.airconditioner.widget.imageloader.ImageLoaderManager;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import com.pelverel.airconditioner.http.UrlConstant;

/**
 * 会员博客详情
 */
public class BlogDetailActivity extends BaseActivity {
    @BindView(R.id.img)
    ImageView img;
    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.head_img)
    ImageView headImg;
    @BindView(R.id.name_tv)
    TextView nameTv;
    @BindView(R.id.time_tv)
    TextView timeTv;
    @BindView(R.id.content)
    TextView content;
    @BindView(R.id.pic_rv)
    RecyclerView picRv;
    @BindView(R.id.all_comment)
    TextView allComment;
    @BindView(R.id.comment_rv)
    RecyclerView commentRv;
    @BindView(R.id.zan_img)
    ImageView zanImg;
    @BindView(R.id.zan_num_tv)
    TextView zanNumTv;
    @BindView(R.id.comment_edt)
    EditText commentEdt;
    @BindView(R.id.submit_btn)
    TextView submitBtn;

    /**
     * Last article detail returned by the server; null until the first BLOG_INFO response arrives,
     * which is why the like click ignores taps before then.
     */
    BlogInfoBean bean;

    @Override
    protected void initRootView() {
        // The layout must be set before binding, since bind looks up every annotated view in the
        // content view.
        setContentView(R.layout.activity_blog_detail);
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        titleTv.setText("会员专享详情");
        picRv.setLayoutManager(new GridLayoutManager(this, 4));
        commentRv.setLayoutManager(new LinearLayoutManager(this));
    }

    /**
     * One handler for the three bound views; it dispatches on the view id.
     */
    @OnClick({R.id.back_iv, R.id.zan_img, R.id.submit_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.zan_img:
                if (bean == null) break;
                zan(bean.id);
                break;
            case R.id.submit_btn:
                // Hides the keyboard before validating, so it closes even when the comment is
                // rejected as empty.
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                View focus = getCurrentFocus();
                if (imm != null && focus != null) {
                    imm.hideSoftInputFromWindow(focus.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
                // isEmpty checks only for zero length, so a comment made only of spaces is still
                // submitted.
                if (TextUtils.isEmpty(commentEdt.getText())) {
                    ToastUtil.show(this, "评论内容不得为空");
                } else {
                    submitComment();

                }
                break;
        }
    }

    @Override
    protected void initData() {
        // Also runs again after each article like or unlike, fetching both the detail and the
        // comment list again.
        super.initData();
        HashMap<String, Object> map = new HashMap<>();
        map.put("vipArticleId", getIntent().getStringExtra("id"));
        HttpUtil.sendGet(this, UrlConstant.BLOG_INFO, map).execute(new DataCallBack<BlogInfoBean>(this, BlogInfoBean.class) {
            @Override
            public void onSuccess(BlogInfoBean bean) {
                // Stores the response so zan can read its id and like flag.
                BlogDetailActivity.this.bean = bean;
                // A new adapter is built on each load, replacing the previous grid contents.
                CommonAdapter commonAdapter = new CommonAdapter(mCurActivity, bean.photoPathList, 1);
                picRv.setAdapter(commonAdapter);
                commonAdapter.notifyDataSetChanged();
                ImageLoaderManager.displayCircle(bean.headImgPath, headImg);
                nameTv.setText(bean.createByName);
                // Keeps only the first 10 characters of gmtCreate, so the field must hold at least
                // 10 characters.
                timeTv.setText(bean.gmtCreate.substring(0, 10));
                content.setText(bean.content);
                Log.i("赞的数量", bean.likeNum + "");
                zanNumTv.setText(bean.likeNum + "");
                // Fills the all_comment string resource with the comment count as its format
                // argument.
                allComment.setText(getString(R.string.all_comment, bean.commentNum));
                // A like value of 0 shows the not-liked icon; any other value shows the liked
                // icon.
                if (bean.like == 0) {
                    zanImg.setBackgroundResource(R.mipmap.no_zan);
                } else {
                    zanImg.setBackgroundResource(R.mipmap.zan);
                }
            }
        });
        // Runs right after the detail request is queued, not after it returns, so both requests
        // are in flight together.
        getCommentList();
    }

    /**
     * Fetches the whole comment list for this article again and replaces the adapter, so the
     * counts and like states shown come straight from the server.
     */
    private void getCommentList() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("vipArticleId", getIntent().getStringExtra("id"));
        HttpUtil.sendPost(this, UrlConstant.BLOG_COMMENT_LIST, map).execute(new DataCallBack<BlogCommentBean>(this, BlogCommentBean.class) {
            @Override
            public void onSuccess(BlogCommentBean bean) {
                BlogCommentAdapter blogCommentAdapter = new BlogCommentAdapter(bean.list);
                commentRv.setAdapter(blogCommentAdapter);
                blogCommentAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Sends the edit text as a comment on the article named by the intent extra. On success it
     * clears the field and reloads the comments so the new one appears.
     */
    private void submitComment() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("vipArticleId", getIntent().getStringExtra("id"));
        map.put("comment", commentEdt.getText().toString());
        HttpUtil.sendPost(this, UrlConstant.PUBLISH_COMMENT, map).execute(new DataCallBack<String>(this, String.class) {
            @Override
            public void onSuccess(String bean) {
                ToastUtil.show(mCurActivity, "评论成功");
                commentEdt.setText("");
                getCommentList();
            }
        });
    }

    /**
     * Toggles the article like: a flag of 0 sends BLOG_LIKE and any other value sends BLOG_UNLIKE,
     * so like 1 unlikes. On success it reloads through initData so the flag, count and icon come
     * back from the server. It also posts ZAN_BLOG so EventBus subscribers can refresh.
     */
    private void zan(String id) {
        String zanUrl;
        if (bean.like == 0) {
            zanUrl = UrlConstant.BLOG_LIKE;
        } else {
            zanUrl = UrlConstant.BLOG_UNLIKE;
        }
        HashMap<String, Object> map = new HashMap<>();
        map.put("vipArticleId", id);
        HttpUtil.sendGet(this, zanUrl, map).execute(new DataCallBack<String>(this, String.class) {
            @Override
            public void onSuccess(String s) {
                ToastUtil.show(mCurActivity, "操作成功");
                initData();
                EventBus.getDefault().post(new MessageEvent(MessageEvent.ZAN_BLOG));
            }
        });
    }

    /**
     * Same toggle for one comment, keyed by commentId. isLike is the flag captured when the row
     * was bound, so it reflects the last loaded list. Success posts the same ZAN_BLOG event and
     * reloads only the comment list.
     */
    private void zanComment(int isLike, String id) {
        String zanUrl;
        if (isLike == 0) {
            zanUrl = UrlConstant.COMMENT_LIKE;
        } else {
            zanUrl = UrlConstant.COMMENT_UNLIKE;
        }
        HashMap<String, Object> map = new HashMap<>();
        map.put("commentId", id);
        HttpUtil.sendGet(this, zanUrl, map).execute(new DataCallBack<String>(this, String.class) {
            @Override
            public void onSuccess(String s) {
                ToastUtil.show(mCurActivity, "操作成功");
                EventBus.getDefault().post(new MessageEvent(MessageEvent.ZAN_BLOG));
                getCommentList();
            }
        });
    }


    /**
     * Holds the list from one BlogCommentBean response; each reload replaces the whole adapter.
     */
    class BlogCommentAdapter extends RecyclerView.Adapter {
        List<BlogCommentBean.ListBean> data;

        public BlogCommentAdapter(List<BlogCommentBean.ListBean> list) {
            data = list;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(mCurActivity).inflate(R.layout.item_blog_comment, parent, false);
            return new BlogCommentHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            final BlogCommentBean.ListBean entity = data.get(position);
            BlogCommentHolder blogCommentHolder = (BlogCommentHolder) holder;
            ImageLoaderManager.displayCircle(entity.headImgPath, blogCommentHolder.headImg);
            blogCommentHolder.nameTv.setText(entity.createByName);
            blogCommentHolder.timeTv.setText(entity.gmtCreate.substring(0, 10));
            // Unlike the article icon, only a value of 1 counts as liked here; any other value
            // shows the not-liked icon.
            if (entity.like == 1) {
                blogCommentHolder.zanImg.setBackgroundResource(R.mipmap.zan);
            } else {
                blogCommentHolder.zanImg.setBackgroundResource(R.mipmap.no_zan);
            }
            blogCommentHolder.zanNumTv.setText(entity.likeNum + "");
            blogCommentHolder.commentTv.setText(entity.comment);
            // The listener is set again on every bind, so a recycled row acts on the comment it
            // now shows.
            blogCommentHolder.zanImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    zanComment(entity.like, entity.id);
                }
            });
        }

        @Override
        public int getItemCount() {
            return data.size();
        }
    }

    /**
     * Caches the row's child views once so binding does no lookups.
     */
    class BlogCommentHolder extends RecyclerView.ViewHolder {
        ImageView headImg;
        TextView nameTv;
        TextView timeTv;
        ImageView zanImg;
        TextView zanNumTv;
        TextView commentTv;

        public BlogCommentHolder(@NonNull View itemView) {
            super(itemView);
            headImg = itemView.findViewById(R.id.head_img);
            nameTv = itemView.findViewById(R.id.name_tv);
            timeTv = itemView.findViewById(R.id.time_tv);
            zanImg = itemView.findViewById(R.id.zan_img);
            zanNumTv = itemView.findViewById(R.id.zan_num_tv);
            commentTv = itemView.findViewById(R.id.comment_tv);
        }
    }
}
