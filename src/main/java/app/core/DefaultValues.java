/*
 * Holds one shared int constant, ZERO, equal to 0.
 */
package app.core;

public class DefaultValues {
    public static final int ZERO = 0;
}
