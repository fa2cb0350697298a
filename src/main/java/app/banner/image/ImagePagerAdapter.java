/*
 * Feeds a ViewPager with one ImageView per drawable resource id in images. Each view is built in
 * instantiateItem and loaded through ImageLoader. The pager uses each page's view itself as its
 * key object, so isViewFromObject compares by identity and destroyItem removes that same view from
 * the container.
 */
package app.banner.image;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import app.toast.ImageLoader;

import java.util.List;

import org.jetbrains.annotations.Nullable;

public class ImagePagerAdapter extends PagerAdapter {
    public List<Integer> images;
    public Context context;

    public ImagePagerAdapter(@Nullable List<Integer> data,Context context) {
        this.images = data;
        this.context = context;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        // A null list yields zero pages instead of failing.
        return images == null ? 0 : images.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        ImageLoader.loadResourceImage(context, imageView, images.get(position));
        container.addView(imageView);
        return imageView;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }
}
