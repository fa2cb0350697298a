/*
 * Shows a centered confirmation dialog with a text message and one line about the assigned anchor.
 * Five strings are passed in as fragment arguments by newInstance and read back in initViews. When
 * an anchor id is present, Glide loads the avatar as a 20dp circular bitmap. On success or failure
 * the load hands off to showAnchor, which writes the styled line with a tappable phone number. The
 * confirm button calls the optional OnConfirmListener and then dismisses, and a touch outside the
 * dialog does not cancel it.
 */
package app.dialog4;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.SpanUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.belbeto.store.R;

import app.toast.BaseDialog;
import app.toast.PhoneFormatter;
import app.util.AppUtils;
import app.util.DensityUtils;

/**
 * 主播信息展示弹窗
 */
public class AssignAnchorDialog extends BaseDialog implements View.OnClickListener {

    public TextView anchorText;

    /**
     * Optional and set through setOnConfirmListener. Only the confirm button calls it, and it is
     * kept on the instance rather than in the arguments.
     */
    private OnConfirmListener listener;
    public TextView confirmButton;
    public TextView contentText;

    public AssignAnchorDialog() {
    }

    /**
     * Each value is stored under a fixed key that initViews reads back, so the keys here and there
     * must match. Null strings are stored as they are.
     */
    public static AssignAnchorDialog newInstance(String content,
                                                 String anchorId, String anchorVipName, String anchorVipImage,String  mobile) {
        Bundle args = new Bundle();
        args.putString("content", content);
        args.putString("anchorId", anchorId);
        args.putString("anchorVipImage", anchorVipImage);
        args.putString("anchorVipName", anchorVipName);
        args.putString("mobile", mobile);
        AssignAnchorDialog confirmDialog = new AssignAnchorDialog();
        confirmDialog.setArguments(args);
        return confirmDialog;
    }

    @Override
    public int getWindowAnimations() {
        return 0;
    }

    @Override
    public boolean handleBackKey() {
        return true;
    }

    @Override
    public boolean isCanceledOnTouchOutside() {
        return false;
    }

    @Override
    public int getGravity() {
        return Gravity.CENTER;
    }

    @Override
    public int getWindowHeight() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    @Override
    public int getWindowWidth() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_act_configuration;
    }

    @Override
    public float getWidthRatio() {
        return 0.85f;
    }

    @Override
    public void initViews(View view) {
        confirmButton = view.findViewById(R.id.btn_sure);
        confirmButton.setOnClickListener(this);

        contentText = view.findViewById(R.id.content);
        anchorText = view.findViewById(R.id.tvAnchor);

        // Every value below comes from these arguments, so initViews relies on the dialog having
        // been built by newInstance.
        Bundle bundle = getArguments();

        contentText.setText(bundle.getString("content"));
        contentText.setMovementMethod(LinkMovementMethod.getInstance());

        String anchorId =bundle.getString("anchorId");
        String anchorVipImage = bundle.getString("anchorVipImage");
        String anchorVipName = bundle.getString("anchorVipName");
        String mobile=bundle.getString("mobile");

        // A null or empty anchorId shows only the fixed not-configured label and skips the avatar
        // load, so the name, image and phone are unused in that case.
        if (TextUtils.isEmpty(anchorId)) {
            SpanUtils.with(anchorText)
                    .append("指派主播：未配置")
                    .create();

        } else {
            // Load the anchor avatar as a small bitmap, then build the span with it
            Glide.with(this)
                    .asBitmap()
                    .load(anchorVipImage)
                    .override(DensityUtils.dp2px(context, 20), DensityUtils.dp2px(context, 20))
                    .centerCrop()
                    .circleCrop()
                    .into(new CustomTarget<Bitmap>() {
                        // No action when Glide clears the request; the text already built stays as
                        // it is.
                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {

                        }

                        // A failed load still builds the line, only without the avatar, so the
                        // name and phone appear even when the image cannot be loaded.
                        @Override
                        public void onLoadFailed(@Nullable Drawable errorDrawable) {
                            showAnchor(null, anchorVipName, mobile);
                        }

                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            showAnchor(resource, anchorVipName, mobile);
                        }
                    });
        }
    }

    /**
     * Builds the anchor line: the avatar (when it loaded), the name, and the phone that dials on
     * a tap.
     */
    private void showAnchor(@Nullable Bitmap avatar, String anchorVipName, String mobile) {
        // SpanUtils applies each style call to the text appended just before it, so the order of
        // appends below decides what gets styled.
        SpanUtils span = SpanUtils.with(anchorText).append("指派主播：");
        if (avatar != null) {
            span.appendImage(avatar, 2);
        }
        // The click span covers only the formatted phone text, and a tap dials the raw mobile
        // value rather than the formatted one. The dial icon is appended after the click span is
        // set, as its own segment.
        span.append(anchorVipName).append(" | ")
                .append(PhoneFormatter.formatPhone(mobile))
                .setClickSpan(getResources().getColor(R.color.color_80000000), false,new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AppUtils.dialPhone(getContext(),mobile);
                    }
                })
                .appendImage(R.drawable.ic_drawble_dial)
                .create();
    }

    @Override
    public void onClick(View v) {
        // Only the confirm button is registered with this listener, in initViews.
        int id = v.getId();
        if (id == R.id.btn_sure) {
            // A missing listener is allowed; the dialog still dismisses.
            if (listener != null) {
                listener.onConfirm();
            }
            dismiss();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    public void setOnConfirmListener(OnConfirmListener listener) {
        this.listener = listener;
    }

    public interface OnConfirmListener {
        void onConfirm();
    }
}
