/*
 * Draws one drawable beside one line of end-ellipsized text, and when the view is checked it can
 * swap in a second drawable, a second text and a second text colour, depending on a status model.
 * XML attributes fill the fields in init, which also sets up the shared TextPaint. Each onMeasure
 * measures the text, builds the single-line StaticLayout, sizes the view and then runs one of four
 * layout methods. Those methods write top-left offsets that onDraw uses to translate the canvas.
 * Setters and setBuilder change the fields and request a new layout or a redraw, and Builder
 * carries only the values a caller actually set.
 */
package com.belbeto.store.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.BoringLayout;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextDirectionHeuristics;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.belbeto.store.R;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.HashMap;
import java.util.Map;

/**
 * Checked state drives three separate swaps, each keyed on its own set of status models: the text
 * in buildLayout and measureTextWidth, the drawable in onDraw and the compound paddings, and the
 * text colour in onDraw. Offsets are computed only in onMeasure, so any change that moves content
 * must lead to a new measure pass.
 */
public class ImageTextStatusView extends View {
    /**
     * Side of the text on which the drawable sits; layoutByLocation picks layoutStart, layoutTop,
     * layoutEnd or layoutBottom from it.
     */
    public static final int LOCATION_START = 0;
    public static final int LOCATION_TOP = 1;
    public static final int LOCATION_END = 2;
    public static final int LOCATION_BOTTOM = 3;

    /**
     * These values are compared by order as well as by equality. Values from MODEL_SELECTED (4) to
     * MODEL_HOVERED (7) pick statusDrawable when checked. CHECKED, PRESSED, DISABLED and HOVERED
     * swap in statusText. FOCUSED, PRESSED, ACTIVATED and HOVERED swap in statusTextColor.
     * Renumbering them changes which swaps happen.
     */
    public static final int MODEL_NORMAL = 0;
    public static final int MODEL_CHECKED = 1;
    public static final int MODEL_FOCUSED = 2;
    public static final int MODEL_PRESSED = 3;
    public static final int MODEL_SELECTED = 4;
    public static final int MODEL_DISABLED = 5;
    public static final int MODEL_ACTIVATED = 6;
    public static final int MODEL_HOVERED = 7;

    /**
     * Where the drawable-and-text group sits inside any spare room the view has beyond its
     * content; CENTER centres the group along the axis that has room.
     */
    public static final int POSITION_START = 0;
    public static final int POSITION_TOP = 1;
    public static final int POSITION_END = 2;
    public static final int POSITION_BOTTOM = 3;
    public static final int POSITION_CENTER = 4;
    /**
     * Top-left corners in view pixels, filled by the layout methods during onMeasure and read by
     * onDraw; element 0 is x and element 1 is y.
     */
    private final float[] drawableOffset = new float[2];
    private final float[] textOffset = new float[2];
    /**
     * Never null after init or a setter, because null is replaced by an empty string in every
     * place that assigns it.
     */
    private CharSequence text;
    private CharSequence statusText;
    /**
     * Built only in onMeasure, yet isHeightFit, isWidthFit, every layout method and onDraw
     * dereference it, so all of them rely on a measure pass having run first.
     */
    private Layout textLayout;
    private TextPaint textPaint;
    /**
     * A value of zero or below is replaced with the intrinsic size of a drawable by
     * updateDrawableBounds.
     */
    private int drawableWidth;
    private int drawableHeight;
    private int textColor;
    private int textStyle;
    /**
     * Pixel size handed straight to TextPaint.setTextSize; without the XML attribute it stays -1,
     * and in the code-only constructor it stays 0.
     */
    private int textSize;
    private int drawableLocation = LOCATION_START;
    private int drawablePadding;
    private int statusModel = MODEL_NORMAL;
    private Drawable statusDrawable;
    private Drawable drawable;
    private int statusTextColor;
    @DrawablePosition
    private int drawablePosition = POSITION_START;
    /**
     * This does not limit the line count, because the layout always allows one line. It only
     * chooses, in the layout methods, whether the drawable stays next to the text (true) or is
     * pinned to a view edge while the text moves on its own (false).
     */
    private boolean singleLine = false;
    private boolean checked = false;
    private OnCheckChangeListener onCheckChangeListener;
    /**
     * Final size chosen in onMeasure and read by the layout methods and the fit checks.
     */
    private int viewWidth;
    private int viewHeight;
    /**
     * Chosen again at the start of every onDraw.
     */
    private Drawable currentDrawable = null;
    /**
     * False until the first onDraw; until then updateDrawableBounds and updatePaint neither
     * request a layout nor invalidate, since the first measure and draw will follow anyway.
     */
    private boolean laidOut = false;
    /**
     * When true, performClick toggles the checked state before the click listeners run.
     */
    private boolean autoClickCheck = false;

    /**
     * With no attributes every field keeps its default, so text is empty and textSize, textColor
     * and drawablePadding are 0, and a textColor of 0 is fully transparent.
     */
    public ImageTextStatusView(@NonNull Context context) {
        super(context);
        init(context, null);
    }

    public ImageTextStatusView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public ImageTextStatusView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    // Drawable below the text.
    private void layoutBottom() {
        // The first branch stacks text above a drawable pinned to the bottom padding edge, both
        // centred horizontally, and is used when the position is BOTTOM or when there is no spare
        // height. Example: viewHeight 100, paddingBottom 8, drawable 24, padding 4, text 20 gives
        // drawableY 68 and textY 44.
        float drawableX, drawableY, textX, textY;
        if (drawablePosition == POSITION_BOTTOM || (isHeightFit() && (isWidthFit() || drawablePosition == POSITION_CENTER || drawablePosition == POSITION_TOP))) {
            drawableX = (viewWidth - drawableWidth) >> 1;
            drawableY = viewHeight - getPaddingBottom() - drawableHeight;
            textX = (viewWidth - textLayout.getWidth()) >> 1;
            textY = viewHeight - getPaddingBottom() - drawableHeight - drawablePadding - textLayout.getHeight();
        } else if (isHeightFit() && drawablePosition == POSITION_START) {
            drawableX = getPaddingStart() + (Math.max(textLayout.getWidth() - drawableWidth, 0) >> 1);
            drawableY = viewHeight - getPaddingBottom() - drawableHeight;
            textX = getPaddingStart() + (Math.max(drawableWidth - textLayout.getWidth(), 0) >> 1);
            textY = viewHeight - getPaddingBottom() - drawableHeight - drawablePadding - textLayout.getHeight();
        } else if (isHeightFit() && drawablePosition == POSITION_END) {
            drawableX = viewWidth - getPaddingEnd() - drawableWidth - (Math.max(textLayout.getWidth() - drawableWidth, 0) >> 1);
            drawableY = viewHeight - getPaddingBottom() - drawableHeight;
            textX = viewWidth - getPaddingEnd() - textLayout.getWidth() - (Math.max(drawableWidth - textLayout.getWidth(), 0) >> 1);
            textY = viewHeight - getPaddingBottom() - drawableHeight - drawablePadding - textLayout.getHeight();
        } else if (drawablePosition == POSITION_TOP) {
            textX = (viewWidth - textLayout.getWidth()) >> 1;
            textY = getPaddingTop();
            if (singleLine) {
                drawableX = (viewWidth - drawableWidth) >> 1;
                drawableY = getPaddingTop() + textLayout.getHeight() + drawablePadding;
            } else {
                drawableX = (viewWidth - drawableWidth) >> 1;
                drawableY = viewHeight - getPaddingBottom() - drawableHeight;
            }
        } else if (drawablePosition == POSITION_CENTER || (isWidthFit() && (drawablePosition == POSITION_START || drawablePosition == POSITION_END))) {
            if (singleLine) {
                textY = (viewHeight - textLayout.getHeight() - drawablePadding - drawableHeight) >> 1;
                drawableY = textY + drawablePadding + textLayout.getHeight();
            } else {
                drawableY = viewHeight - getPaddingBottom() - drawableHeight;
                textY = Math.min((viewHeight - textLayout.getHeight()) >> 1, viewHeight - getPaddingBottom() - drawablePadding - drawableHeight - textLayout.getHeight());
            }
            drawableX = (viewWidth - drawableWidth) >> 1;
            textX = (viewWidth - textLayout.getWidth()) >> 1;
        } else if (drawablePosition == POSITION_START) {
            if (singleLine) {
                textY = (viewHeight - textLayout.getHeight() - drawablePadding - drawableHeight) >> 1;
                drawableY = textY + drawablePadding + textLayout.getHeight();
            } else {
                drawableY = viewHeight - getPaddingBottom() - drawableHeight;
                textY = Math.min((viewHeight - textLayout.getHeight()) >> 1, viewHeight - getPaddingBottom() - drawablePadding - drawableHeight - textLayout.getHeight());
            }
            drawableX = getPaddingStart() + (Math.max(textLayout.getWidth() - drawableWidth, 0) >> 1);
            textX = getPaddingStart() + (Math.max(drawableWidth - textLayout.getWidth(), 0) >> 1);
        } else if (drawablePosition == POSITION_END) {
            if (singleLine) {
                textY = (viewHeight - textLayout.getHeight() - drawablePadding - drawableHeight) >> 1;
                drawableY = textY + drawablePadding + textLayout.getHeight();
            } else {
                drawableY = viewHeight - getPaddingBottom() - drawableHeight;
                textY = Math.min((viewHeight - textLayout.getHeight()) >> 1, viewHeight - getPaddingBottom() - drawablePadding - drawableHeight - textLayout.getHeight());
            }
            drawableX = viewWidth - getPaddingEnd() - drawableWidth - (Math.max(textLayout.getWidth() - drawableWidth, 0) >> 1);
            textX = viewWidth - getPaddingEnd() - textLayout.getWidth() - (Math.max(drawableWidth - textLayout.getWidth(), 0) >> 1);
        } else {
            drawableX = 0;
            drawableY = 0;
            textX = 0;
            textY = 0;
        }
        // The four results are stored instead of returned, so onDraw can use them on every frame
        // until the next measure.
        textOffset[0] = textX;
        textOffset[1] = textY;
        drawableOffset[0] = drawableX;
        drawableOffset[1] = drawableY;
    }

    // Drawable after the text.
    private void layoutEnd() {
        // The first branch pins the drawable to the end padding and places the text just before
        // it, both centred vertically. Example: viewWidth 200, paddingEnd 8, drawable 24, padding
        // 4, text 60 gives drawableX 168 and textX 104.
        float drawableX, drawableY, textX, textY;
        if (drawablePosition == POSITION_END ||
                (isWidthFit()
                        && (isHeightFit() || drawablePosition == POSITION_START || drawablePosition == POSITION_CENTER))) {

            drawableX = viewWidth - getPaddingEnd() - drawableWidth;
            drawableY = (viewHeight - drawableHeight) >> 1;
            textX = viewWidth - getPaddingEnd() - drawableWidth - drawablePadding - textLayout.getWidth();
            textY = (viewHeight - textLayout.getHeight()) >> 1;
        } else if (isWidthFit() && drawablePosition == POSITION_TOP) {
            drawableX = viewWidth - getPaddingEnd() - drawableWidth;
            drawableY = getPaddingTop() + (Math.max(textLayout.getHeight() - drawableHeight, 0) >> 1);
            textX = viewWidth - getPaddingEnd() - drawableWidth - drawablePadding - textLayout.getWidth();
            textY = getPaddingTop() + (Math.max(drawableHeight - textLayout.getHeight(), 0) >> 1);
        } else if (isWidthFit() && drawablePosition == POSITION_BOTTOM) {
            drawableX = viewWidth - getPaddingEnd() - drawableWidth;
            drawableY = viewHeight - getPaddingBottom() - drawableHeight - (Math.max(textLayout.getHeight() - drawableHeight, 0) >> 1);
            textX = viewWidth - getPaddingEnd() - drawableWidth - drawablePadding - textLayout.getWidth();
            textY = viewHeight - getPaddingBottom() - textLayout.getHeight() - (Math.max(drawableHeight - textLayout.getHeight(), 0) >> 1);
        } else if (drawablePosition == POSITION_START) {
            drawableX = singleLine ? getPaddingStart() + textLayout.getWidth() + drawablePadding : viewWidth - getPaddingEnd() - drawableWidth;
            drawableY = (viewHeight - drawableHeight) >> 1;
            textX = getPaddingStart();
            textY = (viewHeight - textLayout.getHeight()) >> 1;
        } else if (drawablePosition == POSITION_CENTER || (isHeightFit() && (drawablePosition == POSITION_BOTTOM || drawablePosition == POSITION_TOP))) {
            if (singleLine) {
                textX = (viewWidth - drawableWidth - drawablePadding - textLayout.getWidth()) >> 1;
                drawableX = textX + textLayout.getWidth() + drawablePadding;
            } else {
                drawableX = viewWidth - getPaddingEnd() - drawableWidth;
                textX = Math.min((viewWidth - textLayout.getWidth()) >> 1, viewWidth - getPaddingEnd() - drawablePadding - drawableWidth - textLayout.getWidth());
            }
            drawableY = (viewHeight - drawableHeight) >> 1;
            textY = (viewHeight - textLayout.getHeight()) >> 1;
        } else if (drawablePosition == POSITION_TOP) {
            if (singleLine) {
                textX = (viewWidth - drawableWidth - drawablePadding - textLayout.getWidth()) >> 1;
                drawableX = textX + textLayout.getWidth() + drawablePadding;
            } else {
                drawableX = viewWidth - getPaddingEnd() - drawableWidth;
                textX = Math.min((viewWidth - textLayout.getWidth()) >> 1, viewWidth - getPaddingEnd() - drawablePadding - drawableWidth - textLayout.getWidth());
            }
            drawableY = getPaddingTop() + (Math.max(textLayout.getHeight() - drawableHeight, 0) >> 1);
            textY = getPaddingTop() + (Math.max(drawableHeight - textLayout.getHeight(), 0) >> 1);
        } else if (drawablePosition == POSITION_BOTTOM) {
            if (singleLine) {
                textX = (viewWidth - drawableWidth - drawablePadding - textLayout.getWidth()) >> 1;
                drawableX = textX + textLayout.getWidth() + drawablePadding;
            } else {
                drawableX = viewWidth - getPaddingEnd() - drawableWidth;
                textX = Math.min((viewWidth - textLayout.getWidth()) >> 1, viewWidth - getPaddingEnd() - drawablePadding - drawableWidth - textLayout.getWidth());
            }
            drawableY = viewHeight - getPaddingBottom() - drawableHeight - (Math.max(textLayout.getHeight() - drawableHeight, 0) >> 1);
            textY = viewHeight - getPaddingBottom() - textLayout.getHeight() - (Math.max(drawableHeight - textLayout.getHeight(), 0) >> 1);
        } else {
            drawableX = 0;
            drawableY = 0;
            textX = 0;
            textY = 0;
        }
        textOffset[0] = textX;
        textOffset[1] = textY;
        drawableOffset[0] = drawableX;
        drawableOffset[1] = drawableY;
    }

    /**
     * A drawableLocation outside 0 to 3 runs no layout method, so the offsets keep their previous
     * values, which are zeros before the first measure.
     */
    private void layoutByLocation() {
        switch (drawableLocation) {
            case LOCATION_START:
                layoutStart();
                break;
            case LOCATION_TOP:
                layoutTop();
                break;
            case LOCATION_END:
                layoutEnd();
                break;
            case LOCATION_BOTTOM:
                layoutBottom();
                break;
        }
    }

    // Drawable before the text.
    private void layoutStart() {
        // The first branch puts the drawable at the start padding and the text right after it,
        // both centred vertically. Example: paddingStart 8, drawable 24, padding 4 gives drawableX
        // 8 and textX 36.
        float drawableX, drawableY, textX, textY;
        if (drawablePosition == POSITION_START ||
                (isWidthFit()
                        && (isHeightFit() || drawablePosition == POSITION_CENTER || drawablePosition == POSITION_END))) {
            drawableX = getPaddingStart();
            drawableY = (viewHeight - drawableHeight) >> 1;
            textX = getPaddingStart() + drawablePadding + drawableWidth;
            textY = (viewHeight - textLayout.getHeight()) >> 1;
        } else if (isWidthFit() && drawablePosition == POSITION_TOP) {
            drawableX = (viewWidth - drawableWidth - drawablePadding - textLayout.getWidth()) >> 1;
            drawableY = getPaddingTop() + (Math.max(textLayout.getHeight() - drawableHeight, 0) >> 1);
            textX = drawableX + drawableWidth + drawablePadding;
            textY = getPaddingTop() + (Math.max(drawableHeight - textLayout.getHeight(), 0) >> 1);
        } else if (isWidthFit() && drawablePosition == POSITION_BOTTOM) {
            drawableX = (viewWidth - drawableWidth - drawablePadding - textLayout.getWidth()) >> 1;
            drawableY = viewHeight - drawableHeight - getPaddingBottom() - (Math.max(textLayout.getHeight() - drawableHeight, 0) >> 1);
            textX = drawableX + drawableWidth + drawablePadding;
            textY = viewHeight - textLayout.getHeight() - getPaddingBottom() - (Math.max(drawableHeight - textLayout.getHeight(), 0) >> 1);
        } else if (drawablePosition == POSITION_CENTER || (isHeightFit() && (drawablePosition == POSITION_TOP || drawablePosition == POSITION_BOTTOM))) {
            if (singleLine) {
                drawableX = (viewWidth - textLayout.getWidth() - drawablePadding - drawableWidth) >> 1;
                textX = drawableX + drawableWidth + drawablePadding;
            } else {
                drawableX = getPaddingStart();
                textX = Math.max(drawableX + drawableWidth + drawablePadding, (viewWidth - textLayout.getWidth()) >> 1);
            }
            drawableY = (viewHeight - drawableHeight) >> 1;
            textY = (viewHeight - textLayout.getHeight()) >> 1;
        } else if (drawablePosition == POSITION_END) {
            drawableX = singleLine ? viewWidth - getPaddingEnd() - textLayout.getWidth() - drawablePadding - drawableWidth
                    : getPaddingStart();
            drawableY = (viewHeight - drawableHeight) >> 1;
            textX = viewWidth - getPaddingEnd() - textLayout.getWidth();
            textY = (viewHeight - textLayout.getHeight()) >> 1;
        } else if (drawablePosition == POSITION_TOP) {
            if (singleLine) {
                drawableX = (viewWidth - textLayout.getWidth() - drawablePadding - drawableWidth) >> 1;
                textX = drawableX + drawableWidth + drawablePadding;
            } else {
                drawableX = getPaddingStart();
                textX = Math.max(drawableX + drawableWidth + drawablePadding, (viewWidth - textLayout.getWidth()) >> 1);
            }
            drawableY = getPaddingTop() + (Math.max(textLayout.getHeight() - drawableHeight, 0) >> 1);
            textY = getPaddingTop() + (Math.max(drawableHeight - textLayout.getHeight(), 0) >> 1);
        } else if (drawablePosition == POSITION_BOTTOM) {
            if (singleLine) {
                drawableX = (viewWidth - textLayout.getWidth() - drawablePadding - drawableWidth) >> 1;
                textX = drawableX + drawableWidth + drawablePadding;
            } else {
                drawableX = getPaddingStart();
                textX = Math.max(drawableX + drawableWidth + drawablePadding, (viewWidth - textLayout.getWidth()) >> 1);
            }
            drawableY = viewHeight - drawableHeight - getPaddingBottom() - (Math.max(textLayout.getHeight() - drawableHeight, 0) >> 1);
            textY = viewHeight - textLayout.getHeight() - getPaddingBottom() - (Math.max(drawableHeight - textLayout.getHeight(), 0) >> 1);
        } else {
            drawableX = 0;
            drawableY = 0;
            textX = 0;
            textY = 0;
        }
        textOffset[0] = textX;
        textOffset[1] = textY;
        drawableOffset[0] = drawableX;
        drawableOffset[1] = drawableY;
    }

    // Drawable above the text.
    private void layoutTop() {
        // The first branch puts the drawable at the top padding and the text under it, both
        // centred horizontally. Example: paddingTop 8, drawable 24, padding 4 gives textY 36.
        float drawableX, drawableY, textX, textY;

        if (drawablePosition == POSITION_TOP ||
                (isHeightFit() && (isWidthFit() || drawablePosition == POSITION_CENTER || drawablePosition == POSITION_BOTTOM))) {
            drawableX = (viewWidth - drawableWidth) >> 1;
            drawableY = getPaddingTop();
            textX = (viewWidth - textLayout.getWidth()) >> 1;
            textY = getPaddingTop() + drawableHeight + drawablePadding;
        } else if (isHeightFit() && drawablePosition == POSITION_START) {
            drawableX = getPaddingStart() + (Math.max(textLayout.getWidth() - drawableWidth, 0) >> 1);
            drawableY = getPaddingTop();
            textX = getPaddingStart() + (Math.max(drawableWidth - textLayout.getWidth(), 0) >> 1);
            textY = getPaddingTop() + drawableHeight + drawablePadding;
        } else if (isHeightFit() && drawablePosition == POSITION_END) {
            drawableX = viewWidth - getPaddingEnd() - drawableWidth - (Math.max(textLayout.getWidth() - drawableWidth, 0) >> 1);
            drawableY = getPaddingTop();
            textX = viewWidth - getPaddingEnd() - textLayout.getWidth() - (Math.max(drawableWidth - textLayout.getWidth(), 0) >> 1);
            textY = getPaddingTop() + drawableHeight + drawablePadding;
        } else if (drawablePosition == POSITION_CENTER || (isWidthFit() && (drawablePosition == POSITION_START || drawablePosition == POSITION_END))) {
            drawableX = (viewWidth - drawableWidth) >> 1;
            if (singleLine) {
                drawableY = (viewHeight - drawableHeight - drawablePadding - textLayout.getHeight()) >> 1;
                textY = drawableY + drawableHeight + drawablePadding;
            } else {
                drawableY = getPaddingTop();
                textY = Math.max(drawableY + drawableHeight + drawablePadding, (viewHeight - textLayout.getHeight()) >> 1);
            }
            textX = (viewWidth - textLayout.getWidth()) >> 1;
        } else if (drawablePosition == POSITION_BOTTOM) {
            textX = (viewWidth - textLayout.getWidth()) >> 1;

            drawableX = (viewWidth - drawableWidth) >> 1;
            if (singleLine) {
                drawableY = viewHeight - getPaddingBottom() - drawableHeight - drawablePadding - textLayout.getHeight();
                textY = drawableY + drawableHeight + drawablePadding;
            } else {
                drawableY = getPaddingTop();
                textY = Math.max(drawableY + drawableHeight + drawablePadding, viewHeight - textLayout.getHeight() - getPaddingBottom());
            }
        } else if (drawablePosition == POSITION_START) {
            drawableX = getPaddingStart() + (Math.max(textLayout.getWidth() - drawableWidth, 0) >> 1);
            if (singleLine) {
                drawableY = (viewHeight - drawableHeight - drawablePadding - textLayout.getHeight()) >> 1;
                textY = drawableY + drawableHeight + drawablePadding;
            } else {
                drawableY = getPaddingTop();
                textY = Math.max(drawableY + drawableHeight + drawablePadding, (viewHeight - textLayout.getHeight()) >> 1);
            }
            textX = getPaddingStart() + (Math.max(drawableWidth - textLayout.getWidth(), 0) >> 1);
        } else if (drawablePosition == POSITION_END) {
            drawableX = viewWidth - getPaddingEnd() - drawableWidth - (Math.max(textLayout.getWidth() - drawableWidth, 0) >> 1);
            if (singleLine) {
                drawableY = (viewHeight - drawableHeight - drawablePadding - textLayout.getHeight()) >> 1;
                textY = drawableY + drawableHeight + drawablePadding;
            } else {
                drawableY = getPaddingTop();
                textY = Math.max(drawableY + drawableHeight + drawablePadding, (viewHeight - textLayout.getHeight()) >> 1);
            }
            textX = viewWidth - getPaddingEnd() - textLayout.getWidth() - (Math.max(drawableWidth - textLayout.getWidth(), 0) >> 1);
        } else {
            drawableX = 0;
            drawableY = 0;
            textX = 0;
            textY = 0;
        }
        textOffset[0] = textX;
        textOffset[1] = textY;
        drawableOffset[0] = drawableX;
        drawableOffset[1] = drawableY;
    }

    /**
     * Reads the attributes only when inflated from XML, then replaces null strings, sizes the
     * drawables and configures the paint, in that order.
     */
    private void init(Context context, AttributeSet attrs) {
        if (attrs != null) {
            // Sizes default to -1, meaning unset.
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ImageTextStatusView);
            drawableLocation = typedArray.getInt(R.styleable.ImageTextStatusView_its_drawableLocation, LOCATION_START);
            drawableWidth = (int) typedArray.getDimension(R.styleable.ImageTextStatusView_its_drawableWidth, -1);
            drawableHeight = (int) typedArray.getDimension(R.styleable.ImageTextStatusView_its_drawableHeight, -1);
            drawablePadding = (int) typedArray.getDimension(R.styleable.ImageTextStatusView_android_drawablePadding, -1);
            drawable = typedArray.getDrawable(R.styleable.ImageTextStatusView_its_drawable);
            statusDrawable = typedArray.getDrawable(R.styleable.ImageTextStatusView_its_statusDrawable);
            statusModel = typedArray.getInt(R.styleable.ImageTextStatusView_its_statusModel, MODEL_NORMAL);

            text = typedArray.getString(R.styleable.ImageTextStatusView_android_text);
            statusText = typedArray.getString(R.styleable.ImageTextStatusView_its_statusText);
            textColor = typedArray.getColor(R.styleable.ImageTextStatusView_android_textColor, Color.BLACK);
            statusTextColor = typedArray.getColor(R.styleable.ImageTextStatusView_its_statusTextColor, Color.BLACK);
            textSize = (int) typedArray.getDimension(R.styleable.ImageTextStatusView_android_textSize, -1);
            textStyle = typedArray.getInt(R.styleable.ImageTextStatusView_android_textStyle, 0);
            singleLine = typedArray.getBoolean(R.styleable.ImageTextStatusView_its_singleLine, false);
            // Defaults to 0, which is POSITION_START.
            drawablePosition = typedArray.getInt(R.styleable.ImageTextStatusView_its_drawablePosition, 0);
            autoClickCheck = typedArray.getBoolean(R.styleable.ImageTextStatusView_its_autoClickCheck, false);
            typedArray.recycle();
        }
        // Null text is replaced here because buildLayout and measureTextWidth call length() and
        // measure these strings directly.
        if (text == null) {
            text = "";
        }
        if (statusText == null) {
            statusText = "";
        }
        // Runs before laidOut is set, so it only resolves sizes and drawable bounds and triggers
        // no layout pass.
        updateDrawableBounds(false);
        // The paint must exist before updatePaint, which writes colour, size and style into it.
        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);

        updatePaint(false);
        // Registering a listener makes the view clickable, so taps reach performClick and can
        // toggle the state when autoClickCheck is on.
        setOnClickListener(v -> {
        });
    }

    /**
     * True when the view has no spare height beyond drawable, gap, text and paddings. Example: a
     * height of 56 against 24 + 20 + 4 + 8 + 8 = 64 is true. The layout methods then ignore the
     * vertical part of drawablePosition.
     */
    private boolean isHeightFit() {
        return viewHeight <= drawableHeight + textLayout.getHeight() + drawablePadding + getPaddingTop() + getPaddingBottom();
    }

    /**
     * Width counterpart of isHeightFit. Example: a width of 104 against 24 + 60 + 4 + 8 + 8 = 104
     * is true.
     */
    private boolean isWidthFit() {
        return viewWidth <= drawableWidth + textLayout.getWidth() + drawablePadding + getPaddingStart() + getPaddingEnd();
    }

    /**
     * The layout is always one line, ellipsized at the end within the given width, which onMeasure
     * passes from measureTextWidth so that the measured and the laid-out width agree.
     */
    private void buildLayout(int width) {
        // statusText replaces text only while checked under CHECKED, PRESSED, DISABLED or HOVERED;
        // this choice must match the one in measureTextWidth.
        CharSequence displayText = text;
        if ((statusModel == MODEL_CHECKED || statusModel == MODEL_PRESSED || statusModel == MODEL_DISABLED || statusModel == MODEL_HOVERED) && !TextUtils.equals(displayText, statusText)) {
            if (checked) {
                displayText = statusText;
            }
        }
        // From API 23 the builder is used; older versions take the equivalent constructor with the
        // same spacing, padding and ellipsis settings.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            StaticLayout.Builder builder = StaticLayout.Builder.obtain(displayText, 0, displayText.length(), textPaint, width)
                    .setAlignment(Layout.Alignment.ALIGN_NORMAL)
                    .setTextDirection(TextDirectionHeuristics.FIRSTSTRONG_LTR)
                    .setLineSpacing(0.0f, 1.f)
                    .setIncludePad(true)
                    .setEllipsize(TextUtils.TruncateAt.END)
                    .setEllipsizedWidth(width)
                    .setMaxLines(1);
            textLayout = builder.build();
        } else {
            textLayout = new StaticLayout(displayText, 0, displayText.length(), textPaint, width, Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, true, TextUtils.TruncateAt.END, width);
        }
    }

    /**
     * Returns the pixel width the chosen text needs, capped at maxWidth; onMeasure uses it both to
     * size the view and as the layout width.
     */
    private int measureTextWidth(float maxWidth) {
        CharSequence displayText = text;
        if ((statusModel == MODEL_CHECKED || statusModel == MODEL_PRESSED || statusModel == MODEL_DISABLED || statusModel == MODEL_HOVERED) && !TextUtils.equals(displayText, statusText)) {
            if (checked) {
                displayText = statusText;
            }
        }
        int measureWidth = 0;
        // Both paths are capped by maxWidth. For the non-boring path, for example a desired width
        // of 120.3 becomes 121 and then min(121, 100) = 100.
        BoringLayout.Metrics boring = BoringLayout.isBoring(displayText, textPaint, new BoringLayout.Metrics());
        // isBoring returns metrics only for simple single-line text. Any other text falls back to
        // getDesiredWidth, rounded up.
        if (boring != null) {
            measureWidth = (int) Math.min(boring.width, maxWidth);
        } else {
            float widthFloat;
            widthFloat = Layout.getDesiredWidth(displayText, textPaint);
            measureWidth = (int) Math.min((int) Math.ceil(widthFloat), maxWidth);
        }
        return measureWidth;
    }


    /**
     * Fills an unset width or height from the main drawable first and from the status drawable
     * only when the main one is null. A size stays fixed once it is positive, so swapping
     * drawables later does not re-read their intrinsic size.
     */
    private void updateDrawableBounds(boolean requestLayout) {
        // getIntrinsicWidth returns -1 for drawables with no intrinsic size, so the width can stay
        // non-positive here.
        if (drawableWidth <= 0 && drawable != null) {
            drawableWidth = drawable.getIntrinsicWidth();
        } else if (drawableWidth <= 0 && statusDrawable != null) {
            drawableWidth = statusDrawable.getIntrinsicWidth();
        }
        if (drawableHeight <= 0 && drawable != null) {
            drawableHeight = drawable.getIntrinsicHeight();
        } else if (drawableHeight <= 0 && statusDrawable != null) {
            drawableHeight = statusDrawable.getIntrinsicHeight();
        }
        // Both drawables share bounds anchored at the origin, and onDraw positions them by
        // translating the canvas instead.
        if (drawable != null) {
            drawable.setBounds(0, 0, drawableWidth, drawableHeight);
        }
        if (statusDrawable != null) {
            statusDrawable.setBounds(0, 0, drawableWidth, drawableHeight);
        }

        // A size change needs a remeasure, and anything else needs only a redraw; neither is
        // requested before the first draw.
        if (laidOut && requestLayout) {
            requestLayout();
            return;
        }
        if (laidOut) {
            invalidate();
        }
    }

    /**
     * Applies colour, size and style to the shared paint, then asks for a new layout when text
     * metrics may change or a redraw otherwise.
     */
    private void updatePaint(boolean requestLayout) {
        textPaint.setColor(textColor);
        textPaint.setTextSize(textSize);
        // Bold and italic are faked with stroke emboldening and a -0.25 skew on the current
        // typeface rather than by switching typeface.
        textPaint.setFakeBoldText(textStyle == Typeface.BOLD || textStyle == Typeface.BOLD_ITALIC);
        textPaint.setTextSkewX(textStyle == Typeface.ITALIC || textStyle == Typeface.BOLD_ITALIC ? -0.25f : 0.f);

        // requestLayout is reserved for size and style changes, because those alter the text width
        // that onMeasure depends on.
        if (laidOut && requestLayout) {
            requestLayout();
            return;
        }
        if (laidOut) {
            invalidate();
        }
    }

    public boolean isChecked() {
        return checked;
    }

    /**
     * Reserves room on the bottom side only for the drawable that onDraw will actually paint:
     * statusDrawable when checked under SELECTED or higher, otherwise drawable. Example:
     * paddingBottom 8, drawable 24, padding 4 returns 36. The other three getters follow the same
     * rule for their own sides.
     */
    @SuppressWarnings("SuspiciousNameCombination")
    public int getCompoundPaddingBottom() {
        if (drawableLocation == LOCATION_BOTTOM && checked && statusModel >= MODEL_SELECTED) {
            return getPaddingBottom() + (statusDrawable == null ? 0 : drawableHeight + drawablePadding);
        } else if (drawableLocation == LOCATION_BOTTOM && drawable != null) {
            return getPaddingBottom() + drawableHeight + drawablePadding;
        } else {
            return getPaddingBottom();
        }
    }

    /**
     * Same rule as getCompoundPaddingBottom, applied to the end side with drawableWidth.
     */
    @SuppressWarnings("SuspiciousNameCombination")
    public int getCompoundPaddingEnd() {
        if (drawableLocation == LOCATION_END && checked && statusModel >= MODEL_SELECTED) {
            return getPaddingEnd() + (statusDrawable == null ? 0 : drawableWidth + drawablePadding);
        } else if (drawableLocation == LOCATION_END && drawable != null) {
            return getPaddingEnd() + drawableWidth + drawablePadding;
        } else {
            return getPaddingEnd();
        }
    }

    /**
     * Same rule, applied to the start side; onMeasure subtracts this value from an AT_MOST width
     * before measuring the text.
     */
    @SuppressWarnings("SuspiciousNameCombination")
    public int getCompoundPaddingStart() {
        if (drawableLocation == LOCATION_START && checked && statusModel >= MODEL_SELECTED) {
            return getPaddingStart() + (statusDrawable == null ? 0 : drawableWidth + drawablePadding);
        } else if (drawableLocation == LOCATION_START && drawable != null) {
            return getPaddingStart() + drawableWidth + drawablePadding;
        } else {
            return getPaddingStart();
        }
    }

    /**
     * Same rule, applied to the top side with drawableHeight.
     */
    @SuppressWarnings("SuspiciousNameCombination")
    public int getCompoundPaddingTop() {
        if (drawableLocation == LOCATION_TOP && checked && statusModel >= MODEL_SELECTED) {
            return getPaddingTop() + (statusDrawable == null ? 0 : drawableHeight + drawablePadding);
        } else if (drawableLocation == LOCATION_TOP && drawable != null) {
            return getPaddingTop() + drawableHeight + drawablePadding;
        } else {
            return getPaddingTop();
        }
    }

    /**
     * Does nothing when the state is unchanged, so the listener never fires for a repeated value.
     * Passing false for dispatchChanged updates the state without notifying the listener.
     */
    public void applyChecked(boolean checked, boolean dispatchChanged) {
        if (checked != this.checked) {
            this.checked = checked;

            // A text swap can change the width, so it needs a full remeasure, while a drawable or
            // colour swap needs only a redraw.
            if ((statusModel == MODEL_CHECKED || statusModel == MODEL_PRESSED || statusModel == MODEL_DISABLED || statusModel == MODEL_HOVERED) && !TextUtils.equals(text, statusText)) {
                requestLayout();
            } else {
                invalidate();
            }

            // The listener runs after the field is updated, so calling isChecked from the callback
            // returns the new value.
            if (onCheckChangeListener != null && dispatchChanged) {
                onCheckChangeListener.onCheckChanged(this.checked);
            }
        }
    }

    /**
     * Goes through setChecked, so the listener is notified.
     */
    public void toggle() {
        setChecked(!checked);
    }

    /**
     * Chooses the drawable and text colour for the current state, then paints them at the offsets
     * from the last measure.
     */
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The drawable is chosen with the same test the compound padding getters use, so the space
        // reserved during measuring matches what is painted.
        if (checked && statusModel >= MODEL_SELECTED) {
            currentDrawable = statusDrawable;
        } else {
            currentDrawable = drawable;
        }

        // Resetting the colour on every frame means a colour set in updatePaint or setBuilder is
        // always overridden by this checked-state choice.
        if (checked && (statusModel == MODEL_FOCUSED || statusModel == MODEL_PRESSED || statusModel == MODEL_ACTIVATED || statusModel == MODEL_HOVERED)) {
            textPaint.setColor(statusTextColor);
        } else {
            textPaint.setColor(textColor);
        }

        // save and restore undo the drawable translation, so the text translation starts again
        // from the view origin.
        if (currentDrawable != null) {
            canvas.save();
            canvas.translate(drawableOffset[0], drawableOffset[1]);
            currentDrawable.draw(canvas);
            canvas.restore();
            canvas.translate(textOffset[0], textOffset[1]);
        } else {
            // With no drawable, textOffset is ignored and the text is drawn at the top-left
            // padding corner.
            canvas.translate(getPaddingStart(), getPaddingTop());
        }
        // This needs a layout built by onMeasure, which the framework runs before the first draw.
        textLayout.draw(canvas);

        // Once set, later setters request layouts or redraws themselves.
        if (!laidOut) {
            laidOut = true;
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.P)
    @SuppressLint("DrawAllocation")
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Content width comes from the text, while the drawable's share comes from the compound
        // paddings on the drawableLocation side; a drawable above or below the text sets the
        // minimum width. Example: LOCATION_START, start padding 8, drawable 24, drawablePadding 4,
        // text 60, end padding 8 gives 8 + 24 + 4 + 60 + 8 = 104.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int measuredWidth = MeasureSpec.getSize(widthMeasureSpec);
        int measuredHeight = MeasureSpec.getSize(heightMeasureSpec);
        // The text width is capped only in AT_MOST mode. Example: AT_MOST 200 with compound start
        // 36 and end 8 caps it at 156. Under EXACTLY or UNSPECIFIED the text is measured at its
        // full width.
        int textWidth = measureTextWidth(widthMode == MeasureSpec.AT_MOST ? Math.max(0, measuredWidth - getCompoundPaddingStart() - getCompoundPaddingEnd()) : Float.MAX_VALUE);

        if (widthMode == MeasureSpec.EXACTLY) {
            viewWidth = measuredWidth;
        } else {
            viewWidth = getCompoundPaddingStart() + textWidth + getCompoundPaddingEnd();
            viewWidth = Math.max(viewWidth, getSuggestedMinimumWidth());
            // A drawable above or below the text does not add to the compound paddings on the
            // horizontal sides, so the width is raised here to fit the drawable.
            if ((drawableLocation == LOCATION_TOP || drawableLocation == LOCATION_BOTTOM) && (drawable != null || statusDrawable != null)) {
                viewWidth = Math.max(viewWidth, getPaddingStart() + drawableWidth + getPaddingEnd());
            }
            // Under AT_MOST the result can shrink below the content width, and the layout methods
            // then use the fit branches.
            if (widthMode == MeasureSpec.AT_MOST) {
                viewWidth = Math.min(measuredWidth, viewWidth);
            }
        }

        // The layout width is the text width, not the view width, so the layout methods can centre
        // or align the text using textLayout.getWidth().
        buildLayout(textWidth);

        // Example: with LOCATION_TOP, compound top 36 plus text 20 plus bottom 8 gives a height of
        // 64.
        if (heightMode == MeasureSpec.EXACTLY) {
            viewHeight = measuredHeight;
        } else {
            if (textLayout != null) {
                viewHeight = getCompoundPaddingTop() + textLayout.getHeight() + getCompoundPaddingBottom();
                // This covers a drawable beside the text that is taller than the text; the value
                // is not increased by vertical padding.
                viewHeight = Math.max(viewHeight, drawableHeight);
            }
            if (heightMode == MeasureSpec.AT_MOST) {
                viewHeight = Math.min(viewHeight, measuredHeight);
            }
        }

        // Runs only after both sizes and the layout exist, because every layout method reads
        // viewWidth, viewHeight and textLayout.
        layoutByLocation();

        setMeasuredDimension(viewWidth, viewHeight);
    }

    /**
     * Toggling before super.performClick means any OnClickListener already sees the new state.
     */
    @Override
    public boolean performClick() {
        if (autoClickCheck) {
            toggle();
        }
        return super.performClick();
    }

    public void setAutoClickCheck(boolean autoClickCheck) {
        this.autoClickCheck = autoClickCheck;
    }

    /**
     * Applies only the keys the builder holds, then does a single requestLayout or invalidate
     * through updateDrawableBounds instead of one per field.
     */
    public void setBuilder(Builder builder) {
        boolean requestLayout = false;

        // Location, model and both drawables force a relayout even when the new value equals the
        // old one.
        if (builder.hasDrawableLocation()) {
            drawableLocation = builder.getDrawableLocation();
            requestLayout = true;
        }
        if (builder.hasStatusModel()) {
            statusModel = builder.getStatusModel();
            requestLayout = true;
        }

        // Only size-affecting values set requestLayout. Colours are applied and then picked up by
        // the redraw.
        if (builder.hasDrawableWidth() && builder.getDrawableWidth() != drawableWidth) {
            drawableWidth = builder.getDrawableWidth();
            requestLayout = true;
        }
        if (builder.hasDrawableHeight() && builder.getDrawableHeight() != drawableHeight) {
            drawableHeight = builder.getDrawableHeight();
            requestLayout = true;
        }
        if (builder.hasDrawable()) {
            drawable = builder.getDrawable();
            requestLayout = true;
        }
        if (builder.hasStatusDrawable()) {
            statusDrawable = builder.getStatusDrawable();
            requestLayout = true;
        }
        if (builder.hasDrawablePadding() && drawablePadding != builder.getDrawablePadding()) {
            drawablePadding = builder.getDrawablePadding();
            requestLayout = true;
        }

        if (builder.hasText() && !TextUtils.equals(text, builder.getText())) {
            text = builder.getText();
            requestLayout = true;
        }
        if (builder.hasStatusText() && !TextUtils.equals(statusText, builder.getStatusText())) {
            statusText = builder.getStatusText();
            requestLayout = true;
        }
        if (builder.hasTextStyle() && textStyle != builder.getTextStyle()) {
            textStyle = builder.getTextStyle();
            requestLayout = true;
        }
        if (builder.hasTextSize() && textSize != builder.getTextSize()) {
            textSize = builder.getTextSize();
            requestLayout = true;
        }
        if (builder.hasTextColor()) {
            textColor = builder.getTextColor();
        }
        if (builder.hasStatusTextColor()) {
            statusTextColor = builder.getStatusTextColor();
        }

        // Changing checked here notifies the listener directly, without the dispatch flag that
        // applyChecked offers.
        if (builder.hasChecked() && checked != builder.getChecked()) {
            checked = builder.getChecked();
            if (statusModel != MODEL_NORMAL) {
                boolean displayTextEquals = TextUtils.equals(text, statusText);
                // A relayout is needed when the text differs, or when exactly one drawable is
                // null, because then the reserved compound padding changes with the checked state.
                if (!displayTextEquals || (drawable == null && statusDrawable != null || drawable != null && statusDrawable == null)) {
                    requestLayout = true;
                }
            }

            if (onCheckChangeListener != null) {
                onCheckChangeListener.onCheckChanged(checked);
            }
        }

        // The paint is set here directly rather than through updatePaint, so that only
        // updateDrawableBounds decides whether to relayout.
        textPaint.setColor(textColor);
        textPaint.setTextSize(textSize);
        textPaint.setFakeBoldText(textStyle == Typeface.BOLD || textStyle == Typeface.BOLD_ITALIC);
        textPaint.setTextSkewX(textStyle == Typeface.ITALIC || textStyle == Typeface.BOLD_ITALIC ? -0.25f : 0.f);

        // An unset or zero drawable size from the builder is resolved to an intrinsic size here.
        updateDrawableBounds(requestLayout);
    }

    /**
     * Always notifies the listener when the state changes.
     */
    public void setChecked(boolean checked) {
        applyChecked(checked, true);

    }

    /**
     * Requests a relayout because the drawable's presence changes the compound paddings, and its
     * intrinsic size may fill an unset size.
     */
    public void setDrawable(Drawable drawable) {
        this.drawable = drawable;
        updateDrawableBounds(true);
    }

    /**
     * The bounds are reset to the new height and a relayout follows; values of zero or below fall
     * back to the intrinsic height.
     */
    public void setDrawableHeight(int drawableHeight) {
        if (drawableHeight != this.drawableHeight) {
            this.drawableHeight = drawableHeight;
            updateDrawableBounds(true);
        }
    }

    /**
     * 设置图片在文字左右上下的位置
     */
    public void setDrawableLocation(@DrawableLocation int drawableLocation) {
        // Calls requestLayout directly, so this works even before the first draw.
        this.drawableLocation = drawableLocation;
        requestLayout();
    }

    /**
     * The gap feeds both the measured size and the offsets, so a change needs a relayout.
     */
    public void setDrawablePadding(int drawablePadding) {
        if (this.drawablePadding != drawablePadding) {
            this.drawablePadding = drawablePadding;
            updateDrawableBounds(true);
        }
    }

    public void setDrawableWidth(int drawableWidth) {
        if (drawableWidth != this.drawableWidth) {
            this.drawableWidth = drawableWidth;
            updateDrawableBounds(true);
        }
    }

    public void setOnCheckChangeListener(OnCheckChangeListener onCheckChangeListener) {
        this.onCheckChangeListener = onCheckChangeListener;
    }

    /**
     * Only refreshes the bounds and redraws; no remeasure is requested here.
     */
    public void setStatusDrawable(Drawable statusDrawable) {
        this.statusDrawable = statusDrawable;
        updateDrawableBounds(false);
    }

    /**
     * Only redraws; the text choice and the compound paddings are recomputed on the next measure
     * pass.
     */
    public void setStatusModel(@StatusModel int statusModel) {
        this.statusModel = statusModel;
        invalidate();
    }

    /**
     * The colour is read in onDraw only while checked under FOCUSED, PRESSED, ACTIVATED or
     * HOVERED.
     */
    public void setStatusTextColor(int statusTextColor) {
        this.statusTextColor = statusTextColor;
        updatePaint(false);
    }

    /**
     * Null becomes an empty string, and equal text skips the relayout.
     */
    public void setText(CharSequence text) {
        if (text == null) {
            text = "";
        }
        if (!TextUtils.equals(text, this.text)) {
            this.text = text;
            requestLayout();
        }
    }

    /**
     * Colour does not affect size, so a redraw is enough.
     */
    public void setTextColor(int textColor) {
        this.textColor = textColor;
        updatePaint(false);
    }

    /**
     * The size changes the text metrics, so a relayout is requested.
     */
    public void setTextSize(int textSize) {
        if (this.textSize != textSize) {
            this.textSize = textSize;
            updatePaint(true);
        }
    }

    /**
     * Style goes through fake bold and skew, both of which can change the measured width, so a
     * relayout follows.
     */
    public void setTextStyle(int textStyle) {
        if (this.textStyle != textStyle) {
            this.textStyle = textStyle;
            updatePaint(true);
        }
    }

    /**
     * Source-retained marker annotations that declare no members and no allowed values, so they
     * add no checks of their own.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface DrawablePosition {

    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface DrawableLocation {

    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface StatusModel {
    }

    /**
     * Invoked from applyChecked when dispatching is requested, and from setBuilder whenever
     * checked changes.
     */
    public interface OnCheckChangeListener {
        void onCheckChanged(boolean checked);
    }

    /**
     * Holds only the values a caller has set, keyed by name, so setBuilder can tell "not set"
     * apart from a default value.
     */
    public static final class Builder {
        /**
         * Setting the same key twice keeps the last value.
         */
        private Map<String, Object> values = new HashMap<>();

        /**
         * Unboxing throws a NullPointerException when the key was never set, so the matching has
         * method must be checked first, as setBuilder does; the same holds for every int getter
         * below.
         */
        public boolean getChecked() {
            return ((Boolean) this.values.get("checked"));
        }

        public Drawable getDrawable() {
            return ((Drawable) this.values.get("drawable"));
        }

        public int getDrawableHeight() {
            return ((Integer) this.values.get("drawableHeight"));
        }

        public int getDrawableLocation() {
            return ((Integer) this.values.get("drawableLocation"));
        }

        public int getDrawablePadding() {
            return ((Integer) this.values.get("drawablePadding"));
        }

        public int getDrawableWidth() {
            return ((Integer) this.values.get("drawableWidth"));
        }

        public Drawable getStatusDrawable() {
            return ((Drawable) this.values.get("statusDrawable"));
        }

        public int getStatusModel() {
            return ((Integer) this.values.get("statusModel"));
        }

        public CharSequence getStatusText() {
            return ((CharSequence) this.values.get("statusText"));
        }

        public int getStatusTextColor() {
            return ((Integer) this.values.get("statusTextColor"));
        }

        public CharSequence getText() {
            return ((CharSequence) this.values.get("text"));
        }

        public int getTextColor() {
            return ((Integer) this.values.get("textColor"));
        }

        public int getTextSize() {
            return ((Integer) this.values.get("textSize"));
        }

        public int getTextStyle() {
            return ((Integer) this.values.get("textStyle"));
        }

        /**
         * Each has method tests only for the key's presence, and a stored null drawable still
         * counts as set.
         */
        public boolean hasChecked() {
            return this.values.containsKey("checked");
        }

        public boolean hasDrawable() {
            return this.values.containsKey("drawable");
        }

        public boolean hasDrawableHeight() {
            return this.values.containsKey("drawableHeight");
        }

        public boolean hasDrawableLocation() {
            return this.values.containsKey("drawableLocation");
        }

        public boolean hasDrawablePadding() {
            return this.values.containsKey("drawablePadding");
        }

        public boolean hasDrawableWidth() {
            return this.values.containsKey("drawableWidth");
        }

        public boolean hasStatusDrawable() {
            return this.values.containsKey("statusDrawable");
        }

        public boolean hasStatusModel() {
            return this.values.containsKey("statusModel");
        }

        public boolean hasStatusText() {
            return this.values.containsKey("statusText");
        }

        public boolean hasStatusTextColor() {
            return this.values.containsKey("statusTextColor");
        }

        public boolean hasText() {
            return this.values.containsKey("text");
        }

        public boolean hasTextColor() {
            return this.values.containsKey("textColor");
        }

        public boolean hasTextSize() {
            return this.values.containsKey("textSize");
        }

        public boolean hasTextStyle() {
            return this.values.containsKey("textStyle");
        }

        /**
         * Primitives are autoboxed on the way in and unboxed by the getters.
         */
        public void setChecked(boolean checked) {
            this.values.put("checked", checked);
        }

        public void setDrawable(Drawable drawable) {
            this.values.put("drawable", drawable);
        }

        public void setDrawableHeight(int drawableHeight) {
            this.values.put("drawableHeight", drawableHeight);
        }

        public void setDrawableLocation(int drawableLocation) {
            this.values.put("drawableLocation", drawableLocation);
        }

        public void setDrawablePadding(int drawablePadding) {
            this.values.put("drawablePadding", drawablePadding);
        }

        public void setDrawableWidth(int drawableWidth) {
            this.values.put("drawableWidth", drawableWidth);
        }

        public void setStatusDrawable(Drawable statusDrawable) {
            this.values.put("statusDrawable", statusDrawable);
        }

        public void setStatusModel(int statusModel) {
            this.values.put("statusModel", statusModel);
        }

        /**
         * Null becomes an empty string so setBuilder's TextUtils.equals check and the later
         * length() calls always get a string.
         */
        public void setStatusText(CharSequence statusText) {
            if (statusText == null)
                statusText = "";
            this.values.put("statusText", statusText);
        }

        public void setStatusTextColor(int statusTextColor) {
            this.values.put("statusTextColor", statusTextColor);
        }

        public void setText(CharSequence text) {
            if (text == null)
                text = "";
            this.values.put("text", text);
        }

        public void setTextColor(int textColor) {
            this.values.put("textColor", textColor);
        }

        public void setTextSize(int textSize) {
            this.values.put("textSize", textSize);
        }

        public void setTextStyle(int textStyle) {
            this.values.put("textStyle", textStyle);
        }
    }
}
