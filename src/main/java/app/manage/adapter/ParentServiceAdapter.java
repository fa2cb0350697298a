/*
 * Shows service groups, each with its name and a three-column grid of child services backed by a
 * fresh ChildServiceAdapter. Binding hands a group's children to the child adapter, then stores
 * the adapter's own list back on the group. Checkbox choices made in the grid therefore land in
 * the objects returned by getServices.
 */
package app.manage.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;

import com.belbeto.store.R;
import com.belbeto.store.manage.entity.AddServiceBean;

import app.guide.GridSpaceItemDecoration;
import app.toast.DensityUtils;

import java.util.ArrayList;
import java.util.List;

public class ParentServiceAdapter extends RecyclerView.Adapter<ParentServiceAdapter.ParentViewHolder> {
    private Context                      context;
    /**
     * The adapter owns this list and setServices refills it; the beans it holds are the same
     * objects the caller passed in.
     */
    private List<AddServiceBean> services = new ArrayList<>();

    public ParentServiceAdapter(Context context) {
        this.context = context;
    }

    public List<AddServiceBean> getServices() {
        return services;
    }

    @Override
    public void onBindViewHolder(@NonNull ParentViewHolder holder, int position) {
        holder.nameView.setText(services.get(position).getName());
        // A new layout manager and child adapter are made on every bind, so a recycled row shows
        // only the group now bound to it.
        holder.childRecycler.setLayoutManager(new GridLayoutManager(context, 3));
        ChildServiceAdapter childServiceAdapter = new ChildServiceAdapter(context);
        childServiceAdapter.setItems(services.get(position).getChildren());
        holder.childRecycler.setAdapter(childServiceAdapter);
        // A recycled row keeps its decorations, so this check stops each bind from stacking
        // another copy of the grid spacing.
        if (holder.childRecycler.getItemDecorationCount() == 0) {
            holder.childRecycler.addItemDecoration(new GridSpaceItemDecoration(3, DensityUtils.dpToPx(context, 12.0F), DensityUtils.dpToPx(context, 15.0F)));
        }

        // Swaps the group's children for the child adapter's list, so later setIsChoose calls from
        // the checkboxes are visible through getServices.
        List<AddServiceBean.ChildrenDTO> children = childServiceAdapter.getItems();
        AddServiceBean addServiceBean = services.get(position);
        addServiceBean.setChildren(children);
        services.set(position, addServiceBean);
    }

    @NonNull
    @Override
    public ParentViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.item_add_service_parent, null);
        return new ParentViewHolder(inflate);
    }

    public void setServices(List<AddServiceBean> services) {
        this.services.clear();
        this.services.addAll(services);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return services.size();
    }

    public class ParentViewHolder extends RecyclerView.ViewHolder {
        public final TextView     nameView;
        public final RecyclerView childRecycler;

        public ParentViewHolder(@NonNull View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tv_parent_name);
            childRecycler = itemView.findViewById(R.id.recycler_child);
        }
    }
}
