/*
 * Wraps a date-only wheel picker from the pickerview library in a custom layout with its own
 * confirm and cancel buttons. The constructor builds the picker at once, so show can be called any
 * time afterwards. Confirm pushes the chosen date to the caller's OnTimeSelectListener and closes
 * the picker; cancel only closes it. The static getPicker accessor is how the anonymous click
 * handlers inside the builder reach the built TimePickerView.
 */
package app.dialog2;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.belbeto.store.R;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;

import java.util.Calendar;

public class BusinessDatePicker {
    private Context context;
    private OnTimeSelectListener listener;
    private TimePickerView picker;

    public BusinessDatePicker(Context context,OnTimeSelectListener listener){
        this.context=context;
        this.listener=listener;
        initPicker();
    }

    private void initPicker(){
        Calendar nowDate= Calendar.getInstance();//当前时间
        Calendar startDate=Calendar.getInstance();
        // The hour and minute fields keep the current time of day.
        startDate.set(2014,Calendar.FEBRUARY,23);
        Calendar endDate=Calendar.getInstance();
        endDate.set(2027,Calendar.MARCH,28);
        // The wheels open on today's date inside a range from 23 Feb 2014 to 28 Mar 2027. The six
        // setType flags turn on the year, month and day wheels and hide hour, minute and second,
        // and the six empty labels drop the unit text beside each wheel.
        picker=new TimePickerBuilder(context,listener)
                .setDate(nowDate)//设置默认时间
                .setRangDate(startDate,endDate)//控制时间范围
                .setLayoutRes(R.layout.dialog_business_data, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        TextView sure=v.findViewById(R.id.btn_sure);
                        ImageView cancel=v.findViewById(R.id.btn_cancel);
                        sure.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // returnData sends the current wheel selection to the listener
                                // given to the builder. It is called before dismiss, so the
                                // listener gets the date before the dialog closes.
                                getPicker(BusinessDatePicker.this).returnData();
                                getPicker(BusinessDatePicker.this).dismiss();
                            }
                        });
                        cancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Cancel never calls returnData, so the listener is not told
                                // anything.
                                getPicker(BusinessDatePicker.this).dismiss();
                            }
                        });
                    }
                })
                .setContentTextSize(18)
                .setType(new boolean[]{true,true,true,false,false,false})
                .setLabel("","","","","","")
                .setLineSpacingMultiplier(2.0f)
                .isCenterLabel(false)
                .setDividerColor(0)
                .build();
    }

    public void show(){
        if(picker!=null){
            picker.show();
        }
    }

    public static TimePickerView getPicker(BusinessDatePicker picker) {
        return picker.picker;
    }
}
