/*
 * Int constants naming which date DateRangeDialog2 is editing: START for the start date, END for
 * the end date.
 */
package app.dialog2;

public interface DateType {
    int START = 0;
    int END = 1;
}
