/*
 * Centered dialog for assigning a delivery person from the DeliveryManEty passed in the arguments.
 * onCreate reads the entity. initViews sets the labels, builds the list, and shows a tip when
 * anyone cannot be assigned. Tapping a row child makes that person the single selection, stores
 * its deliveryId and enables confirm. The right button hands the id to the listener and dismisses.
 */
package app.dialog2;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.belbeto.store.R;
import com.belbeto.store.dialog.DeliveryAdapter;
import com.belbeto.store.manage.entity.AssignDeliveryMan;
import com.belbeto.store.manage.entity.DeliveryManEty;

import app.toast.BaseDialog;
import app.toast.ToastUtils2;

import java.util.List;

/*指派配送员弹框*/
public class DeliveryManDialog extends BaseDialog implements View.OnClickListener {
    /**
     * Read in onCreate and used by initViews and the click handler, so it must be set through
     * newInstance.
     */
    private DeliveryManEty deliverMan;

    public static DeliveryManDialog newInstance(DeliveryManEty deliveryManEty) {
        Bundle args = new Bundle();
        args.putSerializable("data",deliveryManEty);
        DeliveryManDialog fragment = new DeliveryManDialog();
        fragment.setArguments(args);
        return fragment;
    }

    private DeliveryManDialog.OnDeliveryManConfirmListener listener;

    public interface OnDeliveryManConfirmListener {
        void onConfirm(String deliveryId);
    }

    public void setListener(DeliveryManDialog.OnDeliveryManConfirmListener listener) {
        this.listener = listener;
    }

    private String selectedId;

    @Override
    public void initViews(View view) {

        TextView insurance = view.findViewById(R.id.tv_insurance);
        TextView btnLeft = view.findViewById(R.id.btn_left);
        TextView btnRight = view.findViewById(R.id.btn_right);
        // Confirm stays disabled until a row child is tapped, so it cannot fire before a selection
        // exists.
        btnRight.setEnabled(false);

        btnLeft.setOnClickListener(this);
        btnRight.setOnClickListener(this);
        // The list is looked up by a content id from another library's resources, not the app's
        // own.
        RecyclerView recycleView = view.findViewById(com.lxj.xpopup.R.id.content);
        TextView title = view.findViewById(R.id.title);
        btnLeft.setText("返回");
        btnLeft.setTextColor(ContextCompat.getColor(context,R.color.v333333));
        btnRight.setText("确认指派");
        title.setText("指派配送员");
        recycleView.setLayoutManager(new LinearLayoutManager(context));
        DeliveryAdapter adapter = new DeliveryAdapter(R.layout.item_delivery);
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adt, @NonNull View view, int position) {
                AssignDeliveryMan item = adapter.getItem(position);
                // Deselection iterates deliverMan's list, which is the same list given to the
                // adapter. This gives exactly one selected row before the redraw.
                for (AssignDeliveryMan vo : deliverMan.getList()) {
                    vo.setSelected(false);
                }
                item.setSelected(true);
                btnRight.setEnabled(true);
                selectedId = item.getDeliveryId();
                adapter.notifyDataSetChanged();
            }
        });
        recycleView.setAdapter(adapter);
        List<AssignDeliveryMan> assignDeliveryMen = deliverMan.getList();

        // For a null list no rows are set, so nothing can be selected and confirm stays disabled.
        if (assignDeliveryMen!=null){
            adapter.setList(assignDeliveryMen);

            //有不可指派的配送员时，显示顶部tips
            for (AssignDeliveryMan assignDeliveryMan :assignDeliveryMen){
                // The scan stops at the first person with isCanAssign equal to 0, since one is
                // enough to show the tip.
                if (assignDeliveryMan.getIsCanAssign()==0){
                    insurance.setVisibility(View.VISIBLE);
                    break;
                }
            }

        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.btn_left) {
            dismiss();
        } else if (id == R.id.btn_right) {
            // Without a listener the right button only dismisses. With one, an empty selection
            // shows a toast and keeps the dialog open.
            if (listener != null) {
                if (TextUtils.isEmpty(selectedId)) {
                    ToastUtils2.show(context, "请选择配送员", 2);
                    return;
                }
                listener.onConfirm(selectedId);
            }
            dismiss();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        deliverMan = (DeliveryManEty) arguments.getSerializable("data");
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_delivery;
    }

    @Override
    public int getWindowWidth() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    @Override
    public int getWindowHeight() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    @Override
    public int getGravity() {
        return Gravity.CENTER;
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

    @Override
    public float getWidthRatio() {
        return 0.85f;
    }
}
