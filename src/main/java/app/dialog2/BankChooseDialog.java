/*
 * Shows a bank list from the fragment arguments as a bottom sheet, lets the user search it, and
 * reports the tapped row position to a listener. newInstance packs the "filter" flag and the list
 * into a Bundle. onCreate reads them back. initViews then may remove two bank names from that list
 * in place, wires the search field and buttons, and hands the list to ChooseBankAdapter. A search
 * never narrows the list here: it only passes the keyword to the adapter and toggles a group that
 * is shown when no entry contains the keyword.
 */
package app.dialog2;

import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.belbeto.store.R;
import com.belbeto.store.dialog.adapter.ChooseBankAdapter;
import com.belbeto.store.join.entity.BankEnumBean;
import com.belbeto.store.view.SearchEditText;

import app.toast.BaseDialog;
import app.util.AppUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * @description 银行列表选择弹窗
 */
public class BankChooseDialog extends BaseDialog implements View.OnClickListener, OnItemClickListener {

    private SearchEditText searchEdit;
    private Group group;
    private ArrayList<BankEnumBean> list;
    private boolean filter;

    /**
     * The list is cast to ArrayList before being stored, so callers must pass an ArrayList whose
     * elements are Parcelable.
     */
    public static BankChooseDialog newInstance(List<BankEnumBean> list, boolean filter) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("filter", filter);
        bundle.putParcelableArrayList("data", (ArrayList<? extends Parcelable>) list);
        BankChooseDialog dialog = new BankChooseDialog();
        dialog.setArguments(bundle);
        return dialog;
    }

    private OnBankSelectListener listener;

    private ChooseBankAdapter bankAdapter;

    @Override
    public void initViews(View view) {
        view.findViewById(R.id.btn_cancel).setOnClickListener(this);
        view.findViewById(R.id.search_btn).setOnClickListener(this);
        view.findViewById(R.id.empty_btn).setOnClickListener(this);
        // Removes every entry whose value equals either of the two bank names and counts the
        // removals in fi. The loop stops once both are gone so the rest is not scanned. The
        // removal mutates the list read from the arguments, so positions reported later index into
        // the filtered list.
        if (filter) {
            int fi = 0;
            for (Iterator<BankEnumBean> iterator = list.iterator(); iterator.hasNext(); ) {
                BankEnumBean item = iterator.next();
                if (TextUtils.equals(item.getValue(), "中国工商银行")) {
                    iterator.remove();
                    fi++;
                }
                if (TextUtils.equals(item.getValue(), "中国农业银行")) {
                    iterator.remove();
                    fi++;
                }
                if (fi == 2) {
                    break;
                }
            }
        }
        group = view.findViewById(R.id.group);
        searchEdit = view.findViewById(R.id.search_edt);
        searchEdit.setClearView(view.findViewById(R.id.search_clear));
        // Clearing the search text drops the keyword and hides the group, so the full list is
        // drawn unmarked again.
        searchEdit.setEmptyListener(new SearchEditText.EmptyListener() {
            @Override
            public void isEmpty() {
                bankAdapter.setKeyword("");
                bankAdapter.notifyDataSetChanged();
                group.setVisibility(View.GONE);
            }
        });
        RecyclerView recyclerView = view.findViewById(R.id.recycleView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        bankAdapter = new ChooseBankAdapter(R.layout.item_choose_bank);
        bankAdapter.setOnItemClickListener(this);
        recyclerView.setAdapter(bankAdapter);
        // The adapter and its click listener are attached first, so the rows are clickable as soon
        // as the list is drawn.
        bankAdapter.setList(list);
    }

    /**
     * Only one listener is kept, and each call replaces the previous one.
     */
    public void addOnListener(OnBankSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.btn_cancel) {
            dismiss();
        } else if (id == R.id.search_btn) {
            String key = searchEdit.getText().toString().trim();
            bankAdapter.setKeyword(key);
            bankAdapter.notifyDataSetChanged();
            if (TextUtils.isEmpty(key)) {
                return;
            }
            List<BankEnumBean> list = bankAdapter.getData();
            for (BankEnumBean item : list
            ) {
                // This is a case-sensitive substring test. The first item that contains the key
                // hides the group and returns. For example, a key that no value contains lets the
                // loop finish, and the group is shown.
                if (item.getValue().contains(key)) {
                    group.setVisibility(View.GONE);
                    return;
                }
            }
            group.setVisibility(View.VISIBLE);
        } else if (id == R.id.empty_btn) {
            // The "empty" button dials a fixed number through AppUtils.
            AppUtils.dialPhone(getContext(), "400-000-0000");
        }
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_choose_bank;
    }

    @Override
    public int getWindowWidth() {
        // The sheet spans the full width and wraps its content in height.
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    @Override
    public int getWindowHeight() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    @Override
    public int getGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    public int getWindowAnimations() {
        return R.style.DialogAnimations;
    }

    @Override
    public boolean isCanceledOnTouchOutside() {
        return true;
    }

    @Override
    public boolean handleBackKey() {
        return false;
    }

    /**
     * The arguments must be present, which means the dialog has to be built through newInstance.
     * This must run before initViews, which reads both filter and list.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        filter = arguments.getBoolean("filter");
        list = arguments.getParcelableArrayList("data");
    }

    public interface OnBankSelectListener {
        void onSelect(int position);
    }

    /**
     * The dialog is dismissed only when a listener is set. Without one, a tap does nothing and the
     * sheet stays open.
     */
    @Override
    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adt, @NonNull View view, int position) {
        if (listener != null) {
            listener.onSelect(position);
            dismiss();
        }
    }
}
