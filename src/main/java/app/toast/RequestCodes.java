/*
 * Holds two shared, non-final request code values, 502 and 503.
 */
package app.toast;

public class RequestCodes {
  public static int firstRequestCode = 502;
  public static int secondRequestCode = 503;
}
