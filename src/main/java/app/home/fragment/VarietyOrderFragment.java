/*
 * Shows pages built by CategoryTabAdapter under a tab strip that carries per-status counts.
 * initViews builds the presenter, binds pager and tabs, and subscribes to the "refresh" bus event.
 * onFirstResume and any refresh event with value -1 or -2 both request the shop's counts, which
 * return through onRemoteDataCallBack into setVarietyOrderNums. Creation goes through newInstance,
 * whose bundle onCreate reads.
 */
package app.home.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.belbeto.store.R;
import com.belbeto.store.home.entity.VarietyOrderNum;
import com.belbeto.store.home.view.HomeTabLayout;
import com.belbeto.store.home.view.OrderPresent;
import com.belbeto.store.network.IPresenterListener;
import com.belbeto.store.network.ObjectEty;

import app.base.fragment.BaseFragment;
import app.account.AppSession;
import app.manage.adapter.CategoryTabAdapter;

import java.util.Arrays;

public class VarietyOrderFragment extends BaseFragment implements IPresenterListener {
    private OrderPresent presenter;
    private String fromSource;
    private int param1Value;

    @Override
    public void onFirstResume() {
        // Depends on presenter from initViews; passes the same second argument, 2, as
        // onRefreshEvent, so both paths fetch the same counts.
        presenter.loadVarietyOrderNumber(AppSession.getInstance().getShopId(),2);
    }

    private void setupTabs(View view) {
        viewPager = view.findViewById(R.id.view_pager2);
        tabLayout = view.findViewById(R.id.tab_layout);
        pagerAdapter = new CategoryTabAdapter(this, tabTitles,"varietyOrder");
        viewPager.setAdapter(pagerAdapter);

        // 初始化标签并绑定ViewPager，类型1
        tabLayout.setupWithType(Arrays.asList(tabTitles), viewPager, 1);
    }

    /**
     * The Integer is unboxed for the comparison, so a null event value would throw; any value
     * other than -1 or -2 is ignored.
     */
    private void onRefreshEvent(Integer integer) {
        if (integer == -2 || integer == -1) {
            presenter.loadVarietyOrderNumber(AppSession.getInstance().getShopId(),2);

        }
    }

    private  String unusedText;
    private int extraInt;

    public static VarietyOrderFragment newInstance(int param1, int param2, String from) {
        VarietyOrderFragment fragment = new VarietyOrderFragment();
        Bundle args = new Bundle();
        args.putInt("param1", param1);
        args.putInt("param2", param2);
        args.putString("from", from);
        fragment.setArguments(args);
        return fragment;
    }

    private int param2Value;
    private HomeTabLayout tabLayout;
    public ViewPager2 viewPager;
    private CategoryTabAdapter pagerAdapter;
    /**
     * Label and number pairs joined by a comma, in tab order, shared by the adapter and the tab
     * layout.
     */
    private String[] tabTitles = {"全部,0", "待自提,1", "待核销,2", "已完成,3"};

    @Override
    public Object getLayout() {
        return R.layout.frg_home_child2;
    }

    private Context hostContext;

    @Override
    public void initViews(View view) {
        hostContext = context;
        presenter = new OrderPresent(context, lifecycle, this);
        setupTabs(view);
        // Observing with this fragment as lifecycle owner ties delivery to its lifecycle, so
        // events reach onRefreshEvent only while the fragment is active and the observer is
        // dropped when it is destroyed.
        LiveEventBus.get("refresh",Integer.class).observe(this, this::onRefreshEvent);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            param1Value = getArguments().getInt("param1");
            param2Value = getArguments().getInt("param2");
            fromSource = getArguments().getString("from");
        }
    }

    @Override
    public void onRemoteDataCallBack(int what, Object data) {
        // Only code 15 is handled; the payload is cast without a check to ObjectEty of
        // VarietyOrderNum, and other codes are ignored.
        if (what == 15) {
            VarietyOrderNum t = ((ObjectEty<VarietyOrderNum>) data).getData();
            tabLayout.setVarietyOrderNums(t);
        }

    }
}
