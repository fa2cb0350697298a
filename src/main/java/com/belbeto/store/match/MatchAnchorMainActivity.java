/*
 * Shows a profile page for one person in one of two modes, anchor or personal, chosen by the
 * isPersonal extra. The static start methods pack ids into the launching Intent, restoreState
 * copies them into fields, and initViews builds the photo banner, the tab pager and the collapsing
 * title bar before asking MatchPresenter for data, with this activity as listener. The result
 * comes back through onRemoteDataCallBack, which stores the bean in anchorBean and fills the
 * header through bindAnchor. The click handlers read that same field and do nothing until it is
 * set. The tab list and the request both depend on isPersonal, so it must be read from the Intent
 * before initViews runs.
 */
package com.belbeto.store.match;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.blankj.utilcode.util.SpanUtils;
import com.google.android.material.appbar.AppBarLayout;
import com.belbeto.store.R;
import com.belbeto.store.base.StatusBarAct;
import com.belbeto.store.match.entity.MatchAnchorBean;
import com.belbeto.store.match.presenter.MatchPresenter;
import com.belbeto.store.match.widget.WanTabLayout;
import com.belbeto.store.network.IPresenterListener;
import com.ruffian.library.widget.RTextView;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnPageChangeListener;

import app.toast.ToastUtils2;
import app.toast.ImageLoader;
import app.toast.StatusBarUtil;
import app.util.DensityUtils;
import com.blankj.utilcode.util.ClipboardUtils;
import app.match.MatchQuoteFragment;
import app.match.PersonPortfolioFragment;
import app.match.school.adapter.StringBannerAdapter;
import app.util.SingleClick;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MatchAnchorMainActivity extends StatusBarAct implements IPresenterListener {

    private ConstraintLayout titleBar;
    private TextView titleName;
    private AppBarLayout appBarLayout;
    private ImageView backgroundImage;
    private ImageView backImage;
    private Toolbar toolbar;

    private ViewPager2 viewPager;
    private WanTabLayout tabLayout;
    /**
     * Titles of the pager tabs, built in initViewPager. The same list drives the page count, the
     * fragment chosen for each page and the tab labels.
     */
    private List<String> tabTitles;

    private Banner photoBanner;
    /**
     * Holds the avatar URL followed by the photo URLs once bindAnchor calls setData. Until then it
     * is built with null data.
     */
    private StringBannerAdapter photoAdapter;

    /**
     * The four fields below come from the Intent extras in restoreState. anchorId and homeType are
     * only sent by startAnchorMain, so they stay null in personal mode.
     */
    private String anchorId;
    private String homeType;
    private boolean isPersonal;
    private String vipId;

    private MatchPresenter presenter;

    @Override
    public boolean isStatusBarLightMode() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_person_mainpage_match;
    }

    private void initTitleBar() {
        titleBar = findViewById(R.id.rlTitleBar);
        titleName = findViewById(R.id.tvTitleName);
        backImage = findViewById(R.id.ivBackWhite);
        backgroundImage = findViewById(R.id.ivBackground);
        backgroundImage.setVisibility(View.GONE);
        appBarLayout = findViewById(R.id.appBar);

        toolbar = findViewById(R.id.toolbar);
        // The cast assumes the toolbar sits in a FrameLayout. Pushing its top margin down by the
        // status bar height keeps it below the status bar.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) toolbar.getLayoutParams();
        layoutParams.setMargins(0, StatusBarUtil.getStatusBarHeight(this), 0, 0);
        toolbar.setLayoutParams(layoutParams);
        // Each scroll of the app bar passes its new offset to onAppBarOffsetChanged.
        appBarLayout.addOnOffsetChangedListener((appBarLayout, i) -> onAppBarOffsetChanged(appBarLayout, i));
    }

    private void initBanner() {
        photoBanner = findViewById(R.id.photoViewBanner);
        photoAdapter = new StringBannerAdapter(this, null);
        photoBanner.addBannerLifecycleObserver(this);
        photoBanner.setAdapter(photoAdapter);
        photoBanner.addOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Shows a one-based counter. For example, position 0 with three images gives
                // "1/3".
                setViewText(R.id.tvPage, position + 1 + "/" + photoAdapter.getItemCount());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }


    private void initViewPager() {
        viewPager = findViewById(R.id.view_pager2);
        tabTitles = new ArrayList<>();
        // In anchor mode the list gets two titles and in personal mode only the second, so the
        // portfolio tab is always present and always last.
        if (!isPersonal) {
            tabTitles.add("\u62a5\u4ef7");
        }
        tabTitles.add("\u4f5c\u54c1");
        FragmentStateAdapter viewPagerAdapter = new FragmentStateAdapter(this) {
            @NonNull
            @Override
            public Fragment createFragment(int position) {
                // Pages are picked by comparing titles, not positions. In anchor mode position 0
                // gives MatchQuoteFragment with anchorId and position 1 gives
                // PersonPortfolioFragment with vipId. In personal mode position 0 gives the
                // portfolio.
                if ("\u4f5c\u54c1".equals(tabTitles.get(position))) {
                    return PersonPortfolioFragment.newInstance(vipId);
                } else {
                    return MatchQuoteFragment.newInstance(anchorId);
                }

            }

            @Override
            public int getItemCount() {
                return tabTitles.size();
            }
        };
        // Setting the limit to the tab count keeps every page built next to the current one, so no
        // page has to be recreated on a swipe.
        viewPager.setOffscreenPageLimit(tabTitles.size());
        viewPager.setAdapter(viewPagerAdapter);
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
            }
        });
        tabLayout = findViewById(R.id.wanTabLayout);
        // WanTabLayout gets the same title list, so the labels match the pages by index.
        tabLayout.bindViewPager(viewPager, tabTitles);
    }


    // Fades in the header background and switches the title bar style as the app bar collapses.
    private void onAppBarOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {

        // verticalOffset is 0 when fully expanded and negative while collapsing. Negating it gives
        // 0..totalScrollRange, so collapseRatio runs from 0 to 1. For example, a range of 400 and an offset of
        // -200 give collapseRatio = 0.5 and alpha 127.
        float absVerticalOffset = -verticalOffset;

        // If the app bar cannot scroll, the range is 0 and 0f/0f gives NaN. NaN fails the 0.05
        // test below, so the expanded style stays.
        float totalScrollRange = appBarLayout.getTotalScrollRange();
        float collapseRatio = absVerticalOffset / totalScrollRange;
        String s = collapseRatio + "";
        float alpha = (255 * collapseRatio);
        if (verticalOffset >= 0) {
            backgroundImage.setImageAlpha(0);
        } else {
            backgroundImage.setImageAlpha((int) (alpha));
        }
        // The style switches early. With a range of 400, any offset past -20 gives a ratio above
        // 0.05 and turns the bar white with a dark back icon.
        if (collapseRatio > 0.05) {
            backImage.setImageResource(R.drawable.icon_black_back_match);
            titleName.setVisibility(View.VISIBLE);
            titleBar.setBackgroundColor(Color.WHITE);
            StatusBarUtil.setStatusBarColor(this, R.color.white);
        } else {
            backImage.setImageResource(R.drawable.icon_back_match);
            titleName.setVisibility(View.INVISIBLE);
            titleBar.setBackground(null);
            StatusBarUtil.setStatusBarColor(this, R.color.transparent);
        }
    }


    /**
     * Opens the page in anchor mode. isPersonal is not put in the Bundle, and Bundle.getBoolean
     * returns false for a missing key.
     */
    public static void startAnchorMain(Context context, String vipId, String anchorId, String homeType) {
        Bundle bundle = new Bundle();
        bundle.putString("anchorId", anchorId);
        bundle.putString("vipId", vipId);
        bundle.putString("homeType", homeType);
        Intent intent = new Intent(context, MatchAnchorMainActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * Opens the page with isPersonal set from the argument. Only vipId goes with it, so the anchor
     * request params would carry nulls.
     */
    public static void startPersonalMain(Context context, String vipId, boolean isPersonalMain) {
        Bundle bundle = new Bundle();
        bundle.putString("vipId", vipId);
        bundle.putBoolean("isPersonal", isPersonalMain);
        Intent intent = new Intent(context, MatchAnchorMainActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * Stays null until onRemoteDataCallBack gets a bean for case 5. The click handlers return
     * early while it is null.
     */
    private MatchAnchorBean anchorBean;

    /**
     * Fills the header from one bean. Personal mode hides the price, call and auth views and fills
     * the three count views with social counts. Anchor mode fills them with broadcast, sales and
     * rate figures and shows skills. Name, age, region, intro and the banner are shared by both.
     */
    private void bindAnchor(MatchAnchorBean anchorBean) {
        ImageView ivAvatar = findView(R.id.ivAvatar);
        ImageLoader.loadUrlWithPlaceholder(this, ivAvatar, anchorBean.avatar);
        setViewText(R.id.tvID, anchorBean.vipUniqueId);

        if (isPersonal) {
            setViewVisibility(R.id.tvLiveAveragePrice, View.GONE);
            setViewVisibility(R.id.ivCall, View.GONE);
            setViewVisibility(R.id.viewAuthBg, View.GONE);
            setViewVisibility(R.id.lineCenter2, View.VISIBLE);

            MatchAnchorBean.PlayVipSocialBean playVipSocialBean = anchorBean.playVipSocial;
            setLabelValue(findView(R.id.tvLiveCount), "\u5173\u6ce8\uff1a", playVipSocialBean.followCount);
            setLabelValue(findView(R.id.tvSaleCount), "\u7c89\u4e1d\uff1a", playVipSocialBean.fansCount);
            setLabelValue(findView(R.id.tvPromiss), "\u83b7\u8d5e\uff1a", playVipSocialBean.supportCount);
        } else {
            setViewVisibility(R.id.tvLiveAveragePrice, View.VISIBLE);
            setViewVisibility(R.id.ivCall, View.VISIBLE);
            setViewVisibility(R.id.viewAuthBg, View.VISIBLE);
            setViewVisibility(R.id.lineCenter2, View.GONE);


            // An empty or "0" average price gets placeholder text in grey color_999999. Otherwise
            // the amount is drawn at 16dp, vertically centred, followed by two suffix strings.
            if (TextUtils.isEmpty(anchorBean.avgVarietyAmount) || "0".equals(anchorBean.avgVarietyAmount)) {
                setViewText(R.id.tvLiveAveragePrice, "\u5e73\u5747\u5355\u4ef7\u5f85\u66f4\u65b0");
                setViewTextColor(R.id.tvLiveAveragePrice, getResources().getColor(R.color.color_999999));
            } else {
                SpanUtils.with((TextView) findView(R.id.tvLiveAveragePrice))
                        .append(anchorBean.getAvgVarietyAmount()).setVerticalAlign(SpanUtils.ALIGN_CENTER).setForegroundColor(getResources().getColor(R.color.color_333333))
                        .setFontSize(DensityUtils.dpToPx(16.0F))
                        .append("\u5143 ").setForegroundColor(getResources().getColor(R.color.color_333333))
                        .append("\u5e73\u5747\u5355\u4ef7").setForegroundColor(getResources().getColor(R.color.color_999999))
                        .create();
            }


            setLabelValue(findView(R.id.tvLiveCount), "\u76f4\u64ad\u6b21\u6570\uff1a", anchorBean.broadcastNum);
            setLabelValue(findView(R.id.tvSaleCount), "\u9500\u552e\u989d\uff1a", anchorBean.getVarietyAmount());
            setLabelValue(findView(R.id.tvPromiss), "\u5c65\u7ea6\u7387\uff1a", anchorBean.getPerformanceRate());

            List<String> playTypeNames = anchorBean.playTypeNames;
            StringBuilder stringBuilder = new StringBuilder();
            if (playTypeNames == null || playTypeNames.size() == 0) {
                setViewVisibility(R.id.tvSkill, View.GONE);
            } else {
                // Each name is followed by a one-character separator, and substring then drops the
                // final character. For names X and Y the builder holds X, separator, Y, separator,
                // and the trimmed text is X, separator, Y.
                for (int i = 0; i < playTypeNames.size(); i++) {
                    stringBuilder.append(playTypeNames.get(i)).append("\u3001");
                }
                setViewText(R.id.tvSkill, "\u827a\u4eba\u64c5\u957f\uff1a" + stringBuilder.substring(0, stringBuilder.length() - 1));
                setViewVisibility(R.id.tvSkill, View.VISIBLE);
            }
        }
        setViewText(R.id.tvUserName, anchorBean.nickName);
        RTextView tvAge = findView(R.id.tvAge);
        // The age chip is hidden only when age is empty and gender is 2. In every other case it is
        // shown, even with blank text, so the gender icon still appears.
        if (TextUtils.isEmpty(anchorBean.age) && anchorBean.gender == 2) {
            tvAge.setVisibility(View.GONE);
        } else {
            tvAge.setVisibility(View.VISIBLE);
            if (TextUtils.isEmpty(anchorBean.age)) {
                tvAge.setText("");
            } else {
                tvAge.setText(anchorBean.age + "\u5c81");
            }
            Drawable drawable;
            // Only gender 0 gets icon_gender_female_match. Any other value, including 2 with an
            // age present, gets icon_male_match.
            if (anchorBean.gender == 0) {
                drawable = getResources().getDrawable(R.drawable.icon_gender_female_match);
            } else {
                drawable = getResources().getDrawable(R.drawable.icon_male_match);
            }
            tvAge.getHelper().setIconNormalLeft(drawable);
        }


        if (TextUtils.isEmpty(anchorBean.serviceRegionName)) {
            setViewVisibility(R.id.tvAddress, View.GONE);
        } else {
            setViewVisibility(R.id.tvAddress, View.VISIBLE);
            setViewText(R.id.tvAddress, anchorBean.serviceRegionName);
        }

        // The collapsed title bar shows the same nickname. onAppBarOffsetChanged toggles its
        // visibility.
        setViewText(R.id.tvTitleName, anchorBean.nickName);

        if (TextUtils.isEmpty(anchorBean.intro)) {
            setViewVisibility(R.id.tvIntrduce, View.GONE);
            setViewVisibility(R.id.line2, View.GONE);
        } else {
            setViewVisibility(R.id.line2, View.VISIBLE);
            setViewVisibility(R.id.tvIntrduce, View.VISIBLE);
            setViewText(R.id.tvIntrduce, anchorBean.intro);
        }

        List<MatchAnchorBean.PhotoMultipleEntity> vipPhotoList = anchorBean.vipPhotoList;

        // The avatar always comes first, so the list has at least one entry even when vipPhotoList
        // is null.
        List<String> dataList = new ArrayList<>();
        dataList.add(anchorBean.avatar);
        if (vipPhotoList != null) {
            for (MatchAnchorBean.PhotoMultipleEntity photoMultipleEntity : vipPhotoList) {
                dataList.add(photoMultipleEntity.mediaUrl);
            }
        }

        photoAdapter.setData(dataList);
        setViewVisibility(R.id.tvPage, View.VISIBLE);
        // The counter is reset to the first page here because onPageSelected only fires on later
        // page changes.
        setViewText(R.id.tvPage, "1/" + dataList.size());

    }

    /**
     * The values come from the launching Intent, not from savedInstanceState, so they are read
     * again the same way after recreation.
     */
    @Override
    public void restoreState(@Nullable Bundle savedInstanceState) {
        Intent intent = getIntent();
        if (intent != null && intent.getExtras() != null) {
            Bundle bundle = intent.getExtras();
            anchorId = bundle.getString("anchorId");
            homeType = bundle.getString("homeType");
            vipId = bundle.getString("vipId");
            isPersonal = bundle.getBoolean("isPersonal");
        }
    }

    /**
     * Writes the label in color_666666 and the value in color_333333 into one spanned text,
     * replacing what the view held.
     */
    private void setLabelValue(TextView textView, String label, String value) {
        SpanUtils.with(textView)
                .append(label)
                .setForegroundColor(getResources().getColor(R.color.color_666666))
                .append(value)
                .setForegroundColor(getResources().getColor(R.color.color_333333))
                .create();
    }


    @SingleClick
    @Override
    public void onClick(View v) {
        super.onClick(v);
        // The call, ID copy and invite actions all need the loaded bean. Back only closes the
        // activity.
        switch (v.getId()) {
            case R.id.ivBackWhite:
                finish();
                break;
            case R.id.ivCall:
                if (anchorBean == null) {
                    return;
                }
                dialPhone(anchorBean.mobile);
                break;
            case R.id.tvID:
                if (anchorBean == null) {
                    return;
                }
                // Copies the unique id shown in tvID, then shows a toast with the duration
                // argument 2.
                ClipboardUtils.copyText(anchorBean.vipUniqueId);
                ToastUtils2.showText(this, "\u590d\u5236\u6210\u529f", 2);
                break;
            case R.id.tvInvite:
                if (anchorBean == null) {
                    return;
                }
                // Passes the whole loaded bean and the fixed value 3 to MatchInviteAnchorActivity.
                MatchInviteAnchorActivity.startWithAnchor(getActivity(), 3, anchorBean);
                break;

        }
    }

    @Override
    public void onRemoteDataCallBack(int what, Object object) {
        switch (what) {
            // A null payload for this code closes the page, since bindAnchor needs a bean. A
            // non-null one is kept for the click handlers and then bound.
            case 5:
                if (object == null) {
                    finish();
                    return;
                }
                MatchAnchorBean anchorBean = (MatchAnchorBean) object;
                this.anchorBean = anchorBean;
                bindAnchor(anchorBean);
                break;

        }
    }

    @Override
    public void initListeners() {
        super.initListeners();
    }

    @Override
    public void initViews(@Nullable Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        // The banner must exist before bindAnchor calls photoAdapter.setData. The title bar views
        // must exist before the offset listener fires. Click listeners cover the four ids that
        // onClick handles.
        initBanner();
        initViewPager();
        initTitleBar();
        setOnClickListeners(R.id.ivBackWhite, R.id.ivCall, R.id.tvID, R.id.tvInvite);
        // The presenter is built with the lifecycle, and this activity is the listener that
        // receives onRemoteDataCallBack.
        presenter = new MatchPresenter(this, getLifecycle(), this);
        // Personal mode loads by vipId alone. Anchor mode sends anchorId and homeType as a
        // parameter map.
        if (isPersonal) {
            presenter.loadVipMainInfo(vipId, this);
        } else {
            Map<String, String> params = new HashMap<>();
            params.put("anchorId", anchorId);
            params.put("homeType", homeType);
            presenter.loadLiveAnchorHome(params, this);
        }
    }
}
