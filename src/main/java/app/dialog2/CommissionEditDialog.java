/*
 * Edits a store manager's name, a yes/no notice choice and a commission percentage, then reports
 * them through CommissionListener. A caller sets the listener and the maximum rate, then calls
 * showData, which copies the record into fields and views and rebuilds the rate items shown by
 * CommissionRatePopup. Typing and radio changes keep the name and notice fields current.
 * Confirming reads the rate back from the commission text view, scales it to hundredths of a
 * percent and passes everything to onConfirm. The commission field keeps the value given to
 * showData, so cancel restores that text.
 */
package app.dialog2;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListPopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belbeto.store.R;
import com.ruffian.library.widget.REditText;

import org.jetbrains.annotations.NotNull;

import app.dialog.BaseDialog;

import java.util.ArrayList;
import java.util.List;

public class CommissionEditDialog extends BaseDialog implements TextWatcher {
    /**
     * Rate in whole percent as passed to showData; it is the text restored on cancel and the value
     * marked selected in refreshItems.
     */
    private int commission;
    private CommissionListener callback;
    private String id;
    private int index;
    private String name;
    /**
     * Stays yes until setNotice or the radio group changes it.
     */
    private boolean notice = true;
    private REditText nameEdit;
    private RadioButton noRadio;
    private RadioGroup noticeGroup;
    private RadioButton yesRadio;
    private Context context;
    /**
     * Upper bound in whole percent for the option list; while it is still 0 the list holds only
     * "0%".
     */
    private int maxCommissionRate;

    public CommissionEditDialog(@NonNull @NotNull Context context) {
        super(context);
        this.context=context;
    }

    public CommissionEditDialog(@NonNull @NotNull Context context, int themeResId) {
        super(context, themeResId);
        this.context=context;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_edit_manager;
    }

    public void setCallback(CommissionListener callback) {
        this.callback = callback;
    }

    public void setMaxCommissionRate(int maxCommissionRate) {
        this.maxCommissionRate = maxCommissionRate;
        getCommissionOptions();
    }

    /**
     * Stores the name and pushes it into the edit box only once initViews has created the box; an
     * empty name leaves the box unchanged.
     */
    public void setName(String name) {
        this.name = name;
        if (nameEdit != null && !TextUtils.isEmpty(name)) {
            nameEdit.setText(name);
        }
    }

    /**
     * Before the views exist only the field is set; initData applies it to the radio group later.
     */
    public void setNotice(boolean isNotice) {
        this.notice = isNotice;
        if (noticeGroup != null) {
            noticeGroup.check(notice ? R.id.rb_yes : R.id.rb_no);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after){
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Keeps the field in step with the box, trimmed, so a name made only of spaces counts as
        // empty on confirm.
        name = nameEdit.getText().toString().trim();
    }

    /**
     * updateCommissionText uses commissionView, which initData assigns, so this must run after the
     * views are set up; the name and notice setters are guarded for that case. Items are rebuilt
     * on each call so the popup reflects the new commission.
     */
    public void showData(String name, boolean notice, String storeId, int index, int commission) {
        this.id = storeId;
        this.index = index;
        this.commission = commission;
        setName(name);
        setNotice(notice);
        updateCommissionText();
        refreshItems();
        show();
    }

    @Override
    public void initData() {
        super.initData();
        if (!TextUtils.isEmpty(name)) {
            nameEdit.setText(name);
        }
        noticeGroup.check(notice ? R.id.rb_yes : R.id.rb_no);
        findViewById(com.vallevan.baselib.R.id.tv_cancel).setOnClickListener(this);
        findViewById(R.id.tv_sure).setOnClickListener(this);
        commissionView = findViewById(R.id.tv_choose_commission);
        commissionView.setOnClickListener(this);
        nameEdit.addTextChangedListener(this);
        noticeGroup.setOnCheckedChangeListener(
                (group, checkedId) -> onNoticeChanged(group, checkedId));
    }

    @Override
    public void initViews() {
        super.initViews();
        nameEdit = findViewById(R.id.et_name);
        noRadio = findViewById(R.id.rb_no);
        yesRadio = findViewById(R.id.rb_yes);
        noticeGroup = findViewById(R.id.rg_notice);
    }

    /**
     * Any id other than the yes button, including -1 when the group is cleared, counts as no.
     */
    private void onNoticeChanged(RadioGroup group, int checkedId) {
        if (checkedId == R.id.rb_yes) {
            notice = true;
        } else {
            notice = false;
        }
    }

    @Override
    public void onViewClick(int id) {
        if (id == com.vallevan.baselib.R.id.tv_cancel) {
            // Resets the text to the stored commission, so a rate picked in the popup but not
            // confirmed is dropped.
            updateCommissionText();
            dismiss();
        } else if (id == R.id.tv_sure) {
            // Without a listener the confirm button only closes the dialog.
            if (callback == null) {
                dismiss();
                return;
            }
            if (TextUtils.isEmpty(name)) {
                callback.onNameEmpty("请输入店长姓名");
                return;
            }

            //把"92%"转换成9200
            int intCommission = Integer.parseInt(
                            commissionView.getText().toString().trim().replace("%", "")) * 100;

            // This branch hides the keyboard but does not dismiss the dialog itself.
            if (callback != null) {
                callback.onConfirm(name, notice, this.id, index, intCommission);
            }
            hideSoftInput();
        } else if (id == R.id.tv_choose_commission) {
            //选择佣金比例的
            showCommissionPopup();
        }
    }

    private void updateCommissionText() {
        commissionView.setText(commission + "%");
    }

    /**
     * Builds labels in steps of 5 from 0 while below the maximum, then appends the maximum itself:
     * max 12 gives 0%, 5%, 10%, 12%; max 10 gives 0%, 5%, 10%, because the loop stops before
     * reaching 10. A new list is built on every call.
     */
    public List<String> getCommissionOptions() {
        List<String> options = new ArrayList<>();
        for (int i = 0; i < maxCommissionRate; i += 5) {
            options.add(i + "%");
        }
        options.add(maxCommissionRate + "%");
        return options;
    }

    public Spinner commissionSpinner;
    public String selectedCommission;
    public ArrayAdapter<String> adapter;
    private void initSpinner() {
        commissionSpinner = findViewById(R.id.spinner);
        setSpinnerHeight();
        adapter = new ArrayAdapter<String>(getContext(), R.layout.item_select_commission, getCommissionOptions()) {
            @Override
            public android.view.View getDropDownView(int position, @Nullable android.view.View convertView,
                                                     @NonNull android.view.ViewGroup parent) {
                android.view.View view = LayoutInflater.from(getContext()).inflate(R.layout.item_dropdown_commission, (android.view.ViewGroup) parent.getParent(), false);
                TextView tvItem = view.findViewById(R.id.tv_item);
                tvItem.setText(getCommissionOptions().get(position));
                if (commissionSpinner.getSelectedItemPosition() == position) {
                    tvItem.setBackgroundColor(getContext().getResources().getColor(R.color.color_f5f6fa));
                } else {
                    tvItem.setBackgroundColor(getContext().getResources().getColor(R.color.white));
                }
                return view;
            }
        };
        commissionSpinner.setAdapter(adapter);
        commissionSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, android.view.View view, int position,
                                       long id) {
                selectedCommission = getCommissionOptions().get(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    public TextView commissionView;
    /**
     * Reads the Spinner's private mPopup field by reflection and sets its height to 200 pixels; if
     * the field is missing or is not a ListPopupWindow, the error is printed and the default
     * height stays.
     */
    private void setSpinnerHeight() {
        try {
            java.lang.reflect.Field field = Spinner.class.getDeclaredField("mPopup");
            field.setAccessible(true);
            ListPopupWindow mListPopupWindow = (ListPopupWindow) field.get(commissionSpinner);
            mListPopupWindow.setHeight(200);
        } catch (NoClassDefFoundError | ClassCastException | NoSuchFieldException | IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    public List<CommissionRatePopup.CommissionRateItem> items = new ArrayList<>();
    /**
     * On a pick, the popup's index selects from items: the text view shows that rate and exactly
     * one item is left marked selected.
     */
    private void showCommissionPopup() {
        CommissionRatePopup popup = new CommissionRatePopup(context, items);
        popup.setListener((pos) -> {
            commissionView.setText(items.get(pos).getRate());
            for (int i = 0; i < items.size(); i++) {
                items.get(i).setSelected(false);
            }
            items.get(pos).setSelected(true);
        });
        popup.showAsDropDown(commissionView);
    }

    /**
     * Example: max 12 and commission 10 give items 0%, 5%, 10%, 12% with the third selected; a
     * commission not on the list, such as 7, leaves none selected.
     */
    private void refreshItems() {
        //按佣金选项重建列表，并选中当前佣金
        items.clear();
        for (int i = 0; i < getCommissionOptions().size(); i ++) {
            CommissionRatePopup.CommissionRateItem item = new CommissionRatePopup.CommissionRateItem();
            item.setRate((String) getCommissionOptions().get(i));
            if ((commission+"%").equals(getCommissionOptions().get(i))) {
                item.setSelected(true);
            } else {
                item.setSelected(false);
            }
            items.add(item);
        }
    }

    /**
     * onConfirm receives the commission in hundredths of a percent, not the whole percent that
     * showData takes.
     */
    public interface CommissionListener {
        void onNameEmpty(String msg);

        void onConfirm(String name, boolean isNotice, String storeId, int index, int commission);
    }
}
