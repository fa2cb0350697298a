/*
 * Gives a view's height; if the view has not been laid out yet, it is measured with no size limits
 * so a dialog can size itself beforehand.
 */
package app.dialog2;

import android.view.View;

public class DialogViewUtils {

    /**
     * 未布局的view先按内容测量，返回其高度
     */
    public static int getViewHeight(View view) {
        if (view.getHeight() > 0) {
            return view.getHeight();
        }
        int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(spec, spec);
        return view.getMeasuredHeight();
    }
}
