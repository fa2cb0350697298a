// Stand-in for the shop platform's backend (the shop/, play/ and pay/ routes of ShopApi, PlayHttpApi,
// LiveHttpService, KHttpApi, PayHttpApi and MatchHttpService). It is not that service and knows none of its
// rules: a small HTTP server on 127.0.0.1 that answers every route with the app's envelope, keeps what the app
// saves, serves the data the app only reads from JSON files under stubs/backend/data, and records every request.
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Loopback stand-in of the app's backend.
 * <ul>
 * <li>Every answer is the envelope that BaseResponseEntity, ObjectEty and ListEty parse:
 * {@code {"code":200,"message":"操作成功","data":...,"time":"yyyy-MM-dd HH:mm:ss"}} (time: the server's clock).</li>
 * <li>A route is split at its verb: the last path segment whose leading lower-case word is a known verb
 * ({@code saveShopSend} has the verb {@code save}, {@code get/{shopId}} the verb {@code get}). The resource is the
 * part before the verb plus the verb's noun with a trailing {@code By...}, {@code List}, {@code Page}, {@code Info},
 * {@code Detail} or {@code Vo} dropped; a noun that repeats the folder name (or is empty) names the folder itself.
 * So {@code shop/orderDelivery/saveOrderDelivery} and {@code shop/orderDelivery/getOrderDeliveryByShopId} share
 * the resource {@code shop/orderDelivery}.</li>
 * <li>Writes (add, save, update, create, edit, set, modify, publish) store their JSON body (or form fields, or query
 * when there is no body) under the resource; a body with the {@code id} of a stored record updates it (an update's
 * body may name its record by {@code <noun>Id}, {@code liveMerchantTaskId} for {@code updateMerchantTask}), other
 * bodies are added with a new id. A write answers its data file (a record there with what was written laid over
 * it), else the new id of a record it added, else no data. Deletes (delete, remove, del) drop the records of their
 * folder whose id is in the body's {@code id}/{@code ids} (or whose {@code xId} is in its {@code xIdList}) or the
 * path after the verb ({@code delete/42}), or else that match all of the body's fields, stored ones and the items
 * of the folder's data files alike.</li>
 * <li>Reads answer from the route's data file, {@code data/<route>.json} (the {@code data} of the envelope; a path
 * parameter after the verb may be left out of the file name), with the stored records laid over it: an array
 * gets them as items, an object whose {@code "@stored"} names one of its arrays gets them there, a page (an object
 * with a {@code list}/{@code records}/{@code rows}/{@code dataList} array, or holding such an object) gets them
 * there (a record the list's items do not hold is shown in their shape, with its own fields and empty values
 * elsewhere), another object gets their fields. A file {@code {"@count":"<route>", <field>: <value>...}} answers the
 * number of that route's items that hold those fields (a value {@code "$name"}: the request's field of that name), or
 * with {@code "@sum": <field>} that field of theirs added up ({@code "a+b"}: both fields; a field of a file that
 * holds such an object answers that number: the order tabs' counts;
 * a field {@code {"@sum": <field>}} without a route adds up that field of the read's own items asked for). Without a
 * file, a list read answers
 * the records as an array, a page read as {@code {"list":[...],"total":n}}, any other read as the stored fields. A read
 * of one record by an id (a request field {@code id}, {@code ...Id} or a typed {@code ...Code}, or a path id) answers
 * that record, under that id (see {@link #recordById}); a record whose field of {@link #NEWER} is not above the
 * request's is no data (no version newer than the app's own). A list read answers only the items that match
 * its search word or filters (a minimum of {@link #MINIMUMS}: the items at or above it; a request's array {@code xList}
 * or {@code xIds}: the items whose {@code x} or {@code xId} is one of its values, as a 拼购's orders by statusList; a list file's
 * {@code "@dated": <field>}: the items whose time or day in that field is from the request's startDate to its endDate;
 * an array file with it is written {@code {"@dated": <field>, "@list": [...]}}), on
 * the page asked for (without a {@code pageSize}, all on the first), {@code total} and {@code hasNextPage} counted.</li>
 * <li>A route with no verb (sign-in, SMS code, ...) is read the same way; sign-in answers the mobile it was sent,
 * switching accounts the linked shop of the mobile it was sent.</li>
 * <li>The writes of {@link #RULES} change what later reads answer.</li>
 * </ul>
 */
public final class LoopbackBackend {

    public static final int SUCCESS_CODE = 200;
    /** The code of a read by a typed code ({@code writeOffCode}) that no record holds. */
    public static final int NOT_FOUND_CODE = 404;

    private static final Set<String> WRITES = Set.of("add", "save", "update", "create", "edit", "set", "modify", "publish");
    private static final Set<String> DELETES = Set.of("delete", "remove", "del");
    private static final Set<String> READS = Set.of("get", "list", "query", "page", "detail", "info", "find",
            "search", "select");
    private static final Pattern NOUN_TAIL = Pattern.compile("(By[A-Z]\\w*|PageList|List|Page|Info|Detail|Vo)$");
    private static final String[] LIST_FIELDS = {"list", "records", "rows", "dataList"};
    private static final String SIGN_IN = "shop/login/loginByShopApp";
    private static final String SWITCH_ACCOUNT = "shop/shopAccount/switchAccount";
    /** Request fields that name no record (an id or code of something else). */
    private static final Set<String> NOT_IDS = Set.of("shopId", "appCode", "typeCode", "versionCode");
    /**
     * Request fields that filter no list nor stored record (paging, the signed-in shop, places, a "type" that names the
     * list's kind, the app's own versionCode that the latest version is compared against), unless the list file's
     * {@code "@means"} reads them as its items' values (the settle tabs' type).
     */
    private static final Set<String> NOT_FILTERS = Set.of("pageNum", "pageSize", "pageIndex", "shopId", "lat", "lng",
            "lon", "shopLat", "shopLng", "type", "versionCode");
    /** Request fields that hold a search word, found in any text of an item. */
    private static final Set<String> SEARCH_WORDS = Set.of("keyword", "keywords", "keyWord", "search", "searchKey",
            "queryStr", "mobileOrUserName", "mobileOrName", "goodsName", "skuName", "productName", "name", "mobile");
    /** Request fields that ask for the items at or above a value (the anchor square's 以上 filters). */
    private static final Set<String> MINIMUMS = Set.of("varietyAmount");
    /** Request fields that a record is answered only above (the app's own versionCode: only a newer version). */
    private static final Set<String> NEWER = Set.of("versionCode");

    /**
     * Writes that the verb split does not see, or that change other routes' answers, from the app's own calls:
     * {@code <method> <route>[?<field>=<value>&...] <read route>[,<read route>] <field>=<value>... [=><answer>]}; every
     * rule of a request applies ({@code ?field=value} after the route: only when the request sends that value).
     * From then on the read routes (and their paths with an id after them) answer with the fields set, on the
     * records in their lists (at any depth) or on the whole answer. A field {@code ?name=} picks the records that
     * change, those whose field has that value or one of a list ({@code ?a|b=}: either field; several {@code ?}: all of
     * them; a read of one record is picked by the id it asks for; without one the whole answer changes); {@code -}
     * removes the picked records (a read of one of them answers no record: a used code); {@code +} adds a record made
     * of the request's fields ({@code +name}: one for each item of the request's array {@code name}; an item with an id
     * changes the record of that id), filled from the items of its ids in the route's folder, to the read routes'
     * lists, kept as their writes keep theirs; its field {@code a.b} is the field b of its object a (a 拼购's goods).
     * Values: {@code $name} the request's field (an array's items for a pick, as are the items' values of a body that
     * is an array; {@code $path}: the path segment after the route; {@code $name{a:b,...}} maps its values;
     * {@code $name*100} in hundredths, fen of a yuan amount ({@code $a*$b*0.01}: times the field b too, a price at a
     * discount rate); {@code $a,$b} both; {@code $name>@now} whether that time
     * is later than now, true or false; {@code $date+$days} that date so many days later (an activity's 核销失效时间);
     * a mapped value may be such a value: {@code {3:$retailPrice*0.1}};
     * {@code $name@route.field}: that field of the item of another route's list that holds the request's field under
     * the name it names ({@code anchorId}: its {@code anchorId}; {@code anchorVipId}: its {@code vipId}; else its
     * {@code id}), an object of them for several {@code .field}s), {@code @now} the time ({@code @now+1d}: a day
     * later), {@code @user} the signed-in user's name (of the sign-in file; {@code @user.<field>} another of its
     * fields, as a new task's {@code shopUserId} its {@code id}), {@code @id}
     * the new record's id (in a record that {@code +} adds, also within a text: a new order's pay code), {@code @-1}
     * the read's value less one, {@code a|b} a on the picked records and b on the others (of a {@code +} rule: a on
     * the record, b in its answer); {@code @top} moves the picked records first. A rule answers its route's
     * data file (a record there with the request and the rule's fields laid over it; for a record it added, in the
     * file's shape with that record's fields, or the record), or what {@code =>} names where the app's call reads
     * another type than the route's file (a GET's answer): {@code @id} the new id, {@code $name} the request's field,
     * {@code null} no data.
     * A record that a rule adds is also filled from the route's own data file (the withdrawal's bank), and its
     * {@code $name} that the request did not send is the field it was filled with (or, {@code $name@<route>}, that
     * field of the route's answer); {@code $xIds}: the items of those ids; an {@code id} or {@code xId} that the rule
     * sets from the request names the record's own id or an item it is filled from (the chosen shop).
     */
    private static final String[] RULES = {
        "GET shop/merchant/openMerchantShopSetting shop/merchant/getMerchantShopSetting status=2 openTime=@now",
        "GET shop/merchant/closeMerchantShopSetting shop/merchant/getMerchantShopSetting status=1 openTime=",
        "POST shop/shopDevice/default shop/shopDevice/list ?id=$id defaultFlag=1|0",
        "POST shop/acts/end shop/acts/pageAct,shop/acts/info ?id=$id actStatus=2",
        "POST shop/acts/add shop/acts/pageAct + actStatus=$actStartTime>@now{true:0,false:1} pinPrice=$singlePrice*$discountRate*0.01"
                + " pinActSkuDTO=$shopSkuId@shop/actSkus/pageShopSku.skuId.skuName pinActSkuDTO.pinActId=@id"
                + " pinActSkuDTO.pinSkuJsonDto=$shopSkuId@shop/actSkus/pageShopSku.id.picUrl.retailPrice.skuName"
                + " shopAddress=$shopAddress@shop/shop/getShopInfo actCost=0 totalActualTrade=0 =>@id",
        "GET play/playShopAct/shop/terminate play/playShopAct/shop/pageVo,play/playShopAct/shop/detail ?id=$path actStatus=4",
        "GET play/playCombo/shop/terminate play/playCombo/shop/page,play/playCombo/shop/detail ?id=$path comboStatus=2",
        "POST shop/lifecircle/activity/termination shop/lifecircle/list,shop/lifecircle/activity/detail ?activityId=$path activityStatus=40",
        "POST shop/lifecircle/release shop/lifecircle/list,shop/lifecircle/activity/detail + activityId=@id activityStatus=20 originalPrice=$retailPrice"
                + " price=$activityType{1:0,2:100,3:$retailPrice*0.1}|$retailPrice activityStock=$activityNumber invalidTime=$endTime+$invalidDays"
                + " remark=$remark@shop/lifecircle/activity/product/info templateVoList=$templateVoList@shop/lifecircle/activity/product/info",
        "POST play/liveBroadcast/finishBroadcast play/liveBroadcast/detail ?id=$liveBroadcastId liveStatus=3",
        "POST shop/shopReceiptCode/regenerate shop/shopReceiptCode/get id=@id openTime=@now",
        "POST shop/shopReceiptCode/updateStatus shop/shopReceiptCode/get ?id=$id currentStatus=$currentStatus stopTime=@now",
        "POST shop/orderOffline/refund shop/orderOffline/getDetail,shop/orderOffline/detail,shop/orderOffline/getPageList,shop/orderOffline/page ?id|orderId=$orderId orderStatus=103 applyRefundTime=@now orderListType=2"
                + " refundReason=$refundType{10:未消费,11:金额与实际不符,0:其他}",
        "POST play/playerShopAuditLog/applyProvider play/playerShopAuditLog/getProviderAuditDetail auditStatus=0 createTime=@now",
        "GET play/playShopApply/shop/apply play/playShopApply/shop/status status=0",
        "POST play/liveAnchor/agreeOpenLive play/liveAnchor/isOpenLive,play/liveAnchor/isOpenLiveAndRealName openLiveFlag=true",
        "POST shop/order/orderWriteOff shop/order/queryVerifyShopOrderPage,shop/order/getVerifyOrderDetail ?orderId=$orderId orderStatus=106 orderCompleteTime=@now updateName=@user",
        "POST shop/order/orderWriteOff shop/order/orderWriteOffDetail ?orderId=$orderId -",
        "POST shop/order/confirmPickOrder shop/order/queryShopOrderPage,shop/order/queryOrderAndProductPageList ?orderId=$orderId pickingStatus=208",
        "POST shop/order/confirmReceipt shop/order/queryShopOrderPage,shop/order/queryOrderAndProductPageList ?orderId=$orderId pickingStatus=205",
        "POST play/varietyOrder/confirmPickUp play/varietyOrder/page ?orderId=$orderId pickUpStatus=1",
        "POST shop/orderPin/pack shop/orderPinMain/getPackInfo ?id=$orderIdList -",
        "POST shop/shopCategoryLabel/topping shop/shopCategoryLabel/list ?id=$categoryLabelId @top",
        "POST shop/shopSku/shopSkuShelves shop/shopSku/settledMerchantSku ?skuId=$skuId standDown=1",
        "POST shop/shopSku/change_price shop/shopSku/settledMerchantSku ?skuId=$skuId retailPrice=$retailPrice",
        "POST shop/shopSku/shopRestoreShelvesSku shop/shopSku/settledMerchantSku,shop/shopSku/shopGoodsSkuStandDownList ?skuId=$skuId"
                + " retailPrice=$retailPrice stockNumber=$stockNumber categoryLabelId=$categoryLabelId isOutStock=0 standDown=0",
        "POST shop/shopSku/changeTheChannelSku shop/shopSku/shopGoodsSkuStandDownList ?skuId=$skuId -",
        "POST shop/shopSpecSelected/addSpec shop/shopSpecSelected/page +shopSpecList",
        "POST shop/shopPack/saveShopPack shop/shopPack/getShopPackByShopId isSwitch=$isSwitch orderRate=$orderRate*100",
        "POST shop/shopPack/saveShopPack shop/shopPack/getShopPackByShopId +categoryParamList",
        "POST shop/shopPack/saveShopPack shop/shopPack/getShopPackByShopId ?packCalculate=0 packRate=$packRate packType=$packType{2:1}",
        "POST shop/ShopMobileRecord/add shop/shopStatusRecord/getShopSetInfo shopMobile=$shopMobile",
        "POST shop/shopStatusRecord/saveShopStatusRecord shop/shopStatusRecord/getShopSetInfo shopStatusSet=1",
        "POST shop/shopStatusRecord/saveShopStatusRecord shop/shopStatusRecord/getShopStatusRecordInfo id=@id status=0 applyReason=$applyReason"
                + " openStartTime=$openStartTime openStopTime=$openStopTime totalDays=$totalDays",
        "POST shop/shopStatusRecord/updateShopStatusRecord shop/shopStatusRecord/getShopSetInfo shopStatusSet=0",
        "POST shop/shopAddressRecord/add shop/shopAddressRecord/get newShopAddress=$shopAddress effectTime=@now+1d isCanEdit=1",
        "POST shop/shopHeadLogoRecord/add shop/shopHeadLogoRecord/getAuditHeadLogo auditShopLogo=$shopLogo auditStatus=0 createTime=@now",
        "POST shop/shop/updateShopShort shop/shop/getShopInfo shopShort=$shopShort",
        "POST shop/pushSetting/update shop/pushSetting/list ?id=$id switchFlag=$switchFlag voicePackage=$voicePackage",
        "POST shop/pushSetting/update shop/pushSetting/list ?id=$voicePackage useFlag=1|0",
        "POST shop/shopMessage/batchUpdate?batchType=1 shop/shopMessage/selectShopMessageTypeList,shop/shopMessage/queryShopMessagePageByType ?type=$messageType readFlag=1",
        "POST shop/shopMessage/batchUpdate?batchType=2 shop/shopMessage/queryShopMessagePageByType ?type=$messageType ?readFlag=1 -",
        "POST shop/couponPlan/updatePlanStatus shop/couponPlan/getShopCouponPlanInfo ?couponPlanId=$couponPlanId planStatus=4",
        "POST shop/couponPlan/addShopCouponPlan shop/couponPlan/getShopCouponPlanInfo + couponPlanId=@id couponType=$planType planStatus=$planStartTime>@now{true:1,false:2} shopCouponList=$couponIds"
                + " putTotalPersonNum=-1 activityRule=",
        "POST shop/couponPlan/editShopCouponPlan shop/couponPlan/getShopCouponPlanInfo + id=$couponPlanId couponType=$planType planStatus=$planStartTime>@now{true:1,false:2} shopCouponList=$couponIds",
        "POST shop/shopAccount/removeAccount shop/shopAccount/getShopAccountRelaList,shop/shopAccount/getBindShopAccountRelaList ?mobile=$childMobile,$primaryMobile -",
        "POST shop/orderDelivery/saveOrderDelivery shop/orderDelivery/getOrderDeliveryByShopId baseList=$baseParamList overOrderDelivery=$overParam sendOutPrice=$sendOutPrice",
        "POST shop/orderDelivery/settledMerchantDeliveryFee shop/orderDelivery/settledMerchantDeliveryFee settledMerchantDeliveryFee=$settledMerchantDeliveryFee remainingTimes=@-1 =>null",
        "POST shop/shopBank/updateShopBankBranch shop/shopBank/shopWithdrawal bankBranch=$bankBranch",
        "POST shop/shopBank/shopWithdrawal shop/tbShopAccount/withdrawDetailList,shop/tbShopAccount/withdrawDetail,shop/tbShopAccoutWithdraw/withdrawal + withdrawId=@id withdrawNo=@id"
                + " amount=$withdrawalAmount withdrawMethod=$type{1:0,2:1,3:2} wechatNickname=$wxName flowType=2 withdrawStatus=1 tradeTime=@now checkTime= flowAmount=$withdrawalAmount checkStatus=0 applyDate=@now =>@id",
        "GET play/shopIncreased/shop/save play/shopIncreased/shop/list ?id=$ids isChoose=true|false",
        "POST play/signUpAct/shop/create play/signUpAct/shop/signUpActPage + actStatus=0 actCheck=0",
        "GET play/signUpAct/shop/shopCancelAct play/signUpAct/shop/signUpActDetail,play/signUpAct/shop/signUpActPage ?id=$id actStatus=4 actCheckTime=@now",
        "POST shop/partner/sign shop/partner/applyPage,shop/partner/signDetail ?partnerId=$partnerId signFlag=1 signPartnerFlag=1",
        "POST shop/partner/change shop/partner/applyPage,shop/partner/signDetail ?partnerId=$partnerId signFlag=1|0 signPartnerFlag=1|0",
        "POST shop/partner/addSingleBuy?initiator=2 shop/partner/singlePage + orderId=@id orderSn=@id createTime=@now price=$charge recharge=$charge status=1 serviceType=1",
        "POST shop/partner/addSingleBuy?initiator=1 shop/partner/singlePage + partnerShopId=$shopId orderId=@id orderSn=@id createTime=@now"
                + " price=$charge@shop/partner/getBuyInfo recharge=$charge@shop/partner/getBuyInfo status=1 serviceType=2",
        "POST shop/partner/singleConfirmOrReject shop/partner/singlePage,shop/partner/getSingleServiceDetail ?id=$singleId status=$confirmFlag{1:3,0:6}",
        "POST shop/partner/addServiceRecord?bizType=2 shop/partner/singlePage,shop/partner/getSingleServiceDetail ?id=$bizId status=4 images=$images description=$desc serviceTime=@now",
        "POST shop/partner/singleConfirm shop/partner/singlePage,shop/partner/getSingleServiceDetail ?id=$singleId status=5",
        "POST shop/partner/addSingleEvaluate shop/partner/singlePage,shop/partner/getSingleServiceDetail ?serviceId=$serviceId evaluate=$evaluate",
        "GET shop/partner/confirm shop/partner/getSignDetail,shop/partner/signPage ?serviceId=$id serviceStatus=2",
        "GET shop/partner/addLongEvaluate shop/partner/getSignDetail,shop/partner/signPage ?serviceId=$id serviceStatus=3 evaluate=$score",
        "POST play/live/merchant/task/createMerchantTask play/live/merchant/task/shopMerchantTaskPage + liveMerchantTaskId=@id merchantTaskId=@id taskType=1 status=1 taskPlayTypes="
                + " merchantOperationStatus=1 shopUserId=@user.id shopId=@user.shopId shopShort=$shopShort@shop/shop/getShopInfo shopHeadLogo=$shopLogo@shop/shop/getShopInfo",
        "POST play/live/merchant/task/updateMerchantTask play/live/merchant/task/shopMerchantTaskPage,play/live/merchant/task/detail ?id|liveMerchantTaskId=$liveMerchantTaskId"
                + " title=$title liveStartTime=$liveStartTime liveEndTime=$liveEndTime taskEndTime=$taskEndTime liveNum=$liveNum cityId=$cityId taskPlaceAddr=$taskPlaceAddr"
                + " taskPlaceLat=$taskPlaceLat taskPlaceLng=$taskPlaceLng taskIntro=$taskIntro",
        "POST play/live/merchant/task/createInviteAnchor play/live/merchant/task/shopMerchantTaskPage + liveMerchantTaskId=@id taskType=2 status=1"
                + " anchorName=$anchorVipId@play/liveAnchor/pageAnchorCenter.nickName anchorNickName=$anchorName anchorAge=$anchorVipId@play/liveAnchor/pageAnchorCenter.age"
                + " anchorGender=$anchorVipId@play/liveAnchor/pageAnchorCenter.gender anchorAvatar=$anchorVipId@play/liveAnchor/pageAnchorCenter.avatar"
                + " shopUserId=@user.id shopId=@user.shopId shopShort=$shopShort@shop/shop/getShopInfo shopHeadLogo=$shopLogo@shop/shop/getShopInfo =>@id",
        "POST play/live/merchant/task/package/create play/live/merchant/task/shopMerchantTaskPage,play/live/merchant/task/order/detail + liveMerchantTaskId=@id merchantTaskId=@id orderId=@id"
                + " taskType=3 status=-1 taskWaitPay=1 taskPayType=$packageType merchantOperationStatus=1 price=$anchorMealId@play/liveAnchor/getLiveAnchorMealList.uitPrice"
                + " payPrice=$price actualPrice=$price commissionAmount=$price liveAnchorMeal=$anchorMealId@play/liveAnchor/getLiveAnchorMealList.broadcastStartTime"
                + ".broadcastEndTime.broadcastHours.uitPrice anchorName=$anchorId@play/liveAnchor/pageAnchorCenter.nickName anchorNickName=$anchorName"
                + " anchorAge=$anchorId@play/liveAnchor/pageAnchorCenter.age anchorGender=$anchorId@play/liveAnchor/pageAnchorCenter.gender anchorAvatar=$anchorId@play/liveAnchor/pageAnchorCenter.avatar"
                + " orderPrice=$price nativePayCode=weixin://wxpay/bizpayurl?pr=@id"
                + " shopUserId=@user.id shopId=@user.shopId shopShort=$shopShort@shop/shop/getShopInfo shopHeadLogo=$shopLogo@shop/shop/getShopInfo",
        "POST play/live/merchant/task/updateInviteAnchorTask play/live/merchant/task/shopMerchantTaskPage,play/live/merchant/task/detail ?id|liveMerchantTaskId=$liveMerchantTaskId title=$title liveStartTime=$liveStartTime"
                + " liveEndTime=$liveEndTime cityId=$cityId taskPlaceAddr=$taskPlaceAddr taskPlaceLat=$taskPlaceLat taskPlaceLng=$taskPlaceLng taskIntro=$taskIntro"
                + " commissionRate=$commissionRate liveActCommissionRate=$liveActCommissionRate commissionPackageType=$commissionPackageType =>$liveMerchantTaskId",
        "POST play/live/merchant/task/cancel play/live/merchant/task/detail ?liveMerchantTaskId=$liveMerchantTaskId status=2",
        "POST play/live/merchant/task/refund play/live/merchant/task/detail ?liveMerchantTaskId=$merchantTaskId merchantOperationStatus=4",
        "POST play/live/merchant/task/applyAnchorAction play/live/merchant/task/queryApplyAnchor ?id=$anchorId status=$status",
    };

    /** One request as the app sent it. */
    public static final class Request {
        public final String method;
        /** Path without the leading slash, e.g. {@code shop/shopAddressRecord/add}. */
        public final String path;
        public final Map<String, String> query;
        public final Map<String, String> headers;
        public final String body;

        Request(String method, String path, Map<String, String> query, Map<String, String> headers, String body) {
            this.method = method;
            this.path = path;
            this.query = query;
            this.headers = headers;
            this.body = body;
        }

        public String header(String name) {
            for (Map.Entry<String, String> e : headers.entrySet()) {
                if (e.getKey().equalsIgnoreCase(name)) {
                    return e.getValue();
                }
            }
            return null;
        }

        /** The body parsed as JSON (JsonNull when empty or not JSON). */
        public JsonElement json() {
            return parseJson(body);
        }

        @Override
        public String toString() {
            return method + " " + path + (query.isEmpty() ? "" : " " + query) + (body.isEmpty() ? "" : " " + body);
        }
    }

    private static LoopbackBackend shared;

    private final Gson gson = new GsonBuilder().serializeNulls().create();
    private final HttpServer server;
    private final File dataDir;
    private final Map<String, List<JsonObject>> store = new HashMap<>();
    private final Map<String, List<JsonObject>> deleted = new HashMap<>();
    private final List<Request> requests = new CopyOnWriteArrayList<>();
    private final Map<String, byte[]> objects = new HashMap<>();
    private final List<Patch> patches = new ArrayList<>();
    /** Stored records whose id the stand-in gave (a write that named none). */
    private final Set<JsonObject> generated = Collections.newSetFromMap(new IdentityHashMap<>());
    private long nextId = 1;
    /** The signed-in user of the sign-in data file (see {@link #signedIn()}). */
    private JsonObject signedIn;

    private LoopbackBackend(int port, File dataDir) throws IOException {
        this.dataDir = dataDir;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "loopback-backend");
            t.setDaemon(true);
            return t;
        }));
        server.start();
    }

    /** Starts a server on the given port (0: a free one) that reads its data files from dataDir. */
    public static LoopbackBackend start(int port, File dataDir) throws IOException {
        return new LoopbackBackend(port, dataDir);
    }

    /**
     * The server of this class loader, started on a free port on first use with the data files of
     * stubs/backend/data (or the folder in the system property backend.data), emptied of what earlier callers
     * stored and sent. It also sets the system properties store.base.url (read by VarConfig) and store.oss.endpoint
     * (read by OssUploader) to its URL, and store.h5.url (VarConfig's H5 pages) to its h5/ pages, so call it before
     * the app first builds its Retrofit client and reads VarConfig.
     */
    public static synchronized LoopbackBackend shared() throws IOException {
        if (shared == null) {
            shared = start(0, new File(System.getProperty("backend.data", "stubs/backend/data")));
        }
        shared.reset();
        System.setProperty("store.base.url", shared.url());
        System.setProperty("store.oss.endpoint", shared.url());
        System.setProperty("store.h5.url", shared.url() + "h5");
        return shared;
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    /** Forgets what was stored, deleted and changed, and the request log. */
    public synchronized void reset() {
        store.clear();
        deleted.clear();
        patches.clear();
        generated.clear();
        objects.clear();
        requests.clear();
    }

    /** Every request so far, oldest first. */
    public List<Request> requests() {
        return Collections.unmodifiableList(requests);
    }

    /** The last request to this path (without leading slash), or null. */
    public Request lastRequest(String path) {
        for (int i = requests.size() - 1; i >= 0; i--) {
            if (requests.get(i).path.equals(path)) {
                return requests.get(i);
            }
        }
        return null;
    }

    private void handle(HttpExchange exchange) throws IOException {
        URI uri = exchange.getRequestURI();
        String path = normalize(URLDecoder.decode(uri.getRawPath(), StandardCharsets.UTF_8));
        Map<String, String> query = parseForm(uri.getRawQuery());
        Map<String, String> headers = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
        exchange.getRequestHeaders().forEach((k, v) -> headers.put(k, String.join(",", v)));
        byte[] raw = exchange.getRequestBody().readAllBytes();
        String body = new String(raw, StandardCharsets.UTF_8);
        requests.add(new Request(exchange.getRequestMethod(), path, query, headers, body));
        if ("PUT".equals(exchange.getRequestMethod())) {
            putObject(exchange, path, raw);
            return;
        }
        if (path.equals("h5") || path.startsWith("h5/")) {
            page(exchange, path);
            return;
        }

        String contentType = headers.getOrDefault("Content-Type", "");
        if (contentType.startsWith("application/x-www-form-urlencoded")) {
            body = gson.toJson(parseForm(body));
        } else if (contentType.startsWith("multipart/")) {
            body = "";
        }
        JsonElement data;
        synchronized (this) {
            data = answer(exchange.getRequestMethod(), path, query, body);
        }
        JsonObject envelope = new JsonObject();
        envelope.addProperty("code", data == null ? NOT_FOUND_CODE : SUCCESS_CODE);
        envelope.addProperty("message", data == null ? "未找到该记录" : "操作成功");
        envelope.add("data", data == null ? JsonNull.INSTANCE : data);
        envelope.addProperty("time", dateTime(System.currentTimeMillis()));
        byte[] bytes = gson.toJson(envelope).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** An H5 page (agreements, activity pages): a plain HTML page that names the page asked for. */
    private void page(HttpExchange exchange, String path) throws IOException {
        String name = path.substring(Math.min(path.length(), 3));
        byte[] bytes = ("<html><head><title>" + name + "</title></head><body><h3>" + name
                + "</h3><p>H5 page of the loopback backend stand-in.</p></body></html>").getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/html;charset=UTF-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /**
     * An OSS object upload (the SDK's PUT of bucket/objectKey, path style for an IP endpoint): the file is kept
     * and the SDK gets the empty 200 answer with an ETag that it reads as success.
     */
    private void putObject(HttpExchange exchange, String path, byte[] content) throws IOException {
        synchronized (this) {
            objects.put(path, content);
        }
        exchange.getResponseHeaders().set("ETag", "\"" + Integer.toHexString(Arrays.hashCode(content)) + "\"");
        exchange.getResponseHeaders().set("x-oss-request-id", String.valueOf(requests.size()));
        exchange.sendResponseHeaders(200, -1);
        exchange.close();
    }

    /** The bytes of an uploaded object, by its path (bucket/objectKey), or null. */
    public synchronized byte[] object(String path) {
        return objects.get(path);
    }

    /** One request as the stand-in reads it: its route split at the verb, its fields, and the route's data file. */
    private final class Call {
        final String method;
        final String path;
        final String[] segs;
        final String verb;
        /** Where the route's records are kept, and the folder of its records (and deletes). */
        final String key;
        final String folder;
        /** The query's and the JSON body's fields. */
        final Map<String, JsonElement> params = new LinkedHashMap<>();
        /** The path segments after the verb or the data file's name (ids). */
        final List<String> pathIds;
        final File fileName;
        final JsonElement file;
        final Map<String, String> query;
        final String body;
        /** The items' time that the request's startDate and endDate bound (the list file's {@code "@dated"}), or null. */
        String dated;

        Call(String method, String path, Map<String, String> query, String body) {
            this.method = method;
            this.path = path;
            this.query = query;
            this.body = body;
            segs = path.split("/");
            int v = verbIndex(segs);
            verb = v < 0 ? "" : leadingWord(segs[v]);
            int n = segs.length;
            File found = null;
            for (; n >= Math.min(Math.max(v + 1, 2), segs.length); n--) {
                File f = new File(dataDir, String.join("/", Arrays.copyOfRange(segs, 0, n)) + ".json");
                if (f.isFile()) {
                    found = f;
                    break;
                }
            }
            fileName = found;
            file = found == null ? JsonNull.INSTANCE : readJson(found);
            int ids = v < 0 ? (found == null ? segs.length : n) : Math.max(v + 1, found == null ? 0 : n);
            pathIds = List.of(segs).subList(Math.min(ids, segs.length), segs.length);
            String route = String.join("/", Arrays.copyOfRange(segs, 0, segs.length - pathIds.size()));
            key = v < 0 ? route : resourceKey(segs, v, verb);
            folder = v >= 0 ? String.join("/", Arrays.copyOfRange(segs, 0, v)) : route.substring(0, Math.max(0, route.lastIndexOf('/')));
            query.forEach((k, value) -> params.put(k, new JsonPrimitive(value)));
            JsonElement json = parseJson(body);
            if (json.isJsonObject()) {
                json.getAsJsonObject().entrySet().forEach(e -> params.put(e.getKey(), e.getValue()));
            }
        }

        /** A request field as text, or null. */
        String param(String name) {
            JsonElement e = params.get(name);
            return e != null && e.isJsonPrimitive() ? e.getAsString() : null;
        }
    }

    /** The answer's data, or null when a read by a typed code finds no record. */
    private JsonElement answer(String method, String path, Map<String, String> query, String body) {
        Call call = new Call(method, path, query, body);
        List<String[]> rules = rules(call);
        if (!rules.isEmpty()) {
            JsonElement answer = null;
            for (String[] rule : rules) {
                Patch patch = applyRule(rule, call);
                if (answer == null) {
                    answer = ruleAnswer(rule, call, patch);
                }
            }
            return answer;
        }
        if (WRITES.contains(call.verb) || DELETES.contains(call.verb)) {
            List<JsonObject> records = records(body, query);
            if (DELETES.contains(call.verb)) {
                if (records.isEmpty()) {
                    call.pathIds.forEach(id -> records.add(idRecord(id)));
                }
                records.forEach(r -> delete(call, r));
                return call.file;
            }
            boolean created = false;
            for (JsonObject r : records) {
                if (Set.of("update", "edit", "modify").contains(call.verb)) {
                    namedId(call.key, r);
                }
                created |= put(call.key, r);
            }
            return written(call, records, created);
        }
        JsonElement answer = read(call);
        if (path.equals(SIGN_IN) && answer != null && answer.isJsonObject() && call.param("mobile") != null) {
            answer.getAsJsonObject().getAsJsonObject("loginVipVo").addProperty("mobile", call.param("mobile"));
        }
        if (path.equals(SWITCH_ACCOUNT) && answer != null && answer.isJsonObject() && call.param("targetMobile") != null) {
            // the linked shop of that mobile, from the accounts list
            List<JsonObject> shops = new ArrayList<>();
            objects(read(new Call("POST", "shop/shopAccount/getShopAccountRelaList", Map.of(), "")), shops);
            JsonObject user = answer.getAsJsonObject().getAsJsonObject("loginVipVo");
            for (JsonObject shop : shops) {
                if (call.param("targetMobile").equals(text(shop, "mobile"))) {
                    user.addProperty("mobile", call.param("targetMobile"));
                    user.add("shopId", shop.get("shopId"));
                    user.add("username", shop.get("shopShort"));
                    user.add("nickname", shop.get("shopShort"));
                }
            }
        }
        return answer;
    }

    /** An update whose body has no id but names its record by {@code <noun>Id} (liveMerchantTaskId) updates that one. */
    private static void namedId(String key, JsonObject record) {
        String noun = key.substring(key.lastIndexOf('/') + 1).toLowerCase(Locale.ROOT) + "id";
        if (record.has("id")) {
            return;
        }
        for (Map.Entry<String, JsonElement> e : record.entrySet()) {
            if (!NOT_IDS.contains(e.getKey()) && e.getKey().toLowerCase(Locale.ROOT).endsWith(noun) && e.getValue().isJsonPrimitive()) {
                record.add("id", e.getValue());
                return;
            }
        }
    }

    /** A write answers its data file (a record there with what was written laid over it), else the new id or nothing. */
    private JsonElement written(Call call, List<JsonObject> records, boolean created) {
        if (call.file.isJsonObject() && !records.isEmpty()) {
            JsonObject result = call.file.deepCopy().getAsJsonObject();
            layOver(result, records.get(0), false);
            return result;
        }
        if (!call.file.isJsonNull() || !created) {
            return call.file;
        }
        return new JsonPrimitive(records.get(0).get("id").getAsString());
    }

    /** What a rule answers: what {@code =>} names, else the record it added, else its data file with the request. */
    private JsonElement ruleAnswer(String[] rule, Call call, Patch patch) {
        String last = rule[rule.length - 1];
        if (last.startsWith("=>")) { // the answer the app's call reads: the new record's id, a request's field, or none
            if (last.equals("=>@id")) {
                return new JsonPrimitive(patch.made.get(0).get("id").getAsString());
            }
            JsonElement field = last.startsWith("=>$") ? value(last.substring(2), call, null) : null;
            return field != null ? field : JsonNull.INSTANCE;
        }
        if (!patch.made.isEmpty()) {
            JsonObject answer = call.file.isJsonObject() ? blank(call.file).getAsJsonObject() : new JsonObject();
            layOver(answer, patch.made.get(0), false);
            if (patch.others != null) { // a field a|b: b in the answer
                layOver(answer, patch.others, false);
            }
            return answer;
        }
        JsonElement answer = written(call, records(call.body, call.query), false);
        if (answer.isJsonObject()) {
            layOver(answer.getAsJsonObject(), patch.set, true);
        }
        return answer;
    }

    private static JsonObject idRecord(String id) {
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        return o;
    }

    /** The rules of a request: its method and route, and the request's values that the rule's route asks for. */
    private static List<String[]> rules(Call call) {
        List<String[]> found = new ArrayList<>();
        for (String line : RULES) {
            String[] rule = line.split(" ");
            String[] route = rule[1].split("\\?");
            boolean applies = rule[0].equals(call.method) && (call.path.equals(route[0]) || call.path.startsWith(route[0] + "/"));
            for (int i = 1; applies && i < route.length; i++) {
                for (String pair : route[i].split("&")) {
                    applies &= pair.substring(pair.indexOf('=') + 1).equals(call.param(pair.substring(0, pair.indexOf('='))));
                }
            }
            if (applies) {
                found.add(rule);
            }
        }
        return found;
    }

    /** Turns a rule's fields into a change of the answers of its read routes, kept until reset. */
    private Patch applyRule(String[] rule, Call call) {
        Patch patch = new Patch(List.of(rule[2].split(",")));
        String route = rule[1].split("\\?")[0];
        String pathId = call.path.length() > route.length() ? call.path.substring(route.length() + 1).split("/")[0] : null;
        String plus = null;
        boolean asked = true;
        Map<String, String> fields = new LinkedHashMap<>();
        for (int i = 3; i < rule.length && !rule[i].startsWith("=>"); i++) {
            String token = rule[i];
            if (token.startsWith("+")) {
                plus = token.substring(1);
            } else if (token.equals("-")) {
                patch.remove = true;
            } else if (token.equals("@top")) {
                patch.top = true;
            } else if (token.startsWith("?")) {
                JsonElement value = value(token.substring(token.indexOf('=') + 1), call, pathId);
                asked &= value != null; // a pick on a field the request did not send changes nothing
                patch.picks.add(new String[]{token.substring(1, token.indexOf('=')), value == null ? "" : texts(value).trim().replace('\n', ',')});
            } else {
                fields.put(token.substring(0, token.indexOf('=')), token.substring(token.indexOf('=') + 1));
            }
        }
        if (plus != null) { // new records of the read routes' lists, kept as a write of theirs would be
            JsonObject request = new JsonObject();
            call.params.forEach(request::add);
            JsonElement from = plus.isEmpty() ? request : call.params.getOrDefault(plus, new JsonArray());
            for (JsonElement e : from.isJsonArray() ? from.getAsJsonArray() : List.of(from)) {
                if (!e.isJsonObject()) {
                    continue;
                }
                JsonObject record = e.deepCopy().getAsJsonObject();
                fields.forEach((field, raw) -> { // an id the rule takes from the request also fills the record (the chosen shop)
                    JsonElement given = (field.equals("id") || field.endsWith("Id")) && raw.startsWith("$") ? value(raw, call, pathId) : null;
                    if (given != null) {
                        record.add(field, given.deepCopy());
                    }
                });
                String id = record.has("id") && !asText(record.get("id")).isEmpty() ? asText(record.get("id")) : String.valueOf(nextId++);
                fillByIds(call, record); // a record's own id is the one the request gave it, not one it was filled with
                fields.forEach((field, raws) -> {
                    String raw = raws.replaceFirst("\\|.*", ""); // a|b: a on the record, b (of its fields) in the rule's answer
                    JsonElement value = raw.contains("@id") && !raw.startsWith("$") ? new JsonPrimitive(raw.replace("@id", id))
                            : raw.matches("\\$\\w+@.+") ? itemOf(raw, call) : raw.startsWith("@user") ? user(raw) : value(raw, call, pathId);
                    if (value == null && raw.startsWith("$")) { // a field the record was filled with
                        value = value(raw, new Call(call.method, call.path, Map.of(), record.toString()), pathId);
                    }
                    if (value != null && value.isJsonArray() && raw.endsWith("Ids")) { // ids: the items of those ids
                        JsonArray items = new JsonArray();
                        value.getAsJsonArray().forEach(v -> {
                            JsonObject item = single(raw.substring(1, raw.length() - 1), v.getAsString());
                            fillByIds(call, item);
                            items.add(item);
                        });
                        value = items;
                    }
                    JsonElement answered = raws.equals(raw) ? null : value(raws.substring(raw.length() + 1), new Call(call.method, call.path, Map.of(), record.toString()), pathId);
                    if (answered != null) {
                        patch.others = patch.others == null ? new JsonObject() : patch.others;
                        patch.others.add(field, answered);
                    }
                    if (value != null) {
                        JsonObject in = record;
                        String[] path = field.split("\\.");
                        for (int i = 0; i < path.length - 1; i++) { // a.b: the field b of the record's object a
                            if (!(in.get(path[i]) instanceof JsonObject)) {
                                in.add(path[i], new JsonObject());
                            }
                            in = in.getAsJsonObject(path[i]);
                        }
                        in.add(path[path.length - 1], value.deepCopy());
                    }
                });
                record.addProperty("id", id);
                patch.made.add(record);
                patch.routes.forEach(r -> put(new Call("GET", r, Map.of(), "").key, record.deepCopy()));
            }
            return patch;
        }
        String newId = String.valueOf(nextId++);
        fields.forEach((field, raw) -> {
            String[] both = raw.split("\\|", -1);
            JsonElement value = both[0].equals("@id") ? new JsonPrimitive(newId)
                    : both[0].equals("@-1") ? less(patch.routes.get(0), field)
                    : both[0].startsWith("@user") ? user(both[0]) : value(both[0], call, pathId);
            if (value != null) { // a field the request did not send changes nothing
                patch.set.add(field, value.deepCopy());
                if (both.length > 1) {
                    patch.others = patch.others == null ? new JsonObject() : patch.others;
                    patch.others.add(field, value(both[1], call, pathId));
                }
            }
        });
        if (asked) {
            patches.add(patch);
        }
        return patch;
    }

    /**
     * {@code $name@route.field...}: the item of another route's list that holds the request's field under the name
     * it names (an anchor's {@code anchorId}, its {@code vipId} for an {@code anchorVipId}, else its {@code id}: an
     * order's package, an invitation's anchor): that item's field, or an object of its fields when it names several;
     * {@code $name@route}: that field of the route's answer to the request's own fields (the charge the buy screen
     * showed for the chosen shop).
     */
    private JsonElement itemOf(String raw, Call call) {
        String[] path = raw.substring(raw.indexOf('@') + 1).split("\\.");
        String name = raw.substring(1, raw.indexOf('@'));
        if (path.length == 1) {
            JsonElement answer = read(new Call("POST", path[0], call.query, call.body));
            return answer != null && answer.isJsonObject() ? answer.getAsJsonObject().get(name) : null;
        }
        String id = call.param(name);
        String noun = name.replaceFirst("^[a-z]+([A-Z])", "$1"); // anchorVipId: the anchor's VipId
        String own = noun.substring(0, 1).toLowerCase(Locale.ROOT) + noun.substring(1);
        JsonElement answer = id == null ? null : read(new Call("POST", path[0], Map.of(), ""));
        JsonArray items = answer == null ? null : itemsOf(answer);
        for (JsonElement e : items == null ? new JsonArray() : items) {
            JsonObject item = e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
            // the item's field the request's names: the same (anchorId), else the item's own (vipId), else its id
            if (id.equals(text(item, item.has(name) ? name : item.has(own) ? own : "id"))) {
                JsonObject fields = new JsonObject();
                for (int i = 1; i < path.length; i++) {
                    fields.add(path[i], item.get(path[i]));
                }
                return path.length == 2 ? fields.get(path[1]) : fields;
            }
        }
        return null;
    }

    /** {@code @user}: the signed-in user's name; {@code @user.<field>}: that field of the user (its id, its shopId). */
    private JsonElement user(String raw) {
        return signedIn().get(raw.equals("@user") ? "username" : raw.substring("@user.".length()));
    }

    /** The signed-in user ({@code loginVipVo} of the sign-in file, read once): its name for {@code @user}, its shop. */
    private JsonObject signedIn() {
        if (signedIn == null) {
            signedIn = new Call("GET", SIGN_IN, Map.of(), "").file.getAsJsonObject().getAsJsonObject("loginVipVo");
        }
        return signedIn;
    }

    /** {@code @-1}: the field of the read route's answer as it is now, less one (the changes left). */
    private JsonElement less(String route, String field) {
        JsonElement now = read(new Call("GET", route, Map.of(), ""));
        return now != null && now.isJsonObject() && now.getAsJsonObject().has(field)
                ? new JsonPrimitive(now.getAsJsonObject().get(field).getAsInt() - 1) : null;
    }

    /**
     * A rule's value: {@code $name} the request's field ({@code $path} the path segment after the rule's route,
     * {@code $name{a:b,...}} mapped, {@code $name*100} multiplied; of a body that is an array, its items' values),
     * {@code $a,$b} both fields' values as a list, {@code $a+$b} the date a so many days later, {@code @now} the
     * time, else the text itself. Null when the request did not send the field.
     */
    private static JsonElement value(String raw, Call call, String pathId) {
        if (raw.matches("@now(\\+\\d+d)?")) { // @now+1d: a day later
            long later = raw.length() > 4 ? Long.parseLong(raw.substring(5, raw.length() - 1)) * 24 * 3600 * 1000 : 0;
            return new JsonPrimitive(dateTime(System.currentTimeMillis() + later));
        }
        if (raw.matches("\\$\\w+\\+\\$\\w+")) { // $endTime+$invalidDays: the date that many days later
            JsonElement date = value(raw.replaceFirst("\\+.*", ""), call, pathId);
            JsonElement days = value(raw.replaceFirst(".*\\+", ""), call, pathId);
            return date == null || days == null ? null
                    : new JsonPrimitive(java.time.LocalDate.parse(date.getAsString().substring(0, 10)).plusDays(days.getAsLong()).toString());
        }
        if (!raw.startsWith("$")) {
            return primitive(raw);
        }
        if (raw.contains(",$") && !raw.contains("{")) {
            JsonArray all = new JsonArray();
            for (String one : raw.split(",")) {
                JsonElement v = value(one, call, pathId);
                if (v != null) {
                    all.add(v);
                }
            }
            return all.size() == 0 ? null : all;
        }
        String name = raw.substring(1).replaceFirst("[{*>].*", "");
        JsonElement v = name.equals("path") ? (pathId == null ? null : new JsonPrimitive(pathId)) : call.params.get(name);
        JsonElement body = v == null ? parseJson(call.body) : JsonNull.INSTANCE;
        if (body.isJsonArray()) { // a body that is an array: its items' values
            JsonArray all = new JsonArray();
            body.getAsJsonArray().forEach(e -> {
                if (e.isJsonObject() && e.getAsJsonObject().has(name)) {
                    all.add(e.getAsJsonObject().get(name));
                }
            });
            v = all.size() == 0 ? null : all;
        }
        if (v == null || v.isJsonNull()) {
            return null;
        }
        if (raw.contains(">@now") && v.isJsonPrimitive()) { // a time later than now: true, else false
            v = new JsonPrimitive(v.getAsString().compareTo(value("@now", call, pathId).getAsString()) > 0);
        }
        if (raw.contains("*") && !raw.contains("{") && v.isJsonPrimitive()) { // yuan typed, fen read; a factor $name: that field
            java.math.BigDecimal product = new java.math.BigDecimal(v.getAsString());
            for (String factor : raw.substring(raw.indexOf('*') + 1).split("\\*")) {
                product = product.multiply(new java.math.BigDecimal(factor.startsWith("$") ? value(factor, call, pathId).getAsString() : factor));
            }
            return new JsonPrimitive(product.longValue());
        }
        if (raw.contains("{") && v.isJsonPrimitive()) {
            for (String pair : raw.substring(raw.indexOf('{') + 1, raw.length() - 1).split(",")) {
                if (pair.split(":")[0].equals(v.getAsString())) { // the value it maps to, or a field ({3:$retailPrice*0.1})
                    return value(pair.split(":")[1], call, pathId);
                }
            }
        }
        return v;
    }

    private static JsonPrimitive primitive(String value) {
        return value.matches("-?\\d{1,9}") ? new JsonPrimitive(Integer.parseInt(value))
                : value.matches("true|false") ? new JsonPrimitive(Boolean.parseBoolean(value)) : new JsonPrimitive(value);
    }

    /**
     * Fills a record that a rule adds from the items of its ids ({@code skuId}, ...) in the lists of the folder's
     * data files, or from the route's own data file (the withdrawal's bank): the fields the record does not have.
     */
    private void fillByIds(Call call, JsonObject record) {
        List<JsonObject> items = new ArrayList<>();
        folderItems(new File(dataDir, call.folder), null, items);
        if (call.file.isJsonObject()) {
            items.add(call.file.getAsJsonObject());
        }
        for (Map.Entry<String, JsonElement> id : new ArrayList<>(record.entrySet())) {
            if (!id.getKey().endsWith("Id") || NOT_IDS.contains(id.getKey()) || !id.getValue().isJsonPrimitive()
                    || id.getValue().getAsString().isEmpty()) {
                continue;
            }
            for (JsonObject item : items) {
                if (id.getValue().getAsString().equals(text(item, id.getKey())) || id.getValue().getAsString().equals(text(item, "id"))) {
                    item.entrySet().forEach(f -> {
                        if (!record.has(f.getKey())) {
                            record.add(f.getKey(), f.getValue().deepCopy());
                        }
                    });
                    break;
                }
            }
        }
    }

    /** A change that a rule's write makes to the answers of its read routes. */
    private static final class Patch {
        final List<String> routes;
        /** The picks: the fields ({@code a|b}) and the values (a list, comma-separated) that a record must hold. */
        final List<String[]> picks = new ArrayList<>();
        final JsonObject set = new JsonObject();
        final List<JsonObject> made = new ArrayList<>();
        JsonObject others;
        boolean top;
        boolean remove;

        Patch(List<String> routes) {
            this.routes = routes;
        }

        /** Whether a record is picked; the whole answer of a read of one record also by the id the read asks for. */
        boolean picks(JsonObject item, Call asked) {
            for (String[] pick : picks) {
                List<String> values = Arrays.asList(pick[1].split(","));
                boolean holds = false;
                boolean has = false;
                for (String name : pick[0].split("\\|")) {
                    has |= item.has(name);
                    holds |= item.has(name) ? values.contains(asText(item.get(name))) : asked != null && values.contains(asked.param(name));
                }
                if (!holds && (asked == null || has || asked.pathIds.stream().noneMatch(values::contains))) {
                    return false;
                }
            }
            return true;
        }
    }

    private static int verbIndex(String[] segs) {
        for (int i = segs.length - 1; i >= 0; i--) {
            String w = leadingWord(segs[i]);
            if (WRITES.contains(w) || DELETES.contains(w) || READS.contains(w)) {
                return i;
            }
        }
        return -1;
    }

    private static String leadingWord(String seg) {
        Matcher m = Pattern.compile("^[a-z]+").matcher(seg);
        return m.find() ? m.group() : "";
    }

    private static String resourceKey(String[] segs, int v, String verb) {
        String folder = String.join("/", Arrays.copyOfRange(segs, 0, v));
        String noun = segs[v].substring(verb.length()).replaceFirst("^_+", "");
        // saveUpdateShop: the noun follows a second verb
        String second = leadingWord(noun.toLowerCase(Locale.ROOT).substring(0, Math.min(noun.length(), 1))
                + noun.substring(Math.min(noun.length(), 1)));
        if (WRITES.contains(second) || READS.contains(second)) {
            noun = noun.substring(second.length());
        }
        String last;
        do {
            last = noun;
            noun = NOUN_TAIL.matcher(noun).replaceFirst("");
        } while (!noun.equals(last));
        String lastFolder = v > 0 ? segs[v - 1] : "";
        if (noun.isEmpty() || noun.equalsIgnoreCase(lastFolder)) {
            return folder;
        }
        return folder + "/" + noun.toLowerCase(Locale.ROOT);
    }

    private static JsonElement readJson(File f) {
        try {
            return JsonParser.parseString(new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new IllegalStateException("cannot read " + f, e);
        }
    }

    /** The records a write sends: its JSON object (or each object of its array), else its query. */
    private List<JsonObject> records(String body, Map<String, String> query) {
        List<JsonObject> list = new ArrayList<>();
        JsonElement json = parseJson(body);
        if (json.isJsonObject()) {
            list.add(json.getAsJsonObject());
        } else if (json.isJsonArray()) {
            for (JsonElement e : json.getAsJsonArray()) {
                if (e.isJsonObject()) {
                    list.add(e.getAsJsonObject());
                }
            }
        } else if (!json.isJsonNull()) {
            JsonObject o = new JsonObject();
            o.add("value", json);
            list.add(o);
        } else if (!query.isEmpty()) {
            list.add(gson.toJsonTree(query).getAsJsonObject());
        }
        return list;
    }

    /** Keeps a record under the key: an update of the stored record of its id, else a new record (true). */
    private boolean put(String key, JsonObject record) {
        List<JsonObject> list = store.computeIfAbsent(key, k -> new ArrayList<>());
        if (record.has("id") && !record.get("id").isJsonNull()) {
            for (JsonObject stored : list) {
                if (sameId(stored, record)) {
                    record.entrySet().forEach(e -> stored.add(e.getKey(), e.getValue()));
                    return false;
                }
            }
        } else {
            record.addProperty("id", nextId++);
            list.add(record);
            generated.add(record);
            return true;
        }
        list.add(record);
        return false;
    }

    /** A delete drops the matching records of its folder, stored ones and the items of its data files. */
    private void delete(Call call, JsonObject match) {
        deleted.computeIfAbsent(call.folder, k -> new ArrayList<>()).add(match);
        store.forEach((key, list) -> {
            if (inFolder(key, call.folder)) {
                list.removeIf(r -> matches(match, r));
            }
        });
    }

    private static boolean inFolder(String key, String folder) {
        return key.equals(folder) || key.startsWith(folder + "/");
    }

    private boolean isDeleted(Call call, JsonObject item) {
        for (JsonObject match : deleted.getOrDefault(call.folder, Collections.emptyList())) {
            if (matches(match, item)) {
                return true;
            }
        }
        return false;
    }

    /** A delete body matches a record by its id or ids (or xIdList), or else by all of its fields. */
    private static boolean matches(JsonObject match, JsonObject record) {
        JsonElement ids = match.has("ids") ? match.get("ids") : match.get("idList");
        if (ids != null && !ids.isJsonNull()) {
            List<String> values = new ArrayList<>();
            if (ids.isJsonArray()) {
                ids.getAsJsonArray().forEach(e -> values.add(e.getAsString()));
            } else {
                values.addAll(List.of(ids.getAsString().split(",")));
            }
            return record.has("id") && values.contains(record.get("id").getAsString());
        }
        if (match.has("id")) {
            return sameId(match, record);
        }
        for (Map.Entry<String, JsonElement> e : match.entrySet()) { // specIdList: the records of those specId
            Matcher list = Pattern.compile("(\\w+Id)(List|s)").matcher(e.getKey());
            if (list.matches() && e.getValue().isJsonArray()) {
                return record.has(list.group(1)) && ("\n" + texts(e.getValue())).contains("\n" + asText(record.get(list.group(1))) + "\n");
            }
        }
        for (Map.Entry<String, JsonElement> e : match.entrySet()) {
            JsonElement value = record.get(e.getKey());
            if (value == null || !asText(value).equals(asText(e.getValue()))) {
                return false;
            }
        }
        return !match.entrySet().isEmpty();
    }

    private static boolean sameId(JsonObject a, JsonObject b) {
        return a.has("id") && b.has("id") && asText(a.get("id")).equals(asText(b.get("id")));
    }

    private static String asText(JsonElement e) {
        return e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    /**
     * A read: the data file with the stored records laid over it, the record of the id asked for, the changes of the
     * rules' writes, then only the items that match the request's filters, on the page it asks for. Null when a
     * typed code finds no record.
     */
    private JsonElement read(Call call) {
        List<JsonObject> stored = store.getOrDefault(call.key, Collections.emptyList());
        JsonElement file = call.file;
        JsonElement result;
        if (file.isJsonObject() && file.getAsJsonObject().has("@list")) { // {"@dated": <field>, "@list": [...]}: that array
            call.dated = file.getAsJsonObject().get("@dated").getAsString();
            file = file.getAsJsonObject().get("@list");
        }
        if (file.isJsonObject() && file.getAsJsonObject().has("@count")) { // the number of another route's items
            return count(file.getAsJsonObject(), call);
        }
        if (file.isJsonArray()) {
            result = items(call, file.getAsJsonArray(), stored);
        } else if (file.isJsonObject()) {
            JsonObject object = file.deepCopy().getAsJsonObject();
            for (String field : new ArrayList<>(object.keySet())) { // a field {"@count": ...}: that number
                if (object.get(field).isJsonObject() && object.getAsJsonObject(field).has("@count")) {
                    object.add(field, count(object.getAsJsonObject(field), call));
                }
            }
            result = object;
            if (object.has("@means")) { // a request's value that asks for several of the items' values
                means(call, object.remove("@means").getAsJsonObject());
            }
            if (object.has("@dated")) { // the items of the dates asked, by that time of theirs
                call.dated = object.remove("@dated").getAsString();
            }
            JsonObject page = object.has("@stored") ? object : pageOf(object);
            String field = object.has("@stored") ? object.remove("@stored").getAsString() : page == null ? null : listField(page);
            if (field != null) {
                page.add(field, items(call, page.has(field) ? page.getAsJsonArray(field) : new JsonArray(), stored));
            } else if (!recordById(call, object, stored, true)) {
                return null;
            }
        } else if (stored.isEmpty()) {
            result = file;
        } else if (call.verb.equals("page") || call.path.endsWith("Page") || call.path.endsWith("PageList")) {
            JsonObject page = new JsonObject();
            page.add("list", items(call, new JsonArray(), stored));
            page.addProperty("total", stored.size());
            result = page;
        } else if (call.verb.equals("list") || call.path.endsWith("List")) {
            result = items(call, new JsonArray(), stored);
        } else {
            JsonObject object = new JsonObject();
            recordById(call, object, stored, false);
            result = object;
        }
        for (Patch p : patches) {
            if (p.routes.stream().anyMatch(r -> call.path.equals(r) || call.path.startsWith(r + "/"))) {
                if (p.remove && itemsOf(result) == null && result.isJsonObject() && p.picks(result.getAsJsonObject(), call)) {
                    return null; // the record read was removed: none holds its id or code
                }
                change(call, result, p);
            }
        }
        for (String name : NEWER) {
            String held = result.isJsonObject() ? text(result.getAsJsonObject(), name) : null;
            if (held != null && call.param(name) != null && Double.parseDouble(held) <= Double.parseDouble(call.param(name))) {
                return JsonNull.INSTANCE;
            }
        }
        filter(call, result);
        return result;
    }

    /**
     * {@code "@means": {<field>: {<value>: [<item values>], ...}}}: a list read that sends that value of the field asks
     * for the items that hold one of those values (the events list's tab and the statuses it lists).
     */
    private static void means(Call call, JsonObject means) {
        means.entrySet().forEach(f -> {
            String asked = call.param(f.getKey());
            if (asked != null && f.getValue().getAsJsonObject().has(asked)) {
                call.params.put(f.getKey(), f.getValue().getAsJsonObject().get(asked));
            }
        });
    }

    /**
     * {@code {"@count": "<route>", <field>: <value>...}}: the number of that route's items that hold those fields (a
     * list of values: one of them, as the events tabs' statuses), of those its read with the request's own fields
     * lists (the same tab and search word).
     */
    private JsonPrimitive count(JsonObject count, Call call) {
        JsonObject asked = count.deepCopy(); // a value "$name": the request's field (the settle totals' status)
        count.entrySet().stream().filter(f -> asText(f.getValue()).startsWith("$"))
                .forEach(f -> asked.add(f.getKey(), call.params.get(f.getValue().getAsString().substring(1))));
        return new JsonPrimitive(total(itemsOf(read(new Call("POST", count.get("@count").getAsString(), call.query, call.body))), asked));
    }

    /**
     * How many of the items hold the fields of a {@code "@count"} object (a field's array: any of its values); with
     * {@code "@sum": name}, their field added up ({@code a+b}: both fields).
     */
    private static java.math.BigDecimal total(JsonArray items, JsonObject count) {
        java.math.BigDecimal n = java.math.BigDecimal.ZERO;
        for (JsonElement item : items) {
            if (count.entrySet().stream().allMatch(f -> f.getKey().startsWith("@")
                    || (item.isJsonObject() && ("\n" + texts(f.getValue())).contains("\n" + text(item.getAsJsonObject(), f.getKey()) + "\n")))) {
                for (String field : count.has("@sum") ? count.get("@sum").getAsString().split("\\+") : new String[]{null}) { // a+b: both
                    String sum = field != null ? text(item.getAsJsonObject(), field) : "1";
                    n = n.add(sum == null || !isNumber(new JsonPrimitive(sum)) ? java.math.BigDecimal.ZERO : new java.math.BigDecimal(sum));
                }
            }
        }
        return n;
    }

    private static String listField(JsonObject object) {
        for (String field : LIST_FIELDS) {
            if (object.has(field) && object.get(field).isJsonArray()) {
                return field;
            }
        }
        return null;
    }

    /** The page of an answer: the object that holds its list, itself or one of its fields, or null. */
    private static JsonObject pageOf(JsonElement answer) {
        if (!answer.isJsonObject()) {
            return null;
        }
        if (listField(answer.getAsJsonObject()) != null) {
            return answer.getAsJsonObject();
        }
        for (Map.Entry<String, JsonElement> e : answer.getAsJsonObject().entrySet()) {
            if (e.getValue().isJsonObject() && listField(e.getValue().getAsJsonObject()) != null) {
                return e.getValue().getAsJsonObject();
            }
        }
        return null;
    }

    /** The items of an answer: the array, or the list of its page. */
    private static JsonArray itemsOf(JsonElement answer) {
        if (answer.isJsonArray()) {
            return answer.getAsJsonArray();
        }
        JsonObject page = pageOf(answer);
        return page == null ? null : page.getAsJsonArray(listField(page));
    }

    /**
     * A rule's change of one answer: its picked records, those of its lists and the lists they hold, or the whole
     * answer of a read of one record, get the rule's fields (or are removed); without picks the whole answer (every
     * item of a list) does.
     */
    private static void change(Call call, JsonElement answer, Patch p) {
        JsonArray items = itemsOf(answer);
        if (items == null && answer.isJsonObject() && p.picks(answer.getAsJsonObject(), call)) {
            layOver(answer.getAsJsonObject(), p.set, true);
            answer.getAsJsonObject().entrySet().forEach(f -> { // its object that is the record (an order detail's order)
                if (f.getValue().isJsonObject() && p.picks(f.getValue().getAsJsonObject(), null)) {
                    layOver(f.getValue().getAsJsonObject(), p.set, true);
                }
            });
        } else if (items == null && answer.isJsonObject() && p.others != null) {
            layOver(answer.getAsJsonObject(), p.others, true);
        }
        if (!p.picks.isEmpty() || items != null) { // without picks, every item of a list
            change(items != null ? items : answer, p);
        }
        if (p.top && items != null) {
            JsonArray all = clear(items);
            all.forEach(e -> {
                if (e.isJsonObject() && p.picks(e.getAsJsonObject(), null)) {
                    items.add(e);
                }
            });
            all.forEach(e -> {
                if (!e.isJsonObject() || !p.picks(e.getAsJsonObject(), null)) {
                    items.add(e);
                }
            });
        }
    }

    /** The change of the records in the lists of an element, at any depth. */
    private static void change(JsonElement e, Patch p) {
        if (e.isJsonObject()) {
            e.getAsJsonObject().entrySet().forEach(f -> change(f.getValue(), p));
        } else if (e.isJsonArray()) {
            JsonArray items = e.getAsJsonArray();
            for (int i = items.size() - 1; i >= 0; i--) {
                if (!items.get(i).isJsonObject()) {
                    continue;
                }
                JsonObject item = items.get(i).getAsJsonObject();
                if (p.picks(item, null) && p.remove) {
                    items.remove(i);
                    continue;
                } else if (p.picks(item, null)) {
                    layOver(item, p.set, true);
                } else if (p.others != null) {
                    layOver(item, p.others, true);
                }
                change(item, p);
            }
        }
    }

    /**
     * A read of one record by an id of the request ({@code id}, {@code orderId}, ..., a typed {@code ...Code}) or of
     * its path answers that record: the file (or its object that holds the id) when it is that record, else the item
     * with that id in the lists of the route's folder and the stored records of that id in the folder (a path id is not
     * matched against the ids that the stand-in gave) laid over the file, emptied first where it holds another
     * record's id (none of that record's fields; a file that holds none is the record asked for); the item fills the
     * fields of the same form (or those the file's {@code "@rows"} names, see {@link #row}), a date the file holds as
     * a date text keeps that form; the id asked for kept. An id that nothing holds leaves the file as it is (a path id
     * is then no id: a fixed segment, {@code getShopSetting/2}), and a typed code answers no record (false). Without an
     * id that names a record, the route's stored records that name no other record are laid over the file (a
     * setting).
     */
    private boolean recordById(Call call, JsonObject result, List<JsonObject> stored, boolean hasFile) {
        JsonObject rows = result.has("@rows") ? result.remove("@rows").getAsJsonObject() : new JsonObject();
        JsonObject file = result.deepCopy();
        List<String[]> ids = new ArrayList<>(); // {value, "path" or "", names...}
        call.params.forEach((k, e) -> {
            if (e.isJsonPrimitive() && !e.getAsString().isEmpty() && (!NOT_IDS.contains(k) || otherShop(k, e))
                    && (k.equals("id") || k.endsWith("Id") || k.endsWith("Code"))) {
                ids.add(new String[]{e.getAsString(), "", k});
            }
        });
        for (String id : call.pathIds) { // the detail's id, and its ids and codes of the path id's form
            List<String> names = new ArrayList<>(List.of(id, "path", "id"));
            result.entrySet().forEach(e -> {
                if (!NOT_IDS.contains(e.getKey()) && (e.getKey().endsWith("Id") || e.getKey().endsWith("Code")) && e.getValue().isJsonPrimitive()
                        && !e.getValue().getAsString().isEmpty() && sameForm(e.getValue(), new JsonPrimitive(id))) {
                    names.add(e.getKey());
                }
            });
            ids.add(names.toArray(new String[0]));
        }
        Set<String> named = new java.util.HashSet<>();
        for (String[] id : ids) {
            String value = id[0];
            List<String> names = new ArrayList<>(Arrays.asList(id).subList(2, id.length));
            if (!names.contains("id")) {
                names.add("id");
            }
            // the record is the file or one of its objects that has the field (an order detail's "order")
            List<JsonObject> records = new ArrayList<>(List.of(result));
            result.entrySet().forEach(e -> {
                if (e.getValue().isJsonObject() && names.stream().anyMatch(e.getValue().getAsJsonObject()::has)) {
                    records.add(e.getValue().getAsJsonObject());
                }
            });
            boolean found = records.stream().anyMatch(r -> holds(r, names, value));
            if (!found) {
                List<JsonObject> items = new ArrayList<>();
                folderItems(new File(dataDir, call.folder), call.fileName, items);
                // of the items with that id, the one most like the file (an anchor's row, not a meal of that anchor)
                JsonObject item = items.stream().filter(i -> holds(i, names, value))
                        .max(java.util.Comparator.comparingLong(i -> result.keySet().stream().filter(i::has).count())).orElse(null);
                if (item != null) {
                    emptyOther(result, records, item); // none of the file's other record
                    records.forEach(r -> fill(r, row(item, rows, result, r)));
                    records.forEach(r -> fill(r, single(names.get(0), value)));
                    found = true;
                }
            }
            List<JsonObject> mine = new ArrayList<>();
            store.forEach((key, list) -> {
                if (inFolder(key, call.folder)) {
                    mine.addAll(list);
                }
            });
            for (JsonObject r : mine) { // a path id is not the id that the stand-in gave a record
                if (names.stream().anyMatch(n -> value.equals(text(r, n)) && !(n.equals("id") && !id[1].isEmpty() && generated.contains(r)))) {
                    if (!found) {
                        emptyOther(result, records, r);
                    }
                    records.forEach(rec -> layOver(rec, r, false));
                    found = true;
                }
            }
            if (found) {
                records.forEach(rec -> fill(rec, single(names.get(0), value))); // the id asked for stays
                dated(result, file);
                return true;
            }
            if (hasFile && names.stream().anyMatch(n -> n.endsWith("Code"))) {
                return false;
            }
            named.addAll(names);
        }
        // no id, or none that names a record (a path's fixed segment): the stored records that name no other record,
        // nor hold another value of a field the read sends that filters (the coupon plan of another couponType)
        for (JsonObject r : stored) {
            if (named.stream().noneMatch(n -> r.has(n) && !(n.equals("id") && generated.contains(r)))
                    && call.params.entrySet().stream().allMatch(p -> !r.has(p.getKey()) || NOT_FILTERS.contains(p.getKey()) || asText(r.get(p.getKey())).equals(asText(p.getValue())))) {
                boolean ownId = result.has("id") && generated.contains(r); // the file's id stays
                r.entrySet().forEach(e -> {
                    if (!(ownId && e.getKey().equals("id"))) {
                        result.add(e.getKey(), e.getValue());
                    }
                });
            }
        }
        return true;
    }

    /**
     * Empties the file's record (see {@link #empty}) when it holds another record than the one found: an id ({@code id},
     * {@code xId}, {@code xCode}) that both hold with other values. A file that holds none is the record asked for.
     */
    private static void emptyOther(JsonObject result, List<JsonObject> records, JsonObject found) {
        boolean other = records.stream().anyMatch(r -> r.entrySet().stream().anyMatch(f -> !NOT_IDS.contains(f.getKey())
                && f.getKey().matches("id|\\w+(Id|Code)") && f.getValue().isJsonPrimitive() && !f.getValue().getAsString().isEmpty()
                && found.has(f.getKey()) && !asText(found.get(f.getKey())).equals(f.getValue().getAsString())));
        if (other) {
            empty(result, records);
        }
    }

    /**
     * A list row as the fields of a record of the file (the file or its object): the file's {@code "@rows": {<field>:
     * <the rows' field>}} fills a field from the rows' field that means the same ({@code <object>.<field>} of its
     * object: the write-off detail's {@code order.nikeName} from {@code nickName}, the order detail's rider from
     * {@code deliveryName} and {@code deliveryMobile}), "" from none (the write-off detail's rider's {@code mobile}, which
     * the rows hold as the customer's); other fields from the rows' field of their name.
     */
    private static JsonObject row(JsonObject item, JsonObject rows, JsonObject result, JsonObject record) {
        String prefix = result.entrySet().stream().filter(e -> e.getValue() == record).map(e -> e.getKey() + ".").findFirst().orElse("");
        JsonObject row = item.deepCopy();
        rows.entrySet().forEach(m -> {
            String field = m.getKey().startsWith(prefix) ? m.getKey().substring(prefix.length()) : ".";
            if (!field.contains(".")) {
                row.remove(field);
                if (item.has(m.getValue().getAsString())) {
                    row.add(field, item.get(m.getValue().getAsString()));
                }
            }
        });
        return row;
    }

    /**
     * A date the file holds as a date text keeps that form when a row or a stored record fills it: milliseconds in
     * that text, a date alone with the file's time of day.
     */
    private static void dated(JsonObject record, JsonObject file) {
        file.entrySet().forEach(f -> {
            JsonElement now = record.get(f.getKey());
            if (now != null && now.isJsonObject() && f.getValue().isJsonObject()) {
                dated(now.getAsJsonObject(), f.getValue().getAsJsonObject());
            } else if (now != null && now.isJsonPrimitive() && f.getValue().isJsonPrimitive() && isDate(f.getValue())) {
                String was = f.getValue().getAsString();
                String value = now.getAsString().matches("\\d{12,13}") ? dateTime(now.getAsLong()).substring(0, Math.min(19, was.length())) : now.getAsString();
                record.addProperty(f.getKey(), keepTime(was, value));
            }
        });
    }

    /** A time as the app's date-time texts give it. */
    private static String dateTime(long millis) {
        return new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new java.util.Date(millis));
    }

    private static boolean isDate(JsonElement e) {
        return e.getAsString().matches("\\d{4}-\\d\\d-\\d\\d.*");
    }

    /** Empties a record's fields in place (those of its objects that are records too), keeping its shape: texts "". */
    private static void empty(JsonObject record, List<JsonObject> records) {
        for (Map.Entry<String, JsonElement> f : record.entrySet()) {
            if (records.stream().anyMatch(r -> r == f.getValue())) {
                empty(f.getValue().getAsJsonObject(), records);
            } else {
                f.setValue(f.getValue().isJsonPrimitive() && f.getValue().getAsJsonPrimitive().isString() ? new JsonPrimitive("") : blank(f.getValue()));
            }
        }
    }

    /** A {@code shopId} other than the signed-in user's shop names a record (the shop a partner offers a service to). */
    private boolean otherShop(String name, JsonElement value) {
        if (!name.equals("shopId")) {
            return false;
        }
        return !value.getAsString().equals(text(signedIn(), "shopId"));
    }

    private static boolean holds(JsonObject record, List<String> names, String value) {
        return names.stream().anyMatch(n -> value.equals(text(record, n)));
    }

    private static JsonObject single(String name, String value) {
        JsonObject o = new JsonObject();
        o.addProperty(name, value);
        return o;
    }

    /** A field as text, or null when the record does not hold it. */
    private static String text(JsonObject record, String name) {
        return record.has(name) ? asText(record.get(name)) : null;
    }

    /** Fills a record's own fields from an item of its lists, those whose value has the same form. */
    private static void fill(JsonObject record, JsonObject item) {
        for (Map.Entry<String, JsonElement> f : item.entrySet()) {
            JsonElement was = record.get(f.getKey());
            JsonElement value = f.getValue();
            if (was != null && sameForm(was, value)) {
                record.add(f.getKey(), was.isJsonPrimitive() && was.getAsJsonPrimitive().isString() && value.isJsonPrimitive()
                        ? new JsonPrimitive(value.getAsString()) : value.deepCopy());
            }
        }
    }

    /**
     * Both numbers (or texts of one), both other texts, flags, objects or arrays; a date text takes milliseconds (see
     * {@link #dated}); an empty or null value takes any.
     */
    private static boolean sameForm(JsonElement was, JsonElement value) {
        if (was.isJsonNull() || (was.isJsonPrimitive() && was.getAsString().isEmpty())) {
            return !value.isJsonNull();
        }
        if (was.isJsonPrimitive() && value.isJsonPrimitive()) {
            JsonPrimitive a = was.getAsJsonPrimitive();
            JsonPrimitive b = value.getAsJsonPrimitive();
            return a.isBoolean() == b.isBoolean() && (isNumber(a) == isNumber(b) || isDate(a) && b.getAsString().matches("\\d{12,13}"));
        }
        return was.isJsonObject() == value.isJsonObject() && was.isJsonArray() == value.isJsonArray() && !value.isJsonNull();
    }

    private static boolean isNumber(JsonPrimitive p) {
        return p.isNumber() || p.getAsString().matches("-?\\d+(\\.\\d+)?");
    }

    /** The items of the lists in the data files under a folder (less one file), in name order. */
    private static void folderItems(File dir, File except, List<JsonObject> out) {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        Arrays.sort(files);
        for (File f : files) {
            if (f.isDirectory()) {
                folderItems(f, except, out);
            } else if (f.getName().endsWith(".json") && !f.equals(except)) {
                JsonArray items = itemsOf(readJson(f));
                if (items != null) {
                    items.forEach(e -> {
                        if (e.isJsonObject()) {
                            out.add(e.getAsJsonObject());
                        }
                    });
                }
            }
        }
    }

    /**
     * Keeps the items of a list read that match the request's filters: a search word found in one of an item's
     * texts, a minimum ({@link #MINIMUMS}) at or below the item's field, any other field of the request equal to the
     * item's field of that name (one of them when it is a list; a list {@code xList} or {@code xIds}: the item's {@code x} or {@code xId}),
     * a time of the file's {@code "@dated"} field from startDate to endDate; then the page that pageNum and pageSize ask
     * for (without a pageSize, all on the first), with total and hasNextPage counted.
     */
    private static void filter(Call call, JsonElement answer) {
        JsonArray items = itemsOf(answer);
        if (items == null) {
            return;
        }
        for (Map.Entry<String, JsonElement> p : call.params.entrySet()) {
            JsonElement want = p.getValue();
            boolean idList = want.isJsonArray() && p.getKey().matches("\\w+(List|Ids)"); // categoryIdList: the items' categoryId; statusList: their status
            String name = idList ? p.getKey().replaceFirst("(List|s)$", "") : p.getKey();
            if ((NOT_FILTERS.contains(name) && !want.isJsonArray()) || name.matches("(?i).*(time|date|month|day|year|sort).*") || want.isJsonNull()
                    || (want.isJsonPrimitive() && (want.getAsString().isEmpty() || want.getAsString().equals("false")))
                    || (want.isJsonArray() && want.getAsJsonArray().size() == 0) || want.isJsonObject()) {
                continue;
            }
            boolean search = SEARCH_WORDS.contains(name) && want.isJsonPrimitive();
            boolean text = want.isJsonPrimitive() && !want.getAsString().matches("-?[\\d.]+|true") && !name.endsWith("Id");
            // a field the items hold; an id only where items share it (a parent's id, not each item's own key)
            Set<String> values = new java.util.HashSet<>();
            int holders = 0;
            for (JsonElement item : items) {
                if (item.isJsonObject() && item.getAsJsonObject().has(name)) {
                    holders++;
                    values.add(asText(item.getAsJsonObject().get(name)));
                }
            }
            boolean field = holders > 0 && (idList || !(name.equals("id") || name.endsWith("Id")) || values.size() < holders);
            if (!search && !field) {
                continue;
            }
            JsonArray all = items.deepCopy();
            for (int i = items.size() - 1; i >= 0; i--) {
                JsonElement item = items.get(i);
                boolean keep;
                JsonElement value = item.isJsonObject() ? item.getAsJsonObject().get(name) : null;
                if (search || (text && value != null)) { // a word found in the field, or in any text of the item
                    keep = texts(value != null ? value : item).contains(want.getAsString());
                } else if (MINIMUMS.contains(name) && want.isJsonPrimitive()) {
                    keep = value != null && value.isJsonPrimitive() && isNumber(value.getAsJsonPrimitive())
                            && value.getAsDouble() >= Double.parseDouble(want.getAsString());
                } else if (want.isJsonArray()) {
                    keep = false;
                    for (JsonElement one : want.getAsJsonArray()) {
                        keep |= value != null && asText(value).equals(asText(one));
                    }
                } else {
                    keep = value != null && asText(value).equals(want.getAsString());
                }
                if (!keep) {
                    items.remove(i);
                }
            }
            if (items.size() == 0 && !search && want.isJsonPrimitive() && (want.getAsString().equals("0") || want.getAsString().equals("-1"))) {
                all.forEach(items::add); // 0 or -1 that no item holds: the "all" tab
            }
        }
        String from = call.param("startDate");
        String to = call.param("endDate");
        for (int i = items.size() - 1; call.dated != null && i >= 0; i--) { // "@dated": the items from startDate to endDate
            String time = items.get(i).isJsonObject() ? text(items.get(i).getAsJsonObject(), call.dated) : null;
            if (time != null && (from != null && !from.isEmpty() && time.compareTo(from.substring(0, Math.min(from.length(), time.length()))) < 0 // a day: from its start
                    || to != null && !to.isEmpty() && time.compareTo(to) > 0)) {
                items.remove(i);
            }
        }
        if (answer.isJsonObject()) { // a field {"@sum": name}: that field of the items asked for, added up
            JsonObject object = answer.getAsJsonObject();
            for (String field : new ArrayList<>(object.keySet())) {
                if (object.get(field).isJsonObject() && object.getAsJsonObject(field).has("@sum")) {
                    object.addProperty(field, total(items, object.getAsJsonObject(field)));
                }
            }
        }
        JsonObject page = pageOf(answer);
        if (page == null) {
            return;
        }
        int total = items.size();
        int num = number(call.param("pageNum"));
        int size = call.params.containsKey("pageSize") ? number(call.param("pageSize")) : Math.max(total, 1); // none: all on page 1
        if (num >= 1 && size >= 1) {
            JsonArray all = clear(items);
            for (int i = (num - 1) * size; i < Math.min(total, num * size); i++) {
                items.add(all.get(i));
            }
            if (page.has("hasNextPage")) {
                page.addProperty("hasNextPage", num * size < total);
            }
            if (page.has("pages")) {
                page.addProperty("pages", (total + size - 1) / size);
            }
        }
        if (page.has("total")) {
            page.addProperty("total", total);
        }
    }

    /** Empties an array and answers a copy of what it held. */
    private static JsonArray clear(JsonArray items) {
        JsonArray all = items.deepCopy();
        while (items.size() > 0) {
            items.remove(0);
        }
        return all;
    }

    /** The texts of an item and of what it holds, one a line. */
    private static String texts(JsonElement e) {
        if (e.isJsonPrimitive()) {
            return e.getAsString() + "\n";
        }
        StringBuilder out = new StringBuilder();
        if (e.isJsonObject()) {
            e.getAsJsonObject().entrySet().forEach(f -> out.append(texts(f.getValue())));
        } else if (e.isJsonArray()) {
            e.getAsJsonArray().forEach(f -> out.append(texts(f)));
        }
        return out.toString();
    }

    private static int number(String text) {
        try {
            return text == null ? 0 : (int) Double.parseDouble(text);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * The file's items less deleted ones, each with a stored record of its id laid over it, then the others, each
     * laid over the shape of the file's first item with empty values, so that a list row keeps the read's shape and
     * shows only what was written (a stored field whose kind, object, array or value, differs from the row's is left
     * out).
     */
    private JsonArray items(Call call, JsonArray fileItems, List<JsonObject> stored) {
        JsonArray out = new JsonArray();
        List<JsonObject> rest = new ArrayList<>(stored);
        JsonObject template = null;
        for (JsonElement e : fileItems) {
            if (e.isJsonObject()) {
                template = e.getAsJsonObject();
                break;
            }
        }
        for (JsonElement e : fileItems) {
            if (!e.isJsonObject()) {
                out.add(e);
                continue;
            }
            JsonObject item = e.deepCopy().getAsJsonObject();
            if (isDeleted(call, item)) {
                continue;
            }
            for (JsonObject r : stored) {
                if (sameId(item, r)) {
                    layOver(item, r, false);
                    rest.remove(r);
                }
            }
            out.add(item);
        }
        for (JsonObject r : rest) {
            if (template == null) {
                out.add(r.deepCopy());
            } else {
                JsonObject item = blank(template).getAsJsonObject();
                layOver(item, r, false);
                out.add(item);
            }
        }
        return out;
    }

    /** The shape of a record with empty values: texts "" (a number's text "0"), numbers 0, flags false, lists empty. */
    private static JsonElement blank(JsonElement e) {
        if (e.isJsonObject()) {
            JsonObject o = new JsonObject();
            e.getAsJsonObject().entrySet().forEach(f -> o.add(f.getKey(), blank(f.getValue())));
            return o;
        }
        if (e.isJsonArray() || e.isJsonNull()) {
            return e.isJsonArray() ? new JsonArray() : e;
        }
        JsonPrimitive p = e.getAsJsonPrimitive();
        return p.isBoolean() ? new JsonPrimitive(false) : p.isNumber() ? new JsonPrimitive(0)
                : new JsonPrimitive(isNumber(p) ? "0" : "");
    }

    /** The objects of an answer, at any depth. */
    private static void objects(JsonElement e, List<JsonObject> out) {
        if (e != null && e.isJsonObject()) {
            out.add(e.getAsJsonObject());
            e.getAsJsonObject().entrySet().forEach(f -> objects(f.getValue(), out));
        } else if (e != null && e.isJsonArray()) {
            e.getAsJsonArray().forEach(f -> objects(f, out));
        }
    }

    /**
     * Lays a record's fields over an item, those whose kind fits the item's; if asked, only the item's own fields,
     * a number only where the item has a number or a text, and a text where it has a number only if it is one (a
     * date where it has a date and time keeps that time).
     */
    private static void layOver(JsonObject item, JsonObject record, boolean ownFieldsOnly) {
        for (Map.Entry<String, JsonElement> f : record.entrySet()) {
            JsonElement was = item.get(f.getKey());
            JsonElement value = f.getValue();
            if (was == null ? !ownFieldsOnly : (was.isJsonNull() || value.isJsonNull()
                    || (was.isJsonObject() == value.isJsonObject() && was.isJsonArray() == value.isJsonArray()
                    && (!ownFieldsOnly || fits(was, value))))) {
                item.add(f.getKey(), was != null && ownFieldsOnly && was.isJsonPrimitive() && was.getAsJsonPrimitive().isString()
                        && value.isJsonPrimitive() ? new JsonPrimitive(keepTime(was.getAsString(), value.getAsString())) : value.deepCopy());
            }
        }
    }

    /** A date laid over a date and time keeps that time; any other text is laid as it is. */
    private static String keepTime(String was, String value) {
        return value.matches("\\d{4}-\\d\\d-\\d\\d") && was.matches("\\d{4}-\\d\\d-\\d\\d .+") ? value + was.substring(10) : value;
    }

    private static boolean fits(JsonElement was, JsonElement value) {
        if (!was.isJsonPrimitive() || !value.isJsonPrimitive()) {
            return true;
        }
        JsonPrimitive old = was.getAsJsonPrimitive();
        if (old.isBoolean() || value.getAsJsonPrimitive().isBoolean()) {
            return old.isBoolean() == value.getAsJsonPrimitive().isBoolean();
        }
        return !old.isNumber() || value.getAsString().matches(old.getAsString().contains(".") ? "-?\\d+(\\.\\d+)?" : "-?\\d+");
    }

    private static String normalize(String path) {
        return path.replaceAll("/+", "/").replaceAll("^/|/$", "");
    }

    private static Map<String, String> parseForm(String raw) {
        Map<String, String> map = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) {
            return map;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            map.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return map;
    }

    private static JsonElement parseJson(String text) {
        if (text == null || text.isBlank()) {
            return JsonNull.INSTANCE;
        }
        try {
            return JsonParser.parseString(text);
        } catch (RuntimeException e) {
            return JsonNull.INSTANCE;
        }
    }

    /** Runs the stand-in beside the app: {@code [port [dataDir]]}, port 0 or none for a free one. */
    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        File dataDir = new File(args.length > 1 ? args[1] : "stubs/backend/data");
        LoopbackBackend backend = start(port, dataDir);
        System.out.println(backend.url());
        Thread.currentThread().join();
    }
}
