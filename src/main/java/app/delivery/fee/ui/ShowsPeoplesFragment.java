/*
 * Shows an event's people in a two-page swiper of member lists, driven by the event object passed
 * to newInstance. newInstance stores the event in the arguments bundle, onCreate reads it back
 * into eventsDto, and initViews binds the views and then calls setupViewPager to build the pages
 * and tab titles. These steps share eventsDto and viewPager, so the argument must be read before
 * initViews runs and the pager must be found before setupViewPager is called.
 */
package app.delivery.fee.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import app.base.fragment.BaseFragment;

import com.belbeto.store.R;
import com.belbeto.store.manage.entity.CreateEventsDto;
import com.belbeto.store.network.IPresenterListener;
import com.belbeto.store.view.JoinManTabLayout;

import java.util.Arrays;
import java.util.List;

public class ShowsPeoplesFragment extends BaseFragment implements IPresenterListener {
    private TextView tvTotalValue;
    private ViewPager2 viewPager;
    private JoinManTabLayout tabLayout;
    private View lineTop;
    /**
     * The pager takes its page count from the size of this list, so its two entries give two pages
     * and two tabs.
     */
    private List<String> tabTitles = Arrays.asList("\u62a5\u540d\u4eba\u5458", "\u5165\u9009\u4eba\u5458");
    private CreateEventsDto eventsDto;

    public static ShowsPeoplesFragment newInstance(CreateEventsDto eventsDto) {
        ShowsPeoplesFragment fragment = new ShowsPeoplesFragment();
        Bundle args = new Bundle();
        // This key must match the one read back in onCreate.
        args.putSerializable("eventsDto", eventsDto);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Object getLayout() {
        return R.layout.fragment_shows_peoples;
    }

    @Override
    public void initVariables(Bundle saveInstance) {
        super.initVariables(saveInstance);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            eventsDto = (CreateEventsDto) getArguments().getSerializable("eventsDto");
        }
    }

    public void setupViewPager() {
        // Missing lists count as zero so the tab titles still get a number.
        int signUpCount = eventsDto.getSignUpPersons() == null ? 0 : eventsDto.getSignUpPersons().size();
        int selectCount = eventsDto.getSelectedPersons() == null ? 0 : eventsDto.getSelectedPersons().size();
        // For act type 2 with sub type 21, each selected person gets item type 1 before the
        // adapter is built, which changes the objects the second page lists.
        if (eventsDto.getActType() == 2 && eventsDto.getSubActType() == 21 && eventsDto.getSelectedPersons() != null) {
            for (CreateEventsDto.ActInnerUser innerUser : eventsDto.getSelectedPersons()) {
                innerUser.setItemType(1);
            }
        }
        FragmentStateAdapter adapter = new FragmentStateAdapter(this) {
            @NonNull
            @Override
            public Fragment createFragment(int position) {
                // Page 0 lists the sign-ups with the flag true, and page 1 lists the selected
                // people with the flag false.
                if (position == 0) {
                    return CheckInMemberFragment.newInstance(eventsDto.getId(), eventsDto.getSignUpPersons(), eventsDto.getActStatus(), eventsDto.getSubActType(),true);
                } else if (position == 1) {
                    return CheckInMemberFragment.newInstance(eventsDto.getId(), eventsDto.getSelectedPersons(), eventsDto.getActStatus(), eventsDto.getSubActType(),false);
                }
                return CheckInMemberFragment.newInstance(eventsDto.getId(), eventsDto.getSelectedPersons(), eventsDto.getActStatus(), eventsDto.getSubActType(),true);
            }
            @Override
            public int getItemCount() {
                return tabTitles.size();
            }
        };
        viewPager.setUserInputEnabled(true);
        viewPager.setAdapter(adapter);
        tabLayout.bindViewPager(viewPager, tabTitles);
        // With no sex limit, the cap shown is the single select limit. Otherwise it is the man and
        // woman limits added together, so limits of 3 and 2 give 5.
        if (eventsDto.getLimitSex() == 0) {
            tabLayout.updateTabTitles(signUpCount, selectCount, eventsDto.getLimitSelectNum());
        } else {
            tabLayout.updateTabTitles(signUpCount, selectCount, eventsDto.getLimitSelectManNum() + eventsDto.getLimitSelectWomanNum());
        }
        viewPager.setCurrentItem(0);
        // For act type 2 with sub type 21, the pager opens on the selected page, because initViews
        // hides the tabs in that case.
        if (eventsDto.getActType() == 2 && eventsDto.getSubActType() == 21) {
            viewPager.setCurrentItem(1);
        } else {
            viewPager.setCurrentItem(0);
        }
    }

    @Override
    public void onRemoteDataCallBack(int what, Object data) {

    }

    @Override
    public void initViews(View rootView) {
        super.initViews(rootView);
        lineTop = rootView.findViewById(R.id.lineTop);
        tvTotalValue = rootView.findViewById(R.id.tvToTalValue);
        tabLayout = rootView.findViewById(R.id.tabLayout);
        // For act type 2 with sub type 21, the tabs are hidden and a total of selected people is
        // shown instead. If act status is 3, the total and the top line are hidden too. In every
        // other case only the tabs show.
        if (eventsDto.getActType() == 2 && eventsDto.getSubActType() == 21) {
            tabLayout.setVisibility(View.GONE);
            tvTotalValue.setText(String.format("\u5408\u8ba1:%d\u4eba", eventsDto.getSelectedPersons() == null ? 0 : eventsDto.getSelectedPersons().size()));
            if (eventsDto.getActStatus() == 3) {
                tvTotalValue.setVisibility(View.GONE);
                lineTop.setVisibility(View.GONE);
            } else {
                tvTotalValue.setVisibility(View.VISIBLE);
                lineTop.setVisibility(View.VISIBLE);
            }
        } else {
            tabLayout.setVisibility(View.VISIBLE);
            lineTop.setVisibility(View.GONE);
            tvTotalValue.setVisibility(View.GONE);
        }
        // The pager must be found here, before setupViewPager uses it.
        viewPager = rootView.findViewById(R.id.viewPager2);
        setupViewPager();
    }
}
