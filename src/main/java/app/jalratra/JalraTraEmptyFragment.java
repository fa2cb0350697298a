/*
 * Shows a placeholder page for a bean passed through the arguments Bundle, with content chosen by
 * its data type in initViews. Type -100 gets an image and text only; any other type also gets a
 * button that posts NotyFragmentBean(3) on the life_frg_noty LiveEventBus channel.
 */
package app.jalratra;

import android.os.Bundle;
import android.view.View;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.belbeto.store.R;
import com.belbeto.store.live.view.workbench.BaseEmptyLayout;
import com.belbeto.store.jalratra.bean.NotyFragmentBean;
import com.belbeto.store.jalratra.bean.JalraTraBean;

import app.base.fragment.BaseFragment;

public class JalraTraEmptyFragment extends BaseFragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private String param1Value;
    private String param2Value;

    private JalraTraBean bean;

    public JalraTraEmptyFragment() {
    }

    public static JalraTraEmptyFragment newInstance(JalraTraBean bean) {
        JalraTraEmptyFragment fragment = new JalraTraEmptyFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_PARAM1, bean);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Object getLayout() {
        return R.layout.fragment_life_empty;
    }

    @Override
    public void initVariables(Bundle bundle) {
        if (getArguments() != null) {
            // bean stays null without arguments, and initViews reads it unconditionally, so the
            // fragment has to be created through newInstance.
            bean = (JalraTraBean) getArguments().getSerializable(ARG_PARAM1);
        }
    }

    @Override
    public void initViews(View view) {
        BaseEmptyLayout emptyLayout = view.findViewById(R.id.empty);
        if (bean.getDataType() == -100) {
            emptyLayout.setImage(R.drawable.ic_live_empty, 260, 180, 180);
            emptyLayout.setText("暂无内容哦", "#666666", 13, 10);
        } else {
            emptyLayout.setImage(R.drawable.img_network_error, 260, 180, 180);
            emptyLayout.setText("暂无网络哦", "#666666", 13, 10);
            // The button does no loading itself; it only posts the event.
            emptyLayout.setButton("刷新看看", v -> {
                LiveEventBus.get("life_frg_noty").post(new NotyFragmentBean(3));
            });
        }
        emptyLayout.show();
    }
}
