/*
 * Mutable settings handed from StartEndTimeDialog.Builder to the dialog, which reads the min/max
 * date parts and the cyclic and centerLabel flags in its initData.
 */
package app.timepicker;

import app.dialog2.DateRangeDialog;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DateSelectParams {

    public int selectType = SelectConstants.SelectMode.RANGE;//选择类型 （0单选1区间）
    public int timeType = SelectConstants.TimeMode.START;//开始和结束类型（0开始1结束）

    public Date startDate;
    public Date endDate;
    public Date selectedDate;
    /**
     * Months here are zero-based like Calendar.MONTH, because they are passed straight to
     * Calendar.set; parts never set stay 0.
     */
    public int maxYear;
    public int maxMonth;
    public int maxDay;
    public int minYear;
    public int minMonth;
    public int minDay;
    public DateFormat yearMonthFormat = new SimpleDateFormat("yyyy-MM");
    public DateFormat yearMonthDayFormat = new SimpleDateFormat("yyyy-MM-dd");
    public boolean cyclic = false;//循环滚动
    public boolean centerLabel = false;//是否显示中间线文字

    public DateRangeDialog.OnDateRangeListener listener;

}
