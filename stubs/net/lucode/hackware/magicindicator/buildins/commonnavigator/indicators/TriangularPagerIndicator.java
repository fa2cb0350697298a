// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator): a line along the bottom with a triangle
// pointing up under the current title.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.View;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;

import java.util.ArrayList;
import java.util.List;

public class TriangularPagerIndicator extends View implements IPagerIndicator {
    private int lineHeight;
    private int triangleWidth;
    private int triangleHeight;
    private float anchorX;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private List<PositionData> positions = new ArrayList<>();

    public TriangularPagerIndicator(Context context) {
        super(context);
        float d = context.getResources().getDisplayMetrics().density;
        lineHeight = (int) (3 * d);
        triangleWidth = (int) (14 * d);
        triangleHeight = (int) (8 * d);
    }

    public void setLineHeight(int lineHeight) {
        this.lineHeight = lineHeight;
    }

    public void setLineColor(int lineColor) {
        paint.setColor(lineColor);
    }

    public void setTriangleWidth(int triangleWidth) {
        this.triangleWidth = triangleWidth;
    }

    public void setTriangleHeight(int triangleHeight) {
        this.triangleHeight = triangleHeight;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (positions.isEmpty()) return;
        PositionData cur = positions.get(Math.min(position, positions.size() - 1));
        PositionData next = positions.get(Math.min(position + 1, positions.size() - 1));
        // The anchor moves linearly, and the triangle always points up from the bottom line, while
        // the library also offers a reversed triangle, a y offset and an interpolator.
        anchorX = cur.horizontalCenter() + (next.horizontalCenter() - cur.horizontalCenter()) * positionOffset;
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
        canvas.drawRect(0, getHeight() - lineHeight, getWidth(), getHeight(), paint);
        path.reset();
        path.moveTo(anchorX - triangleWidth / 2f, getHeight() - lineHeight);
        path.lineTo(anchorX + triangleWidth / 2f, getHeight() - lineHeight);
        path.lineTo(anchorX, getHeight() - lineHeight - triangleHeight);
        path.close();
        canvas.drawPath(path, paint);
    }
}
