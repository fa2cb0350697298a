package app.dialog2;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.belbeto.store.R;

import e.e.a.c.b_2;
import e.e.a.e.a_2;
import e.e.a.e.g_2;
import e.e.a.g.c_2;

import java.util.Calendar;

public class BusinessDatePicker {
    private Context context;
    private g_2 listener;
    private c_2 picker;

    public BusinessDatePicker(Context context,g_2 listener){
        this.context=context;
        this.listener=listener;
        initPicker();
    }

    private void initPicker(){
        Calendar nowDate= Calendar.getInstance();//当前时间
        Calendar startDate=Calendar.getInstance();
        // Calendar months are zero-based, so the middle argument is one less than the month
        // number. The hour and minute fields keep the current time of day.
        startDate.set(2014,1,23);
        Calendar endDate=Calendar.getInstance();
        endDate.set(2027,2,28);
        picker=new b_2(context,listener)
                .l(nowDate)//设置默认时间
                .x(startDate,endDate)//控制时间范围
                .s(R.layout.dialog_business_data, new a_2() {
                    @Override
                    public void a(View v) {
                        TextView sure=(TextView) v.findViewById(R.id.btn_sure);
                        ImageView cancel=(ImageView)v.findViewById(R.id.btn_cancel);
                        sure.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // The picker is read through getPicker at click time. It is
                                // assigned only once the builder chain returns, so it is not yet
                                // set while the layout callback runs.
                                getPicker(BusinessDatePicker.this).H();
                                getPicker(BusinessDatePicker.this).f();
                            }
                        });
                        cancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                getPicker(BusinessDatePicker.this).f();
                            }
                        });
                    }
                })
                .k(18)
                .J(new boolean[]{true,true,true,false,false,false})
                .r("","","","","","")
                .t(2.0f)
                .d(false)
                .n(0)
                .b();
    }

    public void show(){
        // picker is assigned in the constructor, so this check only matters if that chain returned
        // null.
        if(picker!=null){
            picker.x();
        }
    }

    public static c_2 getPicker(BusinessDatePicker picker) {
        return picker.picker;
    }
}
