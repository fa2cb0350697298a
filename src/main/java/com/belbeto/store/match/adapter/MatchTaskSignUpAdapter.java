/*
 * Binds each sign-up entry into a recycled list row: avatar, name, city, age and skills, then an
 * action area chosen by status. Status 1 shows confirm and refuse buttons, status 3 or 4 shows a
 * selected "已通过" label, status 6 to 8 an unselected "已拒绝" label, and any other status shows none
 * of them.
 */
package com.belbeto.store.match.adapter;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.belbeto.store.R;
import com.belbeto.store.match.entity.MatchTaskSignUpBean;
import com.vallevan.baselib.tools.LoadMoreAdapter;

import app.toast.ImageLoader;
import app.config2.UrlUtils;

public class MatchTaskSignUpAdapter extends LoadMoreAdapter<MatchTaskSignUpBean> {
    public MatchTaskSignUpAdapter() {
        super(R.layout.item_match_task_sign_up, 10);
        // Registering both buttons as child-click views lets the screen that owns this adapter
        // tell confirm from refuse for the tapped position.
        addChildClickViewIds(R.id.tv_confirm, R.id.tv_refuse);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, MatchTaskSignUpBean matchTaskSignUpBean) {
        ImageLoader.loadUrlWithPlaceholder(getContext(),holder.getView(R.id.iv_avatar),UrlUtils.resolveUrl(matchTaskSignUpBean.getAvatar()));
        holder.setText(R.id.tv_name, matchTaskSignUpBean.getNickName());
        holder.setText(R.id.tv_city, matchTaskSignUpBean.getCityName());
        holder.setText(R.id.tv_age, matchTaskSignUpBean.getAge()+"岁");
        // A null skill list hides both the skill label and its title; an empty list still shows
        // them, joined to an empty string.
        if(matchTaskSignUpBean.getPlayTypes() != null){
            holder.setText(R.id.tv_skill, TextUtils.join("、",matchTaskSignUpBean.getPlayTypes()));
            holder.setGone(R.id.tv_skill, false);
            holder.setGone(R.id.tv_skill_title, false);
        }else {
            holder.setText(R.id.tv_skill, "无");
            holder.setGone(R.id.tv_skill, true);
            holder.setGone(R.id.tv_skill_title, true);
        }
        // Rows are reused, so all three status views are hidden first and the switch below
        // re-shows only those the current status needs.
        holder.setGone(R.id.tv_status, true);
        holder.setGone(R.id.tv_confirm, true);
        holder.setGone(R.id.tv_refuse, true);
        // Gender 0 picks the female icon; every other value falls through to the male icon.
        holder.setImageResource(R.id.iv_sex, matchTaskSignUpBean.getGender()==0?R.drawable.icon_gender_female_match:R.drawable.icon_male_match);
        switch(matchTaskSignUpBean.getStatus()) {
            case 1:
                holder.setGone(R.id.tv_confirm, false);
                holder.setGone(R.id.tv_refuse, false);
                break;
            case 3:
            case 4:
                holder.setGone(R.id.tv_status, false);
                holder.setText(R.id.tv_status,"已通过");
                holder.getView(R.id.tv_status).setSelected(true);
                break;
            case 6:
            case 7:
            case 8:
                holder.setGone(R.id.tv_status, false);
                holder.setText(R.id.tv_status,"已拒绝");
                holder.getView(R.id.tv_status).setSelected(false);
                break;
            default:
                holder.setGone(R.id.tv_confirm, true);
                holder.setGone(R.id.tv_refuse, true);
                break;
        }
    }
}
