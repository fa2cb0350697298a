/*
 * Keeps at most one RadioButton checked among buttons nested at any depth in this layout. Buttons
 * are found by walking child views as they are added and again after inflation, and each one gets
 * an id and a shared listener. The group remembers the checked id, unchecks the previous button
 * through findViewById, and reports each change of id to its own listener.
 */
package com.belbeto.store.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;

/**
 * A radio group whose buttons may sit at any depth inside it (in rows or other layouts), not only
 * as its direct children. One button is checked at a time.
 */
public class XRadioGroup extends LinearLayout {
    private int checkedId = View.NO_ID;
    /**
     * Set while the group unchecks a button itself, so the callback that follows is ignored
     * instead of clearing checkedId.
     */
    private boolean protectFromCheckedChange;
    private OnCheckedChangeListener onCheckedChangeListener;

    private final CompoundButton.OnCheckedChangeListener childListener = (button, isChecked) -> {
        if (protectFromCheckedChange) {
            return;
        }
        if (isChecked) {
            setCheckedId(button.getId());
        } else if (button.getId() == checkedId) {
            setCheckedId(View.NO_ID);
        }
    };

    public XRadioGroup(Context context) {
        super(context);
    }

    public XRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        attachButtons(child);
    }

    private void attachButtons(View view) {
        if (view instanceof RadioButton) {
            RadioButton button = (RadioButton) view;
            if (button.getId() == View.NO_ID) {
                // The group tracks and later finds buttons only by id, so every button needs one.
                button.setId(View.generateViewId());
            }
            button.setOnCheckedChangeListener(childListener);
            if (button.isChecked()) {
                setCheckedId(button.getId());
            }
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                attachButtons(group.getChildAt(i));
            }
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Walking the children a second time is harmless: the listener is replaced by itself, and
        // setCheckedId with the current id does nothing.
        for (int i = 0; i < getChildCount(); i++) {
            attachButtons(getChildAt(i));
        }
    }

    public void check(int id) {
        // An id that matches no RadioButton changes nothing, while NO_ID clears the selection and
        // notifies the listener.
        if (id != View.NO_ID && id == checkedId) {
            return;
        }
        if (id != View.NO_ID) {
            setButtonChecked(id, true);
        } else {
            setCheckedId(View.NO_ID);
        }
    }

    public void clearCheck() {
        check(View.NO_ID);
    }

    public int getCheckedRadioButtonId() {
        return checkedId;
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        onCheckedChangeListener = listener;
    }

    private void setCheckedId(int id) {
        int previous = checkedId;
        checkedId = id;
        if (previous != View.NO_ID && previous != id) {
            setButtonChecked(previous, false);
        }
        if (previous != id && onCheckedChangeListener != null) {
            onCheckedChangeListener.onCheckedChanged(this, id);
        }
    }

    private void setButtonChecked(int id, boolean checked) {
        View view = findViewById(id);
        if (view instanceof RadioButton) {
            protectFromCheckedChange = !checked;
            ((RadioButton) view).setChecked(checked);
            protectFromCheckedChange = false;
            // Example: with A checked, check(B) checks B. B's callback calls setCheckedId(B),
            // which unchecks A with the guard on and notifies once. This second setCheckedId(B)
            // then finds no change.
            if (checked) {
                setCheckedId(id);
            }
        }
    }

    public interface OnCheckedChangeListener {
        void onCheckedChanged(XRadioGroup group, int checkedId);
    }

    public static class LayoutParams extends LinearLayout.LayoutParams {
        public LayoutParams(int width, int height) {
            super(width, height);
        }
    }
}
