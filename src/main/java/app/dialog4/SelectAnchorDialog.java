/*
 * Shows a bottom sheet listing anchors in which at most one can be selected, then reports the
 * choice to OnAnchorSelectListener. The list and the previously chosen vip id come from fragment
 * arguments read in onCreate. initViews builds the adapter and calls setAnchors, which marks the
 * matching entry as selected. Row clicks and the check child both go through selectAnchor, which
 * keeps selectedVipId in step with the flags. The sure button hands the first selected entry, or
 * null when there is none, to the listener and dismisses.
 */
package app.dialog4;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belbeto.store.R;
import com.belbeto.store.manage.adapter.SelectAnchorAdapter;
import com.belbeto.store.manage.entity.AnchorInfoBean;

import app.toast.BaseDialog;

import java.util.List;

/**
 * 选择主播弹窗
 */
public class SelectAnchorDialog extends BaseDialog implements View.OnClickListener {

    private ImageView closeButton;

    private TextView sureButton;

    private RecyclerView anchorRecycler;

    private SelectAnchorAdapter anchorAdapter;

    /**
     * Replaced from the arguments in onCreate, so assigning it before the dialog is created has no
     * lasting effect.
     */
    public List<AnchorInfoBean> anchors;

    /**
     * The vip id of the current pick, where null means nothing is selected. setAnchors reads it to
     * restore the selection flag.
     */
    private String selectedVipId;

    public SelectAnchorDialog() {
    }

    public void setOnAnchorSelectListener(OnAnchorSelectListener listener) {
        this.listener = listener;
    }

    /**
     * Read from the arguments, defaulting to false.
     */
    private boolean create;

    public interface OnAnchorSelectListener {
        void onAnchorSelected(AnchorInfoBean entity);
    }

    public OnAnchorSelectListener listener;

    @Override
    public void initViews(View view) {
        closeButton = view.findViewById(R.id.ivBack);
        sureButton = view.findViewById(R.id.tvSure);

        sureButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);

        anchorRecycler = view.findViewById(R.id.recyclerAnchor);
        anchorRecycler.setLayoutManager(new LinearLayoutManager(getContext()));

        anchorAdapter = new SelectAnchorAdapter(20);

        anchorRecycler.setAdapter(anchorAdapter);

        setAnchors(anchors);

        // A null or empty list hides the sure button and shows the empty layout instead.
        if (anchors == null || anchors.size() == 0) {
            sureButton.setVisibility(View.GONE);
            anchorAdapter.setEmptyView(R.layout.anchor_empty_layout);
        } else {
            sureButton.setVisibility(View.VISIBLE);
        }

        anchorAdapter.setOnItemClickListener((adapter, v, position) -> onItemClick(adapter, v, position));
        anchorAdapter.setOnItemChildClickListener((adapter, v, position) -> onItemChildClick(adapter, v, position));
    }

    /**
     * Needs anchorAdapter, which initViews creates, and every entry's vip id must be non-null.
     * With a null selectedVipId every flag becomes false, since equals(null) is false.
     */
    public void setAnchors(List<AnchorInfoBean> anchors) {
        this.anchors = anchors;
        if (anchors != null) {
            for (AnchorInfoBean entity : anchors) {
                if (entity.getVipId().equals(selectedVipId)) {
                    entity.isSelect = true;
                } else {
                    entity.isSelect = false;
                }
            }
        }

        anchorAdapter.setNewInstance(anchors);
    }

    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        selectAnchor(position);
    }

    private void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (view.getId() == R.id.itsv_check) {
            selectAnchor(position);
        }
    }

    // Toggles the clicked anchor and clears every other selection
    private void selectAnchor(int position) {
        for (int i = 0; i < anchorAdapter.getData().size(); i++) {
            AnchorInfoBean entity = (AnchorInfoBean) anchorAdapter.getData().get(i);
            if (i == position) {
                // Example: with A selected, tapping B clears A, sets B and makes selectedVipId B's
                // id. Tapping B again clears B and sets selectedVipId to null.
                entity.isSelect = !entity.isSelect;
                selectedVipId = entity.isSelect ? entity.getVipId() : null;
            } else {
                entity.isSelect = false;
            }
        }
        anchorAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ivBack) {
            dismiss();
        } else if (id == R.id.tvSure) {
            AnchorInfoBean selectedVip = null;

            // Takes the first flagged entry. selectAnchor keeps at most one entry flagged, and
            // with none flagged the listener receives null.
            for (AnchorInfoBean item : anchorAdapter.getData()) {
                if (item.isSelect) {
                    selectedVip = item;
                    break;
                }
            }

            if (listener != null) {
                listener.onAnchorSelected(selectedVip);
            }
            dismiss();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        anchors = (List<AnchorInfoBean>) bundle.getSerializable("anchorInfoBeans");
        this.selectedVipId = bundle.getString("anchorVipId");
        this.create = bundle.getBoolean("create", false);
    }

    @Override
    public void show(@NonNull FragmentManager manager, @Nullable String tag) {
        try {
            // Detach this instance from the manager before showing it again
            manager.beginTransaction().remove(this).commit();
            super.show(manager, tag);
        } catch (Exception e) {
            // Any failure from the remove or the show is printed and swallowed, so the call
            // returns without the dialog showing.
            e.printStackTrace();
        }
    }

    /**
     * Affects only later setAnchors calls; flags already set on the entries stay as they are.
     */
    public void clearSelectedVipId() {
        selectedVipId = null;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_select_anchor;
    }

    @Override
    public int getWindowAnimations() {
        return R.style.DialogAnimations;
    }

    @Override
    public boolean handleBackKey() {
        return false;
    }

    @Override
    public boolean isCanceledOnTouchOutside() {
        return true;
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
}
