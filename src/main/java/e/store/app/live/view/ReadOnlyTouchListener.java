package e.store.app.live.view;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

/** For a text box that is shown but not edited: a drag scrolls its text instead of the page around it. */
public class ReadOnlyTouchListener implements View.OnTouchListener {
    private final EditText editText;

    public ReadOnlyTouchListener(EditText editText) {
        this.editText = editText;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        boolean scrollable = editText.canScrollVertically(1) || editText.canScrollVertically(-1);
        v.getParent().requestDisallowInterceptTouchEvent(scrollable && event.getAction() != MotionEvent.ACTION_UP);
        return false;
    }
}
