/*
 * Shows AddServiceBean.ChildrenDTO entries as checkboxes and writes each box's checked state
 * straight back into the entry it displays, so the list returned by getItems reflects the user's
 * picks. setItems copies the given entries into the adapter's own list and redraws every row.
 */
package app.manage.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;

import com.belbeto.store.R;
import com.belbeto.store.manage.entity.AddServiceBean;

import java.util.ArrayList;
import java.util.List;

public class ChildServiceAdapter extends RecyclerView.Adapter<ChildServiceAdapter.ChildViewHolder> {
    private Context context;
    /**
     * The adapter owns this list: setItems clears and refills it instead of replacing it, so a
     * reference taken earlier from getItems stays the live list.
     */
    private List<AddServiceBean.ChildrenDTO> items = new ArrayList<>();

    public ChildServiceAdapter(Context context) {
        this.context = context;
    }

    public List<AddServiceBean.ChildrenDTO> getItems() {
        return items;
    }

    @Override
    public void onBindViewHolder(@NonNull ChildViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        holder.checkBox.setText(items.get(position).getName());
        // The listener is removed before the checked state is set, so a recycled holder's old
        // listener cannot write this row's state into the entry it showed before.
        holder.checkBox.setOnCheckedChangeListener(null);
        if (items.get(position).isIsChoose()) {
            holder.checkBox.setChecked(true);
        } else {
            holder.checkBox.setChecked(false);
        }
        holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Writes into the same ChildrenDTO object held in items, so the choice shows
                // through getItems without any copying.
                items.get(position).setIsChoose(isChecked);
            }
        });
    }

    @NonNull
    @Override
    public ChildViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.item_add_service_child, null);
        return new ChildViewHolder(inflate);
    }

    /**
     * Refills the list in the given order and redraws every row, since notifyDataSetChanged gives
     * no finer change information.
     */
    public void setItems(List<AddServiceBean.ChildrenDTO> items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class ChildViewHolder extends RecyclerView.ViewHolder {
        public final CheckBox checkBox;

        public ChildViewHolder(@NonNull View itemView) {
            super(itemView);
            checkBox = itemView.findViewById(com.vallevan.baselib.R.id.check_view);
        }
    }
}
