/*
 * Shows a specification image. initViews creates the presenter and finds the image view,
 * initListeners sets the title and requests the spec with two keys, and onRemoteDataCallBack loads
 * the returned relative path behind the AliOss base URL. initListeners relies on initViews having
 * run first, because it uses the presenter created there.
 */
package com.belbeto.store.manage.view.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.belbeto.store.R;
import com.belbeto.store.base.StatusBarAct;
import com.belbeto.store.manage.view.presenter.ManagePresenter;
import com.belbeto.store.network.IPresenterListener;
import com.belbeto.store.network.ObjectEty;

import app.toast.ImageLoader;
import app.account.AppSession;

public class SpecificationActivity extends StatusBarAct implements IPresenterListener {

    private ManagePresenter managePresenter;
    private ImageView imageView;

    @Override
    public void onRemoteDataCallBack(int type, Object obj) {
        // Only callback type 25 is handled. Its payload's data is read as a relative image path,
        // and an empty path leaves the view untouched.
        if (type == 25) {
            ObjectEty ety = (ObjectEty) obj;
            String url = (String) ety.getData();
            if (!TextUtils.isEmpty(url)) {
                ImageLoader.loadUrlWithPlaceholder(this, imageView, AppSession.getInstance().getAliOss() + url);
            }
        }
    }

    @Override
    public void initListeners() {
        setToolbarTitle("商品图拍摄规范");
        managePresenter.loadSpecification("shooting_spec", "shop_common");
    }

    @Override
    public void initViews(@Nullable Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        managePresenter = new ManagePresenter(this, lifecycle, this);
        imageView=findViewById(R.id.img);
    }

    public void toFinish(View view) {
        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_specification;
    }
}
