/*
 * Builds a paged, multi-type list of site activities. The constructor passes the data and the
 * value 20 to the base class, makes four child views clickable, and registers one item provider
 * for each activity state. Each row's type is SiteBean.getItemType, which returns actStatus, so
 * the status code decides which provider draws the row. The static getActLabelIcon maps the status
 * and audit codes to a label drawable.
 */
package com.belbeto.store.site.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belbeto.store.R;
import com.belbeto.store.site.bean.SiteBean;
import com.vallevan.baselib.tools.LoadMoreMiltiProvider;

import app.site.tabs.provider.SiteActAuditProvider;
import app.site.tabs.provider.SiteActCancelProvider;
import app.site.tabs.provider.SiteActFinishedProvider;
import app.site.tabs.provider.SiteActHoldingProvider;
import app.site.tabs.provider.SiteActSignUpProvider;

import java.util.List;

public class SiteActChildAdapter extends LoadMoreMiltiProvider<SiteBean> {


    public SiteActChildAdapter(@Nullable List<SiteBean> data) {
        super(data, 20);
        addChildClickViewIds(R.id.tvEditAct, R.id.tvShareAct, R.id.tvCopyTo, R.id.btn_group_chat);
        //增加provider
        addItemProvider(new SiteActAuditProvider());
        addItemProvider(new SiteActSignUpProvider());
        addItemProvider(new SiteActHoldingProvider());
        addItemProvider(new SiteActFinishedProvider());
        addItemProvider(new SiteActCancelProvider());
    }

    @Override
    public int getItemType(@NonNull List<? extends SiteBean> list, int i) {
        // The returned actStatus must match the type of one registered provider for the row to be
        // drawn.
        SiteBean SiteBean = list.get(i);
        return SiteBean.getItemType();
    }

    /**
     * Audit cases are checked before the plain status codes. For example, (0, 0, 2) gives the
     * reject icon, and (0, 0, 1) gives the audit icon. A pair such as (0, 1, x), or any status
     * outside 0 to 4, falls through to the doing icon.
     */
    public static int getActLabelIcon(int actStatus, int actCheck, int shopCheck) {
        //根据活动状态和活动审核状态来判断活动状态
        if(actStatus == 0 && actCheck == 0){
            //活动待审核时，商家是否拒绝过
            if(shopCheck == 2){
                return R.drawable.ic_act_label_reject;
            }else {
                return R.drawable.ic_act_label_audit;
            }
        }else if(actStatus == 0 && actCheck == 2){
            return R.drawable.ic_act_label_reject;
        } else if(actStatus == 1){//报名中
            return R.drawable.ic_act_label_appling;
        }else if(actStatus == 2){
            return R.drawable.ic_act_label_filter;
        }else if(actStatus == 3){//已结束
            return R.drawable.ic_act_label_finish;
        }else if(actStatus == 4){//已取消
            return R.drawable.ic_act_label_cacel;
        }
        return R.drawable.ic_act_label_doing;
    }
}
