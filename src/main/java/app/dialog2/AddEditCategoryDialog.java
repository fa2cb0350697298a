/*
 * Shows a dialog for naming a category and choosing one of three category codes (0, 1 or 2), then
 * hands the trimmed name and the code to an OnCategoryListener. newInstance packs the starting
 * name, code, mode and must-holder name into arguments, and onCreate copies them into fields.
 * initViews uses those fields to set the title, prefill the text, preselect a radio and decide
 * whether the code-1 radio stays enabled. The confirm handler calls onAdd when the mode is "add"
 * and onEdit for any other mode, so setListener must be called before the user can confirm.
 */
package app.dialog2;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import com.belbeto.store.view.ClearableEditText;
import com.belbeto.store.view.XRadioGroup;
import com.vallevan.baselib.R;

import app.toast.BaseDialog;
import app.toast.ToastUtils2;
import app.util.AppUtils;
import com.blankj.utilcode.util.LogUtils;

public class AddEditCategoryDialog extends BaseDialog {

    private TextView titleView;
    private ClearableEditText nameEdit;
    private TextView cancelView;
    private TextView confirmView;
    private int position;
    private String type;
    private String labelName;
    private int labelCategory;
    /**
     * Name of the category that currently holds code 1; when it is non-empty and differs from
     * labelName, initViews disables the code-1 radio so that only that same category can keep the
     * code.
     */
    private String hasMust;
    private OnCategoryListener listener;
    private RadioButton normalRadio;
    private RadioButton mustRadio;
    private RadioButton singleRadio;
    /**
     * Code that is reported to the listener; it starts at 0 and is updated by the radio group's
     * change callback, which uses the same 0/1/2 mapping as checkRadio.
     */
    private int selectedCategory;
    private XRadioGroup radioGroup;


    @Override
    public int getLayoutRes() {
        return com.belbeto.store.R.layout.dialog_add_category;
    }

    @Override
    public float getWidthRatio() {
        return 0.8f;
    }

    @Override
    public int getGravity() {
        return Gravity.CENTER;
    }

    private void onCancelClick(View v) {
        dismiss();
    }

    /**
     * The name is trimmed before the check, so a name of only spaces is rejected with a toast and
     * neither listener method runs.
     */
    private void onConfirmClick(View v) {
        String s = nameEdit.getText().toString().trim();
        if (TextUtils.isEmpty(s)) {
            ToastUtils2.show(context, "分类名称不能为空", 2);
            return;
        }
        // Any mode other than exactly "add", including null, is treated as an edit.
        if (TextUtils.equals("add", type)) {
            listener.onAdd(s, selectedCategory);
        } else {
            listener.onEdit(s, selectedCategory);
        }
    }

    public static AddEditCategoryDialog newInstance(String labelName, int category, int pos, String type, String hasMust) {
        AddEditCategoryDialog addEditCategoryDialog = new AddEditCategoryDialog();
        Bundle bundle = new Bundle();
        bundle.putInt("pos", pos);
        bundle.putString("type", type);
        bundle.putString("labelName", labelName);
        bundle.putInt("labelCategory", category);
        bundle.putString("hasMust", hasMust);
        addEditCategoryDialog.setArguments(bundle);
        return addEditCategoryDialog;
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
    public boolean isCanceledOnTouchOutside() {
        return true;
    }

    @Override
    public void initViews(View view) {
        titleView = view.findViewById(R.id.tv_title);
        nameEdit = view.findViewById(com.belbeto.store.R.id.edit_label_name);
        cancelView = view.findViewById(R.id.tv_cancel);
        confirmView = view.findViewById(R.id.tv_confirm);
        radioGroup = view.findViewById(com.belbeto.store.R.id.radioGroup);
        normalRadio = view.findViewById(com.belbeto.store.R.id.rb_normal);
        mustRadio = view.findViewById(com.belbeto.store.R.id.rb_must);
        singleRadio = view.findViewById(com.belbeto.store.R.id.rb_single);

        // Example: hasMust "Fruit" with labelName "Fruit" keeps the radio enabled, labelName "Veg"
        // disables it, and an empty or null hasMust never disables it.
        if (!TextUtils.isEmpty(hasMust) && !TextUtils.equals(hasMust, labelName)) {
            mustRadio.setEnabled(false);
        }
        if (TextUtils.equals("add", type)) {
            titleView.setText("添加分类");
        } else {
            titleView.setText("编辑分类");
        }
        if (!TextUtils.isEmpty(labelName)) {
            nameEdit.setText(labelName);
        }
        // Puts the cursor after any prefilled text, or at position 0 when the field is empty.
        nameEdit.setSelection(nameEdit.getText().toString().length());
        LogUtils.d("showAddEditCategory", "mLabelCategory" + labelCategory);


        // Registered before checkRadio so that, if checking a radio in code triggers this
        // callback, selectedCategory matches the preselected radio.
        radioGroup.setOnCheckedChangeListener(new XRadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(XRadioGroup group, int checkedId) {
                if (checkedId == com.belbeto.store.R.id.rb_must) {
                    selectedCategory = 1;
                } else if (checkedId == com.belbeto.store.R.id.rb_normal) {
                    selectedCategory = 0;
                } else if (checkedId == com.belbeto.store.R.id.rb_single) {
                    selectedCategory = 2;
                }
            }
        });

        checkRadio(labelCategory);
        AppUtils.setDebouncedClick(cancelView, this::onCancelClick);
        AppUtils.setDebouncedClick(confirmView, this::onConfirmClick);

    }

    /**
     * Codes outside 0 to 2 check no radio and leave the layout's own check state.
     */
    private void checkRadio(int labelCategory) {
        switch (labelCategory) {
            case 0:
                normalRadio.setChecked(true);
                break;
            case 1:
                mustRadio.setChecked(true);
                break;
            case 2:
                singleRadio.setChecked(true);
                break;
        }
    }

    public void setListener(OnCategoryListener listener) {
        this.listener = listener;
    }

    @Override
    public int getWindowAnimations() {
        return 0;
    }

    @Override
    public boolean handleBackKey() {
        return true;
    }

    /**
     * Copies the arguments into the fields that initViews reads; a missing pos or labelCategory
     * defaults to 0.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        type = bundle.getString("type");
        position = bundle.getInt("pos", 0);
        labelName = bundle.getString("labelName");
        labelCategory = bundle.getInt("labelCategory");
        hasMust = bundle.getString("hasMust");
    }

    public interface OnCategoryListener {

        void onAdd(String labelName, int category);

        void onEdit(String labelName, int category);
    }
}
