/*
 * Two-option selector with a report card and a direct card; the selected one gets the accent
 * border and background and shows its check icon. type is 1 for report and 2 for direct. Clicks,
 * setType and init all go through applyType, which stores the value, notifies the listener and
 * restyles both cards. setChildClickable passes straight through to the itemParent container.
 */
package com.belbeto.store.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belbeto.store.R;
import com.ruffian.library.widget.RConstraintLayout;

public class OrderComboView extends FrameLayout implements View.OnClickListener {
   private RConstraintLayout directLayout;
   private RConstraintLayout reportLayout;
   private ImageView checkType1;
   private ImageView checkType2;
   private ChildClickableLinearLayout itemParent;
   /**
    * Default selection, applied in init before any listener can exist.
    */
   private int type=1;
   /**
    * Only one listener is held; addChangeListener replaces it.
    */
   private OnTypeChangeListener changeListener;
    public interface OnTypeChangeListener {
        void onTypeChanged(int type);
    }
    public OrderComboView(@NonNull Context context) {
        this(context, null);
    }

    public OrderComboView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public OrderComboView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }



    private void init(Context context, AttributeSet attrs) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_linear_order_combo, null);
        itemParent = view.findViewById(R.id.itemParent);
        directLayout = view.findViewById(R.id.llDirect);
        reportLayout = view.findViewById(R.id.llReport);
        checkType2 = view.findViewById(R.id.ivCheckType2);
        checkType1 = view.findViewById(R.id.ivCheckType1);
        reportLayout.setOnClickListener(this);
        directLayout.setOnClickListener(this);
        // Applies the default styling. changeListener is still null at this point, so no callback
        // fires.
        setType(type);
        addView(view);
    }

    @Override
    public void onClick(View v) {
        // Any click from a view other than llReport counts as direct; only the two cards have this
        // listener.
        if(v.getId()==R.id.llReport){
            applyType(1);
        }else{
            applyType(2);
        }

    }
    public void setType(int type){
        applyType(type);
    }
    /**
     * The listener fires on every call, even when the type is unchanged, and before the cards are
     * restyled. Any value other than 1, for example 0 or 3, is styled as direct but stored and
     * reported as given.
     */
    private void applyType(int type) {
        this.type = type;
        if(changeListener!=null){
            changeListener.onTypeChanged(type);
        }
        if(type==1){
            reportLayout.getHelper().setBorderColorNormal(getContext().getResources().getColor(R.color.color_ee7521));
            reportLayout.getHelper().setBackgroundColorNormal(getContext().getResources().getColor(R.color.color_fff5ef));
            directLayout.getHelper().setBorderColorNormal(getContext().getResources().getColor(R.color.color_f9faff));
            directLayout.getHelper().setBackgroundColorNormal(getContext().getResources().getColor(R.color.color_f9faff));
            checkType1.setVisibility(VISIBLE);
            checkType2.setVisibility(GONE);
        }else{
            directLayout.getHelper().setBorderColorNormal(getContext().getResources().getColor(R.color.color_ee7521));
            directLayout.getHelper().setBackgroundColorNormal(getContext().getResources().getColor(R.color.color_fff5ef));
            reportLayout.getHelper().setBorderColorNormal(getContext().getResources().getColor(R.color.color_f9faff));
            reportLayout.getHelper().setBackgroundColorNormal(getContext().getResources().getColor(R.color.color_f9faff));
            checkType1.setVisibility(GONE);
            checkType2.setVisibility(VISIBLE);
        }
    }

    /**
     * Replaces any earlier listener, and the new listener is not called with the current type.
     */
    public void addChangeListener(OnTypeChangeListener listener) {
        changeListener = listener;

    }
    public void setChildClickable(boolean can) {
        itemParent.setChildClickable(can);
    }
}
