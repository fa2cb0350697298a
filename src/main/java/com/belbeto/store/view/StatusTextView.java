/*
 * A TextView that switches its paint between fake bold and normal, and between a selected and a
 * default text size, depending on whether it is selected. XML attributes set the selected size and
 * one of four bold modes once, at construction. onDraw then recomputes the style before every
 * draw, so the style follows the selected state. The paint is changed only when a value differs,
 * and only then is the text re-set.
 */
package com.belbeto.store.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belbeto.store.R;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class StatusTextView extends AppCompatTextView {
    private static final int MODE_NONE = 0;
    private static final int MODE_ALWAYS = 1;
    private static final int MODE_SELECTED = 2;
    private static final int MODE_UNSELECTED = 3;
    /**
     * Pixel size used while selected; 0, also the result when the attribute is absent, means
     * selection keeps the default size.
     */
    private float selectedTextSize = 0;
    private float defaultTextSize = 15;
    private int boldMode = MODE_NONE;

    public StatusTextView(@NonNull Context context) {
        this(context, null);
    }

    public StatusTextView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public StatusTextView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.StatusTextView);
            selectedTextSize = array.getDimensionPixelSize(R.styleable.StatusTextView_stv_selectedTextSize, 0);
            boldMode = array.getInt(R.styleable.StatusTextView_stv_boldMode, MODE_NONE);
            array.recycle();
        }
        // Read after the superclass constructor has applied any theme or layout text size, so this
        // is the size restored when not selected.
        defaultTextSize = this.getPaint().getTextSize();
    }

    /**
     * Example: with boldMode 2 a selected view draws fake bold and an unselected one draws plain;
     * mode 0, or any value outside 1 to 3, never bolds.
     */
    private boolean shouldBold() {
        return boldMode == MODE_ALWAYS
                || (boldMode == MODE_SELECTED && isSelected())
                || (boldMode == MODE_UNSELECTED && !isSelected());
    }

    private boolean useSelectedTextSize() {
        return isSelected() && selectedTextSize > 0;
    }

    private void updateTextStyle() {
        if (getPaint() == null) {
            return;
        }

        // Both apply calls must run, so the size result is OR-ed in rather than short-circuited;
        // re-setting the same text makes the view re-measure with the changed paint.
        boolean shouldRefreshText = applyFakeBold(shouldBold());
        shouldRefreshText |= applyTextSize(useSelectedTextSize() ? selectedTextSize : defaultTextSize);

        if (shouldRefreshText) {
            setText(this.getText());
        }
    }

    private boolean applyFakeBold(boolean shouldBold) {
        boolean doRefresh = this.getPaint().isFakeBoldText() != shouldBold;

        if (doRefresh) {
            this.getPaint().setFakeBoldText(shouldBold);
        }

        return doRefresh;
    }

    private boolean applyTextSize(float newTextSize) {
        boolean doRefresh = this.getPaint().getTextSize() != newTextSize;

        if (doRefresh) {
            this.getPaint().setTextSize(newTextSize);
        }

        return doRefresh;
    }

    @Override
    public void onDraw(Canvas canvas) {
        updateTextStyle();
        super.onDraw(canvas);
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface StatusMode {

    }
}
