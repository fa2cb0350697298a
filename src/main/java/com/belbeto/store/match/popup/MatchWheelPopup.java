/*
 * Lets the user pick one MatchFilterBean from a titled, non-cyclic wheel in a bottom popup.
 * onCreate styles the wheel and fills it with each bean's content text. Confirm passes the bean at
 * the current wheel position to the optional callback, and both buttons dismiss the popup.
 */
package com.belbeto.store.match.popup;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.contrarywind.view.WheelView;
import com.lxj.xpopup.core.BottomPopupView;
import com.belbeto.store.R;
import com.belbeto.store.match.entity.MatchFilterBean;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.lxj.xpopup.XPopup;
import e.w.a.callback.SuccessCallback;

import java.util.ArrayList;
import java.util.List;

public class MatchWheelPopup extends BottomPopupView {
    private String title;
    /**
     * Source of the wheel labels and of the bean returned on confirm; both use the same index.
     */
    private List<MatchFilterBean> items;
    private TextView titleView;
    private WheelView wheelView;
    /**
     * May be null; confirm then only dismisses.
     */
    private SuccessCallback<MatchFilterBean> listener;

    public MatchWheelPopup(@NonNull Context context, String title, List<MatchFilterBean> items, SuccessCallback<MatchFilterBean> listener) {
        super(context);
        this.items = items;
        this.listener = listener;
        this.title = title;

    }

    private void onConfirmClick(View v) {
        confirmSelection();
    }

    private void onCancelClick(View v) {
        dismissPopup();
    }

    private void dismissPopup() {
        dismiss();
    }

    /**
     * The wheel labels are built from items in the same order, so the current wheel index maps
     * straight back to its bean. The listener is optional, and dismiss() is called either way.
     */
    private void confirmSelection() {
        if (this.listener != null) {
            this.listener.onSuccess(items.get(wheelView.getCurrentItem()));
        }
        this.dismiss();
    }


    /**
     * Each call builds a new popup, and XPopup destroys it when it is dismissed.
     */
    public static void show(Context context, String title, List<MatchFilterBean> items, SuccessCallback<MatchFilterBean> listener) {
        MatchWheelPopup popup = new MatchWheelPopup(context, title, items, listener);
        XPopup.Builder builder= new XPopup.Builder(context)
                .hasShadowBg(true).isDestroyOnDismiss(true);
        builder.moveUpToKeyboard(false);
        builder.asCustom(popup).show();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        titleView = findViewById(R.id.tv_title);
        titleView.setText(title);
        wheelView = findViewById(R.id.wheelView);
        wheelView.setCyclic(false);
        // Shows six rows with alpha fading and wide line spacing. The divider and the center and
        // outer text colors come from the app's color resources.
        wheelView.setItemsVisibleCount(6);
        wheelView.isCenterLabel(false);
        wheelView.setTextSize(16);
        wheelView.setDividerColor(getContext().getResources().getColor(R.color.color_f5f5f5));
        wheelView.setTextColorCenter(getContext().getResources().getColor(R.color.color_333333));
        wheelView.setTextColorOut(getContext().getResources().getColor(R.color.color_999999));
        wheelView.setAlphaGradient(true);
        wheelView.setLineSpacingMultiplier(3.3f);

        List<String> strings = new ArrayList<>();
        // Builds one label per bean in list order, so wheel index i shows items[i].content.
        for (MatchFilterBean item : items) {
            strings.add(item.content);
        }
        ArrayWheelAdapter<String> adapter = new ArrayWheelAdapter<>(strings);
        wheelView.setAdapter(adapter);

        // The wheel is not moved after the adapter is set, and no start position is chosen here.
        findViewById(R.id.tv_confirm).setOnClickListener(v -> onConfirmClick(v));
        findViewById(R.id.tv_cancel).setOnClickListener(v -> onCancelClick(v));
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.popup_match_wheel;
    }
}
