package app.dradato.list.banner;

import android.content.Context;

import com.belbeto.store.view.ImagePagerIndicator;

import i.a.a.a.g.c.a.a_2;
import i.a.a.a.g.c.a.c_2;
import i.a.a.a.g.c.a.d_2;

/**
 * Reports count pages and creates a new ImagePagerIndicator for each index.
 */
public class PagerIndicatorAdapter extends a_2 {

    /**
     * Change this through setCount; assigning the field directly skips the e() call.
     */
    public int count;

    @Override
    public int a() {
        return count;
    }

    @Override
    public c_2 b(Context context) {
        return null;
    }

    @Override
    public d_2 c(Context context, int index) {

        // 创建自定义指示器实例并返回
        d_2 indicator =
                new ImagePagerIndicator(context);
        return indicator;
    }

    public void setCount(int count) {
        this.count = count;
        e();
    }
}
