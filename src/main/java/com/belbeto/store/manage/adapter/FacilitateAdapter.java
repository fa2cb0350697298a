/*
 * Binds each PastMasterInfo row of a paged list to item_facilitate_man and picks one of two
 * layouts from the auditStatus given at construction. With auditStatus 1 the row shows the apply
 * date. With any other value it shows the pass date, the sign-up count and a flow of skill tags
 * built from the comma-separated category names. Taps on the audit button go to the AuditListener
 * with the row's adapter position, and the caller performs the audit itself.
 */
package com.belbeto.store.manage.adapter;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.belbeto.store.R;
import com.belbeto.store.manage.entity.PastMasterInfo;
import com.vallevan.baselib.tools.LoadMoreAdapter;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import app.toast.ImageLoader;
import app.account.AppSession;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

public class FacilitateAdapter extends LoadMoreAdapter<PastMasterInfo> {
    /**
     * Receives audit taps and is called without a null check, so it must be set before any row is
     * clicked.
     */
    private AuditListener listener;
    /**
     * Set once by the constructor and never changed, so every row uses the same layout: 1 selects
     * the pending layout and every other value selects the audited one.
     */
    private int auditStatus = 1;

    public FacilitateAdapter(int size, AuditListener listener, int auditStatus) {
        super(R.layout.item_facilitate_man, size);
        this.listener = listener;
        this.auditStatus = auditStatus;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void convert(@NotNull BaseViewHolder holder, PastMasterInfo bean) {
        holder.setText(R.id.tv_name, "" + bean.getNickName());
        // Relative head picture paths are prefixed with the storage base address
        if (bean.getHeadPic().contains("https")) {
            ImageLoader.loadUrlRoundedPlaceholder(getContext(), holder.getView(R.id.iv_avatar), bean.getHeadPic(), 25);
        } else {
            ImageLoader.loadUrlRoundedPlaceholder(getContext(), holder.getView(R.id.iv_avatar), AppSession.getInstance().getAliOss() + bean.getHeadPic(), 25);
        }
        // Gender 0 picks the female badge; every other value, including unknown ones, picks the
        // male badge.
        if (bean.getGender() == 0) {
            holder.setImageResource(R.id.iv_avatar_gender, R.drawable.img_female);
        } else {
            holder.setImageResource(R.id.iv_avatar_gender, R.drawable.img_male);
        }

        // Both groups and the tag flow are set on every bind because rows are recycled. The tag
        // flow starts hidden and is shown again only for audited rows that have category names.
        holder.setGone(R.id.group_unaudit_view, auditStatus != 1);
        holder.setGone(R.id.group_audited_view, auditStatus == 1);
        holder.setGone(R.id.tfl_skill_in, true);

        if (auditStatus == 1) {
            // Keeps the first ten characters of a non-empty time, so such a value must be at least
            // ten characters long; an empty or null time shows "--".
            String date = !TextUtils.isEmpty(bean.getApplyTime()) ? bean.getApplyTime().substring(0, 10) : "--";
            holder.setText(R.id.tv_apply_date, getContext().getString(R.string.facilitate_apply_time, date));
        } else {
            String date = !TextUtils.isEmpty(bean.getPassedTime()) ? bean.getPassedTime().substring(0, 10) : "--";
            holder.setText(R.id.tv_audit_time, getContext().getString(R.string.facilitate_audited_time, date));
            holder.setText(R.id.tv_achievement, getContext().getString(R.string.facilitate_demand, bean.getSignUpNumber()));

            if (!TextUtils.isEmpty(bean.getCategoryNames())) {
                holder.setGone(R.id.tfl_skill_in, false);
                // For example, "A,B,C" gives three tags, A, B and C, in that order.
                String[] skills = bean.getCategoryNames().split(",");
                ArrayList<String> skillsResponseList = new ArrayList<>();
                for (int i = 0; i < skills.length; i++) {
                    skillsResponseList.add(skills[i]);
                }

                setSkillTags((TagFlowLayout) holder.getView(R.id.tfl_skill_in), skillsResponseList);
            }
        }

        // The click listener is attached again on each bind and replaces the one left by the row's
        // previous item.
        holder.getView(R.id.tv_audit).setOnClickListener(view -> onAuditClick(holder, view));
    }

    /**
     * The position is read when the tap happens rather than at bind time, so it reflects any moves
     * since the row was bound.
     */
    private void onAuditClick(BaseViewHolder holder, View view) {
        listener.onAudit(holder.getAdapterPosition());
    }

    private void setSkillTags(TagFlowLayout tfl_skill_in, ArrayList<String> list) {
        // A new TagAdapter is built on each bind, so a recycled row never keeps the tags of its
        // earlier item.
        tfl_skill_in.setAdapter(new TagAdapter<String>(list) {

            @Override
            public View getView(FlowLayout parent, int position, String name) {
                LayoutInflater mInflater = LayoutInflater.from(getContext());
                View view = mInflater.inflate(R.layout.item_skill_tag, tfl_skill_in, false);
                TextView tv_name = view.findViewById(R.id.tv_name);

                tv_name.setText(name);
                // Only the first four tags get their own background and colour; a fifth tag
                // (position 4) keeps the default style from item_skill_tag.
                switch (position) {
                    case 0:
                        tv_name.setBackgroundResource(R.drawable.shape_pure_1a00c548_side);
                        tv_name.setTextColor(ContextCompat.getColor(getContext(), R.color.main));
                        break;
                    case 1:
                        tv_name.setBackgroundResource(R.drawable.shape_pure_1af99700_side);
                        tv_name.setTextColor(ContextCompat.getColor(getContext(), R.color.color_f99700));
                        break;
                    case 2:
                        tv_name.setBackgroundResource(R.drawable.shape_pure_1a77b3eb_side);
                        tv_name.setTextColor(ContextCompat.getColor(getContext(), R.color.color_77b3eb));
                        break;
                    case 3:
                        tv_name.setBackgroundResource(R.drawable.shape_pure_1aeb7777_side);
                        tv_name.setTextColor(ContextCompat.getColor(getContext(), R.color.color_eb7777));
                        break;
                }

                return view;
            }
        });
    }

    /**
     * Implemented by the host to act on the audit button of the row at the given position.
     */
    public interface AuditListener {
        void onAudit(int position);
    }

}
