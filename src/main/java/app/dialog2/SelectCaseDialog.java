/*
 * Full-screen DialogFragment that lets the user pick one case from a two-column grid and confirm
 * it. setListener and setSelectDialogBean can be chained before showing. onViewCreated binds the
 * views, builds the adapter and calls bindData, which fills the texts and swaps in the bean's
 * list. Item taps keep at most one entry selected by clearing every flag first. The confirm button
 * reports the selected entry's index to the listener, or shows a toast when none is chosen.
 */
package app.dialog2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.belbeto.store.dialog.adapter.SelectCaseAdapter;
import com.belbeto.store.dialog.entity.SelectCaseEntity;
import com.belbeto.store.dialog.entity.SelectDialogBean;
import com.vallevan.baselib.R;

import app.toast.ToastUtils2;
import androidx.fragment.app.DialogFragment;

import java.util.ArrayList;
import java.util.List;

public class SelectCaseDialog extends DialogFragment implements View.OnClickListener {

    private TextView titleView;
    private TextView warmTipView;
    private TextView selectTipView;
    private TextView cancelButton;
    private TextView sureButton;
    private RecyclerView recyclerView;
    /**
     * Must be set before onViewCreated; bindData is not called again if it changes later.
     */
    private SelectDialogBean selectDialogBean;

    private SelectCaseAdapter adapter;
    private SelectCaseListener listener;
    /**
     * The adapter's first, empty list; bindData replaces it with the bean's list through
     * setNewInstance.
     */
    private List<SelectCaseEntity> caseEntities = new ArrayList<>();

    private void bindData() {
        // Without a bean the views keep their layout text and the grid stays empty.
        if (selectDialogBean == null) {
            return;
        }
        titleView.setText(selectDialogBean.getTitle());
        warmTipView.setText(selectDialogBean.getWarmTip());
        selectTipView.setText(selectDialogBean.getSelectTip());
        adapter.setNewInstance(selectDialogBean.getSelected());
        cancelButton.setText(selectDialogBean.getCancelTip());
        sureButton.setText(selectDialogBean.getSureTip());
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        titleView = view.findViewById(R.id.tv_title);
        // Views come from two R classes, title and cancel from the base library and the rest from
        // the app; onClick matches the same ids.
        warmTipView = view.findViewById(com.belbeto.store.R.id.tv_warming);
        selectTipView = view.findViewById(com.belbeto.store.R.id.tv_select_tip);
        recyclerView = view.findViewById(com.belbeto.store.R.id.recycler_view);
        cancelButton = view.findViewById(R.id.tv_cancel);
        sureButton = view.findViewById(com.belbeto.store.R.id.tv_sure);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        adapter = new SelectCaseAdapter(com.belbeto.store.R.layout.item_select_case, caseEntities);
        recyclerView.setAdapter(adapter);

        sureButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Clearing every flag before setting the tapped one keeps at most one entry
                // selected; the full refresh redraws both the old and the new row.
                List<?> data = adapter.getData();
                for (int i = 0; i < data.size(); i++) {
                    ((SelectCaseEntity) data.get(i)).setSelected(false);
                }
                ((SelectCaseEntity) data.get(position)).setSelected(true);
                adapter.notifyDataSetChanged();
            }
        });

        bindData();
    }

    public SelectCaseDialog setListener(SelectCaseListener listener) {
        this.listener = listener;
        return this;
    }

    public SelectCaseDialog setSelectDialogBean(SelectDialogBean selectDialogBean) {
        this.selectDialogBean = selectDialogBean;
        return this;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case com.belbeto.store.R.id.tv_sure:
                // Without a listener, confirm does nothing.
                if (listener != null) {
                    List<SelectCaseEntity> data = adapter.getData();
                    if (data == null) {
                        return;
                    }
                    // Only the first selected entry counts, and its index is what the listener
                    // receives.
                    for (int i = 0; i < data.size(); i++) {
                        if (data.get(i).isSelected()) {
                            // dismiss runs before onConfirm, so the listener is called while the
                            // dialog is already closing.
                            dismiss();
                            listener.onConfirm(i);
                            return;
                        }
                    }
                    // Reached when no entry is selected; the dialog stays open.
                    ToastUtils2.show(requireContext(), "请选择停用收款码原因", 1);
                }
                break;
            case R.id.tv_cancel:
                dismiss();
                if (listener != null) {
                    listener.onCancel();
                }
                break;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets STYLE_NO_TITLE with the app's dialog_app theme; this has to happen in onCreate,
        // before the dialog is built.
        setStyle(STYLE_NO_TITLE, com.belbeto.store.R.style.dialog_app);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(com.belbeto.store.R.layout.dialog_select_case, container);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Sizing happens in onStart, once the window exists; both dimensions fill the parent.
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // The dialog stays cancelable, so back dismisses it without calling onCancel.
        setCancelable(true);
    }

    /**
     * onConfirm receives the index in the adapter's list; onCancel fires only from the cancel
     * button.
     */
    public interface SelectCaseListener {
        void onConfirm(int position);

        void onCancel();
    }

}
