/*
 * A bottom-anchored wheel picker that lets the user choose one string from a list and reports the
 * choice through OnConditionSelectListener. Views are bound once in bindViews, which also wires
 * the close button. Each showWithOptions call stores the title, options and listener, rebuilds the
 * wheel in setupWheel, and then shows the dialog. Both buttons ask the dialog to dismiss before
 * notifying the listener, and confirm reports the index the wheel last reported together with its
 * string.
 */
package app.pin.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.contrarywind.listener.OnItemSelectedListener;
import com.contrarywind.view.WheelView;
import com.vallevan.baselib.widget.NoDoubleClickImageView;
import com.vallevan.baselib.widget.NoDoubleClickTextView;

import app.dialog.BaseDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择筛选条件Dialog
 */
public class SelectConditionDialog extends BaseDialog {
    private NoDoubleClickImageView closeView;
    private NoDoubleClickTextView confirmView;
    private WheelView wheelView;
    private OnConditionSelectListener listener;
    /**
     * showWithOptions replaces this reference with the caller's list, and the confirm handler
     * reads from whichever list is current.
     */
    private List<String> conditions = new ArrayList<>();
    private int selectedIndex = 0;
    private TextView titleView;
    private String title;

    public SelectConditionDialog(@NonNull Context context) {
        super(context);
    }

    public SelectConditionDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }


    @Override
    public void initViews() {
        bindViews();
    }

    @Override
    public int getLayoutId() {
        return com.belbeto.store.R.layout.dialog_select_condition;
    }

    private void bindViews() {
        titleView = findViewById(com.vallevan.baselib.R.id.tvTitle);
        wheelView = findViewById(com.belbeto.store.R.id.wheelview);
        confirmView = findViewById(com.belbeto.store.R.id.tvConfirm);
        closeView = findViewById(com.belbeto.store.R.id.ivClose);
        // Dismiss is requested before onCancel runs, so the listener is notified after the close
        // has started.
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (listener!=null){
                    listener.onCancel();
                }
            }
        });
    }

    @Override
    public void initData() {
        // Anchors the dialog window to the bottom edge of the screen.
        setGravity(Gravity.BOTTOM);
    }


    /**
     * Relies on the views bound in bindViews. Each call sets a fresh adapter over the current
     * conditions and moves the wheel back to the first item, which matches the selectedIndex of 0
     * set by showWithOptions.
     */
    private void setupWheel() {
        //设置循环
        wheelView.setCyclic(false);
        wheelView.setAdapter(new ArrayWheelAdapter<>(conditions));
        wheelView.setCurrentItem(0);
        wheelView.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                // The index is kept only until confirm. It is reset to 0 when new options are
                // shown.
                selectedIndex = index;
            }
        });
        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (listener != null) {
                    // For example, if the user scrolls to the third option, selectedIndex is 2 and
                    // the listener gets 2 and conditions.get(2).
                    listener.onConditionSelected(selectedIndex, conditions.get(selectedIndex));
                }
            }
        });
        titleView.setText(title);

    }

    /**
     * A listener set here is overwritten by the one passed to the next showWithOptions call.
     */
    public void setListener(OnConditionSelectListener selectConditionDialogListener) {
        this.listener = selectConditionDialogListener;
    }

    public void showWithOptions(String title, List<String> conditions, OnConditionSelectListener listener) {
        this.conditions = conditions;
        this.selectedIndex = 0;
        this.title = title;
        this.listener = listener;
        // The wheel is set up before show, so the dialog opens with the new options and title
        // already in place.
        setupWheel();
        show();
    }

    public interface OnConditionSelectListener {
        void onConditionSelected(int index, String value);
        void onCancel();
    }
}
