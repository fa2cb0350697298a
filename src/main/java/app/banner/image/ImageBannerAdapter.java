/*
 * Shows a list of drawable resource ids as full-size banner pages. The banner library calls
 * onCreateHolder to build one ImageView per page and onBindView to put that page's resource id
 * into it. Each holder keeps a direct reference to its image view, so binding needs no view
 * lookup.
 */
package app.banner.image;

import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

public class ImageBannerAdapter extends BannerAdapter<Integer, ImageBannerAdapter.ImageViewHolder> {

    public ImageBannerAdapter(List<Integer> mDatas) {
        super(mDatas);
    }

    /**
     * 创建ViewHolder
     */
    @Override
    public ImageViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        ImageView imageView = new ImageView(parent.getContext());
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // CENTER_CROP fills the page without stretching and crops whichever side overflows.
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return new ImageViewHolder(imageView);
    }

    @Override
    public void onBindView(ImageViewHolder holder, Integer data, int position, int size) {
        holder.imageView.setImageResource(data);
    }

    public class ImageViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;

        public ImageViewHolder(@NonNull ImageView imageView) {
            super(imageView);
            this.imageView = imageView;
        }
    }
}
