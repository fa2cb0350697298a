/*
 * Centered XPopup dialog with an optional title, an HTML-capable message and up to two buttons,
 * configured through its Builder. Builder.show copies the settings into a new popup through the
 * Builder's static accessors. It then shows that popup with XPopup, destroyed on dismiss and not
 * moved for the keyboard. When the layout is created, empty texts hide their views and the
 * gradient type repaints the background. Each button runs its optional callback and then
 * dismisses, and the dismiss callback fires from onDismiss.
 */
package com.belbeto.store.base;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.lxj.xpopup.core.CenterPopupView;
import com.belbeto.store.R;
import com.ruffian.library.widget.RConstraintLayout;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.util.XPopupUtils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class NewCommonPopup extends CenterPopupView {
    /**
     * All settings are final and fixed at construction, so a shown popup cannot be reconfigured;
     * build a new one instead.
     */
    private final ConfirmListener confirmListener;
    private final CancelListener cancelListener;
    private final DismissListener dismissListener;
    private final CharSequence title;
    private final CharSequence content;
    private final CharSequence cancelText;
    private final CharSequence confirmText;
    /**
     * Dialog type values; onCreate checks only for TYPE_GRADIENT, and the others keep the layout's
     * own background.
     */
    public static final int TYPE_BASIC = 1;
    public static final int TYPE_CANCEL = 2;
    public static final int TYPE_GRADIENT = 3;

    private final int gravity;
    private final int dialogType;

    /**
     * Reads every setting from the builder, whose context becomes the popup's context.
     */
    public NewCommonPopup(Builder builder) {
        super(Builder.getContext2(builder));
        this.gravity = Builder.getGravity(builder);
        this.dialogType = Builder.getDialogType(builder);
        this.title = Builder.getTitle(builder);
        this.content = Builder.getContent(builder);
        this.cancelText = Builder.getCancelText(builder);
        this.confirmText = Builder.getConfirmText(builder);
        this.cancelListener = Builder.getCancelListener(builder);
        this.confirmListener = Builder.getConfirmListener(builder);
        this.dismissListener = Builder.getDismissListener(builder);

    }

    /**
     * Marker annotation applied to setDialogType's parameter, kept only in source.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface DialogType {
    }


    /**
     * A null listener is allowed. The dismiss() call runs whether or not a listener is set.
     */
    private void onCancelClick(View view) {
        // The callback runs first, and then the popup is dismissed.
        if (cancelListener != null) {
            cancelListener.onClick();
        }
        dismiss();
    }

    /**
     * Same order as for cancel: the optional confirm callback runs, then the popup is dismissed.
     */
    private void onConfirmClick(View view) {
        if (confirmListener != null) {
            confirmListener.onClick();
        }
        dismiss();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // These views come from new_dialog_common, the layout returned by getImplLayoutId.
        RConstraintLayout layout = (RConstraintLayout) this.findViewById(R.id.layout_bg);
        TextView tvTitle = (TextView) this.findViewById(R.id.tv_title);
        TextView tvContent = (TextView) this.findViewById(R.id.tv_content);
        TextView tvCancel = (TextView) this.findViewById(R.id.tv_cancel);
        TextView tvConfirm = (TextView) this.findViewById(R.id.tv_confirm);

        // The gradient type paints a top-to-bottom background from the dialog_bg color array.
        if (dialogType == TYPE_GRADIENT) {
            layout.getHelper().setGradientOrientation(GradientDrawable.Orientation.TOP_BOTTOM);
            layout.getHelper().setBackgroundColorNormalArray(this.getContext().getResources().getIntArray(R.array.dialog_bg));
        }

        // Without a title, the content takes its place as the heading, shown as bold text in
        // color_333333.
        if (!TextUtils.isEmpty(title)) {
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(title);
        } else {
            tvTitle.setVisibility(View.GONE);
            tvContent.getPaint().setFakeBoldText(true);
            tvContent.setTextColor(ContextCompat.getColor(this.getContext(), R.color.color_333333));

        }

        // Gravity and text are applied only when there is content, so empty content leaves the
        // layout's own text.
        if (!TextUtils.isEmpty(content)) {
            tvContent.setGravity(gravity);
            // Newlines become br tags before HTML parsing, so a\nb shows on two lines; any HTML
            // tags in the content are rendered as well.
            tvContent.setText(Html.fromHtml(content.toString().replaceAll("\n", "<br/>")));
        }
        // A null or empty button text hides that button. showCommonPopup passes an empty cancel
        // text to get a single confirm button.
        if (!TextUtils.isEmpty(cancelText)) {
            tvCancel.setText(cancelText);
        } else {
            tvCancel.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(confirmText)) {
            tvConfirm.setText(confirmText);
        } else {
            tvConfirm.setVisibility(View.GONE);
        }
        tvCancel.setOnClickListener(view -> onCancelClick(view));
        tvConfirm.setOnClickListener(view -> onConfirmClick(view));

    }


    @Override
    public void onDismiss() {
        super.onDismiss();
        // Fires on every dismissal, including those triggered by the buttons.
        if (dismissListener != null) {
            dismissListener.dismiss();
        }
    }

    @Override
    public void onShow() {
        super.onShow();
    }

    @Override
    public int getPopupWidth() {
        // Orientation value 2 is landscape. Only then is the app height returned as the width; otherwise 0
        // is returned.
        boolean isHorizontal = this.getContext().getResources().getConfiguration().orientation == 2;
        return isHorizontal ? XPopupUtils.getAppHeight(this.getContext()) : 0;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.new_dialog_common;
    }

    /**
     * Collects settings through chainable setters. The defaults are centered content, TYPE_CANCEL,
     * and no dismissal by back press or outside touch.
     */
    public static final class Builder {
        private final Context context;
        /**
         * These two flags are read only by show, which passes them to XPopup rather than to the
         * popup.
         */
        public boolean dismissOnBackPressed = false;
        public boolean dismissOnTouchOutside = false;
        private int gravity = Gravity.CENTER;
        private int dialogType = TYPE_CANCEL;
        private CharSequence title;
        private CharSequence content;
        private CharSequence cancelText;
        private CharSequence confirmText;
        private CancelListener cancelListener;
        private ConfirmListener confirmListener;
        private DismissListener dismissListener;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * Static accessors used by the NewCommonPopup constructor to read the builder's private
         * fields.
         */
        public static Context getContext2(Builder b) {
            return b.context;
        }

        public static int getGravity(Builder b) {
            return b.gravity;
        }

        public static int getDialogType(Builder b) {
            return b.dialogType;
        }

        public static CharSequence getTitle(Builder b) {
            return b.title;
        }

        public static CharSequence getContent(Builder b) {
            return b.content;
        }

        public static CharSequence getCancelText(Builder b) {
            return b.cancelText;
        }

        public static CharSequence getConfirmText(Builder b) {
            return b.confirmText;
        }

        public static CancelListener getCancelListener(Builder b) {
            return b.cancelListener;
        }

        public static ConfirmListener getConfirmListener(Builder b) {
            return b.confirmListener;
        }

        public static DismissListener getDismissListener(Builder b) {
            return b.dismissListener;
        }

        /**
         * Either text may be null or empty to hide its button.
         */
        public Builder setButtonTexts(CharSequence cancelText, CharSequence confirmText) {
            this.cancelText = cancelText;
            this.confirmText = confirmText;
            return this;
        }

        public Builder setDialogType(@NewCommonPopup.DialogType int dialogType) {
            this.dialogType = dialogType;
            return this;
        }

        public Builder setDismissOnBackPressed(boolean dismissOnBackPressed) {
            this.dismissOnBackPressed = dismissOnBackPressed;
            return this;
        }

        public Builder setDismissOnTouchOutside(boolean dismissOnTouchOutside) {
            this.dismissOnTouchOutside = dismissOnTouchOutside;
            return this;
        }

        /**
         * Sets the gravity of the message text only; for example, Gravity.START left-aligns it,
         * and the default is Gravity.CENTER.
         */
        public Builder setGravity(int gravity) {
            this.gravity = gravity;
            return this;
        }

        public Builder setCancelListener(CancelListener cancelListener) {
            this.cancelListener = cancelListener;
            return this;
        }

        public Builder setDismissListener(DismissListener dismissListener) {
            this.dismissListener = dismissListener;
            return this;
        }

        public Builder setConfirmListener(ConfirmListener confirmListener) {
            this.confirmListener = confirmListener;
            return this;
        }

        public Builder setTitleAndContent(CharSequence title, CharSequence content) {
            this.title = title;
            this.content = content;
            return this;
        }

        public void show() {
            // Each call creates a fresh popup, so one Builder can show several. isDestroyOnDismiss
            // releases each popup when it closes.
            NewCommonPopup popup = new NewCommonPopup(this);
            (new XPopup.Builder(this.context)).moveUpToKeyboard(Boolean.FALSE).isDestroyOnDismiss(true).dismissOnBackPressed(this.dismissOnBackPressed).dismissOnTouchOutside(this.dismissOnTouchOutside).asCustom(popup).show();
        }
    }

    /**
     * Called from onDismiss after the popup closes.
     */
    public interface DismissListener {
        void dismiss();
    }

    public interface ConfirmListener {
        void onClick();
    }

    public interface CancelListener {
        void onClick();
    }
}
