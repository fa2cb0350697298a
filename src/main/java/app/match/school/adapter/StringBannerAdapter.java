/*
 * Shows a list of image URL strings as banner slides, reusing BannerEntityAdapter's ImageView
 * holder. Each URL is resolved through UrlUtils before it is loaded. Tapping a slide opens a
 * full-screen ImagePreview of the whole list, starting at the tapped index, with the download
 * button hidden.
 */
package app.match.school.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cc.shinichi.library.ImagePreview;

import com.belbeto.store.R;
import com.youth.banner.adapter.BannerAdapter;

import app.config2.UrlUtils;
import app.toast.ImageLoader;

import java.util.List;

/**
 * The holder type is BannerEntityAdapter.ImageViewHolder, so the root view passed to it must be an
 * ImageView.
 */
public class StringBannerAdapter extends BannerAdapter<String, BannerEntityAdapter.ImageViewHolder> {

    private Context context;

    public StringBannerAdapter(Context context, List<String> mDatas) {
        //设置数据
        super(mDatas);

        this.context = context;
    }

    @Override
    public void onBindView(BannerEntityAdapter.ImageViewHolder holder, final String data, int position, int size) {
        ImageLoader.loadUrlWithPlaceholder(holder.itemView.getContext(), holder.imageView, UrlUtils.resolveUrl(data));

        holder.itemView.setOnClickListener(v -> {
            // The position captured at bind time becomes the starting index of the preview.
            onItemClick(position, v);
        });
    }

    private void onItemClick(int position, View v) {
        // The preview receives mDatas itself, unresolved, rather than the resolved URLs used for
        // the slide images.
        showPreview(context, position, mDatas);
    }

    private void showPreview(Context context, int position, List<String> list) {
        ImagePreview.getInstance().setContext(context).setIndex(position).setShowDownButton(false).setImageList(list).setErrorPlaceHolder(R.drawable.ic_play_avater_default).start();
    }

    @Override
    public BannerEntityAdapter.ImageViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        ImageView imageView = new ImageView(parent.getContext());
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // CENTER_CROP fills the slide and trims any overflow instead of letting the image leave
        // empty bars.
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return new BannerEntityAdapter.ImageViewHolder(imageView);
    }

    public void setData(List<String> data) {
        // Unlike BannerEntityAdapter.setData, an empty list clears every slide, and a null list
        // makes addAll throw.
        mDatas.clear();
        mDatas.addAll(data);
        notifyDataSetChanged();
    }
}
