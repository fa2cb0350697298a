// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator): a filled round-ended box behind the current
// title's text, sliding from title to title.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;

import java.util.ArrayList;
import java.util.List;

public class WrapPagerIndicator extends View implements IPagerIndicator {
    private int verticalPadding;
    private int horizontalPadding;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private List<PositionData> positions = new ArrayList<>();

    public WrapPagerIndicator(Context context) {
        super(context);
        verticalPadding = (int) (6 * context.getResources().getDisplayMetrics().density);
        horizontalPadding = (int) (10 * context.getResources().getDisplayMetrics().density);
    }

    public void setFillColor(int fillColor) {
        paint.setColor(fillColor);
    }

    public void setVerticalPadding(int verticalPadding) {
        this.verticalPadding = verticalPadding;
    }

    public void setHorizontalPadding(int horizontalPadding) {
        this.horizontalPadding = horizontalPadding;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (positions.isEmpty()) return;
        // Positions past the last title are clamped to the last entry in this stub, whereas
        // MagicIndicator extrapolates imagined positions beyond the ends. The stub also eases both
        // edges linearly and offers no interpolator setters.
        PositionData cur = positions.get(Math.min(position, positions.size() - 1));
        PositionData next = positions.get(Math.min(position + 1, positions.size() - 1));
        rect.left = cur.mContentLeft - horizontalPadding + (next.mContentLeft - cur.mContentLeft) * positionOffset;
        rect.right = cur.mContentRight + horizontalPadding + (next.mContentRight - cur.mContentRight) * positionOffset;
        rect.top = cur.mContentTop - verticalPadding + (next.mContentTop - cur.mContentTop) * positionOffset;
        rect.bottom = cur.mContentBottom + verticalPadding + (next.mContentBottom - cur.mContentBottom) * positionOffset;
        invalidate();
    }

    @Override
    public void onPageSelected(int position) { }

    @Override
    public void onPageScrollStateChanged(int state) { }

    @Override
    public void onPositionDataProvide(List<PositionData> dataList) {
        positions = dataList;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The corner radius is always half the box height here, since the stub has no
        // setRoundRadius as MagicIndicator does.
        float radius = rect.height() / 2;
        canvas.drawRoundRect(rect, radius, radius, paint);
    }
}
