/*
 * Supplies the dots under a post's carousel: getCount sets how many ImagePagerIndicator views the
 * CommonNavigator builds, one per index, and getIndicator returns null, so no extra indicator is
 * drawn. DradaToAdapter calls setCount with the media count on each carousel bind.
 */
package app.dradato.list.banner;

import android.content.Context;

import com.belbeto.store.view.ImagePagerIndicator;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
public class PagerIndicatorAdapter extends CommonNavigatorAdapter {

    /**
     * Change this through setCount; assigning the field directly skips notifyDataSetChanged.
     */
    public int count;

    @Override
    public int getCount() {
        return count;
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        return null;
    }

    @Override
    public IPagerTitleView getTitleView(Context context, int index) {

        // 创建自定义指示器实例并返回
        IPagerTitleView indicator =
                new ImagePagerIndicator(context);
        return indicator;
    }

    public void setCount(int count) {
        this.count = count;
        // Notifying makes the navigator rebuild its items for the new count.
        notifyDataSetChanged();
    }
}
