/*
 * Bottom-sheet grid of skills in which up to five can be switched on. The caller's list is shown
 * directly in a four-column MatchSkillAdapter. Taps flip each bean's isSelect flag, and a toast
 * refuses a new selection when five are already on. Confirm gathers the flagged beans in list
 * order, passes them to the listener if there is one and dismisses; cancel dismisses with no
 * callback.
 */
package com.belbeto.store.match.popup;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.lxj.xpopup.core.BottomPopupView;
import com.belbeto.store.R;
import com.belbeto.store.match.adapter.MatchSkillAdapter;
import com.belbeto.store.match.entity.MatchSkillBean;

import e.w.a.callback.SuccessCallback;
import app.toast.ToastUtils2;
import com.google.common.collect.Lists;
import com.lxj.xpopup.XPopup;

import java.util.List;

public class MatchSkillPopup extends BottomPopupView {
    private SuccessCallback<List<MatchSkillBean>> listener;
    private RecyclerView recyclerView;
    private List<MatchSkillBean> skills, selectedSkills;
    private MatchSkillAdapter adapter;

    public MatchSkillPopup(@NonNull Context context, List<MatchSkillBean> skills, SuccessCallback<List<MatchSkillBean>> listener) {
        super(context);
        this.listener = listener;
        this.skills = skills;
    }

    private void onConfirmClick(View v) {
        confirmSelection();
    }

    private void onCancelClick(View v) {
        dismissPopup();
    }

    private void dismissPopup() {
        dismiss();
    }

    private void confirmSelection() {
        // The result list is created on first use and only appended to, so the first confirm of
        // this instance starts from an empty list.
        if (selectedSkills == null) selectedSkills = Lists.newArrayList();
        // Beans are collected in grid order, not in the order they were tapped.
        for (MatchSkillBean data : getAdapter().getData()) {
            if (data.isSelect) {
                selectedSkills.add(data);
            }
        }
        if (null != listener) {
            listener.onSuccess(selectedSkills);
        }
        dismissPopup();
    }

    public static void show(Context context, List<MatchSkillBean> skills, SuccessCallback<List<MatchSkillBean>> listener) {
        new XPopup.Builder(context)
                .hasShadowBg(Boolean.TRUE)
                .isDestroyOnDismiss(true)
                .moveUpToKeyboard(Boolean.FALSE)
                .asCustom(new MatchSkillPopup(context, skills, listener))
                .show();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        recyclerView = findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 4));
        recyclerView.setAdapter(getAdapter());
        // setNewInstance() adopts the caller's list, so the isSelect flips are made on the
        // caller's own beans.
        getAdapter().setNewInstance(skills);
        getAdapter().setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                final MatchSkillBean skill = getAdapter().getData().get(position);
                //最多选5个
                if (!skill.isSelect) {
                    int size = 0;
                    List<MatchSkillBean> skills = getAdapter().getData();
                    for (MatchSkillBean data : skills) {
                        size += (data.isSelect ? 1 : 0);
                    }
                    if (size >= 5) {
                        ToastUtils2.showText(getContext(), "最多可选择5个技能哦", 1);
                        return;
                    }
                }
                skill.isSelect = !skill.isSelect;
                // notifyItemChanged() redraws only the tapped cell, since no other bean's flag
                // changed.
                getAdapter().notifyItemChanged(position);
            }
        });
        findViewById(R.id.tv_confirm).setOnClickListener(view -> onConfirmClick(view));
        findViewById(R.id.tv_cancel).setOnClickListener(view -> onCancelClick(view));
    }

    /**
     * Created lazily so that onCreate(), the click handler and confirmSelection all share one adapter.
     */
    public MatchSkillAdapter getAdapter() {
        if (adapter == null) {
            adapter = new MatchSkillAdapter();
        }
        return adapter;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.popup_match_skill;
    }
}
