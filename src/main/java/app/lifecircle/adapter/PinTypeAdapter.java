/*
 * Grid adapter of pin types whose highlight follows each bean's select flag. setPinTypes flags the
 * item whose id equals the given playId; a tap clears all flags, flags the tapped item and
 * redraws. Every bind of a flagged row reports it to PinTypeSelectListener, so the listener hears
 * both the preselected item and later taps.
 */
package app.lifecircle.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.belbeto.store.R;
import com.belbeto.store.lifecircle.entity.PinTypeBean;

import app.toast.Logger;

import java.util.ArrayList;
import java.util.List;

public class PinTypeAdapter extends RecyclerView.Adapter<PinTypeAdapter.PinTypeViewHolder> {
    public List<PinTypeBean> pinTypes = new ArrayList<>();
    private Context context;
    private PinTypeSelectListener listener;
    private String playId;

    public PinTypeAdapter(Context context) {
        this.context = context;
    }

    @Override
    public void onBindViewHolder(@NonNull PinTypeViewHolder holder, @SuppressLint("RecyclerView") int position) {
        holder.nameView.setText(pinTypes.get(position).getCateName());
        holder.nameView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (int i = 0; i < pinTypes.size(); i++) {
                    pinTypes.get(i).setSelect(false);
                }
                // The listener must be set before rows are bound, because binding a flagged row
                // also calls it; PinTypeDialog sets it before attaching the adapter.
                listener.onPinTypeSelected(pinTypes.get(position));
                pinTypes.get(position).setSelect(true);
                // Rebinding every row clears the old highlight, shows the new one and reports the
                // selected item once more.
                notifyDataSetChanged();
            }
        });
        if (pinTypes.get(position).isSelect()) {
            holder.nameView.setSelected(true);
            // Reporting during binding is how a preselected item reaches the listener without a
            // tap.
            listener.onPinTypeSelected(pinTypes.get(position));
        } else {
            holder.nameView.setSelected(false);
        }

    }

    @NonNull
    @Override
    public PinTypeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_activitier_type, null);
        return new PinTypeViewHolder(v);
    }

    public void setPinTypes(List<PinTypeBean> pinTypes, String playId) {
        this.playId= playId;
        for (int i = 0; i <pinTypes.size() ; i++) {
            // Flags are set on the caller's beans before they are copied in; ids are compared with
            // equals, so an item with a null id throws.
            if (pinTypes.get(i).getId().equals(this.playId)){
                pinTypes.get(i).setSelect(true);
            }
        }
        Logger.log("mPlayId" + pinTypes);
        this.pinTypes.clear();
        this.pinTypes.addAll(pinTypes);
        notifyDataSetChanged();
    }

    public void setListener(PinTypeSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return pinTypes.size();
    }

    public class PinTypeViewHolder extends RecyclerView.ViewHolder {
        private final TextView nameView;

        public PinTypeViewHolder(@NonNull View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tv_type_name);
        }
    }

    public interface PinTypeSelectListener {
        void onPinTypeSelected(PinTypeBean pinTypeBean);
    }
}
