/*
 * Dialog with bottom gravity that lists MartShopBean entries and lets the user pick one. A factory
 * method puts the list, a type flag and either a martId or an index into the fragment arguments.
 * onCreate unpacks them into fields. initViews then builds the adapter, turns the id into a row
 * index, and sets the title and tips for type 1. Row taps update the shared position field and the
 * adapter highlight, and the confirm button reports that index to the listener set through
 * addOnListener, then closes.
 */
package app.dialog2;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.belbeto.store.R;
import com.belbeto.store.dialog.adapter.BusinessRangeAdapter;
import com.belbeto.store.join.entity.MartShopBean;

import app.toast.BaseDialog;
import app.toast.ToastUtils2;

import java.util.ArrayList;
import java.util.List;

/**
 * 经营范围选择
 */
public class BusinessRangeDialog extends BaseDialog implements View.OnClickListener, OnItemClickListener {
    private BusinessRangeAdapter adapter;
    private BusinessRangeListener listener;
    /**
     * Selected row index, where -1 means none; confirm shows a toast instead of closing while it
     * stays -1.
     */
    private int position = -1;
    private ArrayList<MartShopBean> items;
    private String id;
    private int type;

    /**
     * The cast requires the caller to pass an ArrayList, or it throws ClassCastException. No "pos"
     * key is stored, so onCreate reads position as 0, getInt's default, until initViews matches
     * the id.
     */
    public static BusinessRangeDialog newInstanceById(List<MartShopBean> list, String id, int type) {
        BusinessRangeDialog dialog = new BusinessRangeDialog();
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        bundle.putInt("type", type);
        bundle.putParcelableArrayList("list", (ArrayList<MartShopBean>) list);
        dialog.setArguments(bundle);
        return dialog;
    }

    /**
     * Preselects a row by index instead of by id; the same ArrayList cast rule applies.
     */
    public static BusinessRangeDialog newInstanceByPosition(List<MartShopBean> list, int position, int type) {
        BusinessRangeDialog dialog = new BusinessRangeDialog();
        Bundle bundle = new Bundle();
        bundle.putInt("pos", position);
        bundle.putInt("type", type);
        bundle.putParcelableArrayList("list", (ArrayList<MartShopBean>) list);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public void initViews(View view) {
        TextView tips = view.findViewById(R.id.tips);
        TextView title = view.findViewById(R.id.title);
        View confirmView = view.findViewById(R.id.btn_sure);
        confirmView.setOnClickListener(this);
        view.findViewById(R.id.btn_cancel).setOnClickListener(this);

        RecyclerView recyclerView = view.findViewById(R.id.recycleView);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));

        adapter = new BusinessRangeAdapter(R.layout.item_business_range, type);
        adapter.setOnItemClickListener(this);
        // Applies the index from the arguments first; a matching id in the loop below overrides
        // it.
        adapter.setSelectedPosition(position);
        // The scan never breaks, so if several items share the id the last match wins; e.g.
        // martIds a, b, b with id b select index 2.
        if (!TextUtils.isEmpty(id)) {
            for (int i = 0; i < items.size(); i++) {
                MartShopBean bean = items.get(i);
                if (TextUtils.equals(id, bean.getMartId())) {
                    position = i;
                    adapter.setSelectedPosition(i);
                }
            }
        }
        recyclerView.setAdapter(adapter);
        adapter.setList(items);
        // Type 1 changes the title text and reveals the tips view; other types keep the layout's
        // defaults.
        if (type == 1) {
            title.setText("选择经营加盟菜市场");
            tips.setVisibility(View.VISIBLE);
        }
    }

    public void addOnListener(BusinessRangeListener listener) {
        this.listener = listener;
    }

    @Override
    public int getGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    public boolean handleBackKey() {
        return false;
    }

    @Override
    public int getWindowAnimations() {
        return R.style.DialogAnimations;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_business_range;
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
    public boolean isCanceledOnTouchOutside() {
        return true;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_sure) {
            // With nothing chosen, a toast appears and the dialog stays open.
            if (position == -1) {
                ToastUtils2.show(context, "请选择", 2);
            } else {
                if (listener != null) {
                    // The listener gets an index into the list passed to the factory, not the bean
                    // itself.
                    listener.onSelected(position);
                }
                dismiss();
            }
        } else if (id == R.id.btn_cancel) {
            dismiss();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // initViews reads items, position, type and id, so they must be filled here first.
        items = bundle.getParcelableArrayList("list");
        position = bundle.getInt("pos");
        type = bundle.getInt("type");
        this.id = bundle.getString("id");
    }

    @Override
    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        // notifyDataSetChanged redraws every row, so the old highlight clears as the new one is
        // drawn.
        this.position = position;
        this.adapter.setSelectedPosition(position);
        this.adapter.notifyDataSetChanged();
    }

    public interface BusinessRangeListener {
        void onSelected(int position);
    }
}
