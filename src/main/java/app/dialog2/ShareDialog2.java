/*
 * Share sheet that fetches share data for one page type from the server, then lets the user send a
 * WeChat mini-program card to a chat or post an image to the timeline. initViews creates the
 * LifecycleRegistry, the BasePresenter and the WeChat API object. The setShareInfo setters record
 * the type, shop and SKU and start the request, so initViews must run before any of them.
 * onRemoteDataCallBack reveals the buttons and stores shareData or pinShareBean, which the click
 * handler reads to build the share. show repeats the request when nothing has been stored and no
 * request is running.
 */
package app.dialog2;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.constraintlayout.widget.Group;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import androidx.annotation.NonNull;

import com.belbeto.store.R;
import com.belbeto.store.base.BasePresenter;
import com.belbeto.store.base.entity.ShareData;
import com.belbeto.store.network.IPresenterListener;
import com.belbeto.store.network.ObjectEty;
import com.belbeto.store.network.VarConfig;
import com.belbeto.store.pin.bean.PinActShareBean;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import app.util.ImageUrlUtils;
import app.dialog.BaseDialog;
import app.account.AppSession;
import app.widget.util.WeChatShareHelper;

/**
 * 分享弹框
 */
public class ShareDialog2 extends BaseDialog implements View.OnClickListener, LifecycleOwner, IPresenterListener {
    public static final int TYPE_SPECIAL_OFFER = 0;
    public static final int TYPE_LIMITED_PURCHASE = 1;
    public static final int TYPE_SHOP = 2;
    public static final int TYPE_GOODS = 3;
    public static final int TYPE_PIN = 4;
    /**
     * Selects both the request made in requestShareData and the mini-program path chosen in
     * shareMiniProgram. The TYPE_ constants are its values.
     */
    private int shareType;//分享类型 0:定制日报;1:限时抢购;2:店铺首页;3:商品/团购详情;4:拼团商品分享
    private String shopId, skuId, shareTitle;
    private Group group;
    private ProgressBar progressBar;
    private ImageView closeButton;
    private ShareData shareData;
    private PinActShareBean pinShareBean;
    private IWXAPI wxApi;
    private OnShareDialogListener listener;

    /**
     * show reads both flags so that it never starts a second request while one is in flight or
     * after usable data is stored.
     */
    private boolean dataLoaded = false;
    private boolean requesting = false;
    private LifecycleRegistry lifecycleRegistry;
    private BasePresenter presenter;

    public ShareDialog2(@NonNull Context context) {
        super(context);
    }

    @Override
    public void initData() {
        setGravity(Gravity.BOTTOM);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_share;
    }

    @NonNull
    @Override
    public Lifecycle getLifecycle() {
        return lifecycleRegistry;
    }

    @Override
    public void initViews() {
        lifecycleRegistry = new LifecycleRegistry(this);
        // The presenter is bound to this registry, so the registry must exist first. getLifecycle
        // returns the same object.
        presenter = new BasePresenter(getContext(), lifecycleRegistry, this);
        // Created and registered with the configured app id. Each of the three share paths passes
        // this object to WeChatShareHelper.
        wxApi = WXAPIFactory.createWXAPI(getContext(), VarConfig.WECHAT_APP_ID, true);
        wxApi.registerApp(VarConfig.WECHAT_APP_ID);
        group = findViewById(R.id.group);
        progressBar = findViewById(com.vallevan.baselib.R.id.progress);
        closeButton = findViewById(R.id.ivClose);

        findViewById(R.id.btn_wechat).setOnClickListener(this);
        findViewById(R.id.btn_wechat_friend).setOnClickListener(this);
        findViewById(R.id.btn_cancel).setOnClickListener(this);
        findViewById(R.id.ivClose).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_wechat) {//分享给微信好友
           // Pin shares use pinShareBean and ignore shareData. If pinShareBean is still null,
           // nothing is sent but the dialog still closes.
           if (shareType==4){
               sharePinMiniProgram();
           }else {
               if (null != shareData) {
                   // Only the first picList entry with channel 0 is used. If no entry matches,
                   // nothing is shared and the dialog still closes.
                   for (ShareData.Data data : shareData.getPicList()) {
                       if (data.getShareChannel() == 0) {
                           shareMiniProgram(data.getImage(), data.getShareTitle(), data.getShareId());
                           break;
                       }
                   }
               } else {
                   Toast.makeText(getContext(), "分享参数错误", Toast.LENGTH_SHORT).show();
                   // Returns before dismiss, so the dialog stays open while share data has not
                   // arrived.
                   return;
               }
           }
            dismiss();

        } else if (id == R.id.btn_wechat_friend) {//分享图片
            if (null != shareData) {
                // Same lookup as above, for the channel 1 entry whose image is posted to the
                // timeline.
                for (ShareData.Data data : shareData.getPicList()) {
                    if (data.getShareChannel() == 1) {
                        shareImageToFriend(data.getImage());
                        break;
                    }
                }
            } else {
                Toast.makeText(getContext(), "分享参数错误", Toast.LENGTH_SHORT).show();
                return;
            }

            dismiss();
        } else if (id == R.id.btn_cancel) {//取消
            dismiss();
        } else if (id == R.id.ivClose) {
            dismiss();
        }
    }

    private void sharePinMiniProgram() {
        if (null == pinShareBean) {
            return;
        }
        WeChatShareHelper weChatShareHelper = new WeChatShareHelper();

        // jumpLike is parsed and turned back into a string, and that string is shared with
        // shareTitle and an image address resolved by ImageUrlUtils.
        Uri.Builder builder = Uri.parse(pinShareBean.jumpLike).buildUpon();
        String resultUrl = builder.toString();
        weChatShareHelper.shareVipMiniProgram(getContext(),
                ImageUrlUtils.resolveImageUrl(pinShareBean.img),
                resultUrl, shareTitle, "", wxApi);
    }

    /**
     * 分享图片到好友面板，并且跳转到小程序
     */
    private void shareMiniProgram(String icon, String title, String shareId) {
        if (TextUtils.isEmpty(icon)) {
            Toast.makeText(getContext(), "分享图片错误", Toast.LENGTH_SHORT).show();
            return;
        }

        String path = "";
        // Types without a case, including TYPE_PIN, leave the path empty and blank the title.
        switch (shareType) {
            case TYPE_SPECIAL_OFFER://日报特价
                path = "/base/pages/activity/specialOffer/index";
                break;
            case TYPE_LIMITED_PURCHASE://限时抢购
                path = "pages/activity/limitedPurchase/index";
                break;
            case TYPE_SHOP://店铺首页
                // Only the shop page gets a fallback title when the entry has none.
                if (TextUtils.isEmpty(title)) {
                    title = "示例商城限时折扣，一起来抢低价爆款吧";
                }
                path = "pages/shopHome/index";
                break;
            case TYPE_GOODS://商品/团购详情
                path = "pages/goodsDetails/index";
                break;
            default:
                title = "";
                break;
        }
        WeChatShareHelper weChatShareHelper = new WeChatShareHelper();
        Uri.Builder builder = Uri.parse(path).buildUpon();

        // Uri.Builder encodes each value. For example, TYPE_GOODS with skuId "k2" and shop id "s1"
        // gives
        // pages/goodsDetails/index?shareCode=…&leaderVipId=…&shopId=s1&shopSkuId=k2&shareId=…&type=app.
        builder.appendQueryParameter("shareCode", shareData.getShareCode());

        builder.appendQueryParameter("leaderVipId", shareData.getShareVipId());
        // The shop id from the server response wins. The one passed to the setter is used only
        // when the response has none.
        if (TextUtils.isEmpty(shareData.getShopId())) {
            builder.appendQueryParameter("shopId", shopId);
        } else {
            builder.appendQueryParameter("shopId", shareData.getShopId());
        }
        builder.appendQueryParameter("shopSkuId", skuId);
        builder.appendQueryParameter("shareId", shareId);

        builder.appendQueryParameter("type", "app");

        String content = "path=" + builder.toString();


        String resultUrl = builder.toString();
        weChatShareHelper.shareVipMiniProgram(getContext(),
                AppSession.getInstance().getAliOss() + icon,
                resultUrl, title, "", wxApi);
    }

    /**
     * 分享图片
     */
    private void shareImageToFriend(String icon) {
        if (TextUtils.isEmpty(icon)) {
            Toast.makeText(getContext(), "分享图片错误", Toast.LENGTH_SHORT).show();
            return;
        }

        WeChatShareHelper weChatShareHelper = new WeChatShareHelper();
        weChatShareHelper.shareImageUrlToTimeline(getContext(), AppSession.getInstance().getAliOss() + icon, wxApi);
    }

    /**
     * Leaves skuId empty, and shareMiniProgram still appends it as an empty shopSkuId parameter.
     */
    public void setShareInfoSimple(int shareType, String shopId) {
        setShareInfoBasic(shareType, shopId, "");
    }

    /**
     * Does not touch shareTitle, so a title from an earlier setShareInfo call is kept.
     */
    public void setShareInfoBasic(int shareType, String shopId, String skuId) {
        this.shareType = shareType;
        this.shopId = shopId;
        this.skuId = skuId;

        requestShareData();
    }

    /**
     * @param shareTitle 拼团分享标题
     */
    public void setShareInfo(int shareType, String shopId, String skuId, String shareTitle) {
        this.shareType = shareType;
        this.shopId = shopId;
        this.skuId = skuId;
        this.shareTitle = shareTitle;
        requestShareData();
    }

    private void requestShareData() {
        // Set before dispatch so that show, if called meanwhile, does not issue another request.
        // This needs presenter, so initViews must already have run.
        requesting = true;

        if (shareType == TYPE_SHOP) {
            presenter.shareShopHome(shopId);
        } else if(shareType==TYPE_PIN) {//拼团商品分享
            // The timeline button reads shareData, which only the other requests fill, so it is
            // hidden for pin shares.
            findViewById(R.id.btn_wechat_friend).setVisibility(View.GONE);
            presenter.loadPinActShare(skuId);
        }else{
            presenter.shareDailySpecials(shareType);
        }
    }

    public void addOnListener(OnShareDialogListener listener) {
        this.listener = listener;
    }


    @Override
    public void onRemoteDataCallBack(int request, Object object) {
        if (request == 105) {//请求 分享数据回调
            requesting = false;
            if (null == object) {
                dismiss();
                return;
            }
            // Any non-null response reveals the buttons, but dataLoaded becomes true only when the
            // wrapped ShareData is non-null. Otherwise the next show requests again.
            group.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
            shareData = (ShareData) ((ObjectEty) object).getData();
            if (null != shareData) {
                dataLoaded = true;
            }

        } else if (request == 106) {//分享数据请求失败
            // Clearing requesting lets a later show start a fresh request.
            requesting = false;
            dismiss();
        }else if (request==701){//拼团分享数据回调
            requesting = false;
            if (null == object) {
                dismiss();
                return;
            }
            group.setVisibility(View.VISIBLE);
            findViewById(R.id.btn_wechat_friend).setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
            // The pin response is the bean itself, unlike request 105, whose data is wrapped in
            // ObjectEty.
            pinShareBean = (PinActShareBean)object;
            dataLoaded = true;
        }
    }

    @Override
    public void show() {
        super.show();
        // A setter followed by show therefore issues a single request, because requesting is
        // already true.
        if (!dataLoaded && !requesting) {
            requestShareData();
        }
    }

    public interface OnShareDialogListener {
        void onShareFinished();
    }
}
