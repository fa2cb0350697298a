/*
 * Presenter for the put-on-shelves screen. Each public method sends one HttpService request
 * through RxSchedulers.singleIoToMain and reports the outcome to the ClassifyView given at
 * construction. Results arrive either through dedicated view methods (showClassifyList,
 * showClassifyError) or through onRemoteDataCallBack. Its integer tag says which request answered:
 * 26 for vendor categories, 2 for a spec price update, 1 for a product search. The requests are
 * independent and share only the view reference and the lifecycle and context passed to
 * BasePresenter.
 */
package com.belbeto.store.manage.view.presenter;

import android.content.Context;

import androidx.lifecycle.Lifecycle;

import com.belbeto.store.base.BasePresenter;
import com.belbeto.store.manage.entity.ClassifyItemNew;
import com.belbeto.store.manage.entity.PutShelvesSearchBean;
import com.belbeto.store.manage.entity.VendorCategoryBean;
import com.belbeto.store.network.HttpService;
import com.belbeto.store.network.ListEty;
import com.belbeto.store.network.ObjectEty;
import com.vallevan.baselib.http.use.BaseObserver;

import app.common.util.RxSchedulers;
import store.manage.view.ClassifyView;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;

public class PutShelvesPresenter extends BasePresenter {

    /**
     * Public and non-final, so it can be replaced or cleared after construction. Only
     * loadVendorCategories checks it for null; the other callbacks use it directly.
     */
    public ClassifyView classifyView;

    public PutShelvesPresenter(Context context, Lifecycle lifecycle, ClassifyView listener) {
        super(context, lifecycle, listener);
        // Keeps the listener with its concrete type so callbacks can reach ClassifyView methods;
        // super also receives the same object.
        this.classifyView = listener;
    }

    /*获取系统分类(new)*/
    public void loadVendorCategories() {
        HttpService.getInstance().getVendorCategory()
                .compose(RxSchedulers.singleIoToMain())
                .subscribe(new BaseObserver<ListEty<VendorCategoryBean>>(lifecycle, context) {
                    @Override
                    public void onSuccess(ListEty<VendorCategoryBean> response) {
                        // The whole ListEty, not its data list, is forwarded under tag 26, so the
                        // view unwraps it itself.
                        if (classifyView != null)
                               classifyView.onRemoteDataCallBack(26, response);
                    }
                });
    }
    /*获取搜索分类*/
    public void searchCategories(String goodsName) {
        // The search text is the only property sent; a null goodsName is written by Gson as JSON
        // null.
        JsonObject params = new JsonObject();
        params.addProperty("goodsName", goodsName);
        HttpService.getInstance().getQlCategoryNew(params)
                .compose(RxSchedulers.singleIoToMain())
                .subscribe(new BaseObserver<ListEty<ClassifyItemNew>>(lifecycle, context) {
                    @Override
                    public void onRequestFinished() {
                        super.onRequestFinished();
                        // Pushes an empty message to showClassifyError on finish, in addition to
                        // whatever the error or success branch reports.
                        classifyView.showClassifyError("");
                    }

                    @Override
                    public void showResponseError(ListEty<ClassifyItemNew> response) {
                        super.showResponseError(response);
                        classifyView.showClassifyError(response.getMessage());
                    }

                    @Override
                    public void onSuccess(ListEty<ClassifyItemNew> response) {
                        if (response == null || response.getData() == null) {
                            classifyView.showClassifyError("");
                        } else {
                            // getData must hold an ArrayList at runtime, since this cast otherwise
                            // throws ClassCastException.
                            classifyView.showClassifyList((ArrayList<ClassifyItemNew>) response.getData());
                        }
                    }
                });
    }


    /**
     * Sends exactly one spec: specId and retailPrice go into spec, which becomes the only
     * element of shopSpecList. The price string is sent as given, without parsing.
     * flagShopCategoryId is sent under the key categoryLabelId.
     */
    public void putProductSpec(PutShelvesSearchBean.ListBean.AvailableSpecList note, String price,String flagShopCategoryId) {
        JsonObject params = new JsonObject();
        JsonObject spec = new JsonObject();
        spec.addProperty("specId", note.specId);
        spec.addProperty("retailPrice", price);
        JsonArray array = new JsonArray();
        array.add(spec);
        params.add("shopSpecList", array);
        params.addProperty("categoryLabelId", flagShopCategoryId );
        HttpService.getInstance()
                .putProductGG(params)
                .compose(RxSchedulers.singleIoToMain())
                .subscribe(new BaseObserver<ObjectEty<PutShelvesSearchBean>>(lifecycle, context) {
                    @Override
                    public void onSuccess(ObjectEty<PutShelvesSearchBean> response) {
                        // A non-null response that reports success sends its data under tag 2.
                        // Anything else, including a null response, calls onClassifyRefreshed
                        // instead.
                        if (response != null && response.success()){
                            classifyView.onRemoteDataCallBack(2,response.getData());
                        }else{
                            classifyView.onClassifyRefreshed();
                        }
                    }
                });
    }

    /**
     * The context parameter shadows the inherited field and is the one given to BaseObserver; o is
     * passed to searchProduct unchanged.
     */
    public void searchProducts(Object o,Context context) {
        HttpService.getInstance()
                .searchProduct(o)
                .compose(RxSchedulers.singleIoToMain())
                .subscribe(new BaseObserver<ObjectEty<PutShelvesSearchBean>>(lifecycle, context) {
                    // Both overrides only delegate to BaseObserver, so finish and error handling
                    // are the base behaviour.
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
                        // Found data goes to the view under tag 1; a null response or null data
                        // calls onClassifySaved.
                        if (response != null && response.getData() != null){
                            classifyView.onRemoteDataCallBack(1,response.getData());
                        }else{
                            classifyView.onClassifySaved();
                        }
                    }
                });
    }
}
