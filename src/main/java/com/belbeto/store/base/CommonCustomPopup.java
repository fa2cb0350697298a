/*
 * Shows a centered confirm dialog built on XPopup's CenterPopupView, with an optional title,
 * HTML-capable content and one or two buttons. The constructor stores the texts, the alignment and
 * the click listeners. onCreate binds them to the dialog_custom_common layout, and each button
 * click runs its listener and then dismisses. setDialogType has to be called before the popup is
 * created for the gradient background to apply. Through the Popup interface a manager attaches
 * show and dismiss listeners: notifyShow forwards to the show listener, and onDismiss reports this
 * popup to the dismiss listener.
 */
package com.belbeto.store.base;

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

import app.account.CommonPopupManager;
import app.account.Popup;
import com.lxj.xpopup.util.XPopupUtils;

public class CommonCustomPopup extends CenterPopupView implements Popup {
    public CommonPopupManager.LeftClickListener leftListener;
    public CommonPopupManager.RightClickListener rightListener;
    public CommonPopupManager.CenterClickListener centerListener;
    public ShowListener showListener;
    public DismissListener dismissListener;
    /**
     * Not set by the constructor; it stays 0 unless setDialogType is called, and only TYPE_THREE
     * changes the look in onCreate.
     */
    public int dialogType;
    public CharSequence title, content, btnCancel, btnConfirm;
    /**
     * When true, the cancel button is hidden and the confirm button calls centerListener instead
     * of rightListener.
     */
    public boolean hideCancel;
    /**
     * Applied to the content text only; the constructor always overwrites this default.
     */
    public int gravity = Gravity.START;

    public CommonCustomPopup(@NonNull Context context, CharSequence title, CharSequence content, int gravity,
                             CharSequence btnCancel, CharSequence btnConfirm, boolean hideCancel,
                             CommonPopupManager.LeftClickListener leftListener,
                             CommonPopupManager.RightClickListener rightListener,
                             CommonPopupManager.CenterClickListener centerListener) {
        super(context);
        this.title = title;
        this.content = content;
        this.gravity = gravity;
        this.btnCancel = btnCancel;
        this.btnConfirm = btnConfirm;
        this.hideCancel = hideCancel;
        this.leftListener = leftListener;
        this.rightListener = rightListener;
        this.centerListener = centerListener;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_custom_common;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        RLinearLayout llBg = findViewById(R.id.layout_bg);
        TextView tvTitle = findViewById(R.id.tv_title);
        TextView tvContent = findViewById(R.id.tv_content);
        TextView tvCancel = findViewById(R.id.tv_cancel);
        TextView tvConfirm = findViewById(R.id.tv_confirm);

        // Replaces the background with a top-to-bottom gradient from the dialog_bg colour array.
        // It is read only at creation, so a later setDialogType does not restyle an open popup.
        if (dialogType == CommonPopupManager.TYPE_THREE) {
            llBg.getHelper().setGradientOrientation(GradientDrawable.Orientation.TOP_BOTTOM);
            llBg.getHelper().setBackgroundColorNormalArray(getContext().getResources().getIntArray(R.array.dialog_bg));
        }
        if (hideCancel) {
            tvCancel.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(title)) {
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(title);
        } else {
            // Without a title, the content takes over the emphasis: fake-bold text in
            // color_333333.
            tvTitle.setVisibility(View.GONE);
            tvContent.getPaint().setFakeBoldText(true);
            tvContent.setTextColor(ContextCompat.getColor(getContext(), R.color.color_333333));
        }

        // Empty content leaves the layout's text and gravity untouched.
        if (!TextUtils.isEmpty(content)) {
            tvContent.setGravity(gravity);
            tvContent.setText(Html.fromHtml(content.toString().replaceAll("\n", "<br/>")));
        }

        // Button labels are replaced only when non-empty; otherwise the layout's default text
        // stays.
        if (!TextUtils.isEmpty(btnCancel)) {
            tvCancel.setText(btnCancel);
        }

        if (!TextUtils.isEmpty(btnConfirm)) {
            tvConfirm.setText(btnConfirm);
        }

        // The left listener runs before dismiss(), so it sees the popup still open.
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (leftListener != null) {
                    leftListener.onClick();
                }
                dismiss();
            }
        });

        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The same hideCancel flag that hid the cancel button decides which listener the
                // confirm button calls, and either one runs before dismiss().
                if (hideCancel) {
                    if (centerListener != null) {
                        centerListener.onClick();
                    }
                } else {
                    if (rightListener != null) {
                        rightListener.onClick();
                    }
                }
                dismiss();
            }
        });
    }

    @Override
    public void onDismiss() {
        // super.onDismiss runs first; then the dismiss listener receives this popup, so a manager
        // can tell which popup closed.
        super.onDismiss();
        if (dismissListener != null) {
            dismissListener.onDismissed(this);
        }
    }

    @Override
    public int getPriority() {
        // Fixed priority 0 for every instance.
        return 0;
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    /**
     * This only notifies showListener; it does not show the popup.
     */
    @Override
    public void notifyShow() {
        if (showListener != null) {
            showListener.onShow();
        }
    }

    @Override
    public int getPopupWidth() {
        // Portrait returns 0. Landscape returns the app height.
        boolean landScape = getContext().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        return landScape ? XPopupUtils.getAppHeight(getContext()) : 0;
    }

    /**
     * Has to run before the popup is created, because onCreate reads dialogType only once.
     */
    public void setDialogType(int type) {
        this.dialogType = type;
    }

    @Override
    public void setDismissListener(DismissListener listener) {
        this.dismissListener = listener;
    }

    @Override
    public void setShowListener(ShowListener show) {
        this.showListener = show;
    }
}
