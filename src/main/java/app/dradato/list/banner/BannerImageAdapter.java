/*
 * Supplies the image pages of a post's carousel: each data item is cast to a String URL and loaded
 * into a full-screen ImageView inflated from layout_fullscreen_img. The Banner library calls
 * onCreateHolder and onBindView, and DradaToAdapter replaces the URL list through setDatas.
 */
package app.dradato.list.banner;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.belbeto.store.R;
import com.youth.banner.adapter.BannerAdapter;

import app.toast.ImageLoader;

import java.util.List;

public class BannerImageAdapter extends BannerAdapter<Object, BannerImageAdapter.BannerImageHolder> {

    public BannerImageAdapter(List<Object> mDatas) {
        super(mDatas);
    }

    @Override
    public void onBindView(BannerImageHolder holder, Object data, int position, int size) {
        // An item that is not a String throws ClassCastException here; position and size are not
        // used.
        ImageLoader.loadUrlWithPlaceholder(holder.itemView.getContext(), holder.image, (String) data);
    }

    // 创建 ViewHolder
    @Override
    public BannerImageAdapter.BannerImageHolder onCreateHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_fullscreen_img, parent, false);

        // 将加载的布局传递给 Holder 构造函数，并返回实例
        return new BannerImageHolder(view);
    }

    public class BannerImageHolder extends RecyclerView.ViewHolder {
        public ImageView image;

        public BannerImageHolder(@NonNull View view) {
            super(view);
            image = view.findViewById(com.vallevan.baselib.R.id.img);
        }
    }
}
