/*
 * Shows a centred confirm dialog built from the title, content, button labels and click callbacks
 * passed to the constructor, and fills the dialog_common layout in onCreate. Each button click
 * runs its callback and then dismisses the dialog. onDismiss and notifyShow pass events to the
 * listeners set through the PopupView setters, so the code that owns the dialog hears when it
 * shows and when it closes. dialogType is read only in onCreate, so setDialogType must be called
 * before the dialog is created. The width depends on screen orientation.
 */
package com.belbeto.store.view.dialog;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.drawable.GradientDrawable;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.lxj.xpopup.core.CenterPopupView;
import com.belbeto.store.R;
import com.ruffian.library.widget.RLinearLayout;

import app.dialog.CommonPopupController;
import app.dialog.PopupView;
import base.ui.popup.util.ScreenUtil;

/**
 * 描述:公共可自定义按钮的dialog
 */
public class CommonCustomPopup extends CenterPopupView implements PopupView {
    public CharSequence title;
    public CharSequence content;
    public CharSequence btnCancel;
    public CharSequence btnConfirm;
    public boolean isHideCancel;
    /**
     * Starts at 0 and is read only once, in onCreate; only CommonPopupController.TYPE_THREE
     * changes the look, by giving the dialog a gradient background.
     */
    public int dialogType;
    public CommonPopupController.RightClickListener rightCallback;
    public CommonPopupController.LeftClickListener leftCallback;
    public CommonPopupController.CenterClickListener centerCallback;
    /**
     * The constructor always overwrites this default; the value is applied to the content text
     * only when the content is not empty.
     */
    public int gravity = Gravity.START | Gravity.LEFT;
    public PopupDismissListener dismissListener;
    public PopupShowListener showListener;

    public CommonCustomPopup(@NonNull Context context, CharSequence title, CharSequence content, int gravity,
                             CharSequence btnCancel, CharSequence btnConfirm, boolean isHideCancel,
                             CommonPopupController.LeftClickListener leftCallback, CommonPopupController.RightClickListener rightCallback, CommonPopupController.CenterClickListener centerCallback) {
        super(context);
        this.title = title;
        this.content = content;
        this.gravity = gravity;
        this.btnCancel = btnCancel;
        this.btnConfirm = btnConfirm;
        this.isHideCancel = isHideCancel;
        this.leftCallback = leftCallback;
        this.rightCallback = rightCallback;
        this.centerCallback = centerCallback;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_common;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        RLinearLayout llBg = findViewById(R.id.layout_bg);
        TextView tvTitle = findViewById(R.id.tv_title);
        TextView tvContent = findViewById(R.id.tv_content);
        TextView tvCancel = findViewById(R.id.tv_cancel);
        TextView tvConfirm = findViewById(R.id.tv_confirm);
        // TYPE_THREE swaps the plain background for a top-to-bottom gradient built from the
        // colours in the dialog_bg array.
        if (dialogType == CommonPopupController.TYPE_THREE) {
            llBg.getHelper().setGradientOrientation(GradientDrawable.Orientation.TOP_BOTTOM);
            llBg.getHelper().setBackgroundColorNormalArray(getContext().getResources().getIntArray(R.array.dialog_bg));
        }
        if (isHideCancel) tvCancel.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(title)) {
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(title);
        } else {
            tvTitle.setVisibility(View.GONE);
            tvContent.getPaint().setFakeBoldText(true);
            tvContent.setTextColor(ContextCompat.getColor(getContext(), R.color.color_333333));
        }
        if (!TextUtils.isEmpty(content)) {
            tvContent.setGravity(gravity);
            // Content is parsed as HTML, so tags in it are rendered. fromHtml treats plain
            // newlines as spaces, so each "\n" becomes "<br/>" first: "a\nb" shows on two lines.
            tvContent.setText(Html.fromHtml(content.toString().replaceAll("\n", "<br/>")));
        }
        // Empty or null labels keep the default button text from the layout.
        if (!TextUtils.isEmpty(btnCancel)) tvCancel.setText(btnCancel);
        if (!TextUtils.isEmpty(btnConfirm)) tvConfirm.setText(btnConfirm);
        //设置监听

        tvCancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (leftCallback != null) leftCallback.onClick();
                // dismiss() runs after the callback, so the callback still sees the dialog on
                // screen.
                dismiss();
            }
        });
        tvConfirm.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // With cancel hidden, confirm is the only button and reports through
                // centerCallback instead of rightCallback. The callback always runs before dismiss().
                if (isHideCancel) {
                    if (centerCallback != null) centerCallback.onClick();
                } else {
                    if (rightCallback != null) rightCallback.onClick();
                }
                dismiss();
            }
        });
    }

    @Override
    public void onDismiss() {
        super.onDismiss();
        // super.onDismiss() runs first; the listener then gets this dialog so its owner can tell
        // which popup closed.
        if (dismissListener != null) dismissListener.onDismiss(this);
    }

    @Override
    public void hide() {
        // Mapping hide to dismiss makes an outside hide take the same path as a button click, so
        // the dismiss listener still fires.
        dismiss();
    }

    @Override
    public void notifyShow() {
        // Only notifies the listener; no view work happens here.
        if (showListener != null) showListener.onShow();
    }

    @Override
    public int getPopupWidth() {
        // In landscape the popup takes the full window width; otherwise it takes 80% of the screen
        // width, so a 1080 px wide screen gives 864 px.
        boolean isPortraitOrientation = getContext().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        if (isPortraitOrientation) return ScreenUtil.getWindowWidth(getContext());
        else return (int) (ScreenUtil.getScreenWidth(getContext()) * 0.8);
    }


    @Override
    public int getPriority() {
        return 0;
    }

    @Override
    public void setDismissListener(PopupDismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    @Override
    public void setShowListener(PopupShowListener showListener) {
        this.showListener = showListener;
    }

    /**
     * Has an effect only if called before onCreate runs.
     */
    public void setDialogType(int dialogType) {
        this.dialogType = dialogType;
    }
}
