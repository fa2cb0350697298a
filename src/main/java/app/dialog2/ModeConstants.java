/*
 * Two int mode constants, 0 and 1, shared through this interface.
 */
package app.dialog2;

public interface ModeConstants {
    int FIRST = 0;
    int SECOND = 1;
}
