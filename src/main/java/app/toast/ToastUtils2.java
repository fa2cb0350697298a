/*
 * Shows a centered Toast with a custom layout whose tv TextView gets the text; show and showResId
 * both end in showText.
 */
package app.toast;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.StringRes;

import com.vallevan.baselib.R;

public class ToastUtils2 {
  public static void show(Context context, String s, int duration) {
    showText(context, s, duration);
  }

  public static void showResId(Context context, @StringRes int contentResId, int duration) {
    String text = context.getResources().getString(contentResId);
    showText(context, text, duration);
  }

  public static void showText(Context context, String text, int duration) {
    // The Toast takes the application context, while the view is inflated from the passed one.
    Toast toast = new Toast(context.getApplicationContext());
    int toastDuration = Toast.LENGTH_LONG;
    // Only a duration of 1 gives LENGTH_SHORT; every other value, 0 included, gives LENGTH_LONG.
    if (duration == 1) {
      toastDuration = Toast.LENGTH_SHORT;
    }
    View toastView = LayoutInflater.from(context).inflate(R.layout.toast_custom2, null);
    TextView textView = toastView.findViewById(R.id.tv);
    textView.setText(text);
    toast.setView(toastView);
    toast.setGravity(Gravity.CENTER, 0, 0);
    toast.setDuration(toastDuration);
    toast.show();
  }
}
