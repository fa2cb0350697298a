/*
 * Builds a reusable alert dialog from one inflated layout with a title area, a message area that
 * can also show an icon and a progress bar, and a row of up to three buttons. The constructors
 * inflate the layout, read the display metrics, look up the views and size the root to 80 percent
 * of the screen width. After that, chainable setters each return the dialog, so text, colours,
 * sizes, visibility and listeners can be combined in one expression before show. Title, message
 * and button texts go through Html.fromHtml with a tag handler, so simple markup renders as styled
 * spans. Each button click asks its DialogClickListener whether to dismiss, and the nested
 * SizeTagHandler turns size tags into absolute-size and style spans.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.Html;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.ColorInt;
import androidx.annotation.Px;
import androidx.annotation.DrawableRes;
import androidx.annotation.StyleRes;

import com.belbeto.store.R;

import java.lang.reflect.Field;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.xml.sax.XMLReader;

/**
 * 通用对话框
 * <p>
 * title,message:支持Html文本
 *              size标签设置文字大小 --{@link SizeTagHandler}
 */

public class TipDialog extends Dialog {
    private static final String TAG = "CommonDialog";
    private TextView titleView, messageView;//标题和内容
    private TextView leftButton, rightButton, centerButton;//按钮
    private ProgressBar progressBar;//进度
    private ImageView iconView;//图片

    /**
     * Containers for each area; hiding one of these removes the whole area, including any custom
     * view placed in it by setTitleView, setMessageView or setButtonView.
     */
    private LinearLayout titleLayout, messageLayout, rootLayout, contentPaddingLayout, buttonLayout;
    private View bottomDivider, topDivider;//内容和按钮、标题和内容之间的间隔

    /**
     * Filled once in the constructor from the context's display metrics; screenWidth and
     * screenDensity feed the default root width in initViews.
     */
    private int screenWidth;//屏幕宽度
    private int screenHeight;//屏幕高度
    private int screenDensityDpi;//屏幕像素密度
    private float screenDensity;//屏幕实际密度


    /**
     * Uses the CommonDialog style as the default theme.
     */
    public TipDialog(@NonNull Context context) {
        this(context, R.style.CommonDialog);
    }

    /**
     * Order matters here: setContentView must inflate the layout before initViews calls
     * findViewById, and the screen fields must be filled before initViews, which reads them to
     * size the root.
     */
    public TipDialog(@NonNull Context context, @StyleRes int theme) {
        super(context, theme);
        setContentView(R.layout.common_dialog_layout);

        screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        screenHeight = context.getResources().getDisplayMetrics().heightPixels;
        screenDensityDpi = context.getResources().getDisplayMetrics().densityDpi;
        screenDensity = context.getResources().getDisplayMetrics().density;

        initViews();
    }

    /**
     * Resolves both string resource ids first, then follows the String constructor, so the same
     * Html and empty-text rules apply.
     */
    public TipDialog(Context context, int titleId, int messageId) {
        this(context, context.getString(titleId), context.getString(messageId));
    }

    public TipDialog(Context context, String title, String message) {
        this(context);

        // An empty or null title hides the whole title area instead of showing an empty TextView;
        // the message below is handled the same way.
        if (TextUtils.isEmpty(title)) {
            titleLayout.setVisibility(View.GONE);
        } else {
            // No image getter is passed, so img tags get no drawable; tags Html does not handle
            // itself go to the CheckNumTagHandler.
            titleView.setText(Html.fromHtml(title, null, new CheckNumTagHandler(null)));
        }
        if (TextUtils.isEmpty(message)) {
            messageLayout.setVisibility(View.GONE);
        } else {
            messageView.setText(Html.fromHtml(message, null,  new CheckNumTagHandler(null)));
        }

    }

    /**
     * 根据id初始化item
     */
    private void initViews() {
        // These lookups need the layout set in the constructor; all later setters use the fields
        // filled here.
        titleLayout = findViewById(R.id.ll_title);
        messageLayout = findViewById(R.id.ll_msg);
        buttonLayout = findViewById(R.id.ll_btn);
        rootLayout = findViewById(R.id.ll_rootView);
        // The title id comes from a different module's R class, so the inflated layout must
        // contain a view with that id.
        titleView = findViewById(com.vallevan.baselib.R.id.tv_title);
        messageView = findViewById(R.id.tv_msg);
        leftButton = findViewById(R.id.btn_left);
        centerButton = findViewById(R.id.btn_center);
        rightButton = findViewById(R.id.btn_right);
        progressBar = findViewById(R.id.pb_loading);
        iconView = findViewById(R.id.iv_icon);
        contentPaddingLayout = findViewById(R.id.ll_padding);
        bottomDivider = findViewById(R.id.divider_c_b);
        topDivider = findViewById(R.id.divider_t_c);

        //根据屏幕宽度和密度设置默认宽度
        int width = (int) (screenWidth / screenDensity * 0.8);
        // screenWidth / screenDensity gives the screen width in dp, and 0.8 keeps 80 percent of
        // it; setRootWidth converts back to pixels. For a 1080 px screen at density 3.0: 1080 / 3
        // * 0.8 = 288 dp, which becomes 864 px.
        setRootWidth(width);


    }

    /**
     * 将dp值转化为px值
     *
     * @param context 上下文
     * @param dpValue dp值
     * @return 转换像素值
     */
    public int dpToPx(Context context, float dpValue) {
        // Adding 0.5 before the int cast rounds positive results to the nearest pixel instead of
        // truncating: 10 dp at density 2.75 gives 27.5 + 0.5 = 28 px.
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 将px值转换为dp值
     *
     * @param context 上下文
     * @param pxValue px值
     * @return dp值
     */
    public int pxToDp(Context context, float pxValue) {
        // Same rounding in reverse: 100 px at density 3.0 gives 33.33 + 0.5, cast to 33 dp.
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }


    /**
     * 将sp值转化为px值
     *
     * @param context 上下文
     * @param spValue sp值
     * @return 转换像素值
     */
    public int spToPx(Context context, float spValue) {
        // scaledDensity includes the user's font-size setting, so 14 sp at density 2.0 and font
        // scale 1.15 gives 14 * 2.3 + 0.5 = 32.7, cast to 32 px.
        final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (spValue * fontScale + 0.5f);
    }


    /**
     * 增加button设置事件
     */
    //单个按钮，需要设置title text
    public TipDialog setSingleButton(String centerText, final DialogClickListener centerClickListener) {

        // Switches to the single-button row; a null centerText still leaves the center button
        // visible with its old text, because visibility is set here and setCenterTextOnly skips
        // null.
        buttonLayout.setVisibility(View.VISIBLE);
        rightButton.setVisibility(View.GONE);
        leftButton.setVisibility(View.GONE);
        centerButton.setVisibility(View.VISIBLE);
        setCenterTextOnly(centerText);
        // A null listener means a click simply dismisses the dialog.
        setCenterClickListener(centerClickListener);

        return this;
    }

    //单个按钮，需要设置title text,color
    public TipDialog setCenterButtonWithColor(String centerText, @ColorInt int centerTextColor, final DialogClickListener centerClickListener) {

        // A null text skips everything, including the colour and the listener.
        if (centerText != null) {
            centerButton.setTextColor(centerTextColor);
            setCenterTextOnly(centerText);
            //设置监听
            setCenterClickListener(centerClickListener);
        }
        return this;

    }


    //单个按钮，需要设置title text和监听
    public TipDialog setCenterButtonWithListener(String centerText, final DialogClickListener centerClickListener) {

        if (centerText != null) {
            //设置监听
            setCenterTextOnly(centerText);
            setCenterClickListener(centerClickListener);
        }
        return this;

    }


    //单个按钮，需要设置title text,color,size
    public TipDialog setCenterButtonWithSize(String centerText, @ColorInt int centerTextColor, int centerTextSize, final DialogClickListener centerClickListener) {


        // Delegates text, colour and listener, then sets the size; the one-argument setTextSize
        // treats the number as sp.
        if (centerText != null) {
            setCenterButtonWithColor(centerText, centerTextColor, centerClickListener);
            centerButton.setTextSize(centerTextSize);
        }
        return this;

    }


    //单个按钮，需要设置title text,color,size
    public TipDialog setCenterTextWithSize(String centerText, @ColorInt int centerTextColor, int centerTextSize) {


        // Unlike setCenterButtonWithSize, no click listener is set, so the button keeps whatever
        // handler it already had.
        if (centerText != null) {
            setCenterText(centerText, centerTextColor);
            centerButton.setTextSize(centerTextSize);
        }


        return this;

    }


    //单个按钮，需要设置title text,color
    public TipDialog setCenterText(String centerText, @ColorInt int centerTextColor) {


        if (centerText != null) {
            centerButton.setTextColor(centerTextColor);
            setCenterTextOnly(centerText);
        }


        return this;

    }


    //两个按钮，需要设置title text
    public TipDialog setLeftAndRightButtons(String leftText, final DialogClickListener leftClickListener, String rightText, final DialogClickListener rightClickListener) {
        // Switches to the two-button row by hiding the center button; both side buttons stay
        // visible even for null text, because setLeftText and setRightText only skip null.
        buttonLayout.setVisibility(View.VISIBLE);
        rightButton.setVisibility(View.VISIBLE);
        leftButton.setVisibility(View.VISIBLE);
        centerButton.setVisibility(View.GONE);
        setLeftText(leftText);
        setRightText(rightText);
        //设置监听
        setLeftClickListener(leftClickListener);
        setRightClickListener(rightClickListener);


        return this;
    }


    //三个按钮，需要设置title text
    public TipDialog setThreeButtons(String leftText, final DialogClickListener leftClickListener, String centerText, final DialogClickListener centerClickListener, String rightText, final DialogClickListener rightClickListener) {
        // Shows all three buttons; each text follows the same null and empty rules as the single
        // setters.
        buttonLayout.setVisibility(View.VISIBLE);
        rightButton.setVisibility(View.VISIBLE);
        leftButton.setVisibility(View.VISIBLE);
        centerButton.setVisibility(View.VISIBLE);
        setLeftText(leftText);
        setRightText(rightText);
        setCenterTextOnly(centerText);
        //设置监听
        setLeftClickListener(leftClickListener);
        setRightClickListener(rightClickListener);
        setCenterClickListener(centerClickListener);


        return this;
    }


    //dialog dimiss监听回调
    public interface DialogClickListener {

        /**
         * Called on each click of a button that uses this listener; true dismisses the dialog,
         * false keeps it open, for example while input is checked.
         */
        boolean shouldDismiss();

    }
    //单独设置按钮监听

    public TipDialog setCenterClickListener(final DialogClickListener clickListener) {

        // Each call replaces the button's previous click handler.
        if (centerButton != null) {
            centerButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Without a listener the click always dismisses; with one, dismissal depends
                    // on what shouldDismiss returns.
                    if (clickListener != null) {
                        if (clickListener.shouldDismiss()) {
                            dismiss();
                        }
                    } else {
                        dismiss();
                    }
                }
            });
        }

        return this;
    }

    /**
     * Same dismiss rule as setCenterClickListener, applied to the left button.
     */
    public TipDialog setLeftClickListener(final DialogClickListener clickListener) {
        if (leftButton != null) {
            leftButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (clickListener != null) {
                        if (clickListener.shouldDismiss()) {
                            dismiss();
                        }
                    } else {
                        dismiss();
                    }
                }
            });
        }

        return this;
    }

    /**
     * Same dismiss rule as setCenterClickListener, applied to the right button.
     */
    public TipDialog setRightClickListener(final DialogClickListener clickListener) {
        if (rightButton != null) {
            rightButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (clickListener != null) {
                        if (clickListener.shouldDismiss()) {
                            dismiss();
                        }
                    } else {
                        dismiss();
                    }
                }
            });
        }
        return this;
    }


    //最外层跟布局 宽度 高度
    public TipDialog setRootWidth(int width) {

        // Positive widths are dp and converted to pixels, so 300 at density 2.0 gives 600 px;
        // MATCH_PARENT (-1) and WRAP_CONTENT (-2) pass through, and any other value such as 0 or
        // -5 becomes WRAP_CONTENT.
        ViewGroup.LayoutParams layoutParams = rootLayout.getLayoutParams();

        if (width > 0) {
            layoutParams.width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, width, getContext().getResources().getDisplayMetrics());
        } else {
            layoutParams.width = width == ViewGroup.LayoutParams.WRAP_CONTENT || width == ViewGroup.LayoutParams.MATCH_PARENT ? width : ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        // Assigning the params back requests a new layout so the change takes effect.
        rootLayout.setLayoutParams(layoutParams);
        return this;
    }

    /**
     * Same dp and special-value rules as setRootWidth, applied to the height.
     */
    public TipDialog setRootHeight(int height) {
        ViewGroup.LayoutParams layoutParams = rootLayout.getLayoutParams();

        if (height > 0) {
            layoutParams.height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, height, getContext().getResources().getDisplayMetrics());
        } else {
            layoutParams.height = height == ViewGroup.LayoutParams.WRAP_CONTENT || height == ViewGroup.LayoutParams.MATCH_PARENT ? height : ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        rootLayout.setLayoutParams(layoutParams);
        return this;
    }

    /**
     * Takes raw pixels, unlike setRootWidth and setRootHeight, which take dp.
     */
    public TipDialog setRootPadding(@Px int left, @Px int top, @Px int right, @Px int bottom) {
        rootLayout.setPadding(left, top, right, bottom);
        return this;
    }


    public TipDialog setRootBackgroundResource(int resid) {
        rootLayout.setBackgroundResource(resid);
        return this;
    }

    public TipDialog setRootBackgroundColor(@ColorInt int color) {
        rootLayout.setBackgroundColor(color);
        return this;
    }



    //标题与内容之间、内容与按钮之间的分隔线
    public TipDialog setDividersVisible(boolean isTCDividerVisible, boolean isCBDivider) {
        // The second flag controls the divider between content and buttons, the first the one
        // between title and content; GONE means a hidden divider takes no space.
        bottomDivider.setVisibility(isCBDivider ? View.VISIBLE : View.GONE);
        topDivider.setVisibility(isTCDividerVisible ? View.VISIBLE : View.GONE);
        return this;
    }

    /**
     * 内容部分
     */


    //内容部分内边距
    public TipDialog setContentPadding(@Px int left, @Px int top, @Px int right, @Px int bottom) {
        // Raw pixels, applied to the padding container around the content.
        contentPaddingLayout.setPadding(left, top, right, bottom);
        return this;
    }

    //设置图片
    public TipDialog setIconResource(@DrawableRes int resid) {
        // Also makes the message area visible, undoing hideMessage or an earlier empty message.
        messageLayout.setVisibility(View.VISIBLE);
        iconView.setVisibility(View.VISIBLE);
        iconView.setImageResource(resid);
        return this;
    }


    //设置title大小
    public TipDialog setTitleWithSize(String title, @ColorInt int textColor, float size, final boolean isBold) {
        // The area is shown first and hidden again for an empty title, so a non-empty title brings
        // back a title area hidden earlier.
        titleLayout.setVisibility(View.VISIBLE);
        if (TextUtils.isEmpty(title)) {
            titleLayout.setVisibility(View.GONE);
        } else {
            // Fake bold thickens the strokes of the current font instead of switching typeface, so
            // it works with fonts that have no bold face.
            titleView.getPaint().setFakeBoldText(isBold);
            titleView.setTextColor(textColor);
            // The size is in sp.
            titleView.setTextSize(size);
            titleView.setText(Html.fromHtml(title, null, new CheckNumTagHandler(null)));
        }
        return this;
    }

    //设置title 是否加粗
    public TipDialog setTitleBold(String title, final boolean isBold) {
        // Changes only boldness and text; colour and size keep their earlier values.
        titleLayout.setVisibility(View.VISIBLE);
        if (TextUtils.isEmpty(title)) {
            titleLayout.setVisibility(View.GONE);
        } else {
            titleView.getPaint().setFakeBoldText(isBold);
            titleView.setText(Html.fromHtml(title, null, new CheckNumTagHandler(null)));
        }
        return this;
    }

    //设置完整的title
    public TipDialog setTitleStyled(String title, @ColorInt int textColor, float size, int gravity, final boolean isBold) {
        // Adds gravity to the setTitleWithSize options; gravity takes Gravity constants.
        titleLayout.setVisibility(View.VISIBLE);
        if (TextUtils.isEmpty(title)) {
            titleLayout.setVisibility(View.GONE);
        } else {
            titleView.getPaint().setFakeBoldText(isBold);
            titleView.setTextColor(textColor);
            titleView.setTextSize(size);
            titleView.setGravity(gravity);
            titleView.setText(Html.fromHtml(title, null, new CheckNumTagHandler(null)));
        }
        return this;

    }

    //自定义title view
    public TipDialog setTitleView(View titleView) {
        // Removes every child of the title area before adding the custom view; hideTitle and
        // setTitleHeight still act on the area that holds it.
        titleLayout.removeAllViews();
        titleLayout.addView(titleView);
        return this;
    }


    //title高度
    public TipDialog setTitleHeight(int height) {
        // Same dp and special-value rules as setRootWidth, applied to the title area.
        ViewGroup.LayoutParams layoutParams = titleLayout.getLayoutParams();
        if (height > 0) {
            layoutParams.height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, height, getContext().getResources().getDisplayMetrics());
        } else {
            layoutParams.height = height == ViewGroup.LayoutParams.WRAP_CONTENT || height == ViewGroup.LayoutParams.MATCH_PARENT ? height : ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        titleLayout.setLayoutParams(layoutParams);
        return this;
    }


    //设置message样式，支持链接点击
    public TipDialog setMessageWithLinkHandler(String message, @ColorInt int textColor, float size, int gravity, final boolean isBold, kotlin.jvm.functions.Function1 function) {

        // An empty message hides the area and leaves the old text and style untouched.
        if (TextUtils.isEmpty(message)) {
            messageLayout.setVisibility(View.GONE);
        } else {
            messageLayout.setVisibility(View.VISIBLE);
            messageView.setVisibility(View.VISIBLE);
            messageView.getPaint().setFakeBoldText(isBold);
            messageView.setTextColor(textColor);
            messageView.setTextSize(size);
            messageView.setGravity(gravity);
            // The function goes to the tag handler used while parsing; LinkMovementMethod below is
            // what lets clickable spans in the result react to taps.
            messageView.setText(Html.fromHtml(message, null, new CheckNumTagHandler(function)));
            messageView.setMovementMethod(LinkMovementMethod.getInstance());
        }
        return this;
    }

    //设置message大小
    public TipDialog setMessageWithSize(String message, @ColorInt int textColor, float size, final boolean isBold) {

        // Same as setMessageStyled without gravity; the size is in sp.
        if (TextUtils.isEmpty(message)) {
            messageLayout.setVisibility(View.GONE);
        } else {
            messageLayout.setVisibility(View.VISIBLE);
            messageView.setVisibility(View.VISIBLE);
            messageView.getPaint().setFakeBoldText(isBold);
            messageView.setTextColor(textColor);
            messageView.setTextSize(size);
            messageView.setText(Html.fromHtml(message, null, new CheckNumTagHandler(null)));
        }
        return this;
    }

    //设置message大小
    public TipDialog setMessageStyled(String message, @ColorInt int textColor, float size, int gravity, final boolean isBold) {

        // Shows both the area and the TextView, since either may have been hidden before.
        if (TextUtils.isEmpty(message)) {
            messageLayout.setVisibility(View.GONE);
        } else {
            messageLayout.setVisibility(View.VISIBLE);
            messageView.setVisibility(View.VISIBLE);
            messageView.getPaint().setFakeBoldText(isBold);
            messageView.setTextColor(textColor);
            messageView.setTextSize(size);
            messageView.setGravity(gravity);
            messageView.setText(Html.fromHtml(message, null, new CheckNumTagHandler(null)));
        }
        return this;
    }

    //设置message及对齐方式
    public TipDialog setMessage(String message, int gravity) {

        // Only text and gravity change; colour, size and boldness keep earlier values.
        if (TextUtils.isEmpty(message)) {
            messageLayout.setVisibility(View.GONE);
        } else {
            messageLayout.setVisibility(View.VISIBLE);
            messageView.setVisibility(View.VISIBLE);
            messageView.setGravity(gravity);
            messageView.setText(Html.fromHtml(message, null, new CheckNumTagHandler(null)));
        }
        return this;
    }

    //设置message高度
    public TipDialog setMessageHeight(int height) {
        // Same dp and special-value rules as setRootWidth, applied to the message area.
        ViewGroup.LayoutParams layoutParams = messageLayout.getLayoutParams();
        if (height > 0) {
            layoutParams.height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, height, getContext().getResources().getDisplayMetrics());
        } else {
            layoutParams.height = height == ViewGroup.LayoutParams.WRAP_CONTENT || height == ViewGroup.LayoutParams.MATCH_PARENT ? height : ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        messageLayout.setLayoutParams(layoutParams);
        return this;
    }

    //设置message内边距
    public TipDialog setMessagePadding(@Px int left, @Px int top, @Px int right, @Px int bottom) {
        // Raw pixels, applied to the message area itself, not the outer content padding.
        messageLayout.setPadding(left, top, right, bottom);
        return this;
    }

    //自定义message view
    public TipDialog setMessageView(View view) {
        // Removes every child of the message area before adding the custom view; setMessage* calls
        // afterwards still write to the old message TextView.
        messageLayout.removeAllViews();
        messageLayout.addView(view);
        return this;
    }

    /**
     * Starts a new configuration of a dialog that is reused: the title, message and button areas
     * and the left and right buttons show again, as after construction.
     */
    public TipDialog builder() {
        titleLayout.setVisibility(View.VISIBLE);
        messageLayout.setVisibility(View.VISIBLE);
        buttonLayout.setVisibility(View.VISIBLE);
        leftButton.setVisibility(View.VISIBLE);
        rightButton.setVisibility(View.VISIBLE);
        // Leaves the left and right pair as the default button set; setSingleButton or the hide
        // methods change it afterwards.
        centerButton.setVisibility(View.GONE);
        return this;
    }

    //隐藏title部分
    public TipDialog hideTitle() {
        titleLayout.setVisibility(View.GONE);
        return this;
    }

    public TipDialog hideMessage() {
        messageLayout.setVisibility(View.GONE);
        return this;
    }


    public TipDialog hideButtons() {
        // Hides the whole row, whatever buttons are set.
        buttonLayout.setVisibility(View.GONE);
        return this;
    }


    public TipDialog hideRightButton() {
        rightButton.setVisibility(View.GONE);
        return this;
    }

    public TipDialog hideLeftButton() {
        leftButton.setVisibility(View.GONE);
        return this;
    }

    public TipDialog hideCenterButton() {
        centerButton.setVisibility(View.GONE);
        return this;
    }


    public TipDialog showProgress() {
        progressBar.setVisibility(View.VISIBLE);
        return this;
    }

    //隐藏进度条
    public TipDialog hideProgress() {
        progressBar.setVisibility(View.GONE);
        return this;
    }

    //进度条的宽度和高度设置
    public TipDialog setProgressSize(@Px int width, @Px int height) {
        // Raw pixels assigned without dp conversion or special-value checks, so -2 here means
        // WRAP_CONTENT and 0 gives the bar no size.
        ViewGroup.LayoutParams layoutParams = progressBar.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = height;
        progressBar.setLayoutParams(layoutParams);
        return this;
    }


    //正中间按钮
    public TipDialog setCenterTextOnly(String centerText) {
        // Null leaves the button untouched; an empty string makes it visible but keeps its current
        // text, because only non-empty text is parsed and set.
        if (centerText != null) {
            centerButton.setVisibility(View.VISIBLE);

            if (!TextUtils.isEmpty(centerText)) {
                centerButton.setText(Html.fromHtml(centerText, null, new CheckNumTagHandler(null)));
            }
        }

        return this;
    }


    /**
     * Same null and empty rules as setCenterTextOnly, for the left button.
     */
    public TipDialog setLeftText(String leftText) {
        if (leftText != null) {
            leftButton.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(leftText)) {
                leftButton.setText(Html.fromHtml(leftText, null, new CheckNumTagHandler(null)));
            }
        }

        return this;
    }

    /**
     * Colour is applied after the text; a null text skips both.
     */
    public TipDialog setLeftTextWithColor(String leftText, @ColorInt int leftTextColor) {
        if (leftText != null) {
            setLeftText(leftText);
            leftButton.setTextColor(leftTextColor);

        }
        return this;
    }


    /**
     * The size is in sp; a null text skips text, colour and size.
     */
    public TipDialog setLeftTextWithSize(String leftText, @ColorInt int leftTextColor, int leftTextSize) {
        if (leftText != null) {
            setLeftTextWithColor(leftText, leftTextColor);
            leftButton.setTextSize(leftTextSize);
        }
        return this;
    }

    /**
     * Same as setLeftText followed by setLeftClickListener, except that a null text also skips the
     * listener.
     */
    public TipDialog setLeftButtonWithListener(String leftText, final DialogClickListener leftClickListener) {
        if (leftText != null) {
            leftButton.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(leftText)) {
                leftButton.setText(Html.fromHtml(leftText, null, new CheckNumTagHandler(null)));
            }
            setLeftClickListener(leftClickListener);
        }

        return this;
    }

    /**
     * A null text skips text, listener and colour together.
     */
    public TipDialog setLeftButtonWithColor(String leftText, @ColorInt int leftTextColor, final DialogClickListener leftClickListener) {
        if (leftText != null) {
            setLeftText(leftText);
            setLeftClickListener(leftClickListener);
            leftButton.setTextColor(leftTextColor);
        }

        return this;
    }

    public TipDialog setLeftButtonWithSize(String leftText, @ColorInt int leftTextColor, int leftTextSize, final DialogClickListener leftClickListener) {
        if (leftText != null) {
            setLeftButtonWithColor(leftText, leftTextColor, leftClickListener);
            leftButton.setTextSize(leftTextSize);
        }

        return this;
    }


    public TipDialog setLeftBackgroundResource(@DrawableRes int resid) {
        leftButton.setBackgroundResource(resid);
        return this;
    }

    public TipDialog setLeftBackgroundColor(@ColorInt int color) {
        leftButton.setBackgroundColor(color);
        return this;
    }


    /**
     * Same null and empty rules as setCenterTextOnly, for the right button.
     */
    public TipDialog setRightText(String rightText) {
        if (rightText != null) {
            rightButton.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(rightText)) {
                rightButton.setText(Html.fromHtml(rightText, null, new CheckNumTagHandler(null)));
            }
        }

        return this;
    }

    public TipDialog setRightTextWithColor(String rightText, @ColorInt int rightTextColor) {
        if (rightText != null) {
            setRightText(rightText);
            rightButton.setTextColor(rightTextColor);
        }
        return this;
    }

    public TipDialog setRightTextWithSize(String rightText, @ColorInt int rightTextColor, int rightTextSize) {
        if (rightText != null) {
            setRightTextWithColor(rightText, rightTextColor);
            rightButton.setTextSize(rightTextSize);
        }
        return this;
    }


    /**
     * A null text skips text, listener and colour together.
     */
    public TipDialog setRightButtonWithColor(String rightText, @ColorInt int rightTextColor, final DialogClickListener rightClickListener) {
        if (rightText != null) {
            setRightText(rightText);
            setRightClickListener(rightClickListener);
            rightButton.setTextColor(rightTextColor);
        }

        return this;
    }

    public TipDialog setRightButtonWithListener(String rightText, final DialogClickListener rightClickListener) {
        if (rightText != null) {
            setRightText(rightText);
            setRightClickListener(rightClickListener);
        }

        return this;
    }

    /**
     * The size is in sp and set after the colour and listener.
     */
    public TipDialog setRightButtonWithSize(String rightText, @ColorInt int rightTextColor, int rightTextSize, final DialogClickListener rightClickListener) {
        if (rightText != null) {
            setRightButtonWithColor(rightText, rightTextColor, rightClickListener);
            rightButton.setTextSize(rightTextSize);
        }

        return this;
    }


    public TipDialog setRightBackgroundResource(@DrawableRes int resid) {
        rightButton.setBackgroundResource(resid);
        return this;
    }

    public TipDialog setRightBackgroundColor(@ColorInt int color) {
        rightButton.setBackgroundColor(color);
        return this;
    }


    /**
     * The drawable shows between buttons only where setButtonDividers allows it.
     */
    public TipDialog setButtonDivider(Drawable drawable) {
        buttonLayout.setDividerDrawable(drawable);
        return this;
    }

    public TipDialog setButtonView(View view) {
        buttonLayout.removeAllViews();
        buttonLayout.addView(view);
        return this;
    }

    /**
     * showDividers combines LinearLayout's SHOW_DIVIDER_BEGINNING, SHOW_DIVIDER_MIDDLE and
     * SHOW_DIVIDER_END flags, or SHOW_DIVIDER_NONE.
     */
    public TipDialog setButtonDividers(int showDividers) {
        buttonLayout.setShowDividers(showDividers);
        return this;
    }

    /**
     * Same dp and special-value rules as setRootWidth, applied to the button row.
     */
    public TipDialog setButtonHeight(int height) {
        ViewGroup.LayoutParams layoutParams = buttonLayout.getLayoutParams();
        if (height > 0) {
            layoutParams.height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, height, getContext().getResources().getDisplayMetrics());
        } else {
            layoutParams.height = height == ViewGroup.LayoutParams.WRAP_CONTENT || height == ViewGroup.LayoutParams.MATCH_PARENT ? height : ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        buttonLayout.setLayoutParams(layoutParams);
        return this;
    }

    /**
     * Returns the displayed text as a plain string; spans from the HTML parse are dropped by
     * toString.
     */
    public String getLeftText() {
        return leftButton.getText().toString();
    }

    public String getRightText() {
        return rightButton.getText().toString();
    }

    public String getCenterText() {
        return centerButton.getText().toString();
    }


    /**
     * Only the three buttons are affected; title and message keep their boldness.
     */
    public TipDialog setAllTextBold(final boolean isBold) {
        return setButtonsBold(isBold, isBold, isBold);
    }

    /**
     * isCenterLeftBold applies to the center button.
     */
    public TipDialog setButtonsBold(final boolean isLeftBold, final boolean isRightBold, final boolean isCenterLeftBold) {
        leftButton.getPaint().setFakeBoldText(isLeftBold);
        rightButton.getPaint().setFakeBoldText(isRightBold);
        centerButton.getPaint().setFakeBoldText(isCenterLeftBold);
        return this;
    }


    /**
     * 外层
     */

    public TipDialog setDialogCancelable(boolean cancelable) {
        // Controls whether the back key cancels the dialog.
        setCancelable(cancelable);
        return this;
    }

    public TipDialog setOutsideCancelable(boolean cancelable) {
        // Controls whether a touch outside the window cancels it; Dialog also turns cancelable on
        // when this is set to true.
        setCanceledOnTouchOutside(cancelable);
        return this;
    }


    /**
     * An opening size tag records the font size, style and start offset, and the closing tag spans
     * the text between them. The four fields are shared by all tags of one parse, so a tag without
     * value or style reuses the previous tag's value, and the first such tag falls back to 0.
     */
    public static class SizeTagHandler implements Html.TagHandler {
        private int startOffset;
        private int endOffset;
        private int fontSize;
        private int fontStyle;

        public SizeTagHandler() {
            this.startOffset = 0;
            this.endOffset = 0;
        }

        //通过反射读取当前标签的属性值
        public static String getAttribute(XMLReader xmlReader, String key) {
            // Reads the attributes through private fields of the parser, walking from the element
            // being opened to its attribute list and then to that list's raw array and length.
            try {
                Field atts = xmlReader.getClass().getDeclaredField("theNewElement");
                atts.setAccessible(true);

                Object elementObj = atts.get(xmlReader);

                atts = elementObj.getClass().getDeclaredField("theAtts");
                atts.setAccessible(true);
                Object attsObj = atts.get(elementObj);

                atts = attsObj.getClass().getDeclaredField("data");
                atts.setAccessible(true);
                String[] data = (String[]) atts.get(attsObj);

                atts = attsObj.getClass().getDeclaredField("length");
                atts.setAccessible(true);
                int len = (Integer) atts.get(attsObj);

                // The array holds five strings per attribute, as in SAX AttributesImpl: namespace
                // URI, local name, qualified name, type and value; slot 1 is compared with key and
                // slot 4 returned. For value="20", i = 0 matches data[1] and returns data[4],
                // "20".
                for (int i = 0; i < len; i++) {
                    if (key.equals(data[i * 5 + 1])) {
                        return data[i * 5 + 4];
                    }
                }
            } catch (Exception e) {
                // Any reflection failure, such as a reader class without these fields, prints the
                // trace and falls through to null, which handleTag treats as a missing attribute.
                e.printStackTrace();
            }
            return null;
        }

        public boolean isDigits(String str) {
            // Matches only strings made entirely of ASCII digits; the * also accepts an empty
            // string, which handleTag never passes since it checks for empty first.
            String regex = "[0-9]*";// 其中[0-9]表示范围,*表示0~无穷大,
            Pattern pattern = Pattern.compile(regex);
            Matcher matcher = pattern.matcher(str);
            if (!matcher.matches()) {
                return false;
            }
            return true;
        }

        @Override
        public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {
            // Html calls the handler only for tags it does not handle itself; the match is
            // case-insensitive and other tags are ignored.
            if (tag.toLowerCase().equals("size")) {
                if (opening) {
                    //开始标签
                    String size = getAttribute(xmlReader, "value");
                    if (!TextUtils.isEmpty(size)) {
                        fontSize = Integer.parseInt(size);
                    }
                    //设置对应的style样式
                    String style = getAttribute(xmlReader, "style");
                    if (!TextUtils.isEmpty(style)) {

                        // Named styles map to Typeface constants, a digit string is taken as the
                        // style number as written, and anything else falls back to NORMAL.
                        if (TextUtils.equals(style.toLowerCase(), "normal")) {
                            fontStyle = Typeface.NORMAL;
                        } else if (TextUtils.equals(style.toLowerCase(), "bold")) {
                            fontStyle = Typeface.BOLD;
                        } else if (TextUtils.equals(style.toLowerCase(), "italic")) {
                            fontStyle = Typeface.ITALIC;
                        } else if (TextUtils.equals(style.toLowerCase(), "bold_italic")) {
                            fontStyle = Typeface.BOLD_ITALIC;
                        } else if (isDigits(style)) {
                            fontStyle = Integer.parseInt(style);
                        } else {
                            fontStyle = Typeface.NORMAL;
                        }
                    }
                    // The offset is the length of text emitted so far, so the span starts at the
                    // first character inside the tag.
                    startOffset = output.length();
                } else {
                    //结束标签
                    endOffset = output.length();
                    //替换文字大小
                    output.setSpan(new AbsoluteSizeSpan(fontSize), startOffset, endOffset, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    // For "ab<size value="20" style="bold">cd</size>", start is 2 and end 4, so
                    // "cd" gets a 20 px AbsoluteSizeSpan and a bold StyleSpan; EXCLUSIVE_EXCLUSIVE
                    // keeps text inserted later at either edge outside both spans.
                    output.setSpan(new StyleSpan(fontStyle), startOffset, endOffset, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        }
    }


    @Override
    public void show() {

        super.show();

    }

}
