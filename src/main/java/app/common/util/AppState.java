/*
 * Shared static values; volatile makes each write visible to other threads.
 */
package app.common.util;

public class AppState {
    public static volatile long lastTimestamp;
    
    public static volatile int counter;
}
