/*
 * Shows one of two server-backed message lists, chosen by the "title" intent extra: system notices
 * or interaction messages. initView sets the header and a vertical layout manager, and initData
 * posts the matching list request. On success it installs a fresh adapter holding the returned
 * beans. onResume calls initData again, so the list is fetched anew every time the screen comes
 * back to the foreground. Tapping an unread system notice marks it read on the server and
 * broadcasts FLUSH_MY_MSG. Tapping an interaction row opens InteractionDetailActivity.
 */
package com.pelverel.airconditioner.module.me;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelverel.airconditioner.R;
import com.pelverel.airconditioner.base.BaseActivity;
import com.pelverel.airconditioner.base.MessageEvent;
import com.pelverel.airconditioner.bean.InteractionListBean;
import com.pelverel.airconditioner.bean.SysMsgListBean;
import com.pelverel.airconditioner.http.DataCallBack;
import com.pelverel.airconditioner.http.HttpUtil;
import com.pelverel.airconditioner.widget.imageloader.ImageLoaderManager;
import com.google.gson.reflect.TypeToken;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

import java.util.HashMap;
import java.util.List;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

import org.greenrobot.eventbus.EventBus;
import com.pelverel.airconditioner.http.UrlConstant;

public class MsgListActivity extends BaseActivity {
    @BindView(R.id.img)
    ImageView img;
    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.data_rv)
    RecyclerView dataRv;

    @Override
    protected void initRootView() {
        setContentView(R.layout.activity_common_rv);
        // Binding has to run after setContentView, because the bound views are looked up inside
        // the layout just inflated; initView depends on these fields being set.
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        // The same extra also selects which list initData loads, so MyMessageActivity must always
        // pass it.
        titleTv.setText(getIntent().getStringExtra("title"));
        dataRv.setLayoutManager(new LinearLayoutManager(this));
        backIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // Only the exact title string that MyMessageActivity passes for its system row loads
        // system notices; any other title, including the interaction one, falls through to the
        // interaction list.
        if (getIntent().getStringExtra("title").equals("系统消息")) {
            // The request carries an empty parameter map. DataCallBack parses the reply into a
            // List of beans using the TypeToken, because generic list types cannot be expressed as
            // a plain Class.
            HttpUtil.sendPost(this, UrlConstant.GET_SYSMSG_LIST, new HashMap<>())
                    .execute(new DataCallBack<List<SysMsgListBean>>(this, new TypeToken<List<SysMsgListBean>>() {
                    }.getType()) {
                        @Override
                        public void onSuccess(List<SysMsgListBean> sysMsgListBeans) {
                            // A new adapter replaces any adapter set by an earlier load, so
                            // results from a previous onResume are discarded rather than appended.
                            SysMsgAdapter adapter = new SysMsgAdapter(sysMsgListBeans);
                            dataRv.setAdapter(adapter);
                            adapter.notifyDataSetChanged();
                        }
                    });
        } else {
            HttpUtil.sendPost(this, UrlConstant.GET_INTERACTION_LIST, new HashMap<>())
                    .execute(new DataCallBack<List<InteractionListBean>>(this, new TypeToken<List<InteractionListBean>>() {
                    }.getType()) {
                        @Override
                        public void onSuccess(List<InteractionListBean> interactionListBeans) {
                            InteractionAdapter adapter = new InteractionAdapter(interactionListBeans);
                            dataRv.setAdapter(adapter);
                            adapter.notifyDataSetChanged();
                        }
                    });
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refetching here rebuilds the list on each return to this screen, for example after
        // coming back from InteractionDetailActivity.
        initData();
    }

    /**
     * Binds SysMsgListBean items to item_system_msg rows. Every row is a SysMsgHolder, so the cast
     * in onBindViewHolder relies on onCreateViewHolder only ever creating that holder type.
     */
    class SysMsgAdapter extends RecyclerView.Adapter {

        List<SysMsgListBean> entities;

        public SysMsgAdapter(List<SysMsgListBean> entities) {
            this.entities = entities;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Inflating with the parent but attachToRoot false lets the row take its layout params
            // from the RecyclerView, while leaving it to RecyclerView to attach the row itself.
            View view = LayoutInflater.from(mCurActivity).inflate(R.layout.item_system_msg, parent, false);
            return new SysMsgHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
            SysMsgListBean bean = entities.get(position);
            SysMsgHolder sysMsgHolder = (SysMsgHolder) viewHolder;
            sysMsgHolder.timeTv.setText(bean.publishTime);
            sysMsgHolder.msgTitle.setText(bean.title);
            sysMsgHolder.msgContent.setText(bean.content);
            // An isRead of 0 marks an unread notice and shows the badge; any other value hides it.
            sysMsgHolder.unread.setVisibility(bean.isRead == 0 ? View.VISIBLE : View.GONE);
            sysMsgHolder.sysLy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Already-read notices do nothing when tapped. Unread ones send their id as
                    // "noticeId" to the mark-read endpoint.
                    if (bean.isRead == 0) {
                        HashMap<String, Object> maps = new HashMap<>();
                        maps.put("noticeId", bean.id);
                        HttpUtil.sendPost(mCurActivity, UrlConstant.SET_SYS_READ, maps)
                                .execute(new DataCallBack<String>(mCurActivity, String.class) {
                                    @Override
                                    public void onSuccess(String s) {
                                        // The badge is hidden only after the server confirms,
                                        // using the holder captured when this row was bound.
                                        sysMsgHolder.unread.setVisibility(View.GONE);
                                        // MyMessageActivity listens for this event and reloads its
                                        // overview counts.
                                        EventBus.getDefault().post(new MessageEvent(MessageEvent.FLUSH_MY_MSG));
                                    }
                                });
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return entities.size();
        }
    }

    /**
     * Looks up each row's views once per inflated row, so binding does no findViewById calls. The
     * ids must exist in item_system_msg.
     */
    class SysMsgHolder extends RecyclerView.ViewHolder {
        LinearLayout sysLy;
        QMUIRoundButton timeTv;
        TextView msgTitle;
        QMUIRoundButton unread;
        TextView msgContent;

        public SysMsgHolder(@NonNull View itemView) {
            super(itemView);
            sysLy = itemView.findViewById(R.id.sys_ly);
            timeTv = itemView.findViewById(R.id.time_tv);
            msgTitle = itemView.findViewById(R.id.msg_title);
            unread = itemView.findViewById(R.id.unread);
            msgContent = itemView.findViewById(R.id.msg_content);
        }
    }

    /**
     * Binds InteractionListBean items to item_interaction_message rows. As with the system
     * adapter, every holder it creates is an InteractionHolder.
     */
    class InteractionAdapter extends RecyclerView.Adapter {

        List<InteractionListBean> entities;

        public InteractionAdapter(List<InteractionListBean> entities) {
            this.entities = entities;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(mCurActivity).inflate(R.layout.item_interaction_message, parent, false);
            return new InteractionHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
            InteractionHolder interactionHolder = (InteractionHolder) viewHolder;
            InteractionListBean bean = entities.get(position);
            // The poster's head image is loaded through ImageLoaderManager and shown cropped to a
            // circle.
            ImageLoaderManager.displayCircle(bean.headImgPath, interactionHolder.headImg);
            interactionHolder.nameTv.setText(bean.publishName);
            interactionHolder.ratingbar.setRating(bean.score);
            // Concatenating with an empty string turns the score into text, so setText shows the
            // number itself.
            interactionHolder.scoreTv.setText(bean.score + "");
            // Only the first ten characters of publishTime are shown. The string must be at least
            // that long, or substring throws.
            interactionHolder.timeTv.setText(bean.publishTime.substring(0, 10));
            if (bean.isRead == 0) {
                interactionHolder.unread.setVisibility(View.VISIBLE);
            } else {
                interactionHolder.unread.setVisibility(View.GONE);
            }
            // Unlike the system list, a tap does not mark the item read here. It opens the detail
            // screen, passing the item id as "id" and its busType as "type".
            interactionHolder.itemLy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent();
                    intent.setClass(mCurActivity, InteractionDetailActivity.class);
                    intent.putExtra("id", bean.id);
                    intent.putExtra("type", bean.busType);
                    startActivity(intent);
                }
            });
        }

        @Override
        public int getItemCount() {
            return entities.size();
        }
    }

    class InteractionHolder extends RecyclerView.ViewHolder {

        public ConstraintLayout itemLy;
        ImageView headImg;
        TextView nameTv;
        TextView timeTv;
        MaterialRatingBar ratingbar;
        public TextView scoreTv;
        QMUIRoundButton unread;
        LinearLayout ly;

        public InteractionHolder(@NonNull View itemView) {
            super(itemView);
            itemLy = itemView.findViewById(R.id.item_ly);
            headImg = itemView.findViewById(R.id.head_img);
            nameTv = itemView.findViewById(R.id.name_tv);
            timeTv = itemView.findViewById(R.id.time_tv);
            ratingbar = itemView.findViewById(R.id.ratingbar);
            scoreTv = itemView.findViewById(R.id.score_tv);
            unread = itemView.findViewById(R.id.unread);
        }
    }
}
