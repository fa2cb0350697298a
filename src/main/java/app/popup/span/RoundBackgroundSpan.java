/*
 * Replaces a text range with the same characters drawn at a fixed size on a filled rounded
 * rectangle. getSize reserves the width. draw paints the box centred on the line's vertical
 * middle, then the text centred within it.
 */
package app.popup.span;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextPaint;
import android.text.style.ReplacementSpan;

/**
 * 给TextView的部分文字加背景
 */
public class RoundBackgroundSpan extends ReplacementSpan {
    private int paddingHorizontal = 20;
    private int paddingVertical = 10;
    private int backgroundColor;
    private int textColor;
    private int textSize;
    private int radius;

    public RoundBackgroundSpan(int backgroundColor,int textColor,int textSize,int radius){
        // The short form uses 14 px horizontal and 10 px vertical padding.
        this(backgroundColor,textColor,textSize,radius,14,10);
    }

    public RoundBackgroundSpan(int backgroundColor, int textColor, int textSize, int radius, int paddingHorizontal, int paddingVertical) {
        super();
        this.backgroundColor = backgroundColor;
        this.textColor = textColor;
        this.radius = radius;
        this.textSize = textSize;
        this.paddingHorizontal = paddingHorizontal; //px
        this.paddingVertical = paddingVertical; //px

    }

    private TextPaint createTextPaint(Paint paint) {
        TextPaint textPaint = new TextPaint(paint);
        textPaint.setTextSize(textSize);
        return textPaint;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x,
                     int top, int y, int bottom, Paint paint) {
        // The colour is saved because the paint is shared with the rest of the line, and it is
        // restored at the end.
        int color = paint.getColor();
        paint.setColor(backgroundColor);
        TextPaint textPain=createTextPaint(paint);
        float textWidth = (int)textPain.measureText(text, start, end);
        //top,bottom传进来的成员变量，受父级容器影响
        int center=(top+bottom)/2;
        //画背景
        RectF rectF=new RectF(x, center-textSize/2-paddingVertical, x+textWidth+paddingHorizontal*2,
                center+paddingVertical+textSize/2);
        // Box height is textSize plus twice paddingVertical around center. Top 0, bottom 60, size
        // 28 and padding 10 give center 30 and a box from 6 to 54.
        canvas.drawRoundRect(rectF, radius, radius, paint);

        //画文字,需要文字较背景居中,需要计算画文字时偏离背景中心y的距离
        Paint textPaint = createTextPaint(paint);
        // The copy inherits the background colour set above, so the text colour must be set here.
        textPaint.setColor(textColor);

        //文字距离baseline的高度
        Paint.FontMetricsInt metricsInt=textPaint.getFontMetricsInt();
        //文字与背景的偏移
        int offset=(metricsInt.descent+y+metricsInt.ascent+y)/2-center;

        // Shifts the baseline so the middle of the glyph box sits on center. With y 45, ascent
        // -26, descent 7 and center 30, the offset is 35 - 30 = 5 and the baseline is 40.
        canvas.drawText(text.toString(), start, end, x+paddingHorizontal,
                y-offset, textPaint);
        paint.setColor(color);
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end,
                       Paint.FontMetricsInt fm) {
        TextPaint textPain=createTextPaint(paint);
        // Reserves 10 px more width than the box that draw paints.
        return (int)textPain.measureText(text, start, end)+paddingHorizontal*2+10;
    }
}
