/*
 * Bottom sheet with open and close options that forwards the tap to ScenePinListener and then
 * dismisses. The dialog is itself the click listener for both views and tells them apart by id in
 * onClick.
 */
package app.dialog3;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belbeto.store.R;

import app.toast.BaseDialog;

public class ScenePinDialog extends BaseDialog implements View.OnClickListener {

    private ScenePinListener listener;

    public static ScenePinDialog newInstance() {
        return new ScenePinDialog();
    }

    /**
     * Must be called before either option is tapped, because onClick calls the listener without a
     * null check.
     */
    public void setListener(ScenePinListener itScenePin) {
        listener = itScenePin;
    }

    @Override
    public void initViews(View view) {
        TextView openView = view.findViewById(R.id.tv_open);
        TextView closeView = view.findViewById(R.id.tv_close);
        openView.setOnClickListener(this);
        closeView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Clicks from any other view match neither branch and are ignored, leaving the dialog
        // open.
        int id = v.getId();
        if (id == R.id.tv_close) {
            listener.close();
            dismiss();
        } else if (id == R.id.tv_open) {
            listener.open();
            dismiss();
        }
    }

    /**
     * Window settings place the sheet at the bottom with full width and content height, and let a
     * touch outside close it.
     */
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
        return R.layout.dialog_scene_pin;
    }

    @Override
    public int getWindowWidth() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    public interface ScenePinListener {
        void open();
        void close();
    }
}
