/*
 * Lets the user pick one delivery person from a list and confirm the choice. newInstance stores a
 * serializable DeliveryManEty in the arguments, onCreate reads it back, and initViews builds a
 * single-selection list from its entries. The chosen id is held in deliveryId and handed to
 * IBaseListener.onBtnRight when the right button is pressed. The left button only closes the
 * dialog.
 */
package com.belbeto.store.dialog;

import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.belbeto.store.R;
import com.belbeto.store.manage.entity.AssignDeliveryMan;
import com.belbeto.store.manage.entity.DeliveryManEty;
import app.toast.BaseDialog;

import java.util.List;

public class DeliveryDialog extends BaseDialog implements View.OnClickListener {

    /**
     * Read from the arguments in onCreate; initViews depends on it already being set.
     */
    private DeliveryManEty data;
    private IBaseListener mListener;
    /**
     * Stays null until a row's child view is tapped. It is a plain field, so it is not restored if
     * the dialog is recreated.
     */
    private String deliveryId;

    public static DeliveryDialog newInstance(DeliveryManEty data) {
        Bundle args = new Bundle();
        args.putSerializable("data",data);
        DeliveryDialog fragment = new DeliveryDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        data = (DeliveryManEty) getArguments().getSerializable("data");
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_delivery;
    }


    @Override
    public boolean isCanceledOnTouchOutside() {
        return false;
    }
    @Override
    public boolean handleBackKey() {
        return true;
    }
    @Override
    public void initViews(View v) {
        TextView btnLeft = v.findViewById(R.id.btn_left);
        TextView btnRight = v.findViewById(R.id.btn_right);
        btnLeft.setOnClickListener(this);
        btnRight.setOnClickListener(this);
        RecyclerView recyclerContent = v.findViewById(R.id.content);
        TextView tvTitle = v.findViewById(R.id.title);

        btnLeft.setText("返回");
        btnLeft.setTextColor(ContextCompat.getColor(context, R.color.red));

        btnRight.setText("确认指派");
        tvTitle.setText("指派配送员");

        recyclerContent.setLayoutManager(new LinearLayoutManager(context));
        DeliveryAdapter adapter = new DeliveryAdapter(R.layout.item_delivery);
        // Keeps a single selection by clearing every item and then marking the tapped one, so at
        // most one AssignDeliveryMan is selected. For example, tapping row 2 after row 0 unmarks
        // row 0 and sets deliveryId to row 2's id. notifyDataSetChanged redraws every row so the
        // old mark disappears.
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter baseQuickAdapter, @NonNull View view, int i) {
                AssignDeliveryMan bean = adapter.getItem(i);
                for (AssignDeliveryMan b:adapter.getData()){
                    b.setSelected(false);
                }
                bean.setSelected(true);
                deliveryId = bean.getDeliveryId();
                adapter.notifyDataSetChanged();
            }
        });
        recyclerContent.setAdapter(adapter);
        List<AssignDeliveryMan> list = data.getList();
        // A null list leaves the adapter empty, so nothing can be selected and confirm reports a
        // null id.
        if (list != null) {
            adapter.setList(list);
        }
    }

    @Override
    public float getWidthRatio() {
        return 0.85f;
    }
    @Override
    public int getWindowWidth() {
        return WRAP_CONTENT;
    }

    @Override
    public int getWindowAnimations() {
        return 0;
    }

    @Override
    public int getWindowHeight() {
        return WRAP_CONTENT;
    }

    @Override
    public int getGravity() {
        return Gravity.CENTER;
    }

    public void addOnDialogClickListener(IBaseListener listener) {
        mListener = listener;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_left:
                dismiss();
                break;
            // Passes whatever deliveryId holds, which is null if nothing was picked. The dialog
            // closes after the callback, and also when no listener is set.
            case R.id.btn_right:
                if (mListener != null) {
                   mListener.onBtnRight(deliveryId);
                }
                dismiss();
                break;
        }
    }

    public interface IBaseListener {
        void onBtnRight(String id);
    }
}
