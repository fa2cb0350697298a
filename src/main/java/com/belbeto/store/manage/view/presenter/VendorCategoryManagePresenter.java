/*
 * Handles the vendor's product categories: loading the vendor's own categories, recommended
 * categories and dictionary lists, and adding, updating, deleting and pinning categories, each
 * through one HttpService request. Results go to the VendorCategoryView kept from construction,
 * mostly through its dedicated methods; only loadDataByDictValue uses onRemoteDataCallBack, with
 * tag 2004. Error handling differs per call: loads run the base handler and then show the server
 * message, add and update keep the base handler only for code 500, and delete diverts only code
 * 7001 to the view. Successful writes pass no data, only a signal such as onCategoryChanged or
 * onEmptyState.
 */
package com.belbeto.store.manage.view.presenter;

import android.content.Context;

import androidx.lifecycle.Lifecycle;

import com.belbeto.store.base.BasePresenter;
import com.belbeto.store.manage.entity.DataByDictValue;
import com.belbeto.store.manage.entity.VendorCategoryBean;
import com.belbeto.store.manage.entity.dto.AddCategoryDto;
import com.belbeto.store.network.HttpService;
import com.belbeto.store.network.ListEty;
import com.vallevan.baselib.http.net.revert.BaseResponseEntity;
import com.vallevan.baselib.http.use.BaseObserver;

import app.common.util.RxSchedulers;
import store.manage.view.VendorCategoryView;

import java.util.ArrayList;

public class VendorCategoryManagePresenter extends BasePresenter {

    /**
     * Same object given to the base class as listener, typed as VendorCategoryView for its
     * specific callbacks.
     */
    private VendorCategoryView categoryView;

    public VendorCategoryManagePresenter(Context context, Lifecycle lifecycle, VendorCategoryView listener) {
        super(context, lifecycle, listener);
        categoryView = listener;
    }

    /**
     * 置顶商品分类
     */
    public void stickCategoryToTop(String categoryId) {
        HttpService.getInstance().vendorStickToTop(categoryId).compose(RxSchedulers.<BaseResponseEntity>singleIoToMain())
                .subscribe(new BaseObserver<BaseResponseEntity>(lifecycle, context) {
                    @Override
                    public void showResponseError(BaseResponseEntity temp) {
                        // Only the base handling runs on error; the view gets no failure callback.
                        super.showResponseError(temp);
                    }

                    @Override
                    public void onSuccess(final BaseResponseEntity result) {
                        // Success only signals onCategoryChanged; the response content is not
                        // used.
                        categoryView.onCategoryChanged();
                    }
                });
    }

    /**
     * 查询对应的字典值的数据列表
     */
    public void loadDataByDictValue(String dictValue){
        HttpService.getInstance().selectDataByDictValueList(dictValue).compose(RxSchedulers.<ListEty<DataByDictValue>>singleIoToMain())
                .subscribe(new BaseObserver<ListEty<DataByDictValue>>(lifecycle, context) {

                    @Override
                    public void onSuccess(final ListEty<DataByDictValue> result) {
                        // Only this callback checks the view for null before use; the whole
                        // ListEty wrapper goes out with tag 2004.
                        if (categoryView != null){
                            categoryView.onRemoteDataCallBack(2004,result);
                        }
                    }
                });
    }

    /**
     * 查询商户的分类
     */
    public void loadVendorCategory() {
        HttpService.getInstance().getVendorCategory().compose(RxSchedulers.<ListEty<VendorCategoryBean>>singleIoToMain())
                .subscribe(new BaseObserver<ListEty<VendorCategoryBean>>(lifecycle, context) {
                    @Override
                    public void showResponseError(ListEty<VendorCategoryBean> temp) {
                        // On a server error the base handler runs, then the message goes to
                        // showCategorySaveError, the same method used for an empty list below.
                        super.showResponseError(temp);
                        categoryView.showCategorySaveError(temp.getMessage());
                    }

                    @Override
                    public void onSuccess(final ListEty<VendorCategoryBean> result) {
                        // A null wrapper, null list or empty list all go to showCategorySaveError
                        // with the response message instead of showCategoryTree.
                        if (result == null || result.getData() == null || result.getData().size() == 0){
                            categoryView.showCategorySaveError(result.getMessage());
                            return;
                        }
                        // The list is cast to a raw ArrayList, which holds only if the returned
                        // list object is an ArrayList; any other List type would throw
                        // ClassCastException.
                        categoryView.showCategoryTree((ArrayList) result.getData());
                    }
                });
    }

    /**
     * 保存商户设置的分类
     */
    public void addCategory(AddCategoryDto request) {
        HttpService.getInstance().vendorAddCategory(request).compose(RxSchedulers.<BaseResponseEntity>singleIoToMain())
                .subscribe(new BaseObserver<BaseResponseEntity>(lifecycle, context) {
                    @Override
                    public void showResponseError(BaseResponseEntity temp) {
                        // Codes other than 500 go to showCategoryDeleteError and skip the base
                        // handling; only 500 reaches the base handler, and then the view is not
                        // told. For example, code 400 shows its message through the view, while
                        // 500 does not.
                        if (temp.getCode() != 500){
                            categoryView.showCategoryDeleteError(temp.getMessage());
                            return;
                        }
                        super.showResponseError(temp);
                    }

                    @Override
                    public void onSuccess(final BaseResponseEntity result) {
                        // Success after adding calls onEmptyState with true; updateCategory uses
                        // the same callback with false, so the flag is the only difference between
                        // the two success signals.
                        categoryView.onEmptyState(true);

                    }
                });
    }
    /**
     * 获取推荐分类列表
     */
    public void loadRecommendCategory() {
        HttpService.getInstance().getRecommendCategory().compose(RxSchedulers.<ListEty<VendorCategoryBean>>singleIoToMain())
                .subscribe(new BaseObserver<ListEty<VendorCategoryBean>>(lifecycle, context) {
                    @Override
                    public void showResponseError(ListEty<VendorCategoryBean> temp) {
                        super.showResponseError(temp);
                        // Same flow as loadVendorCategory, but errors go to showCategoryError.
                        categoryView.showCategoryError(temp.getMessage());

                    }

                    @Override
                    public void onSuccess(final ListEty<VendorCategoryBean> result) {
                        // Empty results take the same checks as loadVendorCategory; the list goes
                        // to showCategories through the same raw ArrayList cast.
                        if (result == null || result.getData() == null || result.getData().size() == 0){
                            categoryView.showCategoryError(result.getMessage());
                            return;
                        }
                        categoryView.showCategories((ArrayList) result.getData());
                    }
                });
    }
    /**
     * 修改商户设置的分类
     */
    public void updateCategory(AddCategoryDto request) {
        HttpService.getInstance().vendorUpdateCategory(request).compose(RxSchedulers.<BaseResponseEntity>singleIoToMain())
                .subscribe(new BaseObserver<BaseResponseEntity>(lifecycle, context) {
                    @Override
                    public void showResponseError(BaseResponseEntity temp) {
                        // Same code split as addCategory: only 500 reaches the base handler, and
                        // every other code goes to showCategoryDeleteError.
                        if (temp.getCode() != 500){
                            categoryView.showCategoryDeleteError(temp.getMessage());
                            return;
                        }
                        super.showResponseError(temp);
                    }

                    @Override
                    public void onSuccess(final BaseResponseEntity result) {
                        categoryView.onEmptyState(false);
                    }
                });
    }

    /**
     * 删除商品分类
     */
    public void deleteCategory(String categoryId, final int position) {
        HttpService.getInstance().vendorDeleteCategory(categoryId).compose(RxSchedulers.<BaseResponseEntity>singleIoToMain())
                .subscribe(new BaseObserver<BaseResponseEntity>(lifecycle, context) {
                    @Override
                    public void showResponseError(BaseResponseEntity temp) {
                        // Only code 7001 goes to the view through showCategoryLoadError, skipping
                        // the base handling; every other code gets only the base handling.
                        if (temp.getCode() == 7001){
                            categoryView.showCategoryLoadError(temp.getMessage());
                            return;
                        }
                        super.showResponseError(temp);
                    }

                    @Override
                    public void onSuccess(final BaseResponseEntity result) {
                        // position is not sent to the server; it is echoed to onCategorySelected
                        // so the view can act on the entry the request was for.
                        categoryView.onCategorySelected(position);
                    }
                });
    }

}
