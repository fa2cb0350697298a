/*
 * Holds process-wide schedule settings (a list of week-day strings, a string-to-double map and a
 * start time in milliseconds) in one shared instance. getInstance returns the object that the
 * nested Holder class creates once.
 */
package app.config2;

import com.google.gson.internal.LinkedTreeMap;

import java.util.ArrayList;
import java.util.List;

public class ScheduleConfig {
    private List<String> weekDays;
    private LinkedTreeMap<String, Double> valueMap;
    private long startMillis;


    public static class Holder {
        private static final ScheduleConfig instance = new ScheduleConfig();

        private Holder() {

        }

        public static ScheduleConfig getInstance() {
            return instance;
        }
    }

    /**
     * The constructor is private, so the Holder's object is the only instance.
     */
    private ScheduleConfig() {
    }

    public static ScheduleConfig getInstance() {
        return Holder.getInstance();
    }

    private void fillWeekDays(List<String> weekDays) {
        weekDays.add("1");
        weekDays.add("2");
        weekDays.add("3");
        weekDays.add("4");
        weekDays.add("5");
        weekDays.add("6");
        weekDays.add("7");
    }

    /**
     * The list is filled lazily with "1" through "7" on the first read. Setting null through
     * setWeekDays makes the next call build a fresh default list.
     */
    public List<String> getWeekDays() {
        if (weekDays == null) {
            weekDays = new ArrayList<>();
            fillWeekDays(weekDays);
        }
        return weekDays;
    }

    public LinkedTreeMap<String, Double> getValueMap() {
        return valueMap;
    }


    public long getStartMillis() {
        return startMillis;
    }

    public void setWeekDays(List<String> weekDays) {
        this.weekDays = weekDays;
    }

    public void setValueMap(LinkedTreeMap<String, Double> valueMap) {
        this.valueMap = valueMap;
    }

    public void setStartMillis(long startMil) {
        this.startMillis = startMil;
    }
}
