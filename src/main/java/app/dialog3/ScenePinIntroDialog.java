/*
 * Bottom sheet that only shows the content of its layout and closes through the img_close view,
 * using a debounced click. Window settings place it at the bottom with full width and content
 * height, and let a touch outside close it.
 */
package app.dialog3;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.belbeto.store.R;

import app.toast.BaseDialog;
import app.util.AppUtils;

public class ScenePinIntroDialog extends BaseDialog {

    /**
     * Needs no arguments, since the dialog carries no data.
     */
    public static ScenePinIntroDialog newInstance() {
        return new ScenePinIntroDialog();
    }

    @Override
    public void initViews(View view) {
        AppUtils.setDebouncedClick(view.findViewById(R.id.img_close), this::onCloseClick);
    }

    private void onCloseClick(View view) {
        dismiss();
    }

    @Override
    public int getWindowAnimations() {
        return R.style.DialogAnimations;
    }

    @Override
    public boolean handleBackKey() {
        return false;
    }

    @Override
    public boolean isCanceledOnTouchOutside() {
        return true;
    }

    @Override
    public int getGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    public int getWindowHeight() {
        // Height wraps the content; the width below fills the screen.
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_scene_pin_intro;
    }

    @Override
    public int getWindowWidth() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }
}
