/*
 * Image grid for up to maxCount pictures, with a trailing add tile while there is room. Pictures
 * are kept as strings and turned into URLs for loading, and each tap is forwarded to
 * PicActionListener as add, preview or remove. The adapter does not change its own list on these
 * taps; the caller updates it through setPics.
 */
package app.lifecircle.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.belbeto.store.R;

import app.toast.ImageLoader;
import app.toast.Logger;
import app.util.AppUtils;
import app.util.ImageUrlUtils;

import java.util.ArrayList;

public class PicAdapter extends RecyclerView.Adapter<PicAdapter.PicViewHolder> {
    private ArrayList<String> pics = new ArrayList<>();
    private Context context;
    /**
     * Upper limit on tiles; once pics holds maxCount items the add tile is no longer shown.
     */
    private int maxCount;
    /**
     * "theme" picks the theme-creation row layout; any other value uses item_image_second.
     */
    private String flag;
    private PicActionListener listener;

    public PicAdapter(Context context, int count, String flag) {
        this.context = context;
        maxCount = count;
        this.flag = flag;
    }

    @Override
    public void onBindViewHolder(@NonNull PicViewHolder holder, int position) {
        // Positions past the last picture show the add tile; e.g. 2 pictures with maxCount 3 make
        // position 2 the add tile.
        if (position >= pics.size() && position <= maxCount - 1) {
            holder.picView.setImageResource(R.drawable.img_add_img_big);
            holder.deleteView.setVisibility(View.GONE);
            // The add tile hides its delete button and only asks the listener for a new picture.
            AppUtils.setDebouncedClick(holder.picView, v -> {
                handleAddClick(v);
            });
        } else {
            ImageLoader.loadImage(context, holder.picView, ImageUrlUtils.buildUrl(pics.get(position)), 4);
            holder.deleteView.setVisibility(View.VISIBLE);
            AppUtils.setDebouncedClick(holder.picView, v -> {
                // The position is captured at bind time; setPics calls notifyDataSetChanged, so
                // rows are rebound with current positions after the list changes.
                handlePreviewClick(position, v);
            });

            AppUtils.setDebouncedClick(holder.deleteView, v -> {
                handleRemoveClick(position, v);
            });
        }

    }

    private void handleAddClick(View v) {
        // The listener must be set before any tile is tapped, since none of the handlers check it.
        listener.onAddRequested();
    }

    private void handlePreviewClick(int position, View v) {
        Logger.log("预览");
        listener.onPreview(pics.get(position), position);
    }

    private void handleRemoveClick(int position, View v) {
        listener.onRemove(pics.get(position));
    }

    @Override
    public int getItemCount() {
        // One tile when there are no pictures, one extra add tile while below the limit, otherwise
        // exactly maxCount; e.g. with maxCount 3, 0 pictures give 1, 2 give 3 and 3 give 3.
        return pics == null || pics.size() == 0 ? 1 : pics.size() < maxCount ? pics.size() + 1 : maxCount;
    }

    @NonNull
    @Override
    public PicViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v;
        if (flag.equals("theme")) {
            v = LayoutInflater.from(context).inflate(R.layout.item_image_theme_create, null);
        } else {
            v = LayoutInflater.from(context).inflate(R.layout.item_image_second, null);
        }
        return new PicViewHolder(v);
    }

    public void setPics(ArrayList<String> pics) {
        this.pics.clear();
        this.pics.addAll(pics);
        notifyDataSetChanged();
    }

    public void setListener(PicActionListener listener) {
        this.listener = listener;
    }

    public class PicViewHolder extends RecyclerView.ViewHolder {
        public ImageView picView;
        public ImageView deleteView;

        public PicViewHolder(@NonNull View itemView) {
            super(itemView);
            picView = itemView.findViewById(R.id.iv_pic);
            deleteView = itemView.findViewById(R.id.iv_pic_del);
        }
    }

    public interface PicActionListener {
        void onAddRequested();

        void onPreview(String pic, int position);

        void onRemove(String pic);
    }
}
