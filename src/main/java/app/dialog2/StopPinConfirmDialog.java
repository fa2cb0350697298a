/*
 * Asks for confirmation before stopping a group buy, based on an ActSettingsInfoBean passed
 * through the arguments. initView reads the settings, shows the success/failure radio pair only
 * when isAutoGroup is 2, and shows the matching description. Checking a radio swaps the
 * description. Confirm dismisses and reports a status to the listener. Cancel dismisses and calls
 * onCancel.
 */
package app.dialog2;

import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belbeto.store.R;
import com.belbeto.store.pin.bean.ActSettingsInfoBean;
import com.vallevan.baselib.widget.NoDoubleClickTextView;

import app.toast.fragment.BaseFragmentDialog;
import app.util.TextColorImageGetter;
import com.blankj.utilcode.util.StringUtils;

public class StopPinConfirmDialog extends BaseFragmentDialog implements CompoundButton.OnCheckedChangeListener, View.OnClickListener {

    /**
     * 显示文字区域
     */
    private TextView descView;

    private View bottomLine;

    private NoDoubleClickTextView confirmButton;

    private NoDoubleClickTextView cancelButton;

    /**
     * 停止拼团选项：拼团成功/拼团失败
     */
    private RadioGroup optionGroup;

    private RadioButton successRadio;

    private RadioButton failRadio;

    public static StopPinConfirmDialog newInstance(ActSettingsInfoBean settingsInfo) {
        Bundle args = new Bundle();
        args.putParcelable("data", settingsInfo);
        StopPinConfirmDialog fragment = new StopPinConfirmDialog();
        fragment.setArguments(args);
        return fragment;
    }

    private StopPinConfirmListener listener;

    private ActSettingsInfoBean settings;

    /**
     * isAutoGroup 1 or 2 selects the success description and any other value the failure one. An
     * empty description leaves the text view as laid out.
     */
    private void showGroupDesc() {
        if (settings.isAutoGroup == 1 || settings.isAutoGroup == 2) {
            if (!StringUtils.isEmpty(settings.successGroupDesc)) {
                showDesc(settings.successGroupDesc);
            }
        } else {
            if (!StringUtils.isEmpty(settings.failGroupDesc)) {
                showDesc(settings.failGroupDesc);
            }
        }
    }

    private void bindViews(View view) {
        descView = view.findViewById(R.id.tvH5Content);
        bottomLine = view.findViewById(R.id.viewBottomLine);
        confirmButton = view.findViewById(R.id.tvConfirmStop);
        cancelButton = view.findViewById(R.id.tvCancelStop);
        optionGroup = view.findViewById(R.id.radioGroup);
        successRadio = view.findViewById(R.id.cb01);
        failRadio = view.findViewById(R.id.cb02);

        successRadio.setOnCheckedChangeListener(this);
        failRadio.setOnCheckedChangeListener(this);
    }

    /**
     * Strips paragraph tags and renames every "span" substring to "myspan", closing tags included.
     * Html.fromHtml passes tags it does not know to the tag handler, so these spans reach
     * TextColorImageGetter, which is given the view's text colours.
     */
    private void showDesc(String desc) {

        desc = desc.replaceAll("<p>", "")
                .replaceAll("</p>", "")
                .replace("span", "myspan");
        Spanned spanned = Html.fromHtml(desc, null,
                new TextColorImageGetter(getContext(), descView.getTextColors()));
        descView.setText(spanned);
    }

    @Override
    public void initView(@NonNull View view, @Nullable Bundle savedInstanceState) {
        bindViews(view);
        ActSettingsInfoBean settingsInfoBean = getArguments().getParcelable("data");
        this.settings = settingsInfoBean;
        // Without settings the two buttons get no click listener and no description is shown.
        if (settings == null) {
            return;
        }

        // The radio pair appears only for isAutoGroup 2; for other values the status comes
        // straight from the settings on confirm.
        optionGroup.setVisibility(settingsInfoBean.isAutoGroup == 2 ? View.VISIBLE : View.GONE);
        successRadio.setOnCheckedChangeListener(this);
        failRadio.setOnCheckedChangeListener(this);

        confirmButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);

        showGroupDesc();
    }

    public void setConfirmListener(StopPinConfirmListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // Reacts only when a button becomes checked, because the group also unchecks the other
        // button and fires this callback with false.
        if (compoundButton.getId() == R.id.cb01) {
            if (isChecked) {
                if (!StringUtils.isEmpty(settings.successGroupDesc)) {
                    showDesc(settings.successGroupDesc);
                }
            }
        } else if (compoundButton.getId() == R.id.cb02) {
            if (isChecked) {
                if (!StringUtils.isEmpty(settings.failGroupDesc)) {
                    showDesc(settings.failGroupDesc);
                }
            }
        }
    }

    @Override
    public void onClick(View view) {
        // Dismisses before calling back. With the radios showing, the status is 1 when success is
        // checked and 0 otherwise, so choosing failure gives 0. With them hidden, isAutoGroup is
        // passed through unchanged, e.g. 1 stays 1.
        if (view.getId() == R.id.tvConfirmStop) {
            dismiss();
            if (null != listener) {
                int type;
                if (optionGroup.getVisibility() == View.VISIBLE) {
                    type = successRadio.isChecked() ? 1 : 0;
                } else type = settings.isAutoGroup;
                listener.onConfirm(type);
            }
        } else if (view.getId() == R.id.tvCancelStop) {
            dismiss();
            if (null != listener) {
                listener.onCancel();
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates the stop-confirm layout with the given container as root.
        return inflater.inflate(R.layout.dialog_stop_pin_confirm, container);
    }

    public interface StopPinConfirmListener {
        void onConfirm(int status);
        void onCancel();
    }
}
