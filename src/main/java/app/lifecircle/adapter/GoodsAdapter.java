/*
 * RecyclerView adapter that lists goods, showing name, quantity text and price. setData replaces
 * the adapter's own list and refreshes every row; each row is inflated from item_public_goods.
 */
package app.lifecircle.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.belbeto.store.R;
import com.belbeto.store.lifecircle.entity.GoodsBean;

import java.util.ArrayList;
import java.util.List;

public class GoodsAdapter extends RecyclerView.Adapter<GoodsAdapter.GoodsViewHolder> {
    /**
     * The adapter's own list; later changes to the caller's list only show after setData is called
     * again.
     */
    private List<GoodsBean> goods = new ArrayList<>();
    private Context context;

    public GoodsAdapter(Context context) {
        this.context = context;
    }

    @Override
    public void onBindViewHolder(@NonNull GoodsViewHolder holder, int position) {
        // Name followed by quantity in parentheses, e.g. "Tea(2)" when getProductNumStr returns
        // "2"; the price gets a "¥ " prefix.
        holder.nameView.setText(goods.get(position).getProductName() + "(" + goods.get(position).getProductNumStr() + ")");
        holder.priceView.setText("¥ " + goods.get(position).getProductPrice());

    }

    @NonNull
    @Override
    public GoodsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated without a parent, so the inflater does not apply the item root's layout
        // parameters.
        View v = LayoutInflater.from(context).inflate(R.layout.item_public_goods, null);
        return new GoodsViewHolder(v);
    }

    @Override
    public int getItemCount() {
        return goods.size();
    }

    public void setData(List<GoodsBean> data) {
        goods.clear();
        // An empty list clears all rows; a null list throws in addAll.
        goods.addAll(data);
        notifyDataSetChanged();
    }

    public class GoodsViewHolder extends RecyclerView.ViewHolder {
        private final TextView nameView;
        private final TextView priceView;

        public GoodsViewHolder(@NonNull View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tv_name);
            priceView = itemView.findViewById(R.id.tv_price);
        }
    }
}
