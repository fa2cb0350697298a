/*
 * Lists the document photos needed to join, one TakeLayout per JoinInfoImageBean, and supplies the
 * starting slot lists. Each bound row gets the shared click listener with its position, its file
 * name as title and its remote image, plus update/delete controls when the bean carries an error
 * message. getJoinImages and getJoinImagesAlt each build a new list of six slots with empty URLs,
 * which a caller can load into the adapter.
 */
package com.belbeto.store.join.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.belbeto.store.R;
import com.belbeto.store.join.entity.JoinInfoImageBean;
import com.belbeto.store.view.TakeLayout;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class JoinOptimizeAdapter extends BaseQuickAdapter<JoinInfoImageBean, BaseViewHolder> {
    private TakeLayout.OnTakePositionClickListener listener;

    public JoinOptimizeAdapter(int layoutResId, TakeLayout.OnTakePositionClickListener listener) {
        super(layoutResId);
        this.listener = listener;
        addChildClickViewIds();
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, JoinInfoImageBean item) {
        TakeLayout takeLayout = helper.findView(R.id.ly_take);
        // findView returns null when the row layout has no ly_take, and then the row is left as
        // inflated.
        if(takeLayout!=null){
            takeLayout.setPositionClickListener(listener, helper.getAdapterPosition());
            takeLayout.setTitle(item.getFileName(), "");
            takeLayout.setImageRemote(item.getFileUrl());
            // Null and empty messages both count as no error.
            if (!TextUtils.isEmpty(item.getErrorMsg())) {
                takeLayout.showUpdateAndDelete();
            } else {
                takeLayout.hideUpdateText();
            }
        }
    }
    public List<JoinInfoImageBean> getJoinImages() {
        List<JoinInfoImageBean> joinInfoImageBeans = new ArrayList<>();
        joinInfoImageBeans.add(new JoinInfoImageBean(1, "营业执照", ""));
        joinInfoImageBeans.add(new JoinInfoImageBean(2, "法人身份证正面", ""));
        joinInfoImageBeans.add(new JoinInfoImageBean(3, "法人身份证反面", ""));
        joinInfoImageBeans.add(new JoinInfoImageBean(55, "银行卡\n（带卡号面）", ""));
        joinInfoImageBeans.add(new JoinInfoImageBean(59, "银行卡反面", ""));
        joinInfoImageBeans.add(new JoinInfoImageBean(9, "门头照片", ""));
        return joinInfoImageBeans;
    }
    /**
     * Differs from getJoinImages only in the card-back slot id (58 instead of 59) and in the
     * card-front label, which has no line break.
     */
    public List<JoinInfoImageBean> getJoinImagesAlt() {
        List<JoinInfoImageBean> joinInfoImageBeans = new ArrayList<>();
        joinInfoImageBeans.add(new JoinInfoImageBean(1, "营业执照", ""));
        joinInfoImageBeans.add(new JoinInfoImageBean(2, "法人身份证正面", ""));
        joinInfoImageBeans.add(new JoinInfoImageBean(3, "法人身份证反面", ""));
        joinInfoImageBeans.add(new JoinInfoImageBean(55, "银行卡（带卡号面）", ""));
        joinInfoImageBeans.add(new JoinInfoImageBean(58, "银行卡反面", ""));
        joinInfoImageBeans.add(new JoinInfoImageBean(9, "门头照片", ""));
        return joinInfoImageBeans;
    }
}
