/*
 * Bottom sheet that shows pin types in a three-column grid and passes the one the user picked to
 * PinTypeChosenListener on confirm. newInstance stores the list, a type flag and a preselected id
 * in the arguments, and onCreate reads them back. initViews sets the title from the type, hands
 * the list and id to PinTypeAdapter and records each selection the adapter reports in
 * selectedPinType. Confirm does nothing until something has been selected.
 */
package app.dialog3;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belbeto.store.lifecircle.entity.PinTypeBean;
import com.vallevan.baselib.R;

import app.toast.BaseDialog;
import app.toast.Logger;
import app.lifecircle.adapter.PinTypeAdapter;
import app.util.AppUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PinTypeDialog extends BaseDialog {

    private List<PinTypeBean> pinTypes = new ArrayList<>();
    /**
     * Set by the adapter's callback, which also fires when a row already flagged as selected is
     * bound, so a preselected id counts as a choice without a tap.
     */
    public PinTypeBean selectedPinType;
    public int type;
    public String playId;
    private PinTypeChosenListener listener;

    public interface PinTypeChosenListener {
        void onPinTypeChosen(PinTypeBean pinTypeBean);
    }

    public static PinTypeDialog newInstance(List<PinTypeBean> pinTypes, int type, String playTypeId) {
        Bundle args = new Bundle();
        // The list is stored as a Serializable, so the caller's list object must be serializable;
        // the keys must match those read in onCreate.
        args.putSerializable("list", (Serializable) pinTypes);
        args.putInt("type", type);
        args.putString("playId", playTypeId);
        PinTypeDialog fragment = new PinTypeDialog();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void initViews(View rootView) {
        TextView titleView = rootView.findViewById(R.id.tv_title);
        // Type 1 gives the play-type title; any other value gives the package-category title.
        if (type == 1) {
            titleView.setText("拼玩类型");
        } else {
            titleView.setText("套餐类别");
        }
        RecyclerView recyclerView = rootView.findViewById(com.belbeto.store.R.id.recycleView);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        PinTypeAdapter adapter = new PinTypeAdapter(getContext());
        // playId marks the matching item as selected before the grid is shown.
        adapter.setPinTypes(pinTypes, playId);
        adapter.setListener(new PinTypeAdapter.PinTypeSelectListener() {
            @Override
            public void onPinTypeSelected(PinTypeBean pinType) {
                selectedPinType = pinType;
            }
        });
        recyclerView.setAdapter(adapter);

        AppUtils.setDebouncedClick(rootView.findViewById(com.belbeto.store.R.id.btn_sure), this::onSureClick);
        AppUtils.setDebouncedClick(rootView.findViewById(com.belbeto.store.R.id.ivClose), this::onCloseClick);
    }

    private void onCloseClick(View view) {
        dismiss();
    }

    private void onSureClick(View v) {
        Logger.log("mPinTypeBean" + this.selectedPinType);
        // With no selection the tap is ignored and the dialog stays open; otherwise the listener,
        // which must have been set, receives the choice and the dialog closes.
        if (this.selectedPinType != null) {
            this.listener.onPinTypeChosen(this.selectedPinType);
            dismiss();
        }

    }

    public void setListener(PinTypeChosenListener listener) {
        this.listener = listener;
    }



    @Override  //参数在此接收
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // Reads back what newInstance stored; the list replaces the default empty one.
        pinTypes = (List<PinTypeBean>) bundle.getSerializable("list");
        type = bundle.getInt("type");
        playId = bundle.getString("playId");
    }

    @Override
    public int getWindowAnimations() {
        return com.belbeto.store.R.style.DialogAnimations;
    }

    @Override
    public boolean handleBackKey() {
        return false;
    }

    @Override
    public boolean isCanceledOnTouchOutside() {
        return true;
    }

    @Override
    public int getGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    public int getWindowHeight() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    @Override
    public int getLayoutRes() {
        return com.belbeto.store.R.layout.dialog_public_pin_type;
    }

    @Override
    public int getWindowWidth() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

}
