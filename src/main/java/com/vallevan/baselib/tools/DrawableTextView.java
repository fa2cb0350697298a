/*
 * Text view that sizes its compound drawables to one width and height taken from XML attributes,
 * and can shift its drawing so the left icon and the text sit together in the horizontal middle.
 * The three-argument constructor reads the size and centering flag, then resizes the drawables
 * declared in layout; onDraw uses the stored left drawable and the icon width to compute the
 * shift.
 */
package com.vallevan.baselib.tools;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.vallevan.baselib.R;

public class DrawableTextView extends AppCompatTextView {

  public Drawable leftDrawable;
  /**
   * Icon width and height in pixels from db_width and db_height; every drawable this view sizes
   * gets bounds 0, 0, width, height.
   */
  private float width;
  private float height;
  private boolean center;


  public DrawableTextView(Context context) {
    this(context, null);
  }

  /**
   * Prefers the absolute left and right drawables and falls back to start and end ones, so icons
   * declared either way get resized; bounds are set before setCompoundDrawables because that call
   * uses each drawable's bounds as they are.
   */
  private void initDrawables() {
    leftDrawable = getCompoundDrawables()[0];
    if (leftDrawable == null) {
      leftDrawable = getCompoundDrawablesRelative()[0];
    }
    Drawable right = getCompoundDrawables()[2];
    if (right == null) {
      right = getCompoundDrawablesRelative()[2];
    }
    Drawable top = getCompoundDrawables()[1];
    Drawable bottom = getCompoundDrawables()[3];

    if (leftDrawable != null) {
      leftDrawable.setBounds(0, 0, (int) width, (int) height);
    }
    if (right != null) {
      right.setBounds(0, 0, (int) width, (int) height);
    }

    if (top != null) {
      top.setBounds(0, 0, (int) width, (int) height);
    }
    if (bottom != null) {
      bottom.setBounds(0, 0, (int) width, (int) height);
    }
    if (leftDrawable != null || top != null || right != null || bottom != null) {
      setCompoundDrawables(leftDrawable, top, right, bottom);
    }
  }

  @Override
  public void onDraw(Canvas canvas) {
       /*画布位移 水平方向居中*/
    if (null != leftDrawable && center) {
      float bodyWidth;
      float textWidth;
      float boxWidth;
      int DrawablePadding = getCompoundDrawablePadding();
      // The shift is half the space left after icon, padding and trimmed text: a 300 px view with
      // a 25 px icon, 10 px padding and 115 px text gives (300 - 150) / 2 = 75.
      textWidth = (int) getPaint().measureText(getText().toString().trim());
      boxWidth = (int) width + DrawablePadding + textWidth;
      bodyWidth = (getWidth() - boxWidth) / 2;
      canvas.translate(bodyWidth, 0);
    }

    super.onDraw(canvas);
  }


  /*设置左边的Drawable icon*/
  public void setDrawableLeft(Drawable drawable) {
    if (null != drawable) {
      drawable.setBounds(0, 0, (int) width, (int) height);
    }
    // Replaces all four compound drawables, so any right, top or bottom icon is removed.
    setCompoundDrawables(drawable, null, null, null);
  }

  /*设置右边的Drawable icon*/
  public void setDrawableRight(Drawable drawable) {
    if (null != drawable) {
      drawable.setBounds(0, 0, (int) width, (int) height);
    }
    setCompoundDrawables(null, null, drawable, null);
  }

  public DrawableTextView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public DrawableTextView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.DrawableTextView);
    // The 25 fallback is returned unscaled, so a missing attribute means 25 px.
    width = typedArray.getDimension(R.styleable.DrawableTextView_db_width, 25);
    height = typedArray.getDimension(R.styleable.DrawableTextView_db_height, 25);
    center = typedArray.getBoolean(R.styleable.DrawableTextView_db_center, true);
    typedArray.recycle();

    initDrawables();
  }
}
