// Stand-in for the unidentified logging library that the app calls as e.a0.b.a_2.k(String) (debug
// messages only): they go to android.util.Log.
package e.a0.b;

import android.util.Log;

public class a_2 {
    public static void k(String msg) {
        Log.d("a_2", String.valueOf(msg));
    }
}
