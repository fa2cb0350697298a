/*
 * Shows a toast naming the configured maximum count whenever the picture selector reports a
 * selection limit, whatever the limit type.
 */
package app.product.create;

import android.content.Context;

import androidx.annotation.Nullable;

import com.luck.picture.lib.config.SelectorConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnSelectLimitTipsListener;
import com.luck.picture.lib.utils.ToastUtils;

public class MaxSelectTipsListener implements OnSelectLimitTipsListener {

    private int maxNum;

    public MaxSelectTipsListener (int maxNum) {
        this.maxNum = maxNum;
    }

    @Override
    public boolean onSelectLimitTips(Context context, @Nullable LocalMedia media, SelectorConfig selectorConfig, int limitType) {
        // The media item, config and limitType are ignored, so every limit case gets the same
        // message built from maxNum.
        ToastUtils.showToast(context, String.format("最多选择%d张", maxNum));
        // Returning true reports the tip as handled by this listener.
        return true;
    }
}
