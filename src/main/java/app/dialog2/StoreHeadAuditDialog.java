/*
 * Shows the state of a submitted store avatar change: pending or rejected, the submit time and the
 * submitted image, with buttons to call support, close, or start a new change. newInstance passes
 * the audit record as a serializable argument, onCreate restores it and initViews renders it. Only
 * a listener set through setListener can act on the modify button.
 */
package app.dialog2;

import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.belbeto.store.R;
import com.belbeto.store.manage.entity.set.StoreAuditHead;

import app.dialog.CheckNumTagHandler;
import app.toast.BaseDialog;
import app.toast.ImageLoader;
import app.util.AppUtils;
import app.util.ImageUrlUtils;

public class StoreHeadAuditDialog extends BaseDialog {

    private StoreAuditHead auditHead;
    private AuditListener listener;
    private StoreAuditHead pendingAuditHead;

    public interface AuditListener {
        void onModify();
    }

    /**
     * Dials a fixed support number through AppUtils and then closes the dialog.
     */
    private void onCallClick(View v) {
        //联系客服
        AppUtils.dialPhone(context, "400-0000-000");
        dismiss();
    }

    /**
     * With no listener the button does nothing and the dialog stays open; otherwise the dialog
     * closes before onModify runs.
     */
    private void onModifyClick(View v) {
        //修改
        if (listener == null) {
            return;
        }
        dismiss();
        listener.onModify();
    }

    private void onCloseClick(View v) {
        //close
        dismiss();
    }

    public static StoreHeadAuditDialog newInstance(StoreAuditHead storeAuditHead) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", storeAuditHead);
        StoreHeadAuditDialog storeHeadAuditDialog = new StoreHeadAuditDialog();
        storeHeadAuditDialog.setArguments(bundle);
        return storeHeadAuditDialog;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // initViews reads fields of this object with no null check, so the dialog needs the
        // arguments that newInstance supplies.
        this.auditHead = (StoreAuditHead) getArguments().getSerializable("data");
    }

    @Override
    public void initViews(View root) {
        final ImageView imageView = root.findViewById(R.id.imageView);
        final TextView callView = root.findViewById(R.id.call);
        final TextView submitView = root.findViewById(R.id.submit);
        callView.setOnClickListener((view) -> onCallClick(view));
        submitView.setOnClickListener((view) -> onModifyClick(view));
        root.findViewById(R.id.btn_close).setOnClickListener((view) -> onCloseClick(view));
        final TextView titleView = root.findViewById(R.id.title);

        TextView messageView = root.findViewById(R.id.content);
        TextView timeView = root.findViewById(R.id.time);

        // Statuses other than 0 and 2 leave the title and message as the layout defines them.
        if (auditHead.auditStatus == 0) {
            //正在审核中
            titleView.setText("您当前提交的店铺头像正在审核中...");
            Spanned spanned = Html.fromHtml(getString(R.string.set_store_head_tip2), null, new CheckNumTagHandler(null));
            messageView.setText(spanned);
        }

        // Only status 2 reveals the modify button, and the rejection reason is substituted into
        // the tip string before HTML parsing.
        if (auditHead.auditStatus == 2) {
            //审核失败
            submitView.setVisibility(View.VISIBLE);
            titleView.setText("您提交修改的店铺头像被驳回");
            Spanned spanned = Html.fromHtml(getString(R.string.set_store_head_tip3, auditHead.reason), null, new CheckNumTagHandler(null));
            messageView.setText(spanned);
        }

        String createTime = auditHead.createTime;
        // Drops the last three characters of the timestamp before showing it, so a 19-character
        // value shows its first 16; an empty value or one of three characters or fewer leaves the
        // time view unchanged.
        if (!TextUtils.isEmpty(createTime) && createTime.length() > 3) {
            timeView.setText(String.format("%s提交", createTime.substring(0, createTime.length() - 3)));
        }

        // Loads the submitted image with a placeholder, passing 4 as the rounding value.
        ImageLoader.loadUrlRoundedPlaceholder(context,imageView, ImageUrlUtils.getImageUrl(auditHead.auditShopLogo),4);

    }

    public void setListener(AuditListener listener) {
        this.listener = listener;
    }

    @Override
    public int getWindowAnimations() {
        return R.style.DialogAnimations;
    }

    @Override
    public boolean handleBackKey() {
        return false;
    }

    @Override
    public boolean isCanceledOnTouchOutside() {
        return true;
    }

    @Override
    public int getGravity() {
        // Sits at the bottom of the screen at full width, as getWindowWidth returns MATCH_PARENT.
        return Gravity.BOTTOM;
    }

    @Override
    public int getWindowHeight() {
        return WindowManager.LayoutParams.WRAP_CONTENT;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_store_head_show;
    }

    @Override
    public int getWindowWidth() {
        return WindowManager.LayoutParams.MATCH_PARENT;
    }
}
