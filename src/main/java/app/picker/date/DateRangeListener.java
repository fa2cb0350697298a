package app.picker.date;

import java.util.Date;

/**
 * 为选择器范围选择事件的侦听器接口。
 */
public interface DateRangeListener {
    /**
     * @param startDate 所选日期范围的开始日期
     * @param endDate   所选日期范围的结束日期
     */
    void onRangeSelected(Date startDate, Date endDate, int action);

    /**
     * Queried apart from onRangeSelected.
     */
    boolean isRangeEnabled();
}
