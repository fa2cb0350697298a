package app.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Color;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.widget.TextView;

import com.belbeto.store.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * A button with a listener closes the dialog only when the listener allows it (e.g. failed input
 * keeps it open); a button without one always closes it.
 */
@RunWith(RobolectricTestRunner.class)
public class TipDialogTest {

    @Test
    public void listenerDecidesWhetherTheDialogCloses() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        int[] taps = {0};
        TipDialog dialog = new TipDialog(activity, "提示", "确认提交吗？")
                .setLeftAndRightButtons("取消", null, "提交", () -> {
                    taps[0]++;
                    return false;
                });
        dialog.show();

        dialog.findViewById(R.id.btn_right).performClick();
        assertEquals(1, taps[0]);
        assertTrue(dialog.isShowing());

        dialog.findViewById(R.id.btn_left).performClick();
        assertFalse(dialog.isShowing());
    }

    /**
     * In a message, &lt;checknum&gt; text becomes a tap that hands the text on (e.g. a number to dial)
     * and &lt;kfont size&gt; a dp text size.
     */
    @Test
    public void taggedMessageTextBecomesClickableAndSized() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> tapped = new ArrayList<>();
        TipDialog dialog = new TipDialog(activity).setMessageWithLinkHandler(
                "请拨打<checknum>400-0000-000</checknum>，金额¥<kfont size='20'>8.50</kfont>",
                Color.BLACK, 14, Gravity.START, false, s -> {
                    tapped.add((String) s);
                    return null;
                });
        TextView message = dialog.findViewById(R.id.tv_msg);
        Spanned text = (Spanned) message.getText();

        ClickableSpan[] clicks = text.getSpans(0, text.length(), ClickableSpan.class);
        assertEquals(1, clicks.length);
        clicks[0].onClick(message);
        assertEquals("[400-0000-000]", tapped.toString());

        AbsoluteSizeSpan[] sizes = text.getSpans(0, text.length(), AbsoluteSizeSpan.class);
        assertEquals(1, sizes.length);
        assertEquals(20, sizes[0].getSize());
        assertEquals("8.50", text.subSequence(text.getSpanStart(sizes[0]), text.getSpanEnd(sizes[0])).toString());
    }
}
