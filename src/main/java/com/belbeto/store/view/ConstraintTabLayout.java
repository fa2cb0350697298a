/*
 * Extends the Material tab strip so that every tab gets its own custom view and its own indicator.
 * That view is either inflated from a configured layout or built as a ConstraintLayout holding a
 * TextView and an ImageView, and the ImageView takes the place of the built-in indicator, drawing
 * its background only in the selected state. XML attributes are read once in the constructor into
 * fields: text sizes, bold style, indicator color, thickness, length, corner radius and side, plus
 * the layout and view ids. Each new tab passes through createTabView, which sizes the tab root,
 * styles its text and rewrites its constraints for the chosen side. selectTab restyles the old and
 * the new tab text before the base class moves the selection, and TabDrawable carries the text and
 * icon that bindIconAndText writes into a tab.
 */
package com.belbeto.store.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.StateListDrawable;
import android.graphics.drawable.shapes.RectShape;
import android.graphics.drawable.shapes.RoundRectShape;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.DrawableRes;
import androidx.transition.TransitionManager;

import com.google.android.material.tabs.TabLayout;
import com.belbeto.store.R;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Objects;

/**
 * 可以使用 {@link TabDrawable} 来设置每个 tab 的文字和图标
 * 指示器位置见 {@link TabPosition}
 * 如果不设置布局id的话，会使用默认布局并自动生成 textView 和指示器的 id
 */
public class ConstraintTabLayout extends com.google.android.material.tabs.TabLayout {

    /**
     * Pixel size of the unselected tab text, applied with COMPLEX_UNIT_PX; 48 is used when no
     * attribute sets it.
     */
    private float textSize = 48;
    /**
     * A value of zero or less makes getSelectedTextSize fall back to textSize.
     */
    private float selectedTextSize = 0;
    /**
     * Holds one of the TabStyle values; getTypeface turns it, together with the selected flag,
     * into bold or default.
     */
    private int textStyle = 0;//字体格式
    @androidx.annotation.ColorInt
    private int indicatorColor = Color.BLACK;//指示器颜色
    /**
     * Pixels across the indicator. Only values above 0 are applied, so the default -1 keeps the
     * dimension cloned from the tab layout.
     */
    private float indicatorThickness = -1;//指示器粗细
    /**
     * Read with getLayoutDimension, so it holds pixels, MATCH_PARENT (-1) or WRAP_CONTENT (-2).
     * The default -1 therefore takes the MATCH_PARENT branch in each setIndicatorLocationBy
     * method.
     */
    private float indicatorLength = -1;//指示器长度
    /**
     * Only values above 0 round the indicator's corners.
     */
    private float indicatorCornerRadius = -1;
    /**
     * Layout inflated for each tab. A value of 0 or less makes createTabView build the default
     * view instead.
     */
    private int tabLayoutResId = -1;
    /**
     * Ids are looked up inside each tab root, so every tab reuses the same ids; a value of 0 or
     * less skips the matching step. getDefaultCustomView replaces an unset text or indicator id
     * with a generated one, which then stays for all later tabs; the icon id is never generated.
     */
    private int textViewId = -1, iconViewId = -1, indicatorViewId = -1;
    /**
     * Holds a TabPosition value. It chooses both the tab root's layout params in createTabView and
     * the constraint method in setConstraintSet.
     */
    private int indicatorLocation = TabPosition.POSITION_BOTTOM;//指示器位置
    /**
     * Read with getLayoutDimension and cast to int for the tab root's width or height, depending
     * on indicatorLocation. The default -1 therefore becomes MATCH_PARENT.
     */
    private float tabViewSize = -1;

    /**
     * Integer modes matched against the ctl_textStyle attribute; the annotation only groups
     * constants and is kept in source only.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface TabStyle {
        int TAB_TEXT_STYLE_NORMAL = 0;//默认 正常
        int TAB_TEXT_STYLE_NORMAL_BOLD = 1;// 全部加粗
        int TAB_TEXT_STYLE_SELECTED_BOLD = 2;//只有选中加粗
        int TAB_TEXT_STYLE_UNSELECTED_BOLD = 3;//未选中加粗 选中默认

    }

    /**
     * Indicator side values matched against ctl_indicatorLocation. START, END and CENTER_VERTICAL
     * give the tab root width tabViewSize and height MATCH_PARENT; the other values swap the two.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface TabPosition {
        int POSITION_START = 0, POSITION_TOP = 1, POSITION_END = 2, POSITION_BOTTOM = 3;
        int POSITION_CENTER_VERTICAL = 4, POSITION_CENTER_HORIZONTAL = 5;
    }

    public ConstraintTabLayout(@NonNull Context context) {
        this(context, null);
    }

    public ConstraintTabLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ConstraintTabLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        // The fields keep their initial values while the base constructor runs, because attributes
        // are read only after it returns.
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs);//读取属性
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        // With null attrs every field keeps its initial value.
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ConstraintTabLayout);
            textSize = typedArray.getDimension(R.styleable.ConstraintTabLayout_ctl_textSize, 48);
            // Defaults to the textSize just read, so leaving the selected size unset makes it
            // equal the normal size.
            selectedTextSize = typedArray.getDimension(R.styleable.ConstraintTabLayout_ctl_selectedTextSize, textSize);
            textStyle = typedArray.getInt(R.styleable.ConstraintTabLayout_ctl_textStyle, 0);
            indicatorLocation = typedArray.getInt(R.styleable.ConstraintTabLayout_ctl_indicatorLocation, TabPosition.POSITION_BOTTOM);
            indicatorColor = typedArray.getColor(R.styleable.ConstraintTabLayout_ctl_indicatorColor, Color.BLACK);
            indicatorThickness = typedArray.getDimension(R.styleable.ConstraintTabLayout_ctl_indicatorThickness, -1);
            indicatorLength = typedArray.getLayoutDimension(R.styleable.ConstraintTabLayout_ctl_indicatorLength, -1);
            tabViewSize = typedArray.getLayoutDimension(R.styleable.ConstraintTabLayout_ctl_tabViewSize, -1);
            indicatorCornerRadius = typedArray.getDimension(R.styleable.ConstraintTabLayout_ctl_indicatorCornerRadius, -1);
            tabLayoutResId = typedArray.getResourceId(R.styleable.ConstraintTabLayout_ctl_tabLayout, -1);
            textViewId = typedArray.getResourceId(R.styleable.ConstraintTabLayout_ctl_textViewId, -1);
            iconViewId = typedArray.getResourceId(R.styleable.ConstraintTabLayout_ctl_iconViewId, -1);
            indicatorViewId = typedArray.getResourceId(R.styleable.ConstraintTabLayout_ctl_indicatorViewId, -1);

            // After recycle the TypedArray is returned to its pool and must not be read again.
            typedArray.recycle();
        }
    }

    //设置指定位置 tab 的图标和文字
    public void setIconAt(int position, TabDrawable tabDrawable) {
        TabLayout.Tab tabAt = this.getTabAt(position);
        if (tabAt != null) {
            // A layout is inflated only when the tab has no custom view and a layout id is set.
            // With neither, and textViewId set, bindIconAndText's requireNonNull throws
            // NullPointerException.
            if (tabAt.getCustomView() == null && tabLayoutResId > 0) {
                tabAt.setCustomView(tabLayoutResId);
            }
            bindIconAndText(tabAt, tabDrawable);
        }
    }

    //设置指定位置 tab 的文字
    public void setTabTextAt(int position, String tabText) {
        TabLayout.Tab tabAt = this.getTabAt(position);
        // Does nothing for a missing position, an unset textViewId or null text. If textViewId is
        // set, the tab needs a custom view or a layout id, because getCustomView() is dereferenced
        // without a check.
        if (tabAt != null) {
            if (tabAt.getCustomView() == null && tabLayoutResId > 0) {
                tabAt.setCustomView(tabLayoutResId);
            }
            if (textViewId > 0) {
                TextView textView = tabAt.getCustomView().findViewById(textViewId);
                if (tabText != null) {
                    textView.setText(tabText);
                }
            }
        }
    }

    //设置文字，没有 tab 时创建 tab 并选中 position 位置
    public void setTextsWithSelection(int position, String... tabText) {
        // Three cases apply. If there are as many texts as tabs, each tab's text is updated in
        // place. If there are no tabs yet, one tab is created per text and the tab at position is
        // selected. Any other count, or null, changes nothing. Example: no tabs, texts A, B, C and
        // position 1 give three tabs with B selected.
        if (tabText != null && tabText.length == getTabCount()) {
            for (int i = 0; i < tabText.length; i++) {
                setTabTextAt(i, tabText[i]);
            }
        } else if (tabText != null && getTabCount() == 0) {
            for (int i = 0; i < tabText.length; i++) {
                TabLayout.Tab tab = this.newTab();
                tab.setText(tabText[i]);
                // The two-argument addTab reaches the overriding addTab below, which builds the
                // custom view from the text set just before.
                addTab(tab, i == position);
            }
        }
    }

    //设置图标和文字，没有 tab 时创建 tab 并选中 position 位置
    public void setIconsWithSelection(int position, TabDrawable... tabDrawable) {
        // Follows the same three cases as setTextsWithSelection. New tabs get their custom view
        // before bindIconAndText, so the text and icon land in it, and the overriding addTab then
        // leaves that view in place.
        if (tabDrawable != null && tabDrawable.length == getTabCount()) {
            for (int i = 0; i < tabDrawable.length; i++) {
                setIconAt(i, tabDrawable[i]);
            }
            return;
        }
        if (tabDrawable != null && getTabCount() == 0) {
            for (int i = 0; i < tabDrawable.length; i++) {
                TabLayout.Tab tab = this.newTab();
                tab.setCustomView(createTabView(tab.getText(), (LinearLayout) tab.view));
                bindIconAndText(tab, tabDrawable[i]);
                addTab(tab, i == position);
            }
        }
    }

    @Override
    public void addTab(@NonNull TabLayout.Tab tab, int position, boolean setSelected) {
        //添加
        if (tab.getCustomView() == null) {
            tab.setCustomView(createTabView(tab.getText(), (LinearLayout) tab.view));
        }
        super.addTab(tab, position, setSelected);
    }

    //绑定icon 和 文字
    private void bindIconAndText(TabLayout.Tab tab, TabDrawable tabDrawable) {
        // textViewId is checked before tabDrawable, and a null tabDrawable leaves the existing
        // text unchanged.
        if (textViewId <= 0) return;
        TextView textView = Objects.requireNonNull(tab.getCustomView()).findViewById(textViewId);
        if (tabDrawable == null) return;
        textView.setText(tabDrawable.getText());
        // The icon is set only when iconViewId is above 0 and the icon id is above 0.
        // TabDrawable(String) stores -1, so text-only drawables stop here.
        if (iconViewId <= 0 || TabDrawable.getIconResourceOf(tabDrawable) <= 0)
            return;
        ImageView imageView = Objects.requireNonNull(tab.getCustomView()).findViewById(iconViewId);
        // A layout without the icon view is tolerated.
        if (imageView != null)
            imageView.setImageResource(tabDrawable.getIconResId());
    }

    @Override
    public void selectTab(@Nullable TabLayout.Tab tab, boolean updateIndicator) {
        // Text is restyled only when selected and unselected text differ in size or typeface. This
        // runs before super.selectTab, so getSelectedTabPosition still reports the previous tab.
        // Reselecting the current tab restyles it only as selected.
        if (getTextSize() != getSelectedTextSize() || getTypeface(false) != getTypeface(true)) {
            //更新新旧selected 的 textview 样式
            TabLayout.Tab oldTab = getTabAt(getSelectedTabPosition());
            if (oldTab != null && oldTab != tab) updateTabStyle(oldTab, false);
            if (tab != null) updateTabStyle(tab, true);
        }
        super.selectTab(tab, updateIndicator);
    }

    /**
     * 设置图标文字
     *
     * @param tabDrawables 设置图标和文字
     */
    public void setTabDrawable(TabDrawable... tabDrawables) {
        // Behaves like setIconsWithSelection with position 0, so new tabs start with the first one
        // selected.
        if (tabDrawables != null && tabDrawables.length == getTabCount()) {
            for (int i = 0; i < tabDrawables.length; i++) {
                setIconAt(i, tabDrawables[i]);
            }
            return;
        }
        if (tabDrawables != null && getTabCount() == 0) {
            for (int i = 0; i < tabDrawables.length; i++) {
                TabLayout.Tab tab = this.newTab();
                tab.setCustomView(createTabView(tab.getText(), (LinearLayout) tab.view));
                bindIconAndText(tab, tabDrawables[i]);
                addTab(tab, i == 0);
            }
        }
    }


    /**
     * 生成tabview
     */
    private View createTabView(CharSequence tabText, LinearLayout parentView) {
        // Clears the base class indicator so that only the per-tab ImageView shows; this repeats
        // for every tab created.
        setSelectedTabIndicator(null);//remove tablayout的指示器
        //创建tab view
        View tabRoot;
        // Inflated without a parent, so its size comes from the LinearLayout params given to
        // addView below.
        if (tabLayoutResId > 0) tabRoot = LayoutInflater.from(getContext()).inflate(tabLayoutResId, null, false);
        else tabRoot = getDefaultCustomView();

        // Example: with the default tabViewSize of -1, the cast yields -1, which is MATCH_PARENT
        // in both directions.
        if (indicatorLocation == TabPosition.POSITION_START ||
                indicatorLocation == TabPosition.POSITION_END ||
                indicatorLocation == TabPosition.POSITION_CENTER_VERTICAL)
            parentView.addView(tabRoot, new LinearLayout.LayoutParams((int) tabViewSize, ViewGroup.LayoutParams.MATCH_PARENT));
        else
            parentView.addView(tabRoot, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) tabViewSize));

        // New text starts in the unselected style; selectTab switches it when the tab becomes
        // selected.
        if (textViewId > 0) {
            TextView textView = tabRoot.findViewById(textViewId);
            textView.setText(tabText);
            textView.setTextColor(getTabTextColors());
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getTextSize());
            textView.setTypeface(getTypeface(false));
        }
        if (indicatorViewId > 0) {
            ImageView imgIcon = tabRoot.findViewById(indicatorViewId);
            Drawable stateDrawable = createIndicatorDrawable();
            imgIcon.setBackground(stateDrawable);
            ConstraintSet constraintSet = new ConstraintSet();
            // The indicator's parent must be a ConstraintLayout because of the casts. Cloning
            // keeps every constraint that setConstraintSet does not touch, and
            // beginDelayedTransition before applyTo animates the change.
            constraintSet.clone((ConstraintLayout) imgIcon.getParent());
            setConstraintSet(constraintSet);
            TransitionManager.beginDelayedTransition((ConstraintLayout) imgIcon.getParent());
            constraintSet.applyTo((ConstraintLayout) imgIcon.getParent());
        }
        return tabRoot;
    }

    //生成指示器
    private StateListDrawable createIndicatorDrawable() {
        ShapeDrawable drawableIndicator;
        if (indicatorCornerRadius > 0) {
            // Eight values give the x and y radius of each of the four corners, all equal here.
            float[] radii = new float[]{indicatorCornerRadius, indicatorCornerRadius, indicatorCornerRadius, indicatorCornerRadius, indicatorCornerRadius, indicatorCornerRadius, indicatorCornerRadius, indicatorCornerRadius};
            drawableIndicator = new ShapeDrawable(new RoundRectShape(radii, null, null));
        } else {
            drawableIndicator = new ShapeDrawable(new RectShape());
        }
        drawableIndicator.getPaint().setColor(indicatorColor);
        drawableIndicator.getPaint().setStyle(Paint.Style.FILL);
        // StateListDrawable uses the first entry that matches. The empty state set matches every
        // state, so it has to follow the selected entry or the fill would never show. The
        // unselected entry is a ColorDrawable with the default color 0, which draws nothing.
        final StateListDrawable stateDrawable = new StateListDrawable();
        stateDrawable.addState(new int[]{android.R.attr.state_selected}, drawableIndicator);
        stateDrawable.addState(new int[]{}, new ColorDrawable());
        return stateDrawable;
    }

    //生成默认的 view
    private View getDefaultCustomView() {
        ConstraintLayout constraintLayout = new ConstraintLayout(getContext());
        // Ids are generated only once, and they are set here on the first default view. Because
        // indicatorViewId is set after this, createTabView's indicator step always runs for
        // default views.
        if (textViewId <= 0) textViewId = View.generateViewId();
        if (indicatorViewId <= 0) indicatorViewId = View.generateViewId();
        TextView textView = new TextView(getContext());
        textView.setId(textViewId);
        ImageView imageView = new ImageView(getContext());
        imageView.setId(indicatorViewId);
        // The children are added without layout params; setConstraintSet places them afterwards in
        // createTabView.
        constraintLayout.addView(textView);
        constraintLayout.addView(imageView);
        return constraintLayout;
    }

    private void setConstraintSet(ConstraintSet constraintSet) {
        // A value outside TabPosition matches no case and leaves the cloned constraints as they
        // were.
        switch (indicatorLocation) {
            case TabPosition.POSITION_BOTTOM:
                setIndicatorLocationByBottom(constraintSet);
                break;
            case TabPosition.POSITION_TOP:
                setIndicatorLocationByTop(constraintSet);
                break;
            case TabPosition.POSITION_START:
                setIndicatorLocationByStart(constraintSet);
                break;
            case TabPosition.POSITION_END:
                setIndicatorLocationByEnd(constraintSet);
                break;
            case TabPosition.POSITION_CENTER_VERTICAL:
                setIndicatorLocationByCenterVertical(constraintSet);
                break;
            case TabPosition.POSITION_CENTER_HORIZONTAL:
                setIndicatorLocationByCenterHorizontal(constraintSet);
                break;
        }
    }

    //left to right
    private void setIndicatorLocationByStart(ConstraintSet constraintSet) {
        //indicator
        //height
        if (indicatorLength == ViewGroup.LayoutParams.WRAP_CONTENT) {
            // indicatorLength sets the height here. WRAP_CONTENT gives height 0 (match
            // constraints) between the text's top and bottom, so the bar spans the text.
            // MATCH_PARENT spans the parent. A pixel value is centered on the text by the same two
            // links, so 20 px gives a 20 px bar centered on the text.
            constraintSet.constrainHeight(indicatorViewId, 0);
            constraintSet.connect(indicatorViewId, ConstraintSet.TOP, textViewId, ConstraintSet.TOP);
            constraintSet.connect(indicatorViewId, ConstraintSet.BOTTOM, textViewId, ConstraintSet.BOTTOM);
        } else if (indicatorLength == ViewGroup.LayoutParams.MATCH_PARENT) {
            constraintSet.constrainHeight(indicatorViewId, 0);
            constraintSet.connect(indicatorViewId, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP);
            constraintSet.connect(indicatorViewId, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM);
        } else {
            constraintSet.constrainHeight(indicatorViewId, (int) indicatorLength);
            constraintSet.connect(indicatorViewId, ConstraintSet.TOP, textViewId, ConstraintSet.TOP);
            constraintSet.connect(indicatorViewId, ConstraintSet.BOTTOM, textViewId, ConstraintSet.BOTTOM);
        }

        // The indicator and the text are linked to each other on facing sides, forming a
        // horizontal chain from parent start to parent end with the indicator first.
        constraintSet.connect(indicatorViewId, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START);
        constraintSet.connect(indicatorViewId, ConstraintSet.END, textViewId, ConstraintSet.START);
        // Thickness sets the width here, because the indicator is a vertical bar.
        if (indicatorThickness > 0) constraintSet.constrainWidth(indicatorViewId, (int) indicatorThickness);

        //text
        constraintSet.connect(textViewId, ConstraintSet.START, indicatorViewId, ConstraintSet.END);
        constraintSet.connect(textViewId, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP);
        constraintSet.connect(textViewId, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END);
        constraintSet.connect(textViewId, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM);

    }

    //right to left
    private void setIndicatorLocationByEnd(ConstraintSet constraintSet) {
        //indicator
        //height
        if (indicatorLength == ViewGroup.LayoutParams.WRAP_CONTENT) {
            // Handles indicatorLength the same way as setIndicatorLocationByStart.
            constraintSet.constrainHeight(indicatorViewId, 0);
            constraintSet.connect(indicatorViewId, ConstraintSet.TOP, textViewId, ConstraintSet.TOP);
            constraintSet.connect(indicatorViewId, ConstraintSet.BOTTOM, textViewId, ConstraintSet.BOTTOM);
        } else if (indicatorLength == ViewGroup.LayoutParams.MATCH_PARENT) {
            constraintSet.constrainHeight(indicatorViewId, 0);
            constraintSet.connect(indicatorViewId, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP);
            constraintSet.connect(indicatorViewId, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM);
        } else {
            constraintSet.constrainHeight(indicatorViewId, (int) indicatorLength);
            constraintSet.connect(indicatorViewId, ConstraintSet.TOP, textViewId, ConstraintSet.TOP);
            constraintSet.connect(indicatorViewId, ConstraintSet.BOTTOM, textViewId, ConstraintSet.BOTTOM);
        }

        // Mirrors the start case: the chain runs text first, then the indicator against the
        // parent's end.
        constraintSet.connect(indicatorViewId, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END);
        constraintSet.connect(indicatorViewId, ConstraintSet.START, textViewId, ConstraintSet.END);
        if (indicatorThickness > 0) constraintSet.constrainWidth(indicatorViewId, (int) indicatorThickness);

        //text
        constraintSet.connect(textViewId, ConstraintSet.END, indicatorViewId, ConstraintSet.START);
        constraintSet.connect(textViewId, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP);
        constraintSet.connect(textViewId, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START);
        constraintSet.connect(textViewId, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM);

    }

    //top to bottom
    private void setIndicatorLocationByTop(ConstraintSet constraintSet) {
        //indicator
        //width
        if (indicatorLength == ViewGroup.LayoutParams.WRAP_CONTENT) {
            // indicatorLength sets the width here. WRAP_CONTENT matches the text's width,
            // MATCH_PARENT the parent's, and a pixel value is centered under the text's start and
            // end.
            constraintSet.constrainWidth(indicatorViewId, 0);
            constraintSet.connect(indicatorViewId, ConstraintSet.START, textViewId, ConstraintSet.START);
            constraintSet.connect(indicatorViewId, ConstraintSet.END, textViewId, ConstraintSet.END);
        } else if (indicatorLength == ViewGroup.LayoutParams.MATCH_PARENT) {
            constraintSet.constrainWidth(indicatorViewId, 0);
            constraintSet.connect(indicatorViewId, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START);
            constraintSet.connect(indicatorViewId, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END);
        } else {
            constraintSet.constrainWidth(indicatorViewId, (int) indicatorLength);
            constraintSet.connect(indicatorViewId, ConstraintSet.START, textViewId, ConstraintSet.START);
            constraintSet.connect(indicatorViewId, ConstraintSet.END, textViewId, ConstraintSet.END);
        }
        // Forms a vertical chain from parent top through the indicator and the text to parent
        // bottom; thickness sets the height here.
        constraintSet.connect(indicatorViewId, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP);
        constraintSet.connect(indicatorViewId, ConstraintSet.BOTTOM, textViewId, ConstraintSet.TOP);
        if (indicatorThickness > 0) constraintSet.constrainHeight(indicatorViewId, (int) indicatorThickness);

        //text
        constraintSet.connect(textViewId, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START);
        constraintSet.connect(textViewId, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM);
        constraintSet.connect(textViewId, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END);
        constraintSet.connect(textViewId, ConstraintSet.TOP, indicatorViewId, ConstraintSet.BOTTOM);
    }

    //bottom to top
    private void setIndicatorLocationByBottom(ConstraintSet constraintSet) {
        //indicator
        //width
        if (indicatorLength == ViewGroup.LayoutParams.WRAP_CONTENT) {
            // Uses the same width handling as setIndicatorLocationByTop.
            constraintSet.constrainWidth(indicatorViewId, 0);
            constraintSet.connect(indicatorViewId, ConstraintSet.START, textViewId, ConstraintSet.START);
            constraintSet.connect(indicatorViewId, ConstraintSet.END, textViewId, ConstraintSet.END);
        } else if (indicatorLength == ViewGroup.LayoutParams.MATCH_PARENT) {
            constraintSet.constrainWidth(indicatorViewId, 0);
            constraintSet.connect(indicatorViewId, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START);
            constraintSet.connect(indicatorViewId, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END);
        } else {
            constraintSet.constrainWidth(indicatorViewId, (int) indicatorLength);
            constraintSet.connect(indicatorViewId, ConstraintSet.START, textViewId, ConstraintSet.START);
            constraintSet.connect(indicatorViewId, ConstraintSet.END, textViewId, ConstraintSet.END);
        }
        //height
        constraintSet.connect(indicatorViewId, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM);
        if (indicatorThickness > 0) constraintSet.constrainHeight(indicatorViewId, (int) indicatorThickness);
        constraintSet.connect(textViewId, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START);
        constraintSet.connect(textViewId, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP);
        constraintSet.connect(textViewId, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END);
        constraintSet.connect(textViewId, ConstraintSet.BOTTOM, indicatorViewId, ConstraintSet.TOP);
    }

    //POSITION_CENTER_VERTICAL
    private void setIndicatorLocationByCenterVertical(ConstraintSet constraintSet) {
        //indicator
        //height
        if (indicatorLength == ViewGroup.LayoutParams.WRAP_CONTENT) {
            // Uses the same height handling as the start case.
            constraintSet.constrainHeight(indicatorViewId, 0);
            constraintSet.connect(indicatorViewId, ConstraintSet.TOP, textViewId, ConstraintSet.TOP);
            constraintSet.connect(indicatorViewId, ConstraintSet.BOTTOM, textViewId, ConstraintSet.BOTTOM);
        } else if (indicatorLength == ViewGroup.LayoutParams.MATCH_PARENT) {
            constraintSet.constrainHeight(indicatorViewId, 0);
            constraintSet.connect(indicatorViewId, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP);
            constraintSet.connect(indicatorViewId, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM);
        } else {
            constraintSet.constrainHeight(indicatorViewId, (int) indicatorLength);
            constraintSet.connect(indicatorViewId, ConstraintSet.TOP, textViewId, ConstraintSet.TOP);
            constraintSet.connect(indicatorViewId, ConstraintSet.BOTTOM, textViewId, ConstraintSet.BOTTOM);
        }
        //width
        constraintSet.connect(indicatorViewId, ConstraintSet.END, textViewId, ConstraintSet.END);
        constraintSet.connect(indicatorViewId, ConstraintSet.START, textViewId, ConstraintSet.START);
        if (indicatorThickness > 0) constraintSet.constrainWidth(indicatorViewId, (int) indicatorThickness);

        // The text is centered in the whole tab, and the indicator overlaps it instead of sitting
        // beside it.
        constraintSet.connect(textViewId, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END);
        constraintSet.connect(textViewId, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP);
        constraintSet.connect(textViewId, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START);
        constraintSet.connect(textViewId, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM);
    }

    /**
     * POSITION_CENTER_HORIZONTAL
     *
     * @param constraintSet constraintSet
     */
    private void setIndicatorLocationByCenterHorizontal(ConstraintSet constraintSet) {
        //indicator
        //width
        if (indicatorLength == ViewGroup.LayoutParams.WRAP_CONTENT) {
            // Uses the same width handling as the top case.
            constraintSet.constrainWidth(indicatorViewId, 0);
            constraintSet.connect(indicatorViewId, ConstraintSet.START, textViewId, ConstraintSet.START);
            constraintSet.connect(indicatorViewId, ConstraintSet.END, textViewId, ConstraintSet.END);
        } else if (indicatorLength == ViewGroup.LayoutParams.MATCH_PARENT) {
            constraintSet.constrainWidth(indicatorViewId, 0);
            constraintSet.connect(indicatorViewId, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START);
            constraintSet.connect(indicatorViewId, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END);
        } else {
            constraintSet.constrainWidth(indicatorViewId, (int) indicatorLength);
            constraintSet.connect(indicatorViewId, ConstraintSet.START, textViewId, ConstraintSet.START);
            constraintSet.connect(indicatorViewId, ConstraintSet.END, textViewId, ConstraintSet.END);
        }
        //height
        constraintSet.connect(indicatorViewId, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP);
        constraintSet.connect(indicatorViewId, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM);
        if (indicatorThickness > 0) constraintSet.constrainHeight(indicatorViewId, (int) indicatorThickness);

        constraintSet.connect(textViewId, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START);
        constraintSet.connect(textViewId, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM);
        constraintSet.connect(textViewId, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END);
        constraintSet.connect(textViewId, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP);
    }

    /**
     * Applies only to text styled afterwards, by createTabView or updateTabStyle; existing tabs
     * keep their current size until then.
     */
    public void setSelectedTextSize(float selectedTextSize) {
        this.selectedTextSize = selectedTextSize;
    }

    public void setTextSize(float textSize) {
        this.textSize = textSize;
    }

    /**
     * Example: with selectedTextSize 0 and textSize 48 this returns 48.
     */
    public float getSelectedTextSize() {
        return selectedTextSize <= 0 ? textSize : selectedTextSize;
    }

    public float getTextSize() {
        return textSize;
    }

    public void setTabText(String... tabText) {
        // Same as setTextsWithSelection with position 0.
        setTextsWithSelection(0, tabText);
    }

    public Typeface getTypeface(boolean isSelected) {
        // Example: with SELECTED_BOLD, true gives bold and false gives default. With NORMAL both
        // calls give default, so selectTab skips restyling when the two sizes are equal.
        if (textStyle == TabStyle.TAB_TEXT_STYLE_NORMAL_BOLD || (isSelected && textStyle == TabStyle.TAB_TEXT_STYLE_SELECTED_BOLD) || (!isSelected && textStyle == TabStyle.TAB_TEXT_STYLE_UNSELECTED_BOLD))
            return Typeface.DEFAULT_BOLD;
        else return Typeface.DEFAULT;
    }


    private void updateTabStyle(TabLayout.Tab selecteTab, boolean select) {
        // A layout is inflated only when a layout id is set. With textViewId set, the tab must end
        // up with a custom view, because it is dereferenced below without a check.
        if (selecteTab.getCustomView() == null) {
            if (tabLayoutResId > 0) selecteTab.setCustomView(tabLayoutResId);
        }

        if (textViewId > 0) {
            TextView selectedTextView = selecteTab.getCustomView().findViewById(textViewId);
            //使用tab 字体颜色
            selectedTextView.setTextColor(getTabTextColors());
            //使用自定义字体大小
            selectedTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, select ? getSelectedTextSize() : getTextSize());
            selectedTextView.setTypeface(getTypeface(select));
        }
    }

    /**
     * bindIconAndText reads only the text and iconResId from this class; direction, padding, width
     * and height are just stored here for callers.
     */
    public static class TabDrawable {
        @DrawableRes
        private int iconResId;
        private String text;

        // 图标方向
        private int direction;

        /**
         * Reads the field directly, so a null argument throws NullPointerException;
         * bindIconAndText checks for null first.
         */
        public static int getIconResourceOf(TabDrawable tabDrawable) {
            return tabDrawable.iconResId;
        }

        public int getDirection() {
            return direction;
        }

        public int getIconResId() {
            return iconResId;
        }

        public int getIconHeight() {
            return iconHeight;
        }

        public int getIconPadding() {
            return iconPadding;
        }

        public int getIconWidth() {
            return iconWidth;
        }

        public String getText() {
            return text;
        }

        public void setDirection(int direction) {
            this.direction = direction;
        }

        public void setIconResId(int iconResId) {
            this.iconResId = iconResId;
        }

        public void setIconHeight(int drawableHeight) {
            this.iconHeight = drawableHeight;
        }

        public void setIconPadding(int drawablePadding) {
            this.iconPadding = drawablePadding;
        }

        public void setIconWidth(int drawableWidth) {
            this.iconWidth = drawableWidth;
        }

        public void setText(String text) {
            this.text = text;
        }

        private int iconPadding;
        private int iconWidth;
        private int iconHeight;

        public TabDrawable(String text) {
            // An icon id of -1 marks a drawable without an icon.
            this(text, -1);
        }

        public TabDrawable(String text, @DrawableRes int iconResId) {
            // Direction defaults to 0 here, and the shorter chain sets padding, width and height
            // to 0.
            this(text, 0, iconResId);
        }

        public TabDrawable(String text, int direction, @DrawableRes int iconResId) {
            this(text, direction, iconResId, 0, 0, 0);
        }

        public TabDrawable(String text, int direction, @DrawableRes int iconResId, int iconPadding, int iconWidth, int iconHeight) {
            this.direction = direction;
            this.iconResId = iconResId;
            this.iconPadding = iconPadding;
            this.iconWidth = iconWidth;
            this.iconHeight = iconHeight;
            this.text = text;
        }
    }
}
