/*
 * Bottom popup that lets the user pick one fan from a non-cyclic wheel, each row showing the real
 * name and mobile number. The wheel starts on the fan whose id matches the given user id. The sure
 * button reports type 2 with the chosen id through the shared
 * LiveAssistantCustomPopup.ResultListener.
 */
package com.belbeto.store.live.view.workbench;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.contrarywind.view.WheelView;
import com.lxj.xpopup.core.BottomPopupView;
import com.belbeto.store.R;
import com.belbeto.store.live.bean.LiveFansBean;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import java.util.ArrayList;
import java.util.List;

public class LiveAssistantListCustomPopup extends BottomPopupView {

    public List<LiveFansBean> fansList;
    public LiveAssistantCustomPopup.ResultListener listener;
    public WheelView wheelView;
    /**
     * Id of the fan under the wheel. onCreate sets it to the starting entry and each scroll
     * updates it, so confirming without scrolling returns the starting fan.
     */
    private String selectedId;
    private String initialUserId;


    public LiveAssistantListCustomPopup(@NonNull Context context, String userId, List<LiveFansBean> fansList, LiveAssistantCustomPopup.ResultListener listener) {
        super(context);
        this.fansList = fansList;
        this.listener = listener;
        this.initialUserId = userId;
    }

    private void onSureClick(View view) {
        // Empty only when the list is empty or the chosen fan has no id. In that case the tap does
        // nothing and the popup stays open.
        if (TextUtils.isEmpty(selectedId)) {
            return;
        }
        if (listener != null) {
            listener.onResult(2, selectedId);
        }
        dismiss();
    }

    private void onCloseClick(View view) {
        dismiss();
    }

    private void onItemSelected(int index) {
        selectedId = fansList.get(index).getId();
    }

    @Override
    public void onCreate() {
        super.onCreate();

        findViewById(R.id.ivSure).setOnClickListener(v -> onSureClick(v));
        findViewById(R.id.ivClose).setOnClickListener(v -> onCloseClick(v));

         wheelView = findViewById(R.id.wheelview);

        wheelView.setCyclic(false);//禁止循环滚动
        wheelView.setTextSize(18);
        wheelView.setLineSpacingMultiplier(2f);

        wheelView.setOnItemSelectedListener(index -> onItemSelected(index));


        List<String> items = new ArrayList<>();
        int index = 0;
        for (int i = 0; i < fansList.size(); i++) {
            LiveFansBean live = fansList.get(i);
            items.add(live.getRealName() + " " + live.getMobile());
            // TextUtils.equals handles null ids. For ids [a, b, c] and user id b, index becomes 1.
            // With no match it stays 0, and with duplicate ids the last match wins.
            if (TextUtils.equals(live.getId(), initialUserId)) {
                index = i;
            }
        }
        if (!fansList.isEmpty()) {
            selectedId = fansList.get(index).getId();
        }
        wheelView.setAdapter(new ArrayWheelAdapter<>(items));
        wheelView.setCurrentItem(index);

    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_live_assistant_list_popup;
    }


}
