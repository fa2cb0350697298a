/*
 * Banner adapter that shows each string item as a full-size image, built into a URL by
 * ImageUrlUtils and loaded with Glide. onCreateHolder creates a bare ImageView, the holder keeps
 * it, and onBindView loads the built URL into it.
 */
package app.lifecircle.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.belbeto.store.R;
import com.youth.banner.adapter.BannerAdapter;

import app.util.ImageUrlUtils;

import com.bumptech.glide.Glide;

import java.util.List;

public class BannerImageAdapter extends BannerAdapter<String, BannerImageAdapter.BannerImageHolder> {

    public BannerImageAdapter(List<String> datas) {
        super(datas);
    }

    @Override
    public void onBindView(BannerImageHolder holder, String data, int position, int size) {
        String s = ImageUrlUtils.buildUrl(data);

        // The placeholder drawable is loaded as a thumbnail request, so it is shown until the real
        // image has loaded.
        Glide.with(holder.itemView).load(s)
                .thumbnail(Glide.with(holder.itemView).load(R.drawable.placeholder))
                .into(holder.imageView);

    }

    public class BannerImageHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;

        public BannerImageHolder(@NonNull View view) {
            super(view);
            // The holder's root view is the image itself, which matches onCreateHolder creating no
            // layout around it.
            this.imageView = (ImageView) view;
        }
    }

    @Override
    public BannerImageHolder onCreateHolder(ViewGroup parent, int viewType) {
        ImageView imageView = new ImageView(parent.getContext());
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        // CENTER draws the image at its own size in the middle of the view without scaling it.
        imageView.setScaleType(ImageView.ScaleType.CENTER);
        return new BannerImageHolder(imageView);
    }

}
