/*
 * Builds the version-update dialog from an inflated layout. The constructor fills the version
 * label, shows or hides the cancel icon, and passes the feature text to setContent, which renders
 * it as HTML in a scrolling text view. setTitle and setContent can be called later to replace
 * text. Both ignore null or empty input and keep whatever text the layout already shows.
 */
package com.allenliu.versionchecklib.v2.ui;

import android.app.Dialog;
import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.allenliu.versionchecklib.R;

/**
 * 版本更新对话框
 */

public class CheckVersionDialog extends Dialog {
    private View             contentView;
    private Context          mContext;
    private TextView         tvTitle,tvContent;

    public CheckVersionDialog(@NonNull Context context, String version, String newFeature, boolean hideCancel) {
        super(context, R.style.public_dialog);
        mContext = context;
        if (contentView == null)
            contentView = LayoutInflater.from(mContext).inflate(R.layout.public_dialog_check_version2, null);
        tvTitle = contentView.findViewById(R.id.tv_title);
        TextView tv_version = contentView.findViewById(R.id.tv_version_name);
        tvContent =  contentView.findViewById(R.id.tv_content);
        ImageView cancel =  contentView.findViewById(R.id.versionchecklib_version_dialog_cancel);
        cancel.setVisibility(hideCancel?View.GONE:View.VISIBLE);
        // Concatenating with "" turns a null version into the text "null" instead of passing null
        // to setText.
        tv_version.setText(version+"");
        // This runs after tvContent has been looked up; if it ran earlier, setContent would skip
        // because the field would still be null.
        setContent(newFeature);

        // Only outside touches stop dismissing; the back key can still cancel, since setCancelable
        // is left at its default.
        setCanceledOnTouchOutside(false);
        setContentView(contentView);
    }

    public void setTitle(String title) {
        if (tvTitle != null && !TextUtils.isEmpty(title)) tvTitle.setText(title);
    }

    public void setContent(String content) {
        if (tvContent != null && !TextUtils.isEmpty(content)) {
            tvContent.setText(Html.fromHtml(content));
            // Long feature text scrolls inside the TextView instead of being clipped to its
            // height.
            tvContent.setMovementMethod(ScrollingMovementMethod.getInstance());
        }
    }
}
