/*
 * Integer codes for single versus range selection and for the start versus end side.
 */
package app.timepicker;

public interface SelectConstants {
    /**
     * 选择模式
     */
    public interface SelectMode {
        int SINGLE = 0;
        int RANGE = 1;
    }

    /**
     * 开始结束模式
     */
    public interface TimeMode {
        int START = 0;
        int END = 1;
    }
}
