/*
 * Passes two anchors and a preset vip id through the arguments bundle, shows SelectAnchorDialog
 * and taps rows of its list. It checks the isSelect flags on the dialog's anchors list and what
 * the select listener receives on confirm. The listener records the chosen nick name, or null when
 * no anchor is chosen.
 */
package app.dialog4;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.belbeto.store.R;
import com.belbeto.store.manage.entity.AnchorInfoBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

/**
 * One anchor at most is chosen: the preset anchor starts chosen, tapping another moves the choice,
 * tapping the chosen one again clears it, and confirming reports the choice (or null).
 */
@RunWith(RobolectricTestRunner.class)
public class SelectAnchorDialogTest {

    private static AnchorInfoBean anchor(String vipId, String name) {
        AnchorInfoBean bean = new AnchorInfoBean();
        bean.setVipId(vipId);
        bean.setNickName(name);
        return bean;
    }

    private static void tapRow(RecyclerView list, int position) {
        // Measuring and laying out the list binds its rows, so findViewHolderForAdapterPosition
        // finds a holder to click instead of null.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1000);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    @Test
    public void keepsASingleChoice() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ArrayList<AnchorInfoBean> anchors = new ArrayList<>();
        anchors.add(anchor("1", "小王"));
        anchors.add(anchor("2", "小李"));
        Bundle args = new Bundle();
        args.putSerializable("anchorInfoBeans", anchors);
        // Vip id "1" matches the first anchor, so that anchor starts chosen.
        args.putString("anchorVipId", "1");
        SelectAnchorDialog dialog = new SelectAnchorDialog();
        dialog.setArguments(args);
        List<String> chosen = new ArrayList<>();
        dialog.setOnAnchorSelectListener(bean -> chosen.add(bean == null ? null : bean.getNickName()));
        dialog.show(activity.getSupportFragmentManager(), "anchor");
        ShadowLooper.idleMainLooper();

        RecyclerView list = dialog.getDialog().findViewById(R.id.recyclerAnchor);
        assertEquals(true, dialog.anchors.get(0).isSelect);

        // Tapping the second row moves the single choice: the first anchor's flag is cleared as
        // the second's is set.
        tapRow(list, 1);
        assertEquals(false, dialog.anchors.get(0).isSelect);
        assertEquals(true, dialog.anchors.get(1).isSelect);

        // A second tap on the already chosen row clears it, so confirming reports null.
        tapRow(list, 1);
        dialog.getDialog().findViewById(R.id.tvSure).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("[null]", chosen.toString());
    }
}
