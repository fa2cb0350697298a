/*
 * Binds each voice package row: its name, its content text, and a use button whose label and
 * background show whether this package is the one in use. The button's clicks are registered and
 * handled by PushSettingActivity.
 */
package com.belbeto.store.manage.view.activity.setting;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder;
import com.belbeto.store.R;
import com.belbeto.store.databinding.ItemVoiceListBinding;
import com.belbeto.store.manage.entity.PushVoiceBean;

import java.util.List;

public class PushVoiceAdapter extends BaseQuickAdapter<PushVoiceBean.VoicePacketsBean, BaseDataBindingHolder<ItemVoiceListBinding>> {
    public PushVoiceAdapter(int layoutResId) {
        super(layoutResId);
    }

    public PushVoiceAdapter(int layoutResId, @Nullable List<PushVoiceBean.VoicePacketsBean> data) {
        super(layoutResId, data);

    }

    @Override
    public void convert(@NonNull BaseDataBindingHolder<ItemVoiceListBinding> holder, PushVoiceBean.VoicePacketsBean voicePacketsBean) {
        holder.setText(R.id.tv_voice_one, voicePacketsBean.getVoiceName());
        holder.setText(R.id.tv_voice_one_content, voicePacketsBean.getVoiceContent());
        // Only a flag of 0 counts as unused; any other value shows the in-use label on a
        // transparent background.
        if (voicePacketsBean.getUseFlag() == 0) {
            holder.setText(R.id.tv_voice_one_use, "使用");
            holder.setBackgroundResource(R.id.tv_voice_one_use, R.drawable.shape_transparent_stroke_00c548_2dp);
        } else {
            holder.setText(R.id.tv_voice_one_use, "使用中");
            holder.setBackgroundResource(R.id.tv_voice_one_use, R.color.transparent);
        }
    }
}
