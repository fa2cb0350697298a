/*
 * Feeds banner slides of BannerEty items into the banner library. Each slide is a bare ImageView
 * with 10 dp side margins. The image is loaded with rounded corners from the item's URL plus a
 * fixed resize-and-format query suffix. setData replaces the shown items only when it is given a
 * non-empty list.
 */
package app.match.school.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.belbeto.store.match.entity.BannerEty;
import com.youth.banner.adapter.BannerAdapter;

import app.toast.DensityUtils;
import app.toast.ImageLoader;

import java.util.List;

public  class BannerEntityAdapter extends BannerAdapter<BannerEty, BannerEntityAdapter.ImageViewHolder> {

    /**
     * This is computed once in the constructor from the context it receives, and every holder
     * reuses it.
     */
    private  int margin;

    private  Context context;


    public BannerEntityAdapter(Context context, List<BannerEty> mDatas) {
        //设置数据
        super(mDatas);
        this.context = context;
        margin = DensityUtils.dpToPx(context,10);
    }

    @Override
    public void onBindView(ImageViewHolder holder, final BannerEty data, int position, int size) {
        // The suffix is appended after a '?', so a data item with a null image URL produces the
        // text "null" followed by the suffix.
        String url = data.getImageUrl() + "?x-oss-process=image/resize,w_702/format,webp,h_260";
        ImageLoader.loadUrlRoundedPlaceholder(context,holder.imageView, url,10);
    }

    @Override
    public ImageViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        ImageView imageView = new ImageView(parent.getContext());
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        params.rightMargin = params.leftMargin = margin;
        imageView.setLayoutParams(params);
        return new ImageViewHolder(imageView);
    }

    /**
     * A null or empty list leaves the current slides untouched rather than clearing them.
     */
    public void setData(List<BannerEty> data) {
        if(null != data && !data.isEmpty()){
            mDatas.clear();
            mDatas.addAll(data);
            notifyDataSetChanged();
        }
    }

    public static class ImageViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;

        public ImageViewHolder(@NonNull View view) {
            super(view);
            // The cast requires the holder's root view to be an ImageView. Both onCreateHolder
            // here and StringBannerAdapter meet this by passing a plain ImageView.
            this.imageView =(ImageView) view;
        }
    }
}
