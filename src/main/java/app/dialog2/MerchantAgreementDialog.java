/*
 * Centered, wrap-content dialog holding the merchant agreement text and a consent checkbox. The
 * agree button calls onAgreed and closes the dialog when the box is checked; otherwise it calls
 * onDisagreed and the dialog stays open. The close button dismisses without any callback, and
 * tapping the agreement text opens MerchantAgreementActivity. All three taps are registered
 * through AppUtils.setDebouncedClick.
 */
package app.dialog2;

import android.content.Intent;
import android.text.Html;
import android.text.Spanned;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.belbeto.store.R;
import com.belbeto.store.manage.view.activity.union.MerchantAgreementActivity;
import com.belbeto.store.network.IPresenterListener;

import app.toast.BaseDialog;
import app.util.AppUtils;

public class MerchantAgreementDialog extends BaseDialog  implements IPresenterListener {
    /**
     * Set only through setListener and used without a null check, so it must be set before the
     * agree button is tapped.
     */
    private AgreementListener listener;

    /**
     * Presenter callbacks are ignored.
     */
    @Override
    public void onRemoteDataCallBack(int flag, Object data) {}

    public interface AgreementListener {
        void onAgreed();
        void onDisagreed();
    }

    @Override
    public int getWindowWidth() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    @Override
    public int getWindowHeight() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    @Override
    public int getGravity() {
        return Gravity.CENTER;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_merchant_union;
    }

    @Override
    public boolean handleBackKey() {
        return false;
    }

    @Override
    public boolean isCanceledOnTouchOutside() {
        return false;
    }

    private  void onCloseClicked(View v) {
        dismiss();
    }
    /**
     * The checkbox is the one found in initViews; its state is logged, then decides which listener
     * method runs.
     */
    private void onAgreeClicked(CheckBox checkBox, View v) {
        android.util.Log.d("MerchantAgreementDialog", "checkAgreement:" + checkBox.isChecked());
        if (checkBox.isChecked()) {
            listener.onAgreed();
            dismiss();
        }else {
            listener.onDisagreed();
        }
    }
    private void openAgreement(View v) {
        startActivity(new Intent(context, MerchantAgreementActivity.class));
    }

  
    @Override
    public void initViews(View ctx) {
        // Only the bracketed title sits inside the green font tag, so Html.fromHtml colors just
        // that part of the sentence.
        Spanned agreement = Html.fromHtml(String.format("已阅读并同意<font color='#00C54B'>《聚合配送服务须知》</font>"));
        CheckBox checkAgreement = ctx.findViewById(R.id.check_agreement);
        TextView tvAgreement = ctx.findViewById(R.id.tv_agreement);

        tvAgreement.setText(agreement);
        AppUtils.setDebouncedClick(ctx.findViewById(R.id.img_close), this::onCloseClicked);
        AppUtils.setDebouncedClick(ctx.findViewById(R.id.img_open), v -> onAgreeClicked(checkAgreement, v));
        AppUtils.setDebouncedClick(tvAgreement, this::openAgreement);
    }

    // 供外部设置监听回调
    public void setListener(AgreementListener listener) {
        this.listener = listener;
    }

    @Override
    public int getWindowAnimations() {
        return 0;
    }
}
