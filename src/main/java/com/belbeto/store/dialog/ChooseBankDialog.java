/*
 * Bottom dialog listing banks, with a keyword search. newInstance puts the list and a filter flag
 * into the arguments, onCreate reads them back, and initViews optionally drops two banks before
 * handing the list to ChooseBankAdapter. The search button pushes the keyword into the adapter and
 * shows the group when no bank matches. A row tap reports its position to the listener set through
 * addOnListener.
 */
package com.belbeto.store.dialog;

import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.belbeto.store.R;
import com.belbeto.store.dialog.adapter.ChooseBankAdapter;
import com.belbeto.store.join.entity.BankEnumBean;
import app.util.AppUtils;
import com.belbeto.store.view.SearchEditText;
import app.toast.BaseDialog;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ChooseBankDialog extends BaseDialog implements View.OnClickListener, OnItemClickListener {

    public static ChooseBankDialog newInstance(List<BankEnumBean> data, boolean filter) {
        Bundle args = new Bundle();
        args.putBoolean("filter", filter);
        // The cast requires the caller to pass an ArrayList; any other List type throws
        // ClassCastException here.
        args.putParcelableArrayList("data", (ArrayList<? extends Parcelable>) data);
        ChooseBankDialog fragment = new ChooseBankDialog();
        fragment.setArguments(args);
        return fragment;
    }

    private boolean filter;
    private ArrayList<BankEnumBean> bankEnumList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        // Only newInstance sets these arguments, so the dialog has to be created through it.
        filter = args.getBoolean("filter");
        bankEnumList = args.getParcelableArrayList("data");
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_choose_bank;
    }

    @Override
    public boolean isCanceledOnTouchOutside() {
        return true;
    }

    @Override
    public boolean handleBackKey() {
        return false;
    }

    private ChooseBankAdapter adapter;
    private Group mGroup;

    @Override
    public void initViews(View v) {
        v.findViewById(R.id.btn_cancel).setOnClickListener(this);
        v.findViewById(R.id.search_btn).setOnClickListener(this);
        v.findViewById(R.id.empty_btn).setOnClickListener(this);

        // Banks are matched by exact getValue text. If a name is missing from the list, the loop
        // simply runs to the end.
        if (filter) {
            // remove the two excluded banks, stopping once both are gone
            int j = 0;
            Iterator<BankEnumBean> iterator = bankEnumList.iterator();
            // j counts removals, so the scan stops early once both names have been removed.
            while (j != 2 && iterator.hasNext()) {
                BankEnumBean next = iterator.next();
                if (TextUtils.equals(next.getValue(), "中国工商银行")) {
                    iterator.remove();
                    j++;
                }
                if (TextUtils.equals(next.getValue(), "中国农业银行")) {
                    iterator.remove();
                    j++;
                }
            }
        }

        mGroup = v.findViewById(R.id.group);
        search_edt = v.findViewById(R.id.search_edt);
        search_edt.setClearView(v.findViewById(R.id.search_clear));
        // Clearing the field resets the adapter's keyword and hides the group, the same state as
        // before any search.
        search_edt.setEmptyListener(new SearchEditText.EmptyListener() {
            @Override
            public void isEmpty() {
                adapter.setKeyword("");
                adapter.notifyDataSetChanged();
                mGroup.setVisibility(View.GONE);
            }
        });
        RecyclerView recycleView = v.findViewById(R.id.recycleView);
        recycleView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new ChooseBankAdapter(R.layout.item_choose_bank);
        adapter.setOnItemClickListener(this);
        recycleView.setAdapter(adapter);
        adapter.setList(bankEnumList);
    }

    private SearchEditText search_edt;

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.btn_cancel) {
            dismiss();
        } else if (i == R.id.search_btn) {
            // The keyword reaches the adapter even when blank, so an empty search resets it but
            // leaves the group's visibility as it was.
            String content = this.search_edt.getText().toString().trim();
            adapter.setKeyword(content);
            adapter.notifyDataSetChanged();
            if (TextUtils.isEmpty(content)) {
                return;
            }
            // The group shows only when no bank name contains the keyword. A keyword found in any
            // single name keeps it hidden; a keyword found in none makes it visible.
            List<BankEnumBean> data = adapter.getData();
            for (BankEnumBean bankEnumBean : data) {
                if (bankEnumBean.getValue().contains(content)) {
                    mGroup.setVisibility(View.GONE);
                    return;
                }
            }
            mGroup.setVisibility(View.VISIBLE);
        } else if (i == R.id.empty_btn) {
            // Dials a fixed service number through AppUtils.
            AppUtils.callPhone(getContext(), "400-000-0000");
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        // The position indexes the list the adapter holds, which already lacks the removed banks
        // when filter is true. Without a listener the tap does nothing and the dialog stays open.
        if (this.listener != null) {
            this.listener.click(position);
            dismiss();
        }
    }

    @Override
    public int getGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    public int getWindowWidth() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    @Override
    public int getWindowHeight() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    @Override
    public int getWindowAnimations() {
        return R.style.DialogAnimations;
    }

    private OnDialogClickListener listener;

    public void addOnListener(OnDialogClickListener listener) {
        this.listener = listener;
    }

    public interface OnDialogClickListener {
        void click(int index);
    }
}
