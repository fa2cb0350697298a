/*
 * Centered dialog that asks for a new shop name, showing a tip with one highlighted count and a
 * block of naming examples. The confirm and cancel views use debounced clicks through AppUtils.
 * Confirm trims the input and passes it to the listener without dismissing, so closing after
 * confirm is up to the caller. Cancel dismisses.
 */
package app.dialog2;

import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.belbeto.store.R;

import app.toast.BaseDialog;
import app.util.AppUtils;

public class ShopNameDialog extends BaseDialog {
    private TextView cancelView;
    private TextView tipView;
    private TextView exampleView;
    private EditText nameEdit;
    private TextView confirmView;
    private String shopName;
    private OnShopNameListener listener;

    private void onCancel(View v) {
        dismiss();
    }

    /**
     * Only an empty Bundle is attached, so the title parameter does not reach the dialog.
     */
    public static ShopNameDialog newInstance(String title) {
        ShopNameDialog fragment = new ShopNameDialog();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The listener is called without a null check, so setListener must be called before confirm.
     * The trimmed text may be empty and is passed on as is.
     */
    private void onConfirm(View v) {
        String trim = nameEdit.getText().toString().trim();
        listener.onConfirm(trim);
    }

    @Override
    public void initViews(View view) {
        nameEdit = view.findViewById(R.id.edit_name);
        exampleView = view.findViewById(R.id.tv_example);
        confirmView = view.findViewById(R.id.tv_confirm);
        cancelView = view.findViewById(R.id.tv_cancel);
        tipView = view.findViewById(R.id.tv_tip);
        // Html.fromHtml turns the font tag into a span, so only the count in the tip is drawn in
        // that color.
        Spanned htmlSpanned = Html.fromHtml(String.format("店铺名称是展示给用户的唯一标识，每年仅限修改<font color='#FF3F30'>2</font>次"));
        tipView.setText(htmlSpanned);
        exampleView.setText("示例：\n1.优先填写菜市场，例:观音山菜市场店\n2.再按路名，例:台东路店\n3.再按小区/社区，例:鑫塔水尚小区店\n4.若是连锁店，可在名称后加上区域名或地标做区分，如：沙县小吃（思明店）");
        // Debounced clicks keep a rapid double tap from calling the listener twice.
        AppUtils.setDebouncedClick(confirmView, v -> {
            onConfirm(v);
        });
        AppUtils.setDebouncedClick(cancelView, v -> {
            onCancel(v);
        });
    }

    public void setListener(OnShopNameListener listener) {
        this.listener = listener;
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
    }

    public int getLayoutRes() {
        return R.layout.dialog_modify_shop_name;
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
    public int getWindowAnimations() {
        return 0;
    }


    @Override
    public boolean isCanceledOnTouchOutside() {
        return true;
    }

    @Override
    public boolean handleBackKey() {
        return false;
    }

    @Override
    public float getWidthRatio() {
        return 0.8f;
    }

    public interface OnShopNameListener {
        void onConfirm(String shopName);
    }
}
