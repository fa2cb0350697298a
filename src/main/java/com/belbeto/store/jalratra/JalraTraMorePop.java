package com.belbeto.store.jalratra;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.BottomPopupView;
import com.belbeto.store.R;

import e.u.b.b_2;

/**
 * Bottom popup with cancel and delete actions; both close it.
 */
public class JalraTraMorePop extends BottomPopupView {

    private ActionListener listener;

    public JalraTraMorePop(@NonNull Context context, ActionListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    public void a1() {
        super.a1();

        findViewById(R.id.btn_cancel).setOnClickListener(this::onCancelClick);
        findViewById(R.id.btn_delete).setOnClickListener(this::onDeleteClick);
    }

    private void onCancelClick(final View view) {

        l0();
    }

    private void onDeleteClick(final View view) {


        // The listener runs before the popup closes. It is called without a null check, so it must
        // be non-null.
        this.listener.onClick(view);

        l0();
    }

    public static void show(@NonNull Context context, ActionListener listener) {
        new b_2.b_3(context)
                .S(Boolean.TRUE)
                .Z(true)
                .r(new JalraTraMorePop(context, listener))
                .l1();
    }

    public interface ActionListener {
        void onClick(final View view);
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.pop_jalratra_more;
    }
}
