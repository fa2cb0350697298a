/*
 * Bottom-sheet wheel picker for a date and time from now up to fifty years ahead. onCreate() can
 * set the title, then builds a WheelTime over year, month, day, hour and minute. It sets the range
 * and the starting position from selectDate or from now, and styles the wheels. Every wheel change
 * re-parses the picker's text into selectDate. Confirm therefore hands the listener the last
 * parsed date, or the starting date if nothing moved, while cancel only dismisses.
 */
package com.belbeto.store.match.popup;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.BottomPopupView;
import com.belbeto.store.R;

import e.w.a.callback.SuccessCallback;
import com.bigkoo.pickerview.view.WheelTime;
import com.lxj.xpopup.XPopup;

import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;

public class MatchSignUpPopup extends BottomPopupView {

    private WheelTime picker;
    private SuccessCallback<Date> listener;
    private Date selectDate;
    private Calendar calendar;
    private String title;

    public MatchSignUpPopup(@NonNull Context context, Date date, SuccessCallback<Date> listener) {
        super(context);
        this.selectDate = date;
        this.listener = listener;
    }

    /**
     * Delegates to the two-argument constructor and then stores the title. A null title leaves the
     * layout's own title text in place.
     */
    public MatchSignUpPopup(@NonNull Context context, Date date, String title, SuccessCallback<Date> listener) {
        this(context, date, listener);
        this.title = title;
    }

    private void parseSelectedDate() {
        try {
            // If the picker text fails to parse, the stack trace is printed and selectDate keeps
            // its previous value.
            selectDate = WheelTime.dateFormat.parse(picker.getTime());
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    private void onConfirm(View view) {
        confirmSelection();
    }

    private void onCancel(View view) {
        dismissSelf();
    }

    private void dismissSelf() {
        dismiss();
    }

    private void confirmSelection() {
        // The listener is optional, and dismissal happens either way.
        if (listener != null) listener.onSuccess(selectDate);
        dismiss();
    }


    public static void show(Context context, Date date, SuccessCallback<Date> listener) {
        new XPopup.Builder(context)
                .hasShadowBg(Boolean.TRUE)
                .isDestroyOnDismiss(true)
                .asCustom(new MatchSignUpPopup(context, date, listener))
                .show();
    }

    public static void show(Context context, Date date, String title, SuccessCallback<Date> listener) {
        new XPopup.Builder(context)
                .hasShadowBg(Boolean.TRUE)
                .isDestroyOnDismiss(true)
                .asCustom(new MatchSignUpPopup(context, date, title, listener))
                .show();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        if (title != null) ((android.widget.TextView) findViewById(R.id.tv_title)).setText(title);
        // The flags follow year, month, day, hour, minute and second order, so seconds are hidden.
        // The 16 is the wheel text size.
        picker = new WheelTime(findViewById(R.id.layout_content), new boolean[]{true, true, true, true, true, false}, Gravity.CENTER, 16);
        picker.setSelectChangeCallback(() -> parseSelectedDate());
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        // Setting startDate to its own millis leaves it unchanged, so the range starts at the
        // moment the popup is created.
        startDate.setTimeInMillis(startDate.getTimeInMillis());
        // The end bound is the same month and day fifty years ahead, keeping the current time of
        // day.
        int year = endDate.get(Calendar.YEAR) + 50;
        endDate.set(year, endDate.get(Calendar.MONTH), endDate.get(Calendar.DAY_OF_MONTH));
        calendar = Calendar.getInstance();
        if (selectDate != null) {
            calendar.setTime(selectDate);
        } else {
            // Without a given date, selectDate becomes now and calendar stays at now. Confirming
            // without touching the wheels then returns the start of the range.
            selectDate = startDate.getTime();
        }
        picker.setRangDate(startDate, endDate);
        // The month is passed zero-based, as Calendar stores it.
        picker.setPicker(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), calendar.get(Calendar.SECOND));
        picker.isCenterLabel(false);
        picker.setCyclic(false);
        picker.setItemsVisible(6);
        picker.setAlphaGradient(true);
        picker.setLineSpacingMultiplier(3.3f);
        findViewById(R.id.tv_confirm).setOnClickListener(view -> onConfirm(view));
        findViewById(R.id.tv_cancel).setOnClickListener(view -> onCancel(view));
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.popup_match_sign_up;
    }
}
