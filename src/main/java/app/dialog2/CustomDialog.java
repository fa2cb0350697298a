/*
 * Wraps any view built by the caller in the dialog_custom frame and shows it as a plain Android
 * dialog. The static current field tracks the last dialog shown through showDialog. showDialog
 * cancels the previous dialog before creating and showing the new one, and dismissCurrent cancels
 * it and forgets it. Both catch and print any exception.
 */
package app.dialog2;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.belbeto.store.R;

public class CustomDialog extends Dialog {

    /**
     * Shared across callers; holds the dialog last shown by showDialog until it is replaced or
     * dismissCurrent clears it.
     */
    public static CustomDialog current;


    public CustomDialog(@NonNull Context context, View contentView) {
        super(context);
        setUpContent(context, contentView);
    }

    public static void dismissCurrent() {
        try {
            if (current != null) {
                current.cancel();
                current = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void showDialog(Context context, View contentView) {
        try {
            if (current != null) {
                current.cancel();
                current = null;
            }
            current = new CustomDialog(context, contentView);
            current.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setUpContent(Context context, View contentView) {
        View layout = LayoutInflater.from(context).inflate(R.layout.dialog_custom, null);
        LinearLayout linearLayout = layout.findViewById(R.id.linear_layout);
        // Clears the frame's container so that only the supplied view is shown inside it.
        linearLayout.removeAllViews();
        linearLayout.addView(contentView);
        addContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(layout);
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        WindowManager.LayoutParams lp = this.getWindow().getAttributes();
        // Window width is the display width minus 150 pixels, not dp: on a 1080-pixel-wide screen
        // the dialog is 930 pixels wide.
        lp.width = display.getWidth() - 150;
        this.getWindow().setAttributes(lp);
    }

}
