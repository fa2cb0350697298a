import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.belbeto.store.R;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import backend.LoopbackBackend;

/**
 * The start command (not a test: it checks nothing). It does the host's part: starts the backend stand-in on
 * loopback (which points the app's settings at it), launches the manifest's launcher activity under Robolectric
 * and goes the way a user does (agree, type a phone number, ask for the code, type it, sign in, open each tab of
 * the main screen, declining the home tab's location question), saving a screenshot of each screen under target/screens/ and printing its name.
 * Run: mvn -B -q test -Dtest=StartRunner -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class StartRunner {

    private int shots;

    @Test
    public void start() throws Exception {
        System.out.println("backend stand-in: " + LoopbackBackend.shared().url());
        Context app = RuntimeEnvironment.getApplication();
        Activity open = launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        Dialog agreement = ShadowDialog.getLatestDialog();
        shot(open, agreement, "agreement");
        agreement.findViewById(R.id.btn_right).performClick();

        Activity login = launch(next(open));
        shot(login, null, "sign-in");
        ((EditText) login.findViewById(R.id.edt_phone)).setText("13800000000");
        login.findViewById(R.id.get_code).performClick();
        settle(500);
        ((EditText) login.findViewById(R.id.edt_code)).setText("123456");
        login.findViewById(R.id.checkImg).performClick();
        shot(login, null, "sign-in-filled");
        login.findViewById(R.id.login_btn).performClick();

        Activity main = launch(next(login));
        // The main screen's own tabs, under its pager (the orders page has a tab_layout of its own).
        ViewGroup column = (ViewGroup) main.findViewById(R.id.view_pager2).getParent();
        TabLayout tabs = (TabLayout) column.getChildAt(column.getChildCount() - 1);
        for (int i = 0; i < tabs.getTabCount(); i++) {
            tabs.getTabAt(i).select();
            settle(1500);
            if (i == 0) {
                // The main screen's update check finds a newer version: the user closes the prompt. Then the home
                // tab asks for the location: the user declines, and the tab loads for the default area.
                Dialog question = null;
                for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                    View close = dialog.findViewById(R.id.versionchecklib_version_dialog_cancel);
                    if (close != null && dialog.isShowing()) {
                        close.performClick();
                    } else if (dialog.findViewById(R.id.tv_cancel) != null && dialog.isShowing()) {
                        question = dialog;
                    }
                }
                shot(main, question, "location-question");
                question.findViewById(R.id.tv_cancel).performClick();
                settle(1500);
            }
            shot(main, null, "tab-" + ((TextView) tabs.getTabAt(i).getCustomView().findViewById(R.id.tv)).getText());
        }
    }

    private static Activity launch(Intent intent) throws InterruptedException {
        Activity activity;
        try {
            activity = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent)
                    .setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException("not in the build: " + intent.getComponent().getClassName(), e);
        }
        settle(1500);
        return activity;
    }

    /** The next screen the activity started, once its server answers have come. */
    private static Intent next(Activity from) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10_000;
        Intent intent;
        while ((intent = shadowOf(from).getNextStartedActivity()) == null && System.currentTimeMillis() < deadline) {
            settle(20);
        }
        if (intent == null) {
            throw new IllegalStateException(from.getClass().getSimpleName() + " opened no screen");
        }
        return intent;
    }

    /** Lets the app's requests to the backend answer (they run on other threads) and the main looper run. */
    private static void settle(long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        } while (System.currentTimeMillis() < end);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void shot(Activity activity, Dialog dialog, String name) throws Exception {
        settle(200);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        draw(activity.getWindow().getDecorView(), canvas, false);
        if (dialog != null && dialog.isShowing()) {
            canvas.drawColor(Color.argb(128, 0, 0, 0));
            draw(dialog.getWindow().getDecorView(), canvas, true);
        }
        File file = new File("target/screens", String.format("%02d-%s.png", ++shots, name));
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen " + shots + ": " + activity.getClass().getSimpleName()
                + (dialog != null ? " with its dialog" : "") + " (" + name + ") -> " + file.getPath());
    }

    private static void draw(View view, Canvas canvas, boolean centred) {
        int mode = centred ? View.MeasureSpec.AT_MOST : View.MeasureSpec.EXACTLY;
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, mode), View.MeasureSpec.makeMeasureSpec(1920, mode));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        canvas.save();
        if (centred) {
            canvas.translate((1080 - view.getMeasuredWidth()) / 2f, (1920 - view.getMeasuredHeight()) / 2f);
        }
        view.draw(canvas);
        canvas.restore();
    }
}
