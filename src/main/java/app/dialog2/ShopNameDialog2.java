/*
 * Shows a dialog for entering a business-area name, with a fixed notice and a label for the shop's
 * current name. The name field mirrors the trimmed text of the edit box through afterTextChanged.
 * setName can set it before or after the views exist. Confirming with no listener just closes the
 * dialog. With a listener, an empty name goes to onError and the dialog stays open; otherwise
 * onConfirm receives the name, and the dialog hides the keyboard and closes.
 */
package app.dialog2;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;

import com.vallevan.baselib.R;

import app.dialog.BaseDialog;

public class ShopNameDialog2 extends BaseDialog implements TextWatcher {

    private TextView shopNameView;
    private AppCompatEditText nameEdit;
    private ShopNameListener listener;
    /**
     * Holds the trimmed name, which is what confirm checks and sends instead of the raw edit text.
     */
    private String name;

    public ShopNameDialog2(@NonNull Context context) {
        super(context);
    }

    public ShopNameDialog2(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    public int getLayoutId() {
        return com.belbeto.store.R.layout.dialog_edit_shop_name;
    }

    @Override
    public void initViews() {
        super.initViews();
        shopNameView = findViewById(com.belbeto.store.R.id.tv_shop_name);
        nameEdit = findViewById(com.belbeto.store.R.id.et_name);
        TextView tipsView = findViewById(com.belbeto.store.R.id.tv_tips);
        tipsView.setText("注：经营区域名称用于提高用户搜索量以及提升订单量。为保证您的品牌权益，经营区域名称需平台审核。");
    }

    @Override
    public void initData() {
        super.initData();
        if (!TextUtils.isEmpty(name)) {
            // Set before the watcher is attached, so name keeps the value given to setName rather
            // than a re-trimmed copy.
            nameEdit.setText(name);
        }
        findViewById(R.id.tv_cancel).setOnClickListener(this);
        findViewById(com.belbeto.store.R.id.tv_sure).setOnClickListener(this);
        nameEdit.addTextChangedListener(this);
    }

    @Override
    public void onViewClick(int id) {
        switch (id) {
            case R.id.tv_cancel:
                dismiss();
                break;
            case com.belbeto.store.R.id.tv_sure:
                if (listener == null) {
                    dismiss();
                    return;
                }
                // Whitespace-only input trims to empty, so for example "  " is reported through
                // onError.
                if (TextUtils.isEmpty(name)) {
                    listener.onError("请输入经营区域名称");
                    return;
                }
                if (listener != null) {
                    listener.onConfirm(name);
                }
                hideSoftInput();
                dismiss();
            default:
                break;
        }
    }

    public void setListener(ShopNameListener listener) {
        this.listener = listener;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Trims on every change, so "  East  " is stored as "East".
        name = nameEdit.getText().toString().trim();
    }

    public void setName(String name) {
        this.name = name;
        // Before the views exist only the field is set, and initData copies it into the edit box
        // later.
        if (nameEdit != null && !TextUtils.isEmpty(name)) {
            nameEdit.setText(name);
        }
    }

    public void setShopName(String shopName) {
        // There is no null check, so call this only after initViews.
        shopNameView.setText(shopName);
    }

    public interface ShopNameListener {
        void onError(String errorMsg);

        void onConfirm(String name);
    }

}
