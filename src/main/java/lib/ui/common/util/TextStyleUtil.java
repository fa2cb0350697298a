package lib.ui.common.util;

import android.graphics.Paint;
import android.view.View;
import android.widget.TextView;

/** Gives texts a weight between regular and bold by stroking their glyphs. */
public class TextStyleUtil {

    public static void setTextWeight(float strokeWidth, View... views) {
        for (View view : views) {
            if (view instanceof TextView) {
                Paint paint = ((TextView) view).getPaint();
                paint.setStyle(Paint.Style.FILL_AND_STROKE);
                paint.setStrokeWidth(strokeWidth);
                view.invalidate();
            }
        }
    }
}
