package app.toast;

import android.content.res.Resources;
import android.view.View;

/** Lays a screen's title area out below the transparent status bar. */
public final class TitleStyler {

    public static final TitleStyler INSTANCE = new TitleStyler();

    private TitleStyler() {
    }

    public void applyStyle(Resources resources, View view) {
        StatusBarUtil.fitStatusBar(view, view.getContext());
    }
}
