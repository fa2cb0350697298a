/*
 * Renders an OrderRatioView inside a FrameLayout onto a bitmap, using native graphics, and samples
 * one pixel at the bar's horizontal middle. The check runs for one, two and three entries of equal
 * weight, and the same fixed colour is expected every time. The helper builds a new parent and bar
 * for each list, so the three draws share no view state.
 */
package com.belbeto.store.view;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;

import com.belbeto.store.R;
import com.belbeto.store.manage.entity.OrderRatioBean;
import com.blankj.utilcode.util.SizeUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.Arrays;
import java.util.List;

/** The order ratio bar draws its segments when its parent draws it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OrderRatioViewTest {

    @Test
    public void theBarIsDrawnInTheFirstSegmentsColourForAnyNumberOfEntries() {
        OrderRatioBean blue = new OrderRatioBean(R.color.blue, 1, 0);
        OrderRatioBean green = new OrderRatioBean(R.color.color_00c54b, 1, 0);
        // Each added entry has the same weight of 1, so the middle pixel at x 540 of 1080 must
        // keep the first entry's colour whatever follows it.
        assertEquals(Color.parseColor("#5A9CFF"), middleOfTheBar(Arrays.asList(blue)));
        assertEquals(Color.parseColor("#5A9CFF"), middleOfTheBar(Arrays.asList(blue, green)));
        assertEquals(Color.parseColor("#5A9CFF"), middleOfTheBar(Arrays.asList(blue, green, new OrderRatioBean(R.color.black, 1, 0))));
    }

    /** The pixel in the middle of the 10dp line once the bar's parent has drawn it. */
    private static int middleOfTheBar(List<OrderRatioBean> beans) {
        // The bar sits inside a parent, and it is the parent that is measured, laid out and drawn,
        // so the bar is painted through normal dispatch from its parent.
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        OrderRatioView bar = new OrderRatioView(RuntimeEnvironment.getApplication());
        parent.addView(bar, new FrameLayout.LayoutParams(1080, 40));
        bar.setData(beans);
        parent.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(40, View.MeasureSpec.EXACTLY));
        parent.layout(0, 0, 1080, 40);

        // ARGB_8888 keeps full colour precision, so getPixel can be compared exactly with a parsed
        // colour; the class-level NATIVE mode makes the canvas really rasterise.
        Bitmap shot = Bitmap.createBitmap(1080, 40, Bitmap.Config.ARGB_8888);
        parent.draw(new Canvas(shot));
        // The sample point is x 540, half of 1080, and y at 10dp in pixels; it must lie inside the
        // 40-pixel-high bitmap, otherwise getPixel throws.
        return shot.getPixel(540, SizeUtils.dp2px(10f));
    }
}
