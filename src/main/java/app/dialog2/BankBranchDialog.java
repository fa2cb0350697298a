/*
 * Collects a bank branch name in a centered dialog and hands it to the registered listener.
 * initViews finds the input and wires the close and commit views through
 * AppUtils.setDebouncedClick. Commit goes through submitBranch, which rejects empty text with a
 * toast and otherwise passes the text on and dismisses. setListener has to be called before the
 * user commits non-empty text, because submitBranch calls the listener directly.
 */
package app.dialog2;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import com.belbeto.store.R;

import app.toast.BaseDialog;
import app.toast.ToastUtils2;
import app.util.AppUtils;

public class BankBranchDialog extends BaseDialog {
    // 输入框
    public EditText branchInput;
    // 删除按钮
    public ImageView deleteIcon;
    // 确认监听器
    private BranchListener listener;

    // 提交支行
    private void submitBranch() {
        // The text is taken as typed with no trimming, so a value of only spaces passes the empty
        // check below.
        String branch = branchInput.getText().toString();
        if (TextUtils.isEmpty(branch)) {
            ToastUtils2.show(context, "开户支行不能为空", 2);
        } else {
            // The listener runs before dismiss, so it still sees the dialog showing while it
            // handles the value.
            listener.onBranchSubmit(branch);
            dismiss();
        }
    }

    // 点击关闭
    private void onCloseClick(View view) {
        dismiss();
    }

    // 点击提交
    private void onCommitClick(View view) {
        submitBranch();
    }

    // 初始化视图
    @Override
    public void initViews(View view) {
        // Only the input and delete icon are kept as fields; the close and commit views are looked
        // up once here just to attach their click handlers.
        branchInput = view.findViewById(R.id.edit_branch);
        deleteIcon = view.findViewById(R.id.img_delete);
        AppUtils.setDebouncedClick(view.findViewById(R.id.tv_close), this::onCloseClick);
        AppUtils.setDebouncedClick(view.findViewById(R.id.tv_commit), this::onCommitClick);
    }

    // 绑定事件
    public void setListener(BranchListener listener) {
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
        return Gravity.CENTER;
    }

    @Override
    public int getWindowHeight() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }
    public interface BranchListener {
        void onBranchSubmit(String value);
    }
    @Override
    public int getLayoutRes() {
        return R.layout.dialog_add_bank_branch;
    }

    @Override
    public float getWidthRatio() {
        return 0.85f;
    }

    /**
     * Full-width layout parameter, returned together with the 0.85 ratio above for the base class
     * to size the window.
     */
    @Override
    public int getWindowWidth() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }
}
