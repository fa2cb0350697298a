/*
 * Abstract base for dialogs. The constructor loads the subclass's layout from getLayoutId, then
 * calls the initViews and initData hooks, which do nothing by default. Any view that registers the
 * dialog as its click listener has its clicks forwarded to onViewClick by view id. setGravity
 * returns the dialog so calls can be chained.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.StyleRes;

import com.belbeto.store.R;

public abstract class BaseDialog extends Dialog implements View.OnClickListener {
    public BaseDialog(@NonNull Context context) {
        this(context, R.style.CommonDialog);
    }

    public BaseDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
        // The hooks run inside the superclass constructor, before a subclass's field initializers
        // and constructor body, so subclass state is still unset; StartEndTimeDialog copes with
        // this by checking its params for null.
        setContentView(getLayoutId());
        initViews();
        initData();
    }


    @LayoutRes
    public abstract int getLayoutId();

    public void initViews() {
    }

    public void initData() {
    }

    /**
     * 隐藏输入法键盘
     */
    public void hideSoftInput() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm.isActive() && getCurrentFocus() != null) {
            if (getCurrentFocus().getWindowToken() != null) {
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    public BaseDialog setGravity(int gravity) {
        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes(); //获取对话框当前的参数值
        layoutParams.gravity = gravity;
        // Full width and content height are forced together with the gravity, replacing whatever
        // size the theme gave the window.
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);
        return this;
    }

    @Override
    public void onClick(View v) {
        onViewClick(v.getId());
    }

    public void onViewClick(@IdRes int viewId) {

    }
}
