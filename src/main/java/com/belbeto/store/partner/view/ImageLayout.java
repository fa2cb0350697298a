/*
 * Horizontal strip of at most four image thumbnails, built by setList from a list of image path
 * strings. Each cell is a quarter of the screen width less 32dp. When the list is longer than
 * four, the fourth thumbnail carries a +N overlay. Tapping any thumbnail opens a full-screen
 * viewer over the whole list, starting at that image.
 */
package com.belbeto.store.partner.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belbeto.store.R;
import com.belbeto.store.view.XRadioGroup;
import com.ruffian.library.widget.RTextView;

import app.toast.DensityUtils;
import app.toast.ImageLoader;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.util.SmartGlideImageLoader;
import app.util.ListUtils;
import base.ui.popup.util.ScreenUtil;

import java.util.List;

public class ImageLayout extends LinearLayout {
    /**
     * Field initializers run after the LinearLayout constructor returns, so getContext() is
     * already set here. Example: on a 1080px screen where 32dp is 96px, this gives 984, and each
     * of the four cells is 246px wide.
     */
    private int contentWidth = ScreenUtil.getScreenWidth(getContext()) - DensityUtils.dp2px(getContext(), 32);


    public ImageLayout(@NonNull Context context) {
        this(context, null);
    }

    public ImageLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ImageLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

    }


    public void setList(final List<Object> list) {
        // Views are cleared first, so repeated calls replace the strip instead of adding to it,
        // and an empty list leaves it blank.
        removeAllViews();
        if (ListUtils.isEmpty(list)) {
            return;
        }
        int size = Math.min(list.size(), 4);
        for (int i = 0; i < size; i++) {
            View itemView = LayoutInflater.from(getContext()).inflate(R.layout.item_partner_long_image, this, false);
            itemView.setLayoutParams(new XRadioGroup.LayoutParams(contentWidth / 4, LayoutParams.WRAP_CONTENT));
            ImageView image = itemView.findViewById(R.id.image);
            RTextView shadow = itemView.findViewById(R.id.shadow);
            // With 7 images, size is 4 and the fourth cell (i == 3) shows +3. With exactly 4
            // images no overlay appears.
            if (i == 3 && ((list.size() - size) > 0)) {
                shadow.setText(String.format("+%d", list.size() - size));
                shadow.setVisibility(VISIBLE);
            }
            ImageLoader.load(getContext(), image, (String) list.get(i));
            final int position = i;
            image.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The viewer gets the full list and this cell's index, so it can also show
                    // images past the fourth, which have no thumbnail of their own.
                    showImagePreview(image, position, list);
                }
            });
            addView(itemView);
        }
    }

    private void showImagePreview(ImageView iv, int pos, List<Object> list) {
        new XPopup.Builder(getContext()).asImageViewer(iv, pos, list, null, new SmartGlideImageLoader()).isShowSaveButton(false).show();
    }
}
