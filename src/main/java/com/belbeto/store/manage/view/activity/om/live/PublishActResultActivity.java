/*
 * Shows the result screen after an activity is published. restoreState takes the PublishActBean
 * passed under "publishActBean", and initViews fills the logo, title, price, time range and type
 * badge from it; the click handlers then route onward. Activity type 4 takes its own path
 * throughout: it registers a WeChat API, skips image resizing, hides the badge and returns to the
 * pin list. It shares through a presenter request whose reply (code 701) starts the mini-program
 * share. Other types share through ShareDialog2 and return to the create screen.
 */
package com.belbeto.store.manage.view.activity.om.live;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.belbeto.store.R;
import com.belbeto.store.base.BasePresenter;
import com.belbeto.store.base.StatusBarAct;
import com.belbeto.store.manage.entity.PublishActBean;
import com.belbeto.store.network.IPresenterListener;
import com.belbeto.store.network.VarConfig;
import com.belbeto.store.pin.PinListActivity;
import com.belbeto.store.pin.bean.PinActShareBean;
import com.belbeto.store.view.ImageTextStatusView;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import app.toast.ImageLoader;
import app.account.AppSession;
import app.dialog2.ShareDialog2;
import app.widget.util.WeChatShareHelper;
import app.util.AppUtils;
import app.util.ImageUrlUtils;

public class PublishActResultActivity extends StatusBarAct implements IPresenterListener {
    private ImageView logoView;
    private ImageTextStatusView statusView;
    private TextView titleView;
    private TextView priceView;
    private TextView timeView;
    private TextView typeInfoView;

    /**
     * Created only in initViews for type 4, and shareActivity is reached only through the type 4
     * share request, so that path runs with this set.
     */
    private IWXAPI wxApi;

    /**
     * Built in initViews with this activity as listener, so its replies arrive at
     * onRemoteDataCallBack.
     */
    private BasePresenter presenter;
    private PinActShareBean shareBean;// 分享对象

    private PublishActBean activityBean;
    public static final int REQUEST_CODE = 10000;

    @Override
    public void restoreState(@Nullable Bundle savedInstanceState) {
        Intent intent = getIntent();
        if (null != intent) {
            Bundle bundle = intent.getExtras();
            if (null != bundle) {
                activityBean = (PublishActBean) bundle.getSerializable("publishActBean");
            }
        }
    }

    private void openActivityDetail(View v) {
        // For type 4 the header tap is ignored. Other types open the detail screen for this
        // activity id and close this one.
        if (4 == activityBean.getActivityType()) return;

        Bundle bundle = new Bundle();
        bundle.putString("activityId", activityBean.getActivityId());
        navigateTo(LiveActivateDetailActivity.class, bundle);
        finish();
    }

    private void shareActivity() {
        if (shareBean == null)
            return;

        WeChatShareHelper helper = new WeChatShareHelper();
        // The jump link is passed through Uri.Builder and back to a string before it is used as
        // the mini-program path. The title comes from activityBean and the description is empty.
        Uri.Builder builder = Uri.parse(shareBean.jumpLike).buildUpon();
        helper.shareVipMiniProgram(this, ImageUrlUtils.formatUrl(shareBean.img),
                builder.toString(),
                activityBean.getTitle(), "", wxApi);
    }

    @Override
    public void onClick(View v) {
        // Toolbar back and the publish-again view share one route that always finishes this
        // screen. Type 4 goes to the pin list and posts 0 on the pin list update channel so its
        // fragment reloads.
        if (v.getId() == R.id.tool_back || v.getId() == R.id.tvAgainPublish) {
            if (4 == activityBean.getActivityType()) {
                navigateTo(PinListActivity.class, null);
                LiveEventBus.get("pin_update_fragment_list").post(0);
            } else {
                navigateTo(CreateActiveAvtivity.class, null);
            }
            finish();
        } else if (v.getId() == R.id.tv_share) {
            if (activityBean.getActivityType() == 4) {
                // Type 4 fetches share data first, and the reply arrives at onRemoteDataCallBack
                // with code 701. Other types open ShareDialog2 at once with share kind 3, the
                // current shop id and the SKU id.
                presenter.loadPinActShare(activityBean.getActivityId());
            } else {
                ShareDialog2 shareDialog = new ShareDialog2(this);
                shareDialog.setShareInfoBasic(3, AppSession.getInstance().getShopId(), activityBean.getSkuId());
                shareDialog.show();
            }
        }
    }

    @Override
    public void onRemoteDataCallBack(int what, Object obj) {
        // A null payload is dropped, so shareBean keeps its previous value and no share starts.
        if (what == 701) {
            if (obj == null)
                return;

            shareBean = (PinActShareBean) obj;

            shareActivity();
        }
    }

    @Override
    public void initListeners() {
        super.initListeners();

        setToolbarTitle("发布成功");
    }

    @Override
    public void initToolbar() {
        super.initToolbar();
        // tvAgainPublish is the same view initViews stores as statusView, so both its label and
        // its click depend on the activity type.
        findViewById(R.id.tv_share).setOnClickListener(this);
        findViewById(R.id.tvAgainPublish).setOnClickListener(this);
    }

    @Override
    public void initViews(@Nullable Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        presenter = new BasePresenter(this, lifecycle, this);

        logoView = findViewById(R.id.iv_logo);
        titleView = findViewById(R.id.tv_title);
        priceView = findViewById(R.id.tv_price);
        timeView = findViewById(R.id.tvInTime);
        typeInfoView = findViewById(R.id.tvActivityTypeInfo);
        statusView = findViewById(R.id.tvAgainPublish);
        AppUtils.setDebouncedClick(findViewById(R.id.top_bg5), this::openActivityDetail);
        // Pixel size of 64dp, used in the OSS resize query for non-type-4 images. For example, a
        // 128 px value appends h_128,w_128 to the URL.
        int size = getResources().getDimensionPixelSize(R.dimen.dp_64);
        if (4 == activityBean.getActivityType()) {
            // 拼团活动
            wxApi = WXAPIFactory.createWXAPI(this, VarConfig.WECHAT_APP_ID, true);
            wxApi.registerApp(VarConfig.WECHAT_APP_ID);
            ImageLoader.loadRoundedUrl(
                    this,
                    logoView,
                    AppSession.getInstance().getAliOss() + activityBean.getPicUrl());
        } else {
            ImageLoader.loadRoundedUrl(
                    this,
                    logoView,
                    AppSession.getInstance().getAliOss() + activityBean.getPicUrl()
                            + "?x-oss-process=image/resize,m_fill,h_" + size + ",w_" + size);
        }

        titleView.setText(activityBean.getSkuName());
        priceView.setText(activityBean.getOriginalPrice());
        timeView.setText("时间:" + activityBean.getStartTime() + "至" + activityBean.getEndTime());
        // Types 1 to 3 get a label and a gradient background. Type 4 hides the badge and relabels
        // the status view, and any other type leaves the layout's defaults.
        switch (activityBean.getActivityType()) {
            case 1:
                typeInfoView.setText("0元抢购");
                typeInfoView.setBackgroundResource(R.drawable.gradient_ffff6330_ffff3f30);
                break;
            case 2:
                typeInfoView.setText("1元抢购");
                typeInfoView.setBackgroundResource(R.drawable.gradient_ffffab15_ffff7f00);
                break;
            case 3:
                typeInfoView.setText("1折抢购");
                typeInfoView.setBackgroundResource(R.drawable.gradient_ff4cdff5_ff25bdf9);
                break;
            case 4: {
                // 拼团活动
                typeInfoView.setVisibility(View.GONE);
                statusView.setText("返回活动主页");
            }
            break;
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_publish_act_result;
    }

}
