/*
 * Shows a centered text-entry dialog that strips every space from the field, whether the space is
 * typed, pasted or part of the preset text. Static factories funnel into buildInstance, which
 * stores labels, tip, hint and a length limit in the fragment arguments. initViews attaches the
 * space-stripping watcher first, then reads the arguments into the views. The close icon dismisses
 * the dialog. The right button passes non-empty text to the listener and then dismisses.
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

public class NoSpaceInputDialog extends BaseDialog implements View.OnClickListener {

    /**
     * Optional; without it, confirming just closes the dialog.
     */
    private NoSpaceInputListener listener;

    public EditText contentEdit;
    public TextView redTipView;
    public TextView rightButton;
    public ImageView closeIcon;
    public TextView titleView;

    public static NoSpaceInputDialog newInstance(String content) {
        // Same defaults as the other factories: a 50-character limit and empty title, tip and
        // hint.
        return buildInstance(content, "", "取消", "确认", 50, "", "");
    }

    public static NoSpaceInputDialog newInstanceWithTitle(String content, String title) {
        return buildInstance(content, title, "取消", "确认", 50, "", "");
    }

    public static NoSpaceInputDialog newInstanceWithMaxNum(String content, String title, int maxNum) {
        return buildInstance(content, title, "取消", "确认", maxNum, "", "");
    }

    public static NoSpaceInputDialog newInstanceWithRedTips(String content, String title, int maxNum, String redTips) {
        return buildInstance(content, title, "取消", "确认", maxNum, redTips, "");
    }

    public static NoSpaceInputDialog newInstanceWithHint(String content, String title, int maxNum, String redTips, String hint) {
        return buildInstance(content, title, "取消", "确认", maxNum, redTips, hint);
    }

    /**
     * The keys written here are the ones initViews reads back, so both sides must change together.
     */
    public static NoSpaceInputDialog buildInstance(String content, String title, String leftBtn, String rightBtn, int contentMax, String redTips, String hint) {
        Bundle args = new Bundle();
        args.putString("content", content);
        args.putString("title", title);
        args.putString("btn_r", rightBtn);
        args.putString("btn_l", leftBtn);
        args.putString("red_tips", redTips);
        args.putString("hint", hint);
        args.putInt("content_max", contentMax);

        NoSpaceInputDialog fragment = new NoSpaceInputDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_common_input2;
    }

    @Override
    public void initViews(View view) {
        closeIcon = view.findViewById(R.id.ivClose);
        rightButton = view.findViewById(R.id.btn_right);
        titleView = view.findViewById(R.id.title);
        redTipView = view.findViewById(R.id.tv_red_tip);
        closeIcon.setOnClickListener(this);
        rightButton.setOnClickListener(this);
        contentEdit = view.findViewById(R.id.edt_content);
        // Attached before the preset content is set below, so spaces in the preset are stripped
        // too.
        contentEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Rebuilds the text from the pieces between spaces. Consecutive spaces only add
                // empty pieces, so "a  b" becomes "ab". For example, with "ab" and the cursor at
                // the end, typing a space gives s = "ab " and start = 2; the join yields "ab" and
                // the cursor returns to 2. Pasting "x y" at the front of "ab" gives "xyab" with
                // the cursor at 0, where the paste began.
                if (s.toString().contains(" ")) {
                    String[] pieces = s.toString().split(" "); //去掉空格
                    StringBuffer joined = new StringBuffer();
                    for (int i = 0; i < pieces.length; i++) {
                        joined.append(pieces[i]);
                    }
                    // This setText runs the watcher again, but the new text has no space, so the
                    // second pass changes nothing.
                    contentEdit.setText(joined.toString());
                    // After each pass the field holds no space, so the text before start was
                    // already space-free and survives intact. That keeps start within the
                    // shortened text.
                    contentEdit.setSelection(start);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        
        // Arguments are read without a null check, so the dialog must be built through
        // buildInstance or a factory.
        Bundle args = getArguments();
        rightButton.setText(args.getString("btn_r"));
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
        // Set before the length filter below is installed, so a preset longer than content_max is
        // not cut. Later edits, including the watcher's own rewrite, are capped.
        contentEdit.setText(args.getString("content"));
        if (TextUtils.isEmpty(hint)) {
            contentEdit.setHint("请输入");
        } else {
            contentEdit.setHint(hint);
        }
        // content_max 50, for instance, caps the field at 50 characters.
        InputFilter[] filters = {new InputFilter.LengthFilter(args.getInt("content_max"))};
        contentEdit.setFilters(filters);
        contentEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivClose:
                dismiss();
                break;
            case R.id.btn_right:
                String content = contentEdit.getText().toString();
                // Empty input shows a toast and keeps the dialog open. Text that gets past this
                // check has already been stripped of spaces by the watcher.
                if (TextUtils.isEmpty(content)) {
                    Toast.makeText(context, "请输入内容", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (listener != null) {
                    listener.onInput(content);
                }
                dismiss();
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public void setListener(NoSpaceInputListener listener) {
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
     * Receives the confirmed text, non-empty and without space characters.
     */
    public interface NoSpaceInputListener {
        /**
         * 输入完成
         *
         * @param content 输入内容
         */
        void onInput(String content);
    }
}
