/*
 * Popup that lists commission rate strings, highlights the chosen one and reports its position.
 * The constructor inflates the layout, sizes it to its content and builds the list. A tap clears
 * the selected flag on every item, sets it on the tapped item, redraws, notifies the listener and
 * dismisses. The flag lives on the item objects themselves, so showing the same list again still
 * highlights the last choice.
 */
package app.dialog2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.belbeto.store.R;

import java.util.List;

public class CommissionRatePopup extends PopupWindow {
    private Context context;
    private OnRateSelectListener listener;
    public RecyclerView recyclerView;
    /**
     * This is the same list handed to the adapter, so flags changed through either one are seen by
     * both.
     */
    private List<CommissionRateItem> rates;
    public final View contentView;

    public CommissionRatePopup(Context context, List<CommissionRateItem> rates) {
        this.context = context;
        this.rates = rates;
        this.contentView = LayoutInflater.from(context).inflate(R.layout.pop_commissionrate, null);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        update();
        setContentView(contentView);
        initList(contentView);
    }

    private void initList(View view) {
        recyclerView = view.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        CommissionRateAdapter commissionAdapter = new CommissionRateAdapter();
        commissionAdapter.setList(rates);
        recyclerView.setAdapter(commissionAdapter);
        commissionAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Clearing by index over rates and reading through the adapter reach the same
                // objects, because both share one list.
                CommissionRateItem item = commissionAdapter.getItem(position);
                //置灰以前选中的
                for (int i = 0; i < rates.size(); i++) {
                    commissionAdapter.getItem(i).setSelected(false);
                }
                item.setSelected(true);
                commissionAdapter.notifyDataSetChanged();
                // The listener is called without a null check, so setListener must be called
                // before the popup can be tapped.
                listener.onRateSelected(position);
                dismiss();
            }
        });
    }

    public void setListener(OnRateSelectListener listener) {
        this.listener = listener;
    }

    /**
     * A plain holder for one row. Its public fields are read directly by the adapter.
     */
    public static class CommissionRateItem {
        public String rate;
        public boolean selected;

        public String getRate() {
            return rate;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setRate(String rate) {
            this.rate = rate;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }

    public static interface OnRateSelectListener {
        void onRateSelected(int pos);
    }

    /**
     * This is an inner class, so convert can use the outer popup's context to resolve colors.
     */
    public class CommissionRateAdapter extends BaseQuickAdapter<CommissionRateItem, BaseViewHolder> {
        public CommissionRateAdapter() {
            super(R.layout.item_dropdown_commission);
            addChildClickViewIds(R.id.tv_item);
        }

        @Override
        public void convert(@NonNull BaseViewHolder helper, CommissionRateItem item) {
            helper.setText(R.id.tv_item, item.rate);

            //选中的与未选中的
            if (item.isSelected()) {
                helper.setBackgroundColor(R.id.tv_item, context.getResources().getColor(R.color.color_f5f6fa));
            } else {
                helper.setBackgroundColor(R.id.tv_item, context.getResources().getColor(R.color.white));
            }

        }
    }
}
