package app.toast;

import android.content.res.Resources;
import android.view.View;

/** Moves a screen's title bar below the status bar that the screen draws under. */
public class TitleStyler {
    public static final TitleStyler INSTANCE = new TitleStyler();

    public void applyTo(Resources resources, View titleLayout) {
        if (titleLayout == null) {
            return;
        }
        int id = resources.getIdentifier("status_bar_height", "dimen", "android");
        int statusBarHeight = id > 0 ? resources.getDimensionPixelSize(id) : 0;
        titleLayout.setPadding(titleLayout.getPaddingLeft(), titleLayout.getPaddingTop() + statusBarHeight,
                titleLayout.getPaddingRight(), titleLayout.getPaddingBottom());
    }
}
