/*
 * Builds JSON request bodies for partner-shop features (shop and apply lists, invitations, sign
 * and single-service records, rescinding, rating and payment), sends them through HttpService with
 * the schedulers from RxSchedulers, and reports each result to an IPresenterListener as an integer
 * code plus a payload. The codes are picked per method and reused across methods. A listener can
 * tell results apart only by which request it issued and by the payload type. Most methods report
 * to the listener kept by BasePresenter, while several take their own listener argument, which
 * shadows it. Some methods first show a popup and send a request only after the user confirms or
 * picks a value.
 */
package com.belbeto.store.partner.adapter;

import android.content.Context;
import android.text.TextUtils;

import androidx.lifecycle.Lifecycle;

import com.alibaba.fastjson.JSONObject;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.belbeto.store.base.BasePresenter;
import com.belbeto.store.base.NewCommonPopup;
import com.belbeto.store.manage.entity.BannerByType;
import com.belbeto.store.manage.entity.set.CommonPage;
import com.belbeto.store.match.entity.PayDataBean;
import com.belbeto.store.match.popup.PayPopup;
import com.belbeto.store.network.HttpService;
import com.belbeto.store.network.IPresenterListener;
import com.belbeto.store.network.ObjectEty;
import com.belbeto.store.partner.bean.EventBusBean;
import com.belbeto.store.partner.bean.IncomeBean;
import com.belbeto.store.partner.bean.InfoBean;
import com.belbeto.store.partner.bean.PartnerServiceBean;
import com.belbeto.store.partner.bean.PartnerShopBean;
import com.belbeto.store.partner.view.PartnerResultActivity;
import com.belbeto.store.partner.view.RatingBarPopup;
import com.vallevan.baselib.http.net.revert.BaseResponseEntity;
import com.vallevan.baselib.http.use.BaseObserver;

import app.common.util.RxSchedulers;
import com.belbeto.store.base.CacheHelp;

/**
 * Request methods return at once; their results arrive later through onRemoteDataCallBack on the
 * listener.
 */
public class PartnerPresenter extends BasePresenter {

    /**
     * The context, lifecycle and listener passed here are read back as inherited fields by every
     * method below; each observer is tied to lifecycle.
     */
    public PartnerPresenter(Context context, Lifecycle lifecycle, IPresenterListener listener) {
        super(context, lifecycle, listener);
    }

    /**
     * Sends the caller-built body unchanged. Both the success handler and onRequestFinished report
     * code 5: success passes an empty string and the finish handler passes null, so the payload
     * tells the two reports apart.
     */
    public void uploadServiceRecord2(JSONObject jo) {

        HttpService.getInstance().uploadServiceRecord(jo).compose(RxSchedulers.applySchedulers()).subscribe(new BaseObserver<BaseResponseEntity>(lifecycle, context) {
            @Override
            public void onSuccess(BaseResponseEntity baseResponseEntity) {
                if (baseResponseEntity == null) return;
                listener.onRemoteDataCallBack(5, "");
            }
            @Override
            public void onRequestFinished() {
                // super runs before the listener is told, so the base observer's finish handling
                // comes first.
                super.onRequestFinished();
                listener.onRemoteDataCallBack(5, null);
            }
        });
    }


    /**
     * Requests a page of ten partner shops. sortType and sortMethod use -1 for no sorting and are
     * sent only when both are set. For example, sortType 2 with sortMethod -1 sends neither.
     */
    public void fetchShopPage(int pageIndex, int sortType, int sortMethod, int sceneType, int applyPartner, String shopShort) {

        JSONObject jo = new JSONObject();
        jo.put("pageNum", pageIndex);
        jo.put("pageSize", 10);
        if (sortType != -1 && sortMethod != -1) {
            jo.put("sortType", sortType);
            jo.put("sortMethod", sortMethod);
        }
        // sceneType and applyPartner are always sent, under the keys tabType and subTabType.
        jo.put("tabType", sceneType);
        jo.put("subTabType", applyPartner);
        // TextUtils.isEmpty is true for null as well as "", so a missing search text is left out
        // of the body instead of being sent as an empty filter.
        if (!TextUtils.isEmpty(shopShort)) {
            jo.put("shopShort", shopShort);
        }

        // Like the other paged list requests here, this observer gets the lifecycle only and no
        // context.
        HttpService.getInstance().partnerShopPage(jo).compose(RxSchedulers.applySchedulers()).subscribe(new BaseObserver<ObjectEty<CommonPage<PartnerShopBean>>>(lifecycle) {
            @Override
            public void onSuccess(ObjectEty<CommonPage<PartnerShopBean>> list) {
                if (list == null) return;
                listener.onRemoteDataCallBack(1, list.getData());
            }

            @Override
            public void onRequestFinished() {
                // When the request ends, this reports the observer's inherited code field with a
                // null payload. The listener therefore receives whatever value code holds at that
                // moment, not a fixed number.
                listener.onRemoteDataCallBack(code, null);
            }
        });
    }


    /**
     * Loads one shop's invite data by shopId and reports the PartnerShopBean with code 3.
     */
    public void fetchInvitePage(String shopId) {

        JSONObject jo = new JSONObject();
        jo.put("shopId", shopId);

        HttpService.getInstance().partnerInvitePage(jo).compose(RxSchedulers.applySchedulers()).subscribe(new BaseObserver<ObjectEty<PartnerShopBean>>(lifecycle, context) {
            @Override
            public void onSuccess(ObjectEty<PartnerShopBean> object) {
                listener.onRemoteDataCallBack(3, object.getData());
            }
        });
    }


    /**
     * Sends an invitation to shopId with the proposed terms: inviteType, a charge, a share ratio
     * passed through as a string, and the fees for the first, second and third visits. On success
     * it reports code 4 with no payload.
     */
    public void invitePartner(String shopId, int type, double charge, String shareRatio, double visitOnce, double visitTwice, double visitThree) {

        JSONObject jo = new JSONObject();
        jo.put("shopId", shopId);
        jo.put("inviteType", type);
        jo.put("charge", charge);
        jo.put("shareRatio", shareRatio);
        jo.put("visitOnce", visitOnce);
        jo.put("visitTwice", visitTwice);
        jo.put("visitThree", visitThree);
        HttpService.getInstance().partnerInvite(jo).compose(RxSchedulers.applySchedulers()).subscribe(new BaseObserver<BaseResponseEntity>(lifecycle, context) {
            @Override
            public void onSuccess(BaseResponseEntity baseResponseEntity) {
                if (baseResponseEntity == null) return;
                listener.onRemoteDataCallBack(4, null);
            }
        });
    }


    /**
     * Reports to the listener argument, not the presenter's own, so the caller chooses who hears
     * code 5. confirmCompleteService forwards its listener here for non-single services.
     */
    public void confirmPartnerService(String id, IPresenterListener listener) {
        HttpService.getInstance().partnerConfirm(id).compose(RxSchedulers.applySchedulers()).subscribe(new BaseObserver<BaseResponseEntity>(lifecycle, context) {
            @Override
            public void onSuccess(BaseResponseEntity baseResponseEntity) {
                if (baseResponseEntity == null) return;
                listener.onRemoteDataCallBack(5, null);
            }
        });
    }


    /**
     * The shopId argument is sent under the key partnerId. On success the returned InfoBean goes
     * to the listener argument with code 5.
     */
    public void changePartner(String shopId, IPresenterListener listener) {
        JSONObject jo = new JSONObject();
        jo.put("partnerId", shopId);

        HttpService.getInstance().partnerChange(jo).compose(RxSchedulers.applySchedulers()).subscribe(new BaseObserver<ObjectEty<InfoBean>>(lifecycle, context) {
            @Override
            public void onSuccess(ObjectEty<InfoBean> objectEty) {
                if (objectEty == null) return;
                listener.onRemoteDataCallBack(5, objectEty.getData());
            }
        });
    }

    /**
     * Places a single-service order. topic, time and place become activityTheme, activityTime and
     * hostPlace; mine is sent as initiator and desc as required. Both the partner shop id and the
     * own shop id are included. On success the InfoBean is reported with code 2.
     */
    public void buySingle(String topic, String time, String place, int mine, String partnerShopId, String desc, String shopId) {
        JSONObject jo = new JSONObject();
        jo.put("activityTheme", topic);
        jo.put("activityTime", time);
        jo.put("hostPlace", place);
        jo.put("initiator", mine);
        jo.put("partnerId", partnerShopId);
        jo.put("required", desc);
        jo.put("shopId", shopId);

        HttpService.getInstance().partnerBuySingle(jo).compose(RxSchedulers.applySchedulers()).subscribe(new BaseObserver<ObjectEty<InfoBean>>(lifecycle, context) {
            @Override
            public void onSuccess(ObjectEty<InfoBean> objectEty) {
                if (objectEty == null) return;
                listener.onRemoteDataCallBack(2, objectEty.getData());
            }
        });
    }

    /**
     * Looks up purchase info for the pair of shopId and partnerId (the id argument) and reports
     * the PartnerShopBean with code 1.
     */
    public void fetchBuyInfo(String shopId, String id) {

        JSONObject jsonObject = new JSONObject();
        jsonObject.put("shopId", shopId);
        jsonObject.put("partnerId", id);

        HttpService.getInstance().partnerBuyInfo(jsonObject).compose(RxSchedulers.applySchedulers()).subscribe(new BaseObserver<ObjectEty<PartnerShopBean>>(lifecycle, context) {
            @Override
            public void onSuccess(ObjectEty<PartnerShopBean> objectEty) {
                if (objectEty == null) return;
                listener.onRemoteDataCallBack(1, objectEty.getData());
            }
        });
    }

    /**
     * Pages of ten, as in fetchShopPage, but sortType and sortMethod are always put, so -1 values
     * reach the server unchanged. Only the name filter is dropped when it is empty.
     */
    public void fetchApplyPage(int pageIndex, int sortType, int sortMethod, String partnerShopName) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("pageNum", pageIndex);
        jsonObject.put("pageSize", 10);
        jsonObject.put("sortType", sortType);
        jsonObject.put("sortMethod", sortMethod);
        if (!TextUtils.isEmpty(partnerShopName)) {
            jsonObject.put("partnerShopName", partnerShopName);
        }

        HttpService.getInstance().partnerApplyPage(jsonObject).compose(RxSchedulers.applySchedulers()).subscribe(new BaseObserver<ObjectEty<CommonPage<PartnerShopBean>>>(lifecycle) {
            @Override
            public void onSuccess(ObjectEty<CommonPage<PartnerShopBean>> objectEty) {
                if (objectEty == null) return;
                listener.onRemoteDataCallBack(1, objectEty.getData());
            }

            @Override
            public void onRequestFinished() {
                // As in fetchShopPage, the finish report carries the inherited code and a null
                // payload.
                listener.onRemoteDataCallBack(code, null);
            }
        });
    }

    /**
     * Applies for the current shop, whose id is read from CacheHelp at call time, with the given
     * charge, share ratio and three visit fees. On success it reports code 1 with no payload.
     */
    public void applyPartner2(double charge, String shareRatio, double visitOnce, double visitTwice, double visitThree) {
        JSONObject jo = new JSONObject();
        jo.put("shopId", CacheHelp.instance().getShopId());
        jo.put("charge", charge);
        jo.put("shareRatio", shareRatio);
        jo.put("visitOnce", visitOnce);
        jo.put("visitTwice", visitTwice);
        jo.put("visitThree", visitThree);

        HttpService.getInstance().applyPartner(jo).compose(RxSchedulers.applySchedulers()).subscribe(new BaseObserver<BaseResponseEntity>(lifecycle, context) {
            @Override
            public void onSuccess(BaseResponseEntity baseResponseEntity) {
                if (baseResponseEntity == null) return;
                listener.onRemoteDataCallBack(1, null);
            }
        });
    }

    /**
     * Fetches the banner of the given type and reports it with code 30, a code no other method
     * here uses.
     */
    public void fetchBanner(int bannerType) {
        HttpService.getInstance().getBannerByType(bannerType).compose(RxSchedulers.applySchedulers()).subscribe(new BaseObserver<ObjectEty<BannerByType>>(lifecycle, context) {
            @Override
            public void onSuccess(ObjectEty<BannerByType> object) {
                listener.onRemoteDataCallBack(30, object.getData());
            }
        });
    }


    /**
     * Loads sign info for one shop and reports it with code 3. fetchInvitePage uses the same code
     * and the same PartnerShopBean payload. This observer gets no context.
     */
    public void fetchSignShop(String shopId) {

        HttpService.getInstance().getPartnerSignShop(shopId).compose(RxSchedulers.applySchedulers()).subscribe(new BaseObserver<ObjectEty<PartnerShopBean>>(lifecycle) {
            @Override
            public void onSuccess(ObjectEty<PartnerShopBean> object) {
                listener.onRemoteDataCallBack(3, object.getData());
            }
        });
    }

    /**
     * Sends no arguments and reads the commission setting, reporting the IncomeBean with code 2.
     */
    public void fetchCommissionSetting() {

        HttpService.getInstance().getShopCommissionSetting().compose(RxSchedulers.applySchedulers()).subscribe(new BaseObserver<ObjectEty<IncomeBean>>(lifecycle, context) {
            @Override
            public void onSuccess(ObjectEty<IncomeBean> object) {
                listener.onRemoteDataCallBack(2, object.getData());
            }
        });
    }

    /**
     * Uses the same code 2 and IncomeBean payload as fetchCommissionSetting, so a listener cannot
     * tell the two apart by payload. This method also sends the finish report with the inherited
     * code.
     */
    public void fetchTotalIncome(String shopId) {

        HttpService.getInstance().getPartnerTotalIncome(shopId).compose(RxSchedulers.applySchedulers()).subscribe(new BaseObserver<ObjectEty<IncomeBean>>(lifecycle) {
            @Override
            public void onSuccess(ObjectEty<IncomeBean> object) {
                listener.onRemoteDataCallBack(2, object.getData());
            }

            @Override
            public void onRequestFinished() {
                listener.onRemoteDataCallBack(code, null);
            }
        });
    }

    /**
     * Requests pages of fifteen for the cached shop id. The search text goes out under the key
     * shopName, only when it is non-empty. On success it reports code 4.
     */
    public void fetchSignList(int pageIndex, int serviceType, String shopShort) {

        JSONObject jo = new JSONObject();
        jo.put("shopId", CacheHelp.instance().getShopId());
        jo.put("serviceType", serviceType);
        jo.put("pageNum", pageIndex);
        jo.put("pageSize", 15);
        if (!TextUtils.isEmpty(shopShort)) {
            jo.put("shopName", shopShort);
        }

        HttpService.getInstance().getPartnerSignList(jo).compose(RxSchedulers.applySchedulers()).subscribe(new BaseObserver<ObjectEty<CommonPage<PartnerServiceBean>>>(lifecycle) {
            @Override
            public void onSuccess(ObjectEty<CommonPage<PartnerServiceBean>> objectEty) {
                if (objectEty == null) return;
                listener.onRemoteDataCallBack(4, objectEty.getData());
            }

            @Override
            public void onRequestFinished() {
                listener.onRemoteDataCallBack(code, null);
            }
        });
    }

    /**
     * The context argument shadows the presenter's field and is the one handed to the observer.
     * partnerName is always put, even when shopShort is null or empty. Pages hold fifteen entries,
     * and success reports code 4.
     */
    public void fetchReissuePage(int pageIndex, String shopShort, Context context) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("pageNum", pageIndex);
        jsonObject.put("pageSize", 15);
        jsonObject.put("partnerName", shopShort);

        HttpService.getInstance().partnerApplyReissuePage(jsonObject).compose(RxSchedulers.applySchedulers()).subscribe(new BaseObserver<ObjectEty<CommonPage<PartnerShopBean>>>(lifecycle, context) {
            @Override
            public void onSuccess(ObjectEty<CommonPage<PartnerShopBean>> objectEty) {
                if (objectEty == null) return;
                listener.onRemoteDataCallBack(4, objectEty.getData());
            }
        });
    }

    /**
     * Fetches up to fifty history entries per page. The partnerId argument is sent under the key
     * shopId, and success reports code 4.
     */
    public void fetchSingleHistory(int pageIndex, String partnerId) {

        JSONObject jo = new JSONObject();
        jo.put("pageNum", pageIndex);
        jo.put("pageSize", 50);
        jo.put("shopId", partnerId);

        HttpService.getInstance().queryPartnerSingleHistory(jo).compose(RxSchedulers.applySchedulers()).subscribe(new BaseObserver<ObjectEty<CommonPage<PartnerShopBean>>>(lifecycle) {
            @Override
            public void onSuccess(ObjectEty<CommonPage<PartnerShopBean>> objectEty) {
                if (objectEty == null) return;
                listener.onRemoteDataCallBack(4, objectEty.getData());
            }
        });
    }

    public void signPartner2(String messageId, String partnerId, int type) {
        // Picks the endpoint name passed to HttpService.signPartner. Type 2 selects "renewPartner"
        // and any other value selects "sign", so type 1 and type 3 both sign.
        String url = type == 2 ? "renewPartner" : "sign";
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("messageId", messageId);
        jsonObject.put("partnerId", partnerId);

        HttpService.getInstance().signPartner(jsonObject, url).compose(RxSchedulers.applySchedulers()).subscribe(new BaseObserver<BaseResponseEntity>(lifecycle, context) {
            @Override
            public void onSuccess(BaseResponseEntity object) {
                // Success reports code 2 with a null payload, whatever the response holds.
                listener.onRemoteDataCallBack(2, null);
            }
        });
    }

    /**
     * Shows the rating popup with 0 as its second argument. Nothing is sent until the popup
     * returns a score. The score is then sent through rateSingle for a single service or rateLong
     * otherwise, and both report to the listener argument.
     */
    public void chooseRatingAndEvaluate(boolean isSingle, String id, IPresenterListener listener) {
        RatingBarPopup.show(context, 0, score -> {
            if (isSingle) {
                rateSingle(id, score, listener);
            } else {
                rateLong(id, score,listener);
            }
        });
    }

    public void confirmCompleteService(boolean isSingle, String id, IPresenterListener listener) {

        // Asks the user to confirm that the partner finished the service. Only the confirm button
        // is given a handler, and it calls confirmSingle for a single service or
        // confirmPartnerService otherwise. No handler is attached to cancel.
        new NewCommonPopup.Builder(context).setDialogType(3)
                .setTitleAndContent("服务完成确认", "确认合作商已完成此次服务？")
                .setButtonTexts("取消", "确认")
                .setConfirmListener(new NewCommonPopup.ConfirmListener() {
                    @Override
                    public void onClick() {
                        if (isSingle) {
                            confirmSingle(id,listener);
                        } else {
                            confirmPartnerService(id,listener);
                        }
                    }
                }).show();
    }


    /**
     * Fetches a sign record by id and signType and reports the PartnerServiceBean with code 5.
     */
    public void fetchSignDetail(String id, int signType) {

        HttpService.getInstance().getPartnerSignDetail(id, signType).compose(RxSchedulers.applySchedulers()).subscribe(new BaseObserver<ObjectEty<PartnerServiceBean>>(lifecycle, context) {
            @Override
            public void onSuccess(ObjectEty<PartnerServiceBean> objectEty) {
                if (objectEty == null) return;
                listener.onRemoteDataCallBack(5, objectEty.getData());
            }
        });
    }

    /**
     * Looks up sign detail by business id instead: bizId, signType and jumpType go in the body.
     * Unlike fetchSignDetail, it reports a PartnerShopBean with code 1.
     */
    public void fetchSignDetailByBiz(String bizId, int jumpType, int signType) {
        JSONObject jo = new JSONObject();
        jo.put("bizId", bizId);
        jo.put("signType", signType);
        jo.put("jumpType", jumpType);

        HttpService.getInstance().signDetail(jo).compose(RxSchedulers.applySchedulers()).subscribe(new BaseObserver<ObjectEty<PartnerShopBean>>(lifecycle, context) {
            @Override
            public void onSuccess(ObjectEty<PartnerShopBean> objectEty) {
                if (objectEty == null) {
                    return;
                }
                listener.onRemoteDataCallBack(1, objectEty.getData());
            }
        });
    }

    /**
     * The two steps are independent. It posts an EventBusBean on the "event_fragment" LiveEventBus
     * channel unless type is -1, and it opens PartnerResultActivity only when both title and
     * content are non-empty. For example, type -1 with a title and content only opens the screen.
     */
    public void notifyResult(int type, String title, String content) {
        if (type != -1) {
            LiveEventBus.get("event_fragment").post(new EventBusBean(type));
        }
        if (!TextUtils.isEmpty(title) && !TextUtils.isEmpty(content)) {
            PartnerResultActivity.start(context, title, content);
        }
    }

    /**
     * Loads a single service's detail by id and reports it with code 5, the same code and payload
     * type as fetchSignDetail.
     */
    public void fetchServiceDetail(String id) {
        HttpService.getInstance().getSingleServiceDetail(id).compose(RxSchedulers.applySchedulers()).subscribe(new BaseObserver<ObjectEty<PartnerServiceBean>>(lifecycle, context) {
            @Override
            public void onSuccess(ObjectEty<PartnerServiceBean> objectEty) {
                if (objectEty == null) return;
                listener.onRemoteDataCallBack(5, objectEty.getData());
            }
        });
    }

    /**
     * status, startService and endService are each sent only when above -1, so -1 means no filter
     * and 0 is a real value. startService and endService go out as rechargeStart and rechargeEnd.
     * For example, status 0, startService -1 and endService 5 sends only status 0 and rechargeEnd
     * 5.
     */
    public void fetchSinglePage(int pageIndex, int serviceType, int startService, int endService, int status, String shopShort) {
        JSONObject jo = new JSONObject();
        jo.put("shopId", CacheHelp.instance().getShopId());
        if (status > -1) {
            jo.put("status", status);
        }
        if (startService > -1) {
            jo.put("rechargeStart", startService);
        }
        if (endService > -1) {
            jo.put("rechargeEnd", endService);
        }
        jo.put("serviceType", serviceType);
        jo.put("pageNum", pageIndex);
        jo.put("pageSize", 15);
        if (!TextUtils.isEmpty(shopShort)) {
            jo.put("shopName", shopShort);
        }
        HttpService.getInstance().getSinglePage(jo).compose(RxSchedulers.applySchedulers()).subscribe(new BaseObserver<ObjectEty<CommonPage<PartnerServiceBean>>>(lifecycle) {
            @Override
            public void onSuccess(ObjectEty<CommonPage<PartnerServiceBean>> objectEty) {
                if (objectEty == null) return;
                listener.onRemoteDataCallBack(5, objectEty.getData());
            }

            @Override
            public void onRequestFinished() {
                listener.onRemoteDataCallBack(code, null);
            }
        });
    }

    /**
     * Sends the rescind request with no body and reports the returned InfoBean with code 5 to the
     * listener argument.
     */
    public void rescindPartner(IPresenterListener listener) {
        HttpService.getInstance().partnerRescind().compose(RxSchedulers.applySchedulers()).subscribe(new BaseObserver<ObjectEty<InfoBean>>(lifecycle, context) {
            @Override
            public void onSuccess(ObjectEty<InfoBean> object) {
                if (object == null) return;
                listener.onRemoteDataCallBack(5, object.getData());
            }
        });
    }


    /**
     * Checks whether rescinding requires a penalty; if so asks the user to confirm before continuing.
     */
    public void checkRescind(IPresenterListener listener) {

        HttpService.getInstance().partnerRescindInfo().compose(RxSchedulers.applySchedulers()).subscribe(new BaseObserver<ObjectEty<InfoBean>>(lifecycle, context) {
            @Override
            public void onSuccess(ObjectEty<InfoBean> objectEty) {
                InfoBean bean = objectEty.getData();
                if (bean == null) return;
                // When a penalty applies, the message wraps the visit count and the price string
                // in <b> tags. Pressing continue reports code 1, and no handler is set for cancel.
                if (bean.isNeedRescind()) {
                    String str = "您当前处于合约有效期内，该合作商为您提供过<b>" + bean.getVisitNum() + "</b>次上门服务，如若解约，需要缴纳违约金<b>" + bean.getPriceStr() + "</b>";
                    new NewCommonPopup.Builder(context).setDialogType(3)
                            .setTitleAndContent("违约金缴纳", str)
                            .setButtonTexts("取消", "继续")
                            .setConfirmListener(() -> listener.onRemoteDataCallBack(1, null))
                            .show();
                } else {
                    // When no penalty applies, code 2 is reported at once without a dialog. The
                    // listener must therefore handle both 1 (penalty accepted) and 2 (no penalty).
                    listener.onRemoteDataCallBack(2, null);
                }
            }
        });

    }


    /**
     * Sends the score as evaluate and the id as serviceId in a JSON body. On success it reports
     * the score itself, not the response, with code 5.
     */
    public void rateSingle(String id, int score, IPresenterListener listener) {
        JSONObject jo = new JSONObject();
        jo.put("evaluate", score);
        jo.put("serviceId", id);
        HttpService.getInstance().singleEvaluate(jo).compose(RxSchedulers.applySchedulers()).subscribe(new BaseObserver<BaseResponseEntity>(lifecycle, context) {
            @Override
            public void onSuccess(BaseResponseEntity baseResponseEntity) {
                if (baseResponseEntity == null) return;
                listener.onRemoteDataCallBack(5, score);
            }
        });
    }

    /**
     * Passes id and score directly to longEvaluate instead of building a JSON body. Like
     * rateSingle, it reports the score with code 5.
     */
    public void rateLong(String id, int score, IPresenterListener listener) {
        HttpService.getInstance().longEvaluate(id, score).compose(RxSchedulers.applySchedulers()).subscribe(new BaseObserver<BaseResponseEntity>(lifecycle, context) {
            @Override
            public void onSuccess(BaseResponseEntity baseResponseEntity) {
                if (baseResponseEntity == null) return;
                listener.onRemoteDataCallBack(5, score);
            }
        });
    }

    /**
     * Always sends confirmFlag 1, matching the accepting case of confirmOrRejectSingle2, but to
     * the partnerSingleConfirm endpoint.
     */
    public void confirmSingle(String id, IPresenterListener listener) {
        JSONObject jo = new JSONObject();
        jo.put("confirmFlag", 1);
        jo.put("singleId", id);
        HttpService.getInstance().partnerSingleConfirm(jo).compose(RxSchedulers.applySchedulers()).subscribe(new BaseObserver<BaseResponseEntity>(lifecycle, context) {
            @Override
            public void onSuccess(BaseResponseEntity baseResponseEntity) {
                if (baseResponseEntity == null) return;
                listener.onRemoteDataCallBack(5, null);
            }
        });
    }

    /**
     * confirmFlag is 1 when isAccept is true and 0 otherwise. Both outcomes report code 5 with
     * null, so the caller must remember which one it asked for.
     */
    public void confirmOrRejectSingle2(String id, boolean isAccept, IPresenterListener listener) {
        JSONObject jo = new JSONObject();
        jo.put("confirmFlag", isAccept ? 1 : 0);
        jo.put("singleId", id);
        HttpService.getInstance().confirmOrRejectSingle(jo).compose(RxSchedulers.applySchedulers()).subscribe(new BaseObserver<BaseResponseEntity>(lifecycle, context) {
            @Override
            public void onSuccess(BaseResponseEntity baseResponseEntity) {
                if (baseResponseEntity == null) return;
                listener.onRemoteDataCallBack(5, null);
            }
        });
    }

    /**
     * Opens the payment popup for orderNo, building the request with 2 as its second argument and
     * type as its third. The transaction id the popup returns is passed on with code 1. A null
     * listener is allowed: the payment still runs but nobody is notified.
     */
    public void payOrder(int type, String orderNo, IPresenterListener listener) {
        PayDataBean.PayRequestData data = new PayDataBean.PayRequestData(orderNo, 2, type);
        PayPopup.show(context, data, transactionId -> {
            if (listener != null) {
                listener.onRemoteDataCallBack(1, transactionId);
            }
        });
    }
}
