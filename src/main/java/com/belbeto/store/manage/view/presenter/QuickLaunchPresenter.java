/*
 * Presenter for the quick-launch flow: loading optional and added goods, adding categories,
 * products and spec prices, putting goods on shelves, reference shops, selected count and detail.
 * Each request method issues one HttpService call through RxSchedulers.singleIoToMain and reports
 * to the ProductListView captured in the constructor. It reports either through typed view methods
 * or through onRemoteDataCallBack tags: 26 categories, 11 added product, 2 after the
 * selected-count request, 7 detail. Most list loads follow one pattern: the finish hook pushes an
 * empty error message, the error hook forwards the server message, and onSuccess treats a null
 * response or null data as an error. The calls keep no state between them and can run in any
 * order.
 */
package com.belbeto.store.manage.view.presenter;

import android.content.Context;
import android.text.TextUtils;

import androidx.lifecycle.Lifecycle;

import com.belbeto.store.base.BasePresenter;
import com.belbeto.store.manage.entity.ClassifyItem;
import com.belbeto.store.manage.entity.ClassifyItemNew;
import com.belbeto.store.manage.entity.DetailEty;
import com.belbeto.store.manage.entity.PaginationData;
import com.belbeto.store.manage.entity.PutShelvesSearchBean;
import com.belbeto.store.manage.entity.QlGoodsBean;
import com.belbeto.store.manage.entity.QlGoodsBeanNew;
import com.belbeto.store.manage.entity.ReferenceShopBean;
import com.belbeto.store.manage.entity.ReferenceShopsInfo;
import com.belbeto.store.manage.entity.VendorCategoryBean;
import com.belbeto.store.manage.entity.dto.QlAddGoodsDto;
import com.belbeto.store.manage.entity.dto.QlRemoveAllGoodsDto;
import com.belbeto.store.network.HttpService;
import com.belbeto.store.network.ListEty;
import com.belbeto.store.network.ObjectEty;
import com.vallevan.baselib.http.net.revert.BaseResponseEntity;
import com.vallevan.baselib.http.use.BaseObserver;

import app.common.util.RxSchedulers;
import store.manage.view.ProductListView;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

public class QuickLaunchPresenter extends BasePresenter {

    /**
     * The only view reference; callbacks read it directly or through getListener.
     */
    private ProductListView productListView;

    public QuickLaunchPresenter(Context context, Lifecycle lifecycle, ProductListView listener) {
        super(context, lifecycle, listener);
        this.productListView = listener;
    }

    /**
     * Static accessor the inner observers use with QuickLaunchPresenter.this. It returns whatever
     * listener was passed to the constructor, null included.
     */
    public static ProductListView getListener(QuickLaunchPresenter presenter) {
        return presenter.productListView;
    }


    /**
     * 快速上架列表（可选商品）
     *
     * @param o       请求的 Model
     * @param context 上下文
     */
    public void loadQlOptionalList(Object o, Context context) {
        HttpService.getInstance()
                .getQlOptionalList(o)
                .compose(RxSchedulers.singleIoToMain())
                .subscribe(new BaseObserver<ObjectEty<PaginationData<QlGoodsBean>>>(lifecycle, context) {
                    // Unlike the other finish hooks here, this one does not call
                    // super.onRequestFinished, so it only pushes the empty error message.
                    @Override
                    public void onRequestFinished() {
                        productListView.showShelvesError("");
                    }
                    @Override
                    public void showResponseError(ObjectEty<PaginationData<QlGoodsBean>> response) {
                        super.showResponseError(response);
                        // response.getMessage() is read without a null check, so this hook relies
                        // on BaseObserver passing a non-null response.
                        productListView.showShelvesError(response.getMessage());
                    }
                    @Override
                    public void onSuccess(ObjectEty<PaginationData<QlGoodsBean>> response) {
                        if (response == null || response.getData() == null) {
                            productListView.showShelvesError("");
                        } else {
                            // The whole PaginationData page is handed over as is; this presenter
                            // keeps no paging state.
                            productListView.showGoodsPage(response.getData());
                        }
                    }
                });
    }
    /*获取系统分类(new)*/
    public void loadVendorCategoriesForQl() {
        HttpService.getInstance().getVendorCategory()
                .compose(RxSchedulers.singleIoToMain())
                .subscribe(new BaseObserver<ListEty<VendorCategoryBean>>(lifecycle, context) {
                    @Override
                    public void onSuccess(ListEty<VendorCategoryBean> response) {
                        // Forwards the whole ListEty under tag 26, and only when getListener
                        // returns a non-null view.
                        if (getListener(QuickLaunchPresenter.this) != null)
                            getListener(QuickLaunchPresenter.this).onRemoteDataCallBack(26, response);
                    }
                });
    }
    /*获取搜索分类*/
    public void searchQlCategories(String goodsName) {
        // goodsName is the only property sent. Results and errors go to the put-shelves methods of
        // the view, and null is written as JSON null.
        JsonObject params = new JsonObject();
        params.addProperty("goodsName", goodsName);
        HttpService.getInstance().getQlCategoryNew(params)
                .compose(RxSchedulers.singleIoToMain())
                .subscribe(new BaseObserver<ListEty<ClassifyItemNew>>(lifecycle, context) {
                    @Override
                    public void onRequestFinished() {
                        super.onRequestFinished();
                        productListView.showPutShelvesError("");
                    }

                    @Override
                    public void showResponseError(ListEty<ClassifyItemNew> response) {
                        super.showResponseError(response);
                        productListView.showPutShelvesError(response.getMessage());
                    }

                    @Override
                    public void onSuccess(ListEty<ClassifyItemNew> response) {
                        if (response == null || response.getData() == null) {
                            productListView.showPutShelvesError("");
                        } else {
                            // The cast requires getData to hold an ArrayList at runtime.
                            productListView.showClassifyNewList((ArrayList<ClassifyItemNew>) response.getData());

                        }
                    }
                });
    }
    /**
     * 分类列表
     */
    public void loadQlCategories(String flagShopId) {
        // flagShopId is passed directly as the call argument, not wrapped in a JSON body.
        HttpService.getInstance()
                .getQlCategory(flagShopId)
                .compose(RxSchedulers.singleIoToMain())
                .subscribe(new BaseObserver<ListEty<ClassifyItem>>(lifecycle, context) {
                    @Override
                    public void onRequestFinished() {
                        super.onRequestFinished();
                        productListView.showPutShelvesError("");
                    }
                    @Override
                    public void showResponseError(ListEty<ClassifyItem> response) {
                        super.showResponseError(response);
                        productListView.showPutShelvesError(response.getMessage());
                    }
                    @Override
                    public void onSuccess(ListEty<ClassifyItem> response) {
                        if (response == null || response.getData() == null) {
                            productListView.showPutShelvesError("");
                        } else {
                            // Same ArrayList requirement as the category search: any other List
                            // type throws ClassCastException here.
                            productListView.showClassifyItems((ArrayList<ClassifyItem>) response.getData());
                        }
                    }
                });
    }

    /**
     * 添加系统分类（可多选）
     *
     * @param categoryIds 分类 ID
     */
    public void addQlCategories(List<String> categoryIds) {
        // Copies the ids in list order. For example ["a","b"] becomes categoryIds: ["a","b"]; an
        // empty list sends [] and a null list throws on size() before any request.
        JsonArray idArray = new JsonArray();
        for (int i = 0; i < categoryIds.size(); i++) {
            idArray.add(categoryIds.get(i));
        }
        JsonObject params = new JsonObject();
        params.add("categoryIds", idArray);
        HttpService.getInstance()
                .addQlCategoryNew(params)
                .compose(RxSchedulers.singleIoToMain())
                .subscribe(new BaseObserver<BaseResponseEntity>(lifecycle, context) {
                    @Override
                    public void onSuccess(BaseResponseEntity response) {
                        // Success is reported only as setLoading(true) and the response body is
                        // ignored. Failures get BaseObserver's default handling, since no error
                        // hook is overridden.
                        productListView.setLoading(true);
                    }
                });
    }


    /*
     * 规格*/
    public void addQlSpec(String categoryIds,  String specId  , String price) {
        JsonArray idArray = new JsonArray();
        JsonArray specList = new JsonArray();
        // Builds a single-spec shopSpecList from specId and retailPrice. categoryIds (the caller
        // passes the product id) is not put into the request.
        JsonObject spec = new JsonObject();
        spec.addProperty("specId", specId);
        spec.addProperty("retailPrice", price);
        specList.add(spec);

        JsonObject params = new JsonObject();
        params.add("shopSpecList", specList);
        HttpService.getInstance()
                .putProductGG(params)
                .compose(RxSchedulers.singleIoToMain())
                .subscribe(new BaseObserver<BaseResponseEntity>(lifecycle, context) {
                    @Override
                    public void onSuccess(BaseResponseEntity response) {
                        // Same putProductGG endpoint as putQlSpecPrice, but success here calls
                        // setLoading(true) where putQlSpecPrice calls onShelvesDone.
                        productListView.setLoading(true);
                    }
                });
    }

    /**
     * 添加单个商品(new)
     *
     * @param requestModel 商品信息
     */
    public void addProduct4(Object requestModel) {
        // requestModel is passed straight to addProduct, and the raw BaseResponseEntity is
        // forwarded under tag 11.
        HttpService.getInstance()
                .addProduct(requestModel)
                .compose(RxSchedulers.singleIoToMain())
                .subscribe(new BaseObserver<BaseResponseEntity>(lifecycle, context) {
                    @Override
                    public void onSuccess(BaseResponseEntity response) {
                        productListView.onRemoteDataCallBack(11, response);
                    }
                });
    }




    /**
     * 添加商品
     *
     * @param model 商品信息
     */
    public void addQlGoods2(QlAddGoodsDto model) {
        HttpService.getInstance()
                .addQlGoods(model)
                .compose(RxSchedulers.singleIoToMain())
                .subscribe(new BaseObserver<BaseResponseEntity>(lifecycle, context) {
                    @Override
                    public void onSuccess(BaseResponseEntity response) {
                        // Unlike addQlCategories and addQlSpec, success here calls
                        // setLoading(false).
                        productListView.setLoading(false);
                    }
                });
    }

    /**
     * 商品上架
     *
     * @param categoryLabelId 分类 ID
     */
    public void putGoodsOnShelves(String categoryLabelId) {
        JsonObject params = new JsonObject();
        // A null or empty id leaves categoryLabelId out, so an empty JSON object {} is sent.
        if (!TextUtils.isEmpty(categoryLabelId)){
            params.addProperty("categoryLabelId",categoryLabelId);
        }
        HttpService.getInstance()
                .putOnShelves(params)
                .compose(RxSchedulers.singleIoToMain())
                .subscribe(new BaseObserver<ObjectEty<BaseResponseEntity>>(lifecycle, context) {
                    @Override
                    public void onSuccess(ObjectEty<BaseResponseEntity> response) {
                        // The whole ObjectEty goes to onResponse, leaving any success check to the
                        // view.
                        productListView.onResponse(response);
                    }
                });
    }

    /**
     * 获取参考店铺信息
     */
    public void loadReferenceShops() {
        HttpService.getInstance().getReferenceShops()
                .compose(RxSchedulers.singleIoToMain())
                .subscribe(new BaseObserver<ObjectEty<ReferenceShopsInfo>>(lifecycle, context) {
                    @Override
                    public void onRequestFinished() {
                        super.onRequestFinished();
                        // The finish hook clears the put-shelves error, while failures and null
                        // data go to showGoodsError, so the messages land in different view
                        // methods.
                        productListView.showPutShelvesError("");
                    }

                    @Override
                    public void showResponseError(ObjectEty<ReferenceShopsInfo> response) {
                        super.showResponseError(response);
                        productListView.showGoodsError(response.getMessage());
                    }

                    @Override
                    public void onSuccess(ObjectEty<ReferenceShopsInfo> response) {
                        if (response == null || response.getData() == null) {
                            productListView.showGoodsError("");
                        } else {
                            productListView.showReferenceShops(response.getData());
                        }
                    }
                });
    }

    /*获取已选商品数量*/
    public void loadSelectedQuantity(Context context) {
        // The context parameter shadows the inherited field and is the one given to BaseObserver.
        HttpService.getInstance()
                .getSelectedQuantity()
                .compose(RxSchedulers.singleIoToMain())
                .subscribe(new BaseObserver<ObjectEty<Integer>>(lifecycle, context) {
                    @Override
                    public void onRequestFinished() {
                        // On finish the view gets tag 2 with a null payload.
                        productListView.onRemoteDataCallBack(2, null);
                    }
                    @Override
                    public void onSuccess(ObjectEty<Integer> response) {
                        if (response == null || response.getData() == null) {
                            // A null response or null data is reported as a count of 0; otherwise
                            // the Integer from the server is passed on.
                            productListView.onGoodsCountChanged(0);
                        } else {
                            productListView.onGoodsCountChanged(response.getData());
                        }
                    }
                });
    }

    /**
     * 已添加列表
     */
    public void loadQlAddedList(Object O, Context context) {
        // The request model O is passed unchanged. The finish, error and null-data paths all use
        // showShelvesLoadError, with an empty message except on server error.
        HttpService.getInstance()
                .getQlAddedListNew(O)
                .compose(RxSchedulers.singleIoToMain())
                .subscribe(new BaseObserver<ObjectEty<PaginationData<QlGoodsBeanNew>>>(lifecycle, context) {
                    @Override
                    public void onRequestFinished() {
                        productListView.showShelvesLoadError("");
                    }
                    @Override
                    public void showResponseError(ObjectEty<PaginationData<QlGoodsBeanNew>> response) {
                        super.showResponseError(response);
                        productListView.showShelvesLoadError(response.getMessage());
                    }
                    @Override
                    public void onSuccess(ObjectEty<PaginationData<QlGoodsBeanNew>> response) {
                        if (response == null || response.getData() == null) {
                            productListView.showShelvesLoadError("");
                        } else {
                            productListView.showGoodsNewPage(response.getData());
                        }
                    }
                });
    }

    /**
     * 从已添加列表删除商品
     */
    public void removeQlGoods2(Object  model, int position) {
        HttpService.getInstance()
                .removeQlGoods(model)
                .compose(RxSchedulers.singleIoToMain())
                .subscribe(new BaseObserver<BaseResponseEntity>(lifecycle, context) {
                    @Override
                    public void onSuccess(BaseResponseEntity response) {
                        // position is not sent to the server; it is captured and echoed back to
                        // onGoodsShelved on success.
                        productListView.onGoodsShelved(position);
                    }
                });
    }

    /**
     * 修改商品规格价格
     */
    public void putQlSpecPrice(PutShelvesSearchBean.ListBean.AvailableSpecList gg, String price) {
        // Builds the same one-element shopSpecList as addQlSpec but reads specId from the bean gg,
        // e.g. {shopSpecList:[{specId, retailPrice:"9.90"}]}.
        JsonObject params = new JsonObject();
        JsonObject spec = new JsonObject();
        spec.addProperty("specId", gg.specId);
        spec.addProperty("retailPrice", price);
        JsonArray array = new JsonArray();
        array.add(spec);
        params.add("shopSpecList", array);
        HttpService.getInstance()
                .putProductGG(params)
                .compose(RxSchedulers.singleIoToMain())
                .subscribe(new BaseObserver<BaseResponseEntity>(lifecycle, context) {
                    @Override
                    public void onSuccess(BaseResponseEntity response) {
                        productListView.onShelvesDone();
                    }
                });
    }

    /**
     * 从已添加列表删除商品
     */
    public void removeAllQlGoods(QlRemoveAllGoodsDto model, boolean deleteClassify, ReferenceShopBean referenceShop) {
        // deleteClassify and referenceShop are not sent. They are handed back unchanged to
        // onReferenceShopChanged, with -1 as the first argument.
        HttpService.getInstance()
                .removeQlAllGoods(model)
                .compose(RxSchedulers.singleIoToMain())
                .subscribe(new BaseObserver<BaseResponseEntity>(lifecycle, context) {
                    @Override
                    public void onSuccess(BaseResponseEntity response) {
                        productListView.onReferenceShopChanged(-1, deleteClassify, referenceShop);
                    }
                });
    }



    /**
     * 搜索商品
     *
     */
    public void searchQlProducts(Object o,Context context) {
        HttpService.getInstance()
                .searchProduct(o)
                .compose(RxSchedulers.singleIoToMain())
                .subscribe(new BaseObserver<ObjectEty<PutShelvesSearchBean>>(lifecycle, context) {
                    @Override
                    public void onRequestFinished() {
                        super.onRequestFinished();
                    }
                    @Override
                    public void showResponseError(ObjectEty<PutShelvesSearchBean> response) {
                        super.showResponseError(response);
                    }
                    @Override
                    public void onSuccess(ObjectEty<PutShelvesSearchBean> response) {
                        if (response != null && response.getData() != null){
                            // Data goes to showPutShelves; a null response or null data is shown
                            // as an empty shelves error.
                            getListener(QuickLaunchPresenter.this).showPutShelves(response.getData());
                        }else{
                            getListener(QuickLaunchPresenter.this).showShelvesError("");
                        }
                    }
                });
    }

    /**
     * 商品详情
     */
    public void loadDetail(String id, String specId) {
        // id and specId are passed as separate arguments, and the full ObjectEty goes to the view
        // under tag 7 with no data check.
        HttpService.getInstance()
                .getDetail(id, specId)
                .compose(RxSchedulers.singleIoToMain())
                .subscribe(new BaseObserver<ObjectEty<DetailEty>>(lifecycle, context) {
                    @Override
                    public void onSuccess(ObjectEty<DetailEty> response) {
                        getListener(QuickLaunchPresenter.this).onRemoteDataCallBack(7, response);
                    }
                });
    }
}
