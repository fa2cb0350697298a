/*
 * Shows ConfirmDialog2 and InputDialog as fragments on a FragmentActivity and taps their buttons
 * through the dialog's view tree. Each listener call is recorded in calls, and the tests check the
 * calls made and whether the fragment is still added. Every show and click idles the main looper,
 * so fragment transactions such as dismissal have run before the asserts.
 */
package app.dialog2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.belbeto.store.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

/**
 * The confirm and input dialogs report a tap to the listener kind that owns that button, close after
 * it, and the input dialog does not accept an empty entry.
 */
@RunWith(RobolectricTestRunner.class)
public class ConfirmAndInputDialogTest {
    private FragmentActivity activity;
    private final List<String> calls = new ArrayList<>();

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    /**
     * Takes the shared app.toast.BaseDialog type, so one helper serves both dialog kinds; the
     * fixed tag "test" is only the fragment's tag.
     */
    private void show(app.toast.BaseDialog dialog) {
        dialog.show(activity.getSupportFragmentManager(), "test");
        ShadowLooper.idleMainLooper();
    }

    private void click(app.toast.BaseDialog dialog, int id) {
        dialog.getDialog().findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void confirmDialogRoutesButtonsByListenerKind() {
        // Type 6 is the variant whose labels are asserted below; a DualButtonListener receives
        // both sides.
        ConfirmDialog2 dialog = ConfirmDialog2.newInstanceWithType(6, "确定删除该商品？", "提示");
        dialog.setListener(new ConfirmDialog2.DualButtonListener() {
            @Override
            public void onLeftClick() {
                calls.add("left");
            }

            @Override
            public void onRightClick() {
                calls.add("right");
            }
        });
        show(dialog);
        assertEquals("取消", ((TextView) dialog.getDialog().findViewById(R.id.btn_left)).getText().toString());
        assertEquals("删除", ((TextView) dialog.getDialog().findViewById(R.id.btn_right)).getText().toString());

        click(dialog, R.id.btn_right);
        assertEquals("[right]", calls.toString());
        assertFalse(dialog.isAdded());

        ConfirmDialog2 rightOnly = ConfirmDialog2.newInstanceWithType(2, "确定下架？", "提示");
        // A RightButtonListener has no left callback. Tapping left below still closes the dialog
        // but adds nothing, so calls stays at the "right" recorded by the first dialog.
        rightOnly.setListener((ConfirmDialog2.RightButtonListener) () -> calls.add("rightOnly"));
        show(rightOnly);
        click(rightOnly, R.id.btn_left);
        assertEquals("[right]", calls.toString());
        assertFalse(rightOnly.isAdded());
    }

    @Test
    public void inputDialogRejectsEmptyInput() {
        // An empty preset means the first confirm tap sees empty input: no listener call, and the
        // fragment stays added.
        InputDialog dialog = InputDialog.newInstanceWithTitle("", "修改名称");
        dialog.setListener(content -> calls.add(content));
        show(dialog);

        click(dialog, R.id.btn_right);
        assertTrue(calls.isEmpty());
        assertTrue(dialog.isAdded());

        ((EditText) dialog.getDialog().findViewById(R.id.edt_content)).setText("新名称");
        // Once text is entered, confirming passes it to the listener exactly once and dismisses
        // the dialog.
        click(dialog, R.id.btn_right);
        assertEquals("[新名称]", calls.toString());
        assertFalse(dialog.isAdded());
    }
}
