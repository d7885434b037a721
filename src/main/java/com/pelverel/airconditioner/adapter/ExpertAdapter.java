/*
 * Shows expert cards in a RecyclerView from a list of ExpertBean. Each bind fills the avatar,
 * name, score, years of work and up to two skill tags, and shows each of the three badge icons
 * only when its flag is 1. A tap on the card or its check button opens ExpertDetailActivity with
 * the expert's id. A type of 1, fixed at construction, adds a line joining the expert's area,
 * experience and achievements.
 */
package com.pelverel.airconditioner.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelverel.airconditioner.R;
import com.pelverel.airconditioner.bean.ExpertBean;
import com.pelverel.airconditioner.module.expert.ExpertDetailActivity;
import com.pelverel.airconditioner.widget.imageloader.ImageLoaderManager;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

import java.util.List;

public class ExpertAdapter extends RecyclerView.Adapter {

    private Context mContext;
    private List<ExpertBean> beans;
    //为1时显示个人简介
    private int type = 0;

    public ExpertAdapter(Context context, List<ExpertBean> beans, int type) {
        this.mContext = context;
        this.beans = beans;
        this.type = type;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_expert, parent, false);
        ExpertHolder holder = new ExpertHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ExpertHolder expertHolder = (ExpertHolder) holder;
        ExpertBean bean = beans.get(position);
        ImageLoaderManager.displayCircle(bean.headImgPath, expertHolder.head, R.mipmap.default_header);
        expertHolder.nameTv.setText(bean.name);
        // Each badge is set to VISIBLE or GONE on every bind, so a recycled row never keeps the
        // previous expert's badges.
        expertHolder.vipImg.setVisibility(bean.isVipAuth == 1 ? View.VISIBLE : View.GONE);
        expertHolder.realnameImg.setVisibility(bean.isIdentityAuth == 1 ? View.VISIBLE : View.GONE);
        expertHolder.expertImg.setVisibility(bean.isCertificateAuth == 1 ? View.VISIBLE : View.GONE);
        // Concatenating with an empty string turns the score into a String for setText, whatever
        // its numeric type.
        expertHolder.scoreTv.setText("" + bean.score);
        // One skill fills only the first tag, and two or more fill both. Any skills beyond the
        // second are not shown, so three skills show the first two. An empty list hides both tags.
        // skillList must not be null.
        if (bean.skillList.size() == 1) {
            expertHolder.domain.setVisibility(View.VISIBLE);
            expertHolder.domain2.setVisibility(View.GONE);
            expertHolder.domain.setText(bean.skillList.get(0));
        } else if (bean.skillList.size() >= 2) {
            expertHolder.domain.setVisibility(View.VISIBLE);
            expertHolder.domain2.setVisibility(View.VISIBLE);
            expertHolder.domain.setText(bean.skillList.get(0));
            expertHolder.domain2.setText(bean.skillList.get(1));
        } else {
            expertHolder.domain.setVisibility(View.GONE);
            expertHolder.domain2.setVisibility(View.GONE);
        }

        expertHolder.workTime.setText("从业" + bean.workAge + "年");
        // One listener serves both the button and the whole card, so either opens the same detail
        // page for the bean captured in this bind.
        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.putExtra("proficientId", bean.id);
                intent.setClass(mContext, ExpertDetailActivity.class);
                mContext.startActivity(intent);
            }
        };

        expertHolder.checkBtn.setOnClickListener(clickListener);
        expertHolder.expertLy.setOnClickListener(clickListener);

        // The three parts are joined with two spaces between each.
        if (type == 1) {
            expertHolder.selfIntroTv.setVisibility(View.VISIBLE);
            expertHolder.selfIntroTv.setText(bean.expertiseArea + "  " + bean.workExperience + "  " + bean.achievementExperience);
        } else {
            expertHolder.selfIntroTv.setVisibility(View.GONE);
        }

    }

    @Override
    public int getItemCount() {
        return beans.size();
    }

    /**
     * The star field is looked up with the others but is not set during binding.
     */
    class ExpertHolder extends RecyclerView.ViewHolder {

        LinearLayout expertLy;
        ImageView head, vipImg, realnameImg, expertImg, star;
        TextView nameTv, scoreTv, checkBtn, selfIntroTv;
        QMUIRoundButton workTime, domain, domain2;

        public ExpertHolder(View itemView) {
            super(itemView);
            expertLy = itemView.findViewById(R.id.expert_ly);
            head = itemView.findViewById(R.id.head);
            nameTv = itemView.findViewById(R.id.name_tv);
            vipImg = itemView.findViewById(R.id.vip_img);
            realnameImg = itemView.findViewById(R.id.realname_img);
            expertImg = itemView.findViewById(R.id.expert_img);
            star = itemView.findViewById(R.id.star);
            scoreTv = itemView.findViewById(R.id.score_tv);
            workTime = itemView.findViewById(R.id.work_time);
            domain = itemView.findViewById(R.id.domain);
            domain2 = itemView.findViewById(R.id.domain2);
            checkBtn = itemView.findViewById(R.id.check_btn);
            selfIntroTv = itemView.findViewById(R.id.self_intro_tv);

        }
    }
}
