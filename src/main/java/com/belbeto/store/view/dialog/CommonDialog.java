/*
 * Shows a reusable message dialog with up to two buttons, built on one inflated layout. The
 * constructor finds the views, routes both button clicks through one handler and applies the
 * defaults of reset(). Setters change the views directly and return the dialog for chaining, and
 * most of them have aliases that delegate to one method. A button's listener decides, by its
 * return value, whether a click dismisses the dialog.
 */
package com.belbeto.store.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;

import com.belbeto.store.R;

/**
 * 通用提示框：标题、内容、取消/确认按钮。各设置方法都返回自身，可以链式调用；
 * 一个实例可以反复使用，每次设置前调用 reset() 恢复默认。
 */
public class CommonDialog extends Dialog {

    private LinearLayout layoutBody;
    private TextView tvTitle;
    private TextView tvContent;
    private View vDivider;
    private View vButtonDivider;
    private TextView tvCancel;
    private TextView tvConfirm;

    private OnButtonClickListener confirmListener;
    private OnButtonClickListener cancelListener;

    public CommonDialog(@NonNull Context context) {
        // The dialog theme is passed here, and onCreate later clears the window background so only
        // the layout's own background shows.
        super(context, R.style.dialog);
        setContentView(R.layout.common_dialog_view);
        layoutBody = findViewById(R.id.layout_body);
        tvTitle = findViewById(R.id.tv_title);
        tvContent = findViewById(R.id.tv_content);
        vDivider = findViewById(R.id.v_divider);
        vButtonDivider = findViewById(R.id.v_button_divider);
        tvCancel = findViewById(R.id.tv_cancel);
        tvConfirm = findViewById(R.id.tv_confirm);
        // The lambdas read the listener fields at click time, so listeners set after construction,
        // or cleared by reset, take effect.
        tvCancel.setOnClickListener(v -> onButtonClick(cancelListener));
        tvConfirm.setOnClickListener(v -> onButtonClick(confirmListener));
        reset();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    /**
     * 监听返回 true 时关闭弹框
     */
    private void onButtonClick(OnButtonClickListener listener) {
        // With no listener set, a click simply dismisses the dialog.
        if (listener == null || listener.onClick()) {
            dismiss();
        }
    }

    /**
     * 恢复默认：无标题、无内容、只显示确认按钮，点外部不关闭
     */
    public CommonDialog reset() {
        tvTitle.setVisibility(View.GONE);
        tvContent.setVisibility(View.GONE);
        // The padding setters write to these views, so paddings are zeroed here or they would
        // carry over to the next use.
        tvTitle.setPadding(0, 0, 0, 0);
        tvContent.setPadding(0, 0, 0, 0);
        layoutBody.setMinimumHeight(0);
        layoutBody.setGravity(android.view.Gravity.CENTER);
        vDivider.setVisibility(View.VISIBLE);
        // Only the confirm button shows by default. Button texts, colours and sizes are not
        // restored, so values from an earlier setup stay until they are set again.
        setButtonsVisible(false, true);
        confirmListener = null;
        cancelListener = null;
        // The back key still cancels the dialog, but a touch outside does not until
        // setCancelOutside(true) is called.
        setCancelable(true);
        setCanceledOnTouchOutside(false);
        return this;
    }

    /**
     * builder and initView are aliases of reset, so calling either one also clears the listeners.
     * buildLayout, build, setupContent and setupButtons change nothing and only return the dialog.
     */
    public CommonDialog builder() {
        return reset();
    }

    public CommonDialog initView() {
        return reset();
    }

    public CommonDialog buildLayout() {
        return this;
    }

    public CommonDialog build() {
        return this;
    }

    public CommonDialog setupContent() {
        return this;
    }

    public CommonDialog setupButtons() {
        return this;
    }

    /**
     * 标题与内容区域的对齐方式
     */
    public CommonDialog setGravity(int gravity) {
        // Sets the gravity of the body's children, while applyText sets each text view's own text
        // gravity separately.
        layoutBody.setGravity(gravity);
        return this;
    }

    public CommonDialog gravity(int gravity) {
        return setGravity(gravity);
    }

    public CommonDialog setDialogGravity(int gravity) {
        return setGravity(gravity);
    }

    public CommonDialog setTitle(String title, @ColorInt int color, float size, int gravity, boolean bold) {
        // The title shows only after this or one of its aliases is called, because reset hides it
        // and applyText makes it visible again.
        applyText(tvTitle, title, color, size, gravity, bold);
        return this;
    }

    public CommonDialog title(String title, @ColorInt int color, float size, int gravity, boolean bold) {
        return setTitle(title, color, size, gravity, bold);
    }

    public CommonDialog setTitleText(String title, @ColorInt int color, float size, int gravity, boolean bold) {
        return setTitle(title, color, size, gravity, bold);
    }

    public CommonDialog setTitleMargin(int left, int top, int right, int bottom) {
        // Writes the title's padding, which reset sets back to zero.
        tvTitle.setPadding(left, top, right, bottom);
        return this;
    }

    public CommonDialog titlePadding(int left, int top, int right, int bottom) {
        return setTitleMargin(left, top, right, bottom);
    }

    public CommonDialog setContent(String content, @ColorInt int color, float size, int gravity, boolean bold) {
        applyText(tvContent, content, color, size, gravity, bold);
        return this;
    }

    public CommonDialog content(String content, @ColorInt int color, float size, int gravity, boolean bold) {
        return setContent(content, color, size, gravity, bold);
    }

    public CommonDialog setContentText(String content, @ColorInt int color, float size, int gravity, boolean bold) {
        return setContent(content, color, size, gravity, bold);
    }

    public CommonDialog setContentPadding(int left, int top, int right, int bottom) {
        tvContent.setPadding(left, top, right, bottom);
        return this;
    }

    public CommonDialog contentPadding(int left, int top, int right, int bottom) {
        return setContentPadding(left, top, right, bottom);
    }

    public CommonDialog setContentMargin(int left, int top, int right, int bottom) {
        return setContentPadding(left, top, right, bottom);
    }

    /**
     * 标题和内容区域的最小高度（dp）
     */
    public CommonDialog setMinHeight(int minHeightDp) {
        // Example: 100 dp at a density of 2.75 gives 275 pixels. reset sets the minimum back to
        // zero.
        layoutBody.setMinimumHeight(dp(minHeightDp));
        return this;
    }

    public CommonDialog minHeight(int minHeightDp) {
        return setMinHeight(minHeightDp);
    }

    public CommonDialog setContentMinHeight(int minHeightDp) {
        return setMinHeight(minHeightDp);
    }

    /**
     * 点弹框外部是否关闭
     */
    public CommonDialog setCancelOutside(boolean cancel) {
        setCanceledOnTouchOutside(cancel);
        return this;
    }

    public CommonDialog cancelable(boolean cancel) {
        return setCancelOutside(cancel);
    }

    public CommonDialog setOutsideCancelable(boolean cancel) {
        return setCancelOutside(cancel);
    }

    public CommonDialog setButtonsVisible(boolean cancelVisible, boolean confirmVisible) {
        tvCancel.setVisibility(cancelVisible ? View.VISIBLE : View.GONE);
        tvConfirm.setVisibility(confirmVisible ? View.VISIBLE : View.GONE);
        // The divider between the buttons shows only when both buttons do, so a lone button has
        // none beside it.
        vButtonDivider.setVisibility(cancelVisible && confirmVisible ? View.VISIBLE : View.GONE);
        return this;
    }

    public CommonDialog closeButton(boolean cancelVisible, boolean confirmVisible) {
        return setButtonsVisible(cancelVisible, confirmVisible);
    }

    public CommonDialog hideCancel() {
        // The confirm button's visibility is left as it was.
        tvCancel.setVisibility(View.GONE);
        vButtonDivider.setVisibility(View.GONE);
        return this;
    }

    /**
     * 隐藏内容与按钮之间的分割线
     */
    public CommonDialog hideDivider() {
        vDivider.setVisibility(View.GONE);
        return this;
    }

    public CommonDialog setCancelButton(String text, @ColorInt int color, int sizeSp, OnButtonClickListener listener) {
        tvCancel.setText(text);
        tvCancel.setTextColor(color);
        // sizeSp is an int here, unlike the float sizes of the title and content, and it is
        // applied in sp.
        tvCancel.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
        cancelListener = listener;
        return this;
    }

    public CommonDialog setConfirmButton(String text, @ColorInt int color, int sizeSp, OnButtonClickListener listener) {
        tvConfirm.setText(text);
        tvConfirm.setTextColor(color);
        tvConfirm.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
        confirmListener = listener;
        return this;
    }

    /**
     * 确认按钮：文字、颜色、文字对齐
     */
    public CommonDialog addButton(String text, @ColorInt int color, int gravity, OnButtonClickListener listener) {
        tvConfirm.setText(text);
        tvConfirm.setTextColor(color);
        // Unlike setConfirmButton, this sets the text's gravity instead of its size and leaves the
        // cancel button alone.
        tvConfirm.setGravity(gravity);
        confirmListener = listener;
        return this;
    }

    private void applyText(TextView view, String text, int color, float size, int gravity, boolean bold) {
        view.setVisibility(View.VISIBLE);
        view.setText(text);
        view.setTextColor(color);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
        view.setGravity(gravity);
        view.setTypeface(bold ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        // With the width forced to match the parent, the gravity argument aligns text across the
        // whole body rather than inside a wrapped view.
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        view.setLayoutParams(lp);
    }

    private int dp(int value) {
        // Adding 0.5 before truncating rounds to the nearest pixel: 45 dp at a density of 1.5 is
        // 67.5 and becomes 68.
        return (int) (value * getContext().getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * 按钮点击，返回 true 时关闭弹框
     */
    public interface OnButtonClickListener {
        boolean onClick();
    }
}
