/*
 * Shows a centered text-entry dialog and hands the confirmed text to a caller-supplied listener.
 * Every static factory funnels into buildInstance, which packs button labels, tip, hint and a
 * length limit into the fragment arguments. initViews reads the same keys back to fill the views,
 * hide an empty title or tip, and cap the input length. A watcher shows the clear icon only while
 * the field holds text. In onClick, the left button closes the dialog, the clear icon empties the
 * field, and the right button accepts only non-empty text before closing.
 */
package app.dialog2;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.belbeto.store.R;

import app.toast.BaseDialog;

public class InputDialog extends BaseDialog implements View.OnClickListener {

    /**
     * Optional; when null, confirming still closes the dialog but the text goes nowhere.
     */
    private InputListener listener;

    public EditText contentEdit;
    public ImageView clearIcon;
    public TextView redTipView;
    public TextView rightButton;
    public TextView leftButton;
    public TextView titleView;

    public static InputDialog newInstance(String content) {
        // Defaults shared by the shorter factories are buttons "取消"/"确认", a 50-character limit,
        // and empty title, tip and hint. initViews turns the empty values into hidden rows and the
        // "请输入" hint.
        return buildInstance(content, "", "取消", "确认", 50, "", "");
    }

    public static InputDialog newInstanceWithTitle(String content, String title) {
        return buildInstance(content, title, "取消", "确认", 50, "", "");
    }

    public static InputDialog newInstanceWithMaxNum(String content, String title, int maxNum) {
        return buildInstance(content, title, "取消", "确认", maxNum, "", "");
    }

    public static InputDialog newInstanceWithRedTips(String content, String title, int maxNum, String redTips) {
        return buildInstance(content, title, "取消", "确认", maxNum, redTips, "");
    }

    public static InputDialog newInstanceWithHint(String content, String title, int maxNum, String redTips, String hint) {
        return buildInstance(content, title, "取消", "确认", maxNum, redTips, hint);
    }

    /**
     * The bundle keys written here must match the ones initViews reads. If a key is renamed on one
     * side only, that view stays empty, or for content_max the limit becomes 0 because getInt
     * falls back to 0.
     */
    public static InputDialog buildInstance(String content, String title, String leftBtn, String rightBtn, int contentMax, String redTips, String hint) {
        Bundle args = new Bundle();
        args.putString("content", content);
        args.putString("title", title);
        args.putString("btn_r", rightBtn);
        args.putString("btn_l", leftBtn);
        args.putString("red_tips", redTips);
        args.putString("hint", hint);
        args.putInt("content_max", contentMax);

        InputDialog fragment = new InputDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_common_input;
    }

    @Override
    public void initViews(View view) {
        rightButton = view.findViewById(R.id.btn_right);
        leftButton = view.findViewById(R.id.btn_left);
        clearIcon = view.findViewById(R.id.iv_delete);
        titleView = view.findViewById(R.id.title);
        redTipView = view.findViewById(R.id.tv_red_tip);
        rightButton.setOnClickListener(this);
        leftButton.setOnClickListener(this);
        clearIcon.setOnClickListener(this);
        contentEdit = view.findViewById(R.id.edt_content);
        // Arguments are read without a null check, so the dialog has to be created through
        // buildInstance or one of the factories.
        Bundle args = getArguments();
        rightButton.setText(args.getString("btn_r"));
        leftButton.setText(args.getString("btn_l"));
        String red_tips = args.getString("red_tips");
        String hint = args.getString("hint");
        if (TextUtils.isEmpty(red_tips)) {
            redTipView.setVisibility(View.GONE);
        } else {
            redTipView.setVisibility(View.VISIBLE);
            redTipView.setText(red_tips);
        }
        if (TextUtils.isEmpty(args.getString("title"))) {
            titleView.setVisibility(View.GONE);
        } else {
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(args.getString("title"));
        }
        // The preset is set before the length filter is installed, so a preset longer than
        // content_max stays whole and only later edits are capped. The watcher is not attached yet
        // either, which is why the clear icon's first state is set by hand just below.
        contentEdit.setText(args.getString("content"));
        if (TextUtils.isEmpty(args.getString("content"))) {
            clearIcon.setVisibility(View.GONE);
        } else {
            clearIcon.setVisibility(View.VISIBLE);
        }
        if (TextUtils.isEmpty(hint)) {
            contentEdit.setHint("请输入");
        } else {
            contentEdit.setHint(hint);
        }
        // With content_max 50, for example, the field holds at most 50 characters, and a longer
        // paste is cut at the limit.
        InputFilter[] filters = {new InputFilter.LengthFilter(args.getInt("content_max"))};
        contentEdit.setFilters(filters);
        contentEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on every edit, including the clear icon's setText(""), so the icon hides as
                // soon as the field becomes empty.
                if (TextUtils.isEmpty(contentEdit.getText().toString())) {
                    clearIcon.setVisibility(View.GONE);
                } else {
                    clearIcon.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_left:
                dismiss();
                break;
            case R.id.btn_right:
                String content = contentEdit.getText().toString();
                // Empty input shows a toast and returns early, keeping the dialog open and the
                // listener uncalled. Whitespace-only input such as "  " is not empty here and
                // passes untrimmed.
                if (TextUtils.isEmpty(content)) {
                    Toast.makeText(context, "请输入内容", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (listener != null) {
                    listener.onInput(content);
                }
                dismiss();
                break;
            case R.id.iv_delete:
                // Clearing leaves the dialog open so the user can type again.
                contentEdit.setText("");
                clearIcon.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public void setListener(InputListener listener) {
        this.listener = listener;
    }

    @Override
    public int getGravity() {
        return Gravity.CENTER;
    }

    @Override
    public int getWindowHeight() {
        return WindowManager.LayoutParams.WRAP_CONTENT;
    }

    @Override
    public float getWidthRatio() {
        return 0.75f;
    }

    @Override
    public int getWindowWidth() {
        return WindowManager.LayoutParams.WRAP_CONTENT;
    }

    @Override
    public int getWindowAnimations() {
        return 0;
    }

    @Override
    public boolean isCanceledOnTouchOutside() {
        return false;
    }

    @Override
    public boolean handleBackKey() {
        return true;
    }

    /**
     * Receives the confirmed text, which is never empty.
     */
    public interface InputListener {
        /**
         * 输入完成
         *
         * @param content 输入内容
         */
        void onInput(String content);
    }
}
