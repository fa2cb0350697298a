/*
 * Shows one event from a CreateEventsDto on a detail page and handles the actions on it: assigning
 * or changing an anchor, auditing, completing, editing, cancelling, sharing a poster and opening
 * another app. newInstance puts the DTO in the arguments, onCreate unpacks it and registers the
 * WeChat API, and initViews finds the views, wires the click handlers and calls bindEventData.
 * Clicks call LiveWorkbenchPresenter, whose results come back through onRemoteDataCallBack keyed
 * by an integer code; most of those toast and reload the detail, and code 205 swaps in a new DTO
 * and binds again. bindEventData picks visibility from belongTo, signFlag and actStatus and
 * formats limits, rates and prices into styled spans.
 */
package app.delivery.fee.ui;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.belbeto.store.R;
import com.belbeto.store.base.NewCommonPopup;
import com.belbeto.store.live.bean.LiveFansBean;
import com.belbeto.store.live.bean.SimpleUserBean;
import com.belbeto.store.live.presenter.LiveWorkbenchPresenter;
import com.belbeto.store.manage.entity.AnchorInfoBean;
import com.belbeto.store.manage.entity.CreateEventsDto;
import com.belbeto.store.manage.entity.dto.IdsBeanDto;
import com.belbeto.store.manage.view.EntertainmentView;
import com.belbeto.store.manage.view.activity.CreateSiteEventsActivity;
import com.belbeto.store.manage.view.activity.SiteEventDetailActivity;
import com.belbeto.store.manage.view.dialog.AddAnchorHintPop;
import com.belbeto.store.manage.view.dialog.SelectAnchorPopup;
import com.belbeto.store.match.MatchAnchorMainActivity;
import com.belbeto.store.network.IPresenterListener;
import com.belbeto.store.network.VarConfig;
import com.belbeto.store.view.ActAnchorClearTextView;
import com.belbeto.store.view.ActClearTextView;
import com.ruffian.library.widget.RImageView;
import com.ruffian.library.widget.RTextView;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import app.base.fragment.BaseFragment;
import app.toast.ToastUtils2;
import app.toast.ImageLoader;
import app.toast.NumberUtils;
import app.util.DensityUtils;
import app.util.ImageUrlUtils;
import app.util.AppUtils;
import app.widget.util.WeChatShareHelper;
import app.widget.util.GalleryUtil;
import app.dialog3.EventPosterDialog;
import app.util.NumberFormatter;
import app.dialog4.FansInfoDialog;
import app.dialog4.SelectAnchorDialog;
import app.config2.UrlUtils;
import e.w.a.callback.SuccessCallback;

import java.io.ByteArrayOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Serves as the presenter's listener for its own requests, so results for this page arrive in
 * onRemoteDataCallBack; onAnchorClick is the one place that passes a separate listener.
 */
public class ShowActDetailFragment extends BaseFragment implements IPresenterListener {
    /**
     * Set once in onCreate from the argument DTO. Reload, complete and cancel requests and
     * assignAnchor use it, while other actions read eventsDto.getId() from whichever DTO is
     * current.
     */
    private String actId;
    /**
     * Read by bindEventData on every bind without a null check, so it must be set before initViews
     * runs; code 205 replaces it with a fresh copy.
     */
    public CreateEventsDto eventsDto;
    private ConstraintLayout anchorLayout;
    private Group auditGroup;
    private TextView completeText;
    private ConstraintLayout bottomLayout;
    private ActAnchorClearTextView hostAnchorView;
    private TextView editActText;
    private TextView cancelActText;
    private TextView shareText;
    private TextView shareActText;
    private TextView toAuditText;
    private ConstraintLayout linearLayout;
    private TextView assignAnchorText;
    private ConstraintLayout artistLayout;
    private ConstraintLayout hostLayout;
    private EntertainmentView entertainmentView;
    private ActClearTextView feeRateView;
    private ActClearTextView sellRateView;
    private ActClearTextView interactionRateView;
    private TextView deadLineText;
    private RTextView anchorText;
    private View anchorLine;
    private TextView holdTimeText;
    private TextView joinNumText;
    private TextView limitNumText;
    private TextView ageLimitText;
    private TextView vipLimitText;
    private TextView rateText;
    private TextView locationText;
    private RTextView introText;
    private ConstraintLayout projectLayout;
    private RImageView projectImage;
    private TextView projectNameText;
    private TextView projectDetailText;
    private TextView projectCostText;
    private TextView projectCost2Text;
    /**
     * Created in initVariables with the fragment lifecycle and this fragment as result listener.
     */
    private LiveWorkbenchPresenter presenter;
    /**
     * Created and registered in onCreate; used to check whether WeChat is installed and to send
     * shared poster images.
     */
    private IWXAPI wxApi;
    /**
     * Callback code handed to loadSignUpActCode by both share buttons; onRemoteDataCallBack routes
     * this code to the poster dialog.
     */
    private static final int WHAT_SHARE_DATA = 0x803;
    /**
     * Holds the latest dialog built by showAnchorSelectDialog; each call replaces it.
     */
    private SelectAnchorDialog anchorSelectDialog;
    /**
     * Shown and dismissed within a single saveImageToAlbum call.
     */
    private ProgressDialog saveProgressDialog;
    /**
     * onActivityResult reloads only when this request code comes together with result code 123.
     */
    private static final int REQUEST_CODE_REFRESH = 323;

    /**
     * Stores the DTO under the key that onCreate reads back. A null eventDto would make onCreate
     * throw when it calls getId.
     */
    public static ShowActDetailFragment newInstance(CreateEventsDto eventDto) {
        ShowActDetailFragment fragment = new ShowActDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("eventsDto", eventDto);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Pushes eventsDto into the views and must run after initViews has found them. It runs again
     * after each reload, and a view changes only where a branch below sets it; where no branch
     * matches, such as a belongTo other than 2 or 3 or an actStatus outside 1 to 3, that view
     * keeps its previous state.
     */
    private void bindEventData() {
        // belongTo 3 shows the artist section and hides the bottom action bar; whether the host
        // section shows depends on signFlag and on whether an anchor id is set.
        if (eventsDto.belongTo == 3) {
            artistLayout.setVisibility(View.VISIBLE);
            bottomLayout.setVisibility(View.GONE);
            if (eventsDto.getSignFlag() == 1) {
                //邀请入选 ：无主播隐藏主播分组
                hostLayout.setVisibility(TextUtils.isEmpty(eventsDto.getAnchorVipId()) ? View.GONE : View.VISIBLE);
            } else {
                //主动报名：显示
                hostLayout.setVisibility(View.VISIBLE);
            }
            if (!TextUtils.isEmpty(eventsDto.getAnchorVipId())) {//已指派主播
                hostAnchorView.setAnchorStatus(eventsDto.getAnchorAssignedStatus(), eventsDto.getShopCheck());
                hostAnchorView.loadImage(UrlUtils.resolveUrl(eventsDto.getAnchorVipImage()), eventsDto.getAnchorVipName());
            } else {//没有主播
                hostAnchorView.setContent(null);
            }
            // 设置可点击箭头显示或隐藏
            hostAnchorView.setArrowVisible(eventsDto.getSignFlag() != 1);
            // The audit group and share button react only to actStatus 1, 2 or 3. With anchorFlag
            // 1 the audit group shows and the share button is left as it was; otherwise the audit
            // group hides and the share button follows signFlag.
            if (eventsDto.getActStatus() == 1 || eventsDto.getActStatus() == 2 || eventsDto.getActStatus() == 3) {
                if (eventsDto.getAnchorFlag() == 1) {
                    auditGroup.setVisibility(View.VISIBLE);
                } else {
                    auditGroup.setVisibility(View.GONE);
                    if (eventsDto.getSignFlag() == 1) {
                        shareText.setVisibility(View.VISIBLE);
                    } else {
                        shareText.setVisibility(View.GONE);
                    }
                }
            }
        } else if (eventsDto.belongTo == 2) {
            hostLayout.setVisibility(View.GONE);
            artistLayout.setVisibility(View.GONE);
            if (eventsDto.getActStatus() == 3) {
                shareText.setVisibility(View.VISIBLE);
                bottomLayout.setVisibility(View.GONE);
            } else {
                bottomLayout.setVisibility(View.VISIBLE);
                shareText.setVisibility(View.GONE);
            }
        }
        // Each commission rate is divided by 100 before the percent sign is added; when the info
        // object is null the three rate views keep their previous text.
        if (eventsDto.getArtistCommissionInfo() != null) {
            feeRateView.setContent((eventsDto.getArtistCommissionInfo().getSignUpCommissionRate() / 100) + "%");
            sellRateView.setContent((eventsDto.getArtistCommissionInfo().getAnchorSalesCommissionRate() / 100) + "%");
            interactionRateView.setContent((eventsDto.getArtistCommissionInfo().getAnchorInteractionCommissionRate() / 100) + "%");
        }
        // Passed on without a null check.
        entertainmentView.setYanYiFixObj(eventsDto.getLiveMerchantTaskInfo());
        // The complete button is handled only for belongTo 2 and shows only while actStatus is 1.
        if (eventsDto.belongTo == 2) {
            if (eventsDto.getActStatus() == 1) {
                completeText.setVisibility(View.VISIBLE);
            } else {
                completeText.setVisibility(View.GONE);
            }
        }
        // Joining with an empty string turns a null time into the text null instead of throwing.
        deadLineText.setText("" + eventsDto.getSignUpEndTime());
        holdTimeText.setText("" + eventsDto.getHoldTime());
        // limitSex 0 shows single totals, and any other value shows separate male and female
        // figures. A total of null or -1 reads as 不限 (no limit); otherwise the number gets 人
        // appended, so 20 shows as 20人.
        if (eventsDto.getLimitSex() == 0) {
            // Only the second segment carries text; the empty grey first segment gives every limit
            // row the same two-span pattern.
            SpanUtils.with(joinNumText)
                    .append("")
                    .setForegroundColor(getContext().getResources().getColor(com.vallevan.baselib.R.color.color_999999))
                    .append(isUnlimited(eventsDto.getLimitSelectNum()) ? "不限" : eventsDto.getLimitSelectNum() + "人")
                    .setForegroundColor(getContext().getResources().getColor(R.color.color_333333))
                    .create();
            SpanUtils.with(limitNumText)
                    .append("")
                    .setForegroundColor(getContext().getResources().getColor(com.vallevan.baselib.R.color.color_999999))
                    .append(isUnlimited(eventsDto.getLimitJoinNum()) ? "不限" : eventsDto.getLimitJoinNum() + "人")
                    .setForegroundColor(getContext().getResources().getColor(R.color.color_333333))
                    .create();
        } else {
            // A null count passed to %d prints as null rather than throwing.
            SpanUtils.with(joinNumText)
                    .append("")
                    .setForegroundColor(getContext().getResources().getColor(com.vallevan.baselib.R.color.color_999999))
                    .append(String.format("男%d人 | 女%d人", eventsDto.getLimitSelectManNum(), eventsDto.getLimitSelectWomanNum()))
                    .setForegroundColor(getContext().getResources().getColor(R.color.color_333333))
                    .create();

            // The male and female limits arrive as ready-made strings, so no unlimited check is
            // done here.
            SpanUtils.with(limitNumText)
                    .append("")
                    .setForegroundColor(getContext().getResources().getColor(com.vallevan.baselib.R.color.color_999999))
                    .append(String.format("男%s | 女%s", eventsDto.getLimitManNumStr(), eventsDto.getLimitWomanNumStr()))
                    .setForegroundColor(getContext().getResources().getColor(R.color.color_333333))
                    .create();
        }
        // A null maximum age or a maximum of exactly 100 means no limit; otherwise both bounds
        // print, so 18 and 35 give 18岁~35岁.
        if (eventsDto.getLimitMaxAge() == null || eventsDto.getLimitMaxAge() == 100) {
            SpanUtils.with(ageLimitText)
                    .append("")
                    .setForegroundColor(getContext().getResources().getColor(com.vallevan.baselib.R.color.color_999999))
                    .append("不限")
                    .setForegroundColor(getContext().getResources().getColor(R.color.color_333333))
                    .create();
        } else {
            SpanUtils.with(ageLimitText)
                    .append("")
                    .setForegroundColor(getContext().getResources().getColor(com.vallevan.baselib.R.color.color_999999))
                    .append(String.format("%d岁~%d岁", eventsDto.getLimitMinAge(), eventsDto.getLimitMaxAge()))
                    .setForegroundColor(getContext().getResources().getColor(R.color.color_333333))
                    .create();
        }
        // 男女会员等级均为 -1 时不限
        if (eventsDto.getLimitWomanLevelNo() == -1 && eventsDto.getLimitManLevelNo() == -1) {
            SpanUtils.with(vipLimitText)
                    .append("")
                    .setForegroundColor(getContext().getResources().getColor(com.vallevan.baselib.R.color.color_999999))
                    .append("不限")
                    .setForegroundColor(getContext().getResources().getColor(R.color.color_333333))
                    .create();
        } else {
            // Level names print whenever at least one side is not -1, even if the other side is
            // -1.
            SpanUtils.with(vipLimitText)
                    .append("")
                    .setForegroundColor(getContext().getResources().getColor(com.vallevan.baselib.R.color.color_999999))
                    .append(String.format("男生%s,女生%s", eventsDto.getLimitManLevelNoName(), eventsDto.getLimitWomanLevelNoName()))
                    .setForegroundColor(getContext().getResources().getColor(R.color.color_333333))
                    .create();
        }

        // A null address prints as the text null because of the string join.
        SpanUtils.with(locationText)
                .append("" + eventsDto.getActPlaceAddr())
                .setForegroundColor(getContext().getResources().getColor(R.color.color_333333))
                .create();
        introText.setText(eventsDto.getIntro());
        // The text reads 未设置 (not set) only when the share, sign-up and organizer rates are all
        // null or zero. The organizer rate counts in this check but is not printed below.
        if (isEmptyRate(eventsDto.getShareCommisionRate()) &&
                isEmptyRate(eventsDto.getSignUpCommisionRate()) &&
                isEmptyRate(eventsDto.getOrganizerCommisionRate())) {
            SpanUtils.with(rateText)
                    .append("未设置")
                    .setForegroundColor(getContext().getResources().getColor(com.vallevan.baselib.R.color.color_999999))
                    .create();
        } else {
            SpanUtils.with(rateText)
                    .append("")
                    .setForegroundColor(getContext().getResources().getColor(com.vallevan.baselib.R.color.color_999999))
                    .append("分享人" + (eventsDto.getShareCommisionRate() == null ? 0 : eventsDto.getShareCommisionRate().intValue() / 100) + "%")
                    .setForegroundColor(getContext().getResources().getColor(R.color.color_333333))
                    .append(" | ")
                    .setForegroundColor(getContext().getResources().getColor(R.color.color_e7e7e7))
                    .append("嘉宾" + (eventsDto.getSignUpCommisionRate() == null ? 0 : eventsDto.getSignUpCommisionRate().intValue() / 100) + "%")
                    .setForegroundColor(getContext().getResources().getColor(R.color.color_333333))
                    .create();
        }

        // Loads the anchor avatar at 24dp square, center-cropped and then circle-cropped, for use
        // as the left icon of anchorText. The visibility and label below change at once, before
        // the image load finishes.
        if (!TextUtils.isEmpty(eventsDto.getAnchorVipId())) {//已指派主播
            Glide.with(getContext())
                    .asBitmap()
                    .load(ImageUrlUtils.toImageUrl(eventsDto.getAnchorVipImage()))
                    .override(DensityUtils.dpToPx(getContext(), 24), DensityUtils.dpToPx(getContext(), 24))
                    .centerCrop()
                    .circleCrop()
                    .into(new CustomTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            // Name and icon are set only here, so until the bitmap arrives
                            // anchorText keeps whatever it showed before.
                            anchorText.setText(eventsDto.getAnchorVipName());
                            anchorText.getHelper().setIconNormalLeft(new BitmapDrawable(ShowActDetailFragment.this.getResources(), resource));
                        }

                        // Nothing is removed here, so the BitmapDrawable made from the delivered
                        // bitmap stays on the text view.
                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {

                        }
                    });
            anchorText.setVisibility(View.VISIBLE);
            anchorLine.setVisibility(View.VISIBLE);
            // The label switches between reassign (改派艺人) and assign (指派艺人) depending on whether an
            // anchor id is set.
            assignAnchorText.setText("改派艺人");
        } else {
            anchorText.setVisibility(View.GONE);
            anchorLine.setVisibility(View.GONE);
            assignAnchorText.setText("指派艺人");
        }
        // Runs after the branch above so that, for belongTo 3, the line and the assign button stay
        // hidden even when an anchor is assigned.
        if (eventsDto.belongTo == 3) {
            anchorLine.setVisibility(View.GONE);
            assignAnchorText.setVisibility(View.GONE);
        }
        /**
         * 项目
         */
        if (TextUtils.isEmpty(eventsDto.getItemName())) {
            projectLayout.setVisibility(View.GONE);
        } else {
            projectLayout.setVisibility(View.VISIBLE);
            // Loads the project image with a corner radius of 8.
            ImageLoader.loadUrlRoundedPlaceholder(getContext(),projectImage, ImageUrlUtils.toImageUrl(eventsDto.getItemImage()),8);
            projectNameText.setText(eventsDto.getItemName());
            // 1：按男女分别定价

            if (eventsDto.getItemPriceType() == 1) {
                // A price of exactly 0 shows 免费 (free) instead of an amount. Sizes are in sp: 12
                // for the label, 10 for the currency sign and 14 for the amount.
                if (eventsDto.getMaleItemPrice() == 0) {
                    SpanUtils.with(projectCostText)
                            .append("男生")
                            .setForegroundColor(getContext().getResources().getColor(R.color.color_666666))
                            .setFontSize(12, true)
                            .append("免费")
                            .setForegroundColor(getContext().getResources().getColor(R.color.color_ee7521))
                            .setFontSize(14, true)
                            .create();
                } else {
                    SpanUtils.with(projectCostText)
                            .append("男生")
                            .setForegroundColor(getContext().getResources().getColor(R.color.color_666666))
                            .setFontSize(12, true)
                            .append("￥")
                            .setForegroundColor(getContext().getResources().getColor(R.color.color_ee7521))
                            .setFontSize(10, true)
                            .append(NumberFormatter.format(eventsDto.getMaleItemPrice()))
                            .setForegroundColor(getContext().getResources().getColor(R.color.color_ee7521))
                            .setFontSize(14, true)
                            .create();
                }
                if (eventsDto.getFemaleItemPrice() == 0) {
                    SpanUtils.with(projectCost2Text)
                            .append("女生")
                            .setForegroundColor(getContext().getResources().getColor(R.color.color_666666))
                            .setFontSize(12, true)
                            .append("免费")
                            .setForegroundColor(getContext().getResources().getColor(R.color.color_ee7521))
                            .setFontSize(14, true)
                            .create();
                } else {
                    SpanUtils.with(projectCost2Text)
                            .append("女生")
                            .setForegroundColor(getContext().getResources().getColor(R.color.color_666666))
                            .setFontSize(12, true)
                            .append("￥")
                            .setForegroundColor(getContext().getResources().getColor(R.color.color_ee7521))
                            .setFontSize(10, true)
                            .append(NumberFormatter.format(eventsDto.getFemaleItemPrice()))
                            .setForegroundColor(getContext().getResources().getColor(R.color.color_ee7521))
                            .setFontSize(14, true)
                            .create();
                }
            } else {
                // With a single price the second cost view is emptied, so a female price from an
                // earlier per-sex bind cannot remain.
                projectCost2Text.setText("");
                if (eventsDto.getItemPrice() == 0) {
                    SpanUtils.with(projectCostText)
                            .append("免费")
                            .setForegroundColor(getContext().getResources().getColor(R.color.color_ee7521))
                            .setFontSize(14, true)
                            .create();
                } else {
                    SpanUtils.with(projectCostText)
                            .append("￥")
                            .setForegroundColor(getContext().getResources().getColor(R.color.color_ee7521))
                            .setFontSize(10, true)
                            .append(NumberFormatter.format(eventsDto.getItemPrice()))
                            .setForegroundColor(getContext().getResources().getColor(R.color.color_ee7521))
                            .setFontSize(14, true)
                            .create();
                }

            }
            projectDetailText.setText(eventsDto.getItemDesc());
        }
    }

    @Override
    public Object getLayout() {
        return R.layout.fragment_shows_act_detail;
    }

    /**
     * Builds the presenter before any view is clicked, giving it the fragment lifecycle and this
     * fragment as result listener.
     */
    @Override
    public void initVariables(Bundle savedInstanceState) {
        super.initVariables(savedInstanceState);
        presenter = new LiveWorkbenchPresenter(getContext(), getLifecycle(), this);
    }

    /**
     * Reloads only for REQUEST_CODE_REFRESH with result 123; the reply comes back through
     * onRemoteDataCallBack.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // 检查请求码和结果码
        if (requestCode == REQUEST_CODE_REFRESH && resultCode == 123) {
            // 刷新数据
            presenter.loadSignUpActDetail(actId);
        }
    }

    /**
     * actId is taken from the argument DTO once, here. WeChat is registered at creation so wxApi
     * exists before any poster can be shared.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            eventsDto = (CreateEventsDto) getArguments().getSerializable("eventsDto");
            actId = eventsDto.getId();
        }

        registerWeChat();
    }

    /**
     * Dispatches presenter results by code. Codes 2, 244, 271, 337 and 338 carry a message string
     * that is toasted before the detail is reloaded, and 337 and 338 also post 1 on two
     * LiveEventBus channels.
     */
    @Override
    public void onRemoteDataCallBack(int what, Object t) {
        switch (what) {
            case 2:
            case 244:
                // The cast requires t to be a String for these codes.
                ToastUtils2.show(context, (String) t, 1);
                //刷新详情
                presenter.loadSignUpActDetail(actId);
                break;
            case 337:
            case 338:
                //通知活动列表刷新
                LiveEventBus.get("act_detail_refresh").post(1);
                LiveEventBus.get("event_refresh").post(1);
                ToastUtils2.show(context, (String) t, 1);
                //刷新详情
                presenter.loadSignUpActDetail(actId);
                break;
            case 271:
                ToastUtils2.show(context, (String) t, 1);
                //刷新详情
                presenter.loadSignUpActDetail(actId);
                break;
            // Asks for confirmation first; completeAct2 runs only if the user confirms, and the
            // cancel button does nothing.
            case 1225:
                new NewCommonPopup.Builder(context)
                        .setTitleAndContent("温馨提示",
                                "确定完成活动吗？ 所有报名人员将自动入选。")
                        .setButtonTexts("取消", "确定")
                        .setConfirmListener(new NewCommonPopup.ConfirmListener() {
                            @Override
                            public void onClick() {
                                presenter.completeAct2(actId);
                            }
                        })
                        .show();
                break;


            // Poster data returns under the code passed to loadSignUpActCode; showPosterDialog
            // ignores a null DTO.
            case WHAT_SHARE_DATA:
                showPosterDialog((CreateEventsDto) t);
                break;
            // The unchecked cast assumes this code always carries a List of AnchorInfoBean.
            case 270:
                List<AnchorInfoBean> result = (List<AnchorInfoBean>) t;
                showAnchorSelectDialog(result);
                break;
            // Codes 272 and 1226 reload through the host activity. The fragment must be hosted by
            // SiteEventDetailActivity, or the cast throws ClassCastException.
            case 272:
                ToastUtils2.show(context, "取消活动成功", 1);
                //刷新详情
                ((SiteEventDetailActivity) getActivity()).loadDetail();
                break;
            case 1226:
                //刷新详情
                ((SiteEventDetailActivity) getActivity()).loadDetail();
                break;


            // The fresh DTO replaces eventsDto and every view is bound again from it; actId stays
            // as set in onCreate.
            case 205:
                eventsDto = (CreateEventsDto) t;
                bindEventData();
                break;
            // Opens the member info dialog with the current actStatus. Remove cancels that
            // member's invite, reinvite sends a new invite for that one member, and cancel does
            // nothing.
            case 18:
                LiveFansBean fansBean = (LiveFansBean) t;
                FansInfoDialog fansInfoDialog = FansInfoDialog.newInstanceWithCookStatus(fansBean, eventsDto.getActStatus(), 21, 0);
                fansInfoDialog.setOnFansActionListener(new FansInfoDialog.FansActionListener() {
                    @Override
                    public void onRemove(String vipId) {
                        presenter.cancelInviteCook2(eventsDto.getId(), vipId);
                    }

                    @Override
                    public void onReinvite(String vipId) {
                        // A one-element id list with cart deletion switched off, tied to the
                        // current event id.
                        IdsBeanDto reIdsBeanDto = new IdsBeanDto();
                        reIdsBeanDto.setCartDelFlag(false);
                        reIdsBeanDto.setActId(eventsDto.getId());
                        ArrayList<String> vipIds = new ArrayList<>();
                        vipIds.add(vipId);
                        reIdsBeanDto.setVipId(vipIds);
                        presenter.inviteCook2(reIdsBeanDto);
                    }

                    @Override
                    public void onCancel(String vipId) {

                    }
                });
                fansInfoDialog.show(getChildFragmentManager());
                break;
        }

    }


    /**
     * Draws the view into a new ARGB_8888 bitmap of its current size and returns it as JPEG bytes
     * at quality 90. The view must already be laid out, because a width or height of zero makes
     * createBitmap throw IllegalArgumentException.
     */
    private byte[] captureViewBytes(View view) {
        Bitmap bmp = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bmp);
        view.draw(canvas);
        // 压缩到字节流
        if (bmp != null) {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            bmp.compress(Bitmap.CompressFormat.JPEG, 90, baos);
            return baos.toByteArray();
        } else {
            return null;
        }
    }


    /**
     * Gives the dialog the anchor list and the current anchor id. Whatever the dialog reports,
     * including null, goes straight to assignAnchor.
     */
    private void showAnchorSelectDialog(List<AnchorInfoBean> result) {
        // 创建SelectAnchorDialog实例
        anchorSelectDialog = new SelectAnchorDialog();

        // 准备bundle参数
        Bundle bundle = new Bundle();
        bundle.putSerializable("anchorInfoBeans", (Serializable) result);
        bundle.putString("anchorVipId", eventsDto.getAnchorVipId()); // 传递anchorVipId
        anchorSelectDialog.setArguments(bundle);

        anchorSelectDialog.setOnAnchorSelectListener(bean -> {
            // 处理回调结果，上报艺人ID，可能是null
            assignAnchor(bean);
        });
        anchorSelectDialog.showAllowingStateLossInternal(getChildFragmentManager(), "selectAnchorDialog");
    }

    /**
     * Renders the view into a bitmap and sends it to a WeChat chat through the API registered in
     * onCreate.
     */
    private void shareViewAsImage(View view) {
        Bitmap bitmap = ImageUtils.view2Bitmap(view);
        new WeChatShareHelper().shareImageToSession(bitmap, wxApi);
    }

    /**
     * The true flag asks the SDK to check the app signature; the same app id is used to create and
     * to register the API.
     */
    private void registerWeChat() {
        wxApi = WXAPIFactory.createWXAPI(getContext(), VarConfig.WECHAT_APP_ID, true);
        wxApi.registerApp(VarConfig.WECHAT_APP_ID);
    }

    private void showPosterDialog(CreateEventsDto createEventsDto) {
        if (createEventsDto == null) {
            return;
        }
        EventPosterDialog eventPosterDialog = EventPosterDialog.newInstance(createEventsDto);
        eventPosterDialog.setListener(new EventPosterDialog.PosterListener() {
            @Override
            public void onSavePoster(View posterContainer) {
                // If the permission is missing, the request starts and this tap saves nothing.
                if (hasStoragePermission(getActivity())) {
                    // This bitmap serves only as a null guard; captureViewBytes draws the view
                    // again to produce the bytes that are saved.
                    Bitmap bitmap = ImageUtils.view2Bitmap(posterContainer);
                    if (bitmap == null) {
                        return;
                    }
                    byte[] imageBytes = captureViewBytes(posterContainer);
                    saveImageToAlbum(imageBytes);
                }
            }

            @Override
            public void onSharePoster(View posterContainer) {
                // One callback serves two buttons: the view with id tv_app_lmwz opens the member
                // app, and any other view is shared to WeChat as an image.
                if (posterContainer.getId() == R.id.tv_app_lmwz) {
                    openMemberApp();
                } else {
                    //分享微信
                    boolean isInstall = wxApi.isWXAppInstalled();
                    if (isInstall) {
                        shareViewAsImage(posterContainer);
                    } else {
                        ToastUtils2.showText(getContext(), "请先安装微信", 2);
                    }
                }
            }
        });
        eventPosterDialog.show(getChildFragmentManager());
    }

    public static boolean hasStoragePermission(Activity mActivity) {
        // On API 23 and up a missing write permission triggers the request and returns false at
        // once, so the current save is dropped and the user has to tap save again after granting.
        // From API 33 the legacy storage permissions are never granted and the save needs none.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            //是否拥有写权限
            if (
                    mActivity.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
            ) {
                mActivity.requestPermissions(new String[]{
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                }, 1);

                return false;
            }
        }
        // Below API 23 no runtime check applies, so the method returns true right away.
        return true;
    }

    /**
     * Shows a non-cancellable progress dialog, saves on the calling thread and then dismisses the
     * dialog. A toast appears only when the save reports success; a failed save just closes the
     * dialog.
     */
    public void saveImageToAlbum(byte[] bytes) {
        saveProgressDialog = ProgressDialog.show(getContext(), "", "正在保存图片...");
        saveProgressDialog.setCancelable(false);
        saveProgressDialog.setCanceledOnTouchOutside(false);
        boolean suc = GalleryUtil.saveImageToGalleryForResult(bytes, getContext());
        if (suc) {
            ToastUtils2.show(getContext(), "图片已保存到本地相册", 2);
        }
        if (saveProgressDialog != null) {
            saveProgressDialog.dismiss();
        }
    }

    //金额分转元
    public String formatPrice(Integer price) {
        // Converts a price in cents to a two-decimal string, so 1999 gives 19.99; null, zero and
        // negative values all give 0.00.
        if (price == null || price <= 0) {
            return "0.00";
        }
        return NumberUtils.formatTwoDecimal(NumberUtils.divideScale(price, 100d, 2));
    }

    /**
     * A zero rate counts as empty, the same as null.
     */
    private boolean isEmptyRate(Double value) {
        return value == null || value == 0;
    }

    /**
     * -1 marks a count with no limit, and null is treated the same way.
     */
    private boolean isUnlimited(Integer value) {
        return value == null || value == -1;
    }


    /**
     * Sends the event to another installed app as a JSON value inside a VIEW intent. With a null
     * DTO, or when no activity resolves the URI, nothing happens; if the package is absent, a
     * toast asks the user to install that app.
     */
    private void openMemberApp() {
        if (eventsDto == null) {
            return;
        }
        boolean isInstall = AppUtils.isAppInstalled(context, "com.belbeto.member");
        if (isInstall) {
            JSONObject json = new JSONObject();
            json.put("type", 1);
            json.put("actType", eventsDto.getActType());
            json.put("id", eventsDto.getId());
            json.put("title", eventsDto.getThemeName());
            json.put("startTime", eventsDto.getHoldTime());
            json.put("entTime", eventsDto.getSignUpEndTime());
            json.put("cover", eventsDto.getPosterUrl());
            Intent intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            // The JSON goes into the query encoded, and its keys, including "entTime", must
            // match what the receiving app reads.
            Uri url = Uri.parse("xknyuri://vip/message?value=" + Uri.encode(json.toJSONString()));
            intent.setData(url);
            // Resolving first means startActivity is called only when some activity can handle the
            // URI, so it cannot throw ActivityNotFoundException.
            final ComponentName cn = intent.resolveActivity(getHostActivity().getPackageManager());
            if (cn != null) {
                startActivity(intent);
            }
        } else {
            ToastUtils2.showText(context, "请安装星河会员用户端应用", 2);
        }
    }

    /**
     * A null choice from the popup is ignored here, while assignAnchor forwards null.
     */
    private void assignAnchorFromPopup(AnchorInfoBean bean) {
        if (bean != null) {
            String vipId = bean.getVipId();
            presenter.assignPlayer(vipId, eventsDto.getId());
        }
    }

    /**
     * Sends the same assignPlayer request as assignAnchorFromPopup, using the current DTO's id.
     */
    private void changeAnchorFromPopup(AnchorInfoBean bean) {
        if (bean != null) {
            String vipId = bean.getVipId();
            presenter.assignPlayer(vipId, eventsDto.getId());
        }
    }

    /**
     * Bound to the assign button in initViews; ignores taps while no DTO is present.
     */
    private void onChangeAnchorClick(View v) {
        if (eventsDto == null) {
            return;
        }
        SelectAnchorPopup.showSelectAnchorPopup(
                getContext(),
                eventsDto.getAnchorVipId(),
                this::changeAnchorFromPopup
        );
    }

    /**
     * For belongTo 3 with signFlag 1 the cell opens the assigned anchor's profile. In every other
     * case it opens the selection popup, given the current anchor id.
     */
    private void onAnchorClick(View view) {
        if (eventsDto.belongTo == 3) {
            if (eventsDto.getSignFlag() == 1) {
                // Passes its own listener rather than this fragment, so this result skips
                // onRemoteDataCallBack. A null result stops here; isAnchor 1 opens the anchor home
                // with the returned anchor id, and any other value opens the personal page.
                presenter.checkVipIsAnchor2(eventsDto.getAnchorVipId(), new IPresenterListener() {
                    @Override
                    public void onRemoteDataCallBack(int what, Object t) {
                        if (t == null) {
                            return;
                        }
                        SimpleUserBean userBean = (SimpleUserBean) t;
                        if (userBean.getIsAnchor() == 1) {
                            //跳转锦标赛的主播家
                            MatchAnchorMainActivity.startAnchorMain(getContext(), eventsDto.getAnchorVipId(), userBean.getAnchorId(), "1");
                        } else {
                            MatchAnchorMainActivity.startPersonalMain(getContext(), eventsDto.getAnchorVipId(), true);
                        }
                    }
                });
            } else {//弹框改派
                //指派
                SelectAnchorPopup.showSelectAnchorPopup(
                        getContext(),
                        eventsDto.getAnchorVipId(),
                        this::assignAnchorFromPopup
                );
            }
        } else {
            //指派
            SelectAnchorPopup.showSelectAnchorPopup(
                    getContext(),
                    eventsDto.getAnchorVipId(),
                    this::assignAnchorFromPopup
            );
        }
    }

    private void onToAuditClick(View view) {
        // Like bindEventData, allows missing commission info; the nickname is then passed as "".
        AddAnchorHintPop.show(this, eventsDto.getAnchorVipImage(), eventsDto.getAnchorVipName(), eventsDto.getArtistCommissionInfo() == null ? "" : eventsDto.getArtistCommissionInfo().getNickname(), new SuccessCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean aBoolean) {
                // aBoolean is unboxed, so the popup must deliver a non-null Boolean.
                if (aBoolean) {
                    presenter.checkAnchorVip2(2, eventsDto.getAnchorVipId(), eventsDto.getId());
                } else {
                    presenter.checkAnchorVip2(1, eventsDto.getAnchorVipId(), eventsDto.getId());
                }
            }
        });


    }

    /**
     * Does not complete the event itself; completeAct2 is called only from the confirmation shown
     * for code 1225.
     */
    private void onCompleteClick(View view) {
        presenter.validateComplete(actId);
    }

    /**
     * subActType 21 blocks editing with a toast. Otherwise the editor opens for this event id,
     * with 2 as the first argument.
     */
    private void onEditActClick(View view) {
        if (eventsDto.getSubActType() == 21) {
            ToastUtils2.show(getContext(), "因业务升级迭代，不可修改。", 2);
            return;
        }
        CreateSiteEventsActivity.launchWithActId(getContext(), 2, eventsDto.getId());
    }

    /**
     * Uses the actId fixed in onCreate.
     */
    private void cancelActivity() {
        presenter.cancelAct(actId);
    }

    /**
     * The cancel request is sent only after the user confirms the refund warning in the popup.
     */
    private void onCancelActClick(View view) {
        new NewCommonPopup.Builder(context)
                .setTitleAndContent("温馨提示",
                        "确定取消活动后，会对已报名的人员进行退款")
                .setButtonTexts("取消", "确定")
                .setGravity(Gravity.LEFT)
                .setConfirmListener(() -> {
                    cancelActivity();
                })
                .show();
    }

    /**
     * Both share buttons request the same data under WHAT_SHARE_DATA; when it returns, the poster
     * dialog opens.
     */
    private void onShareClick(View view) {
        presenter.loadSignUpActCode(eventsDto.getId(), WHAT_SHARE_DATA);
    }

    private void onShareActClick(View view) {
        presenter.loadSignUpActCode(eventsDto.getId(), WHAT_SHARE_DATA);
    }

    /**
     * A null selection is sent on as a null vip id rather than skipped, and the request uses the
     * actId fixed in onCreate.
     */
    private void assignAnchor(AnchorInfoBean anchorInfoBean) {
        presenter.assignPlayer(anchorInfoBean == null ? null : anchorInfoBean.getVipId(), actId);

    }

    /**
     * Looks up every view, attaches click handlers and binds data last, because bindEventData
     * writes to all the views found here. The host anchor cell takes a plain click listener, and
     * the other buttons go through AppUtils.setDebouncedClick.
     */
    @Override
    public void initViews(View view) {
        super.initViews(view);
        anchorLayout = view.findViewById(R.id.llAnchor);
        auditGroup = view.findViewById(R.id.groupAudit);
        completeText = view.findViewById(R.id.tvComplete);
        bottomLayout = view.findViewById(R.id.bottomInView);
        hostAnchorView = view.findViewById(R.id.clZyAnchor);
        hostAnchorView.setOnClickListener(this::onAnchorClick);
        editActText = view.findViewById(R.id.tvEditAct);
        cancelActText = view.findViewById(R.id.tvCancelAct);
        shareText = view.findViewById(R.id.tvShare);
        shareActText = view.findViewById(R.id.tvShareAct);

        toAuditText = view.findViewById(R.id.tvToAudit);
        AppUtils.setDebouncedClick(toAuditText, this::onToAuditClick);
        AppUtils.setDebouncedClick(completeText, this::onCompleteClick);
        AppUtils.setDebouncedClick(editActText, this::onEditActClick);
        AppUtils.setDebouncedClick(cancelActText, this::onCancelActClick);
        AppUtils.setDebouncedClick(shareText, this::onShareClick);
        AppUtils.setDebouncedClick(shareActText, this::onShareActClick);
        linearLayout = view.findViewById(R.id.linear1);
        assignAnchorText = view.findViewById(R.id.tvAssignAnchor);

        artistLayout = view.findViewById(R.id.constrainYiren);
        hostLayout = view.findViewById(R.id.constrainZhubo);
        entertainmentView = view.findViewById(R.id.evYanyi);
        feeRateView = view.findViewById(R.id.clFeeRate);
        sellRateView = view.findViewById(R.id.clSellRate);
        interactionRateView = view.findViewById(R.id.clInteractionRate);
        deadLineText = view.findViewById(R.id.tvDeadLine);
        anchorLine = view.findViewById(R.id.lineAnchor);
        anchorText = view.findViewById(R.id.tvAnchor);
        holdTimeText = view.findViewById(R.id.tvHoldTime);
        joinNumText = view.findViewById(R.id.tvJoinNum);
        limitNumText = view.findViewById(R.id.tvLimitNum);
        ageLimitText = view.findViewById(R.id.tvAgeLimit);
        vipLimitText = view.findViewById(R.id.tvVipLimit);
        rateText = view.findViewById(R.id.tvRate);
        locationText = view.findViewById(R.id.tvLocation);
        introText = view.findViewById(R.id.tvIntroContent);

        projectLayout = view.findViewById(R.id.constrainProject);
        projectImage = view.findViewById(R.id.ivProject);
        projectNameText = view.findViewById(R.id.tvProjectName);
        projectDetailText = view.findViewById(R.id.tvProjectDetail);
        projectCostText = view.findViewById(R.id.tvProjectCost);
        projectCost2Text = view.findViewById(R.id.tvProjectCost2);
        // The assign button opens the popup through onChangeAnchorClick, whose choice goes to
        // changeAnchorFromPopup.
        AppUtils.setDebouncedClick(assignAnchorText, this::onChangeAnchorClick);
        // Needs eventsDto from onCreate; with no arguments it stays null and bindEventData throws.
        bindEventData();
    }
}
