/*
 * Lets a shop fill in its industry type and business area before submitting them. initView creates
 * the presenter, and initData reads the session's shop info and asks for the industry list.
 * Presenter results arrive in onRemoteDataCallBack, keyed by a code: 10 builds the industry
 * dialog, 11 opens the area picker with the returned marts, and 12 confirms the save and closes.
 * The chosen type flag and mart id are kept in single-entry lists and combined with the shop's
 * location into an ImproveInfoDto.
 */
package com.belbeto.store.join.view.activity;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.belbeto.store.R;
import app.account.AppSession;
import com.belbeto.store.base.StatusBarAct;
import com.belbeto.store.base.entity.SortBean;
import app.dialog2.BusinessRangeDialog;
import app.dialog2.SortListDialog;
import com.belbeto.store.join.entity.BusinessTypeBean;
import com.belbeto.store.join.entity.ImproveInfoDto;
import com.belbeto.store.join.entity.MartShopBean;
import com.belbeto.store.join.view.presenter.ApplyJoinSecondaryPresenter;
import com.belbeto.store.manage.entity.ShopInfo;
import com.belbeto.store.network.IPresenterListener;
import com.belbeto.store.network.ListEty;
import app.toast.ToastUtils2;

import java.util.ArrayList;
import java.util.List;

public class ImproveInfoActivity extends StatusBarAct implements IPresenterListener {
    /**
     * Holds at most one mart id, chosen in the area picker; onToSubmit refuses to submit while it
     * is empty.
     */
    private List<String> rangeIds = new ArrayList<>();
    private List<MartShopBean> martShops;
    private String areaId;
    private String shopLat;
    private String shopLng;
    private SortListDialog businessTypeDialog;
    /**
     * Holds at most one industry flag, since each selection clears the list first.
     */
    private List<String> typeFlags = new ArrayList<>();
    private ShopInfo shopInfo;
    /**
     * Remembers the last picked mart so the picker can preselect it when reopened.
     */
    private String martId;
    private ApplyJoinSecondaryPresenter presenter;

    @Override
    public void onRemoteDataCallBack(int w, Object result) {
        // The code tells which presenter request answered: 10 for the industry list, 11 for the
        // mart list, 12 for a successful save. Any other code is ignored.
        if (w == 10) {
            List<BusinessTypeBean> beans = ((ListEty<BusinessTypeBean>) result).getData();
            List<SortBean> sorts = new ArrayList<>();
            for (BusinessTypeBean mart : beans) {
                sorts.add(new SortBean(mart.getId(), mart.getIndustryName()));
            }
            // Rebuilt whenever the industry list arrives; until then toBusinessType does nothing.
            businessTypeDialog = new SortListDialog(this, sorts);
            businessTypeDialog.setTitle("请选择行业类型");
            businessTypeDialog.setSortListener(this::selectBusinessType);
        } else if (w == 11) {
            martShops = ((ListEty<MartShopBean>) result).getData();
            showMartPicker();
        } else if (w == 12) {
            showToast("您已提交完成，快去管理商品进行店铺营业吧！");
            finish();
        }
    }

    private void selectBusinessType(SortBean sortBean) {
        typeFlags.clear();
        typeFlags.add(sortBean.getFlag());
        setText(R.id.store_type, sortBean.getContent());
        setTextColor(R.id.store_type, ContextCompat.getColor(this, R.color.gray3));
    }

    public void toBusinessType(View view) {
        if (businessTypeDialog != null) {
            if (!typeFlags.isEmpty()) {
                // Reopening the dialog preselects the previously chosen industry.
                businessTypeDialog.selectByFlag(typeFlags.get(0));
            }
            businessTypeDialog.show();
        }
    }

    public void toBusinessRange(View view) {
        // The coordinates come from the session shop info, so they stay null when initData found
        // none and the mart list is never requested. Double.parseDouble throws on a value that is
        // not a number.
        if (shopLat == null || shopLng == null) {
            return;
        }
        presenter.loadMartJoinShopListDefault(areaId, Double.parseDouble(shopLat), Double.parseDouble(shopLng));
    }

    public void onToSubmit(View view) {
        // Only the area is checked; an empty typeFlags list is submitted as is.
        if (rangeIds.isEmpty()) {
            ToastUtils2.show(this, "请选择经营区域", 2);
            return;
        }
        ImproveInfoDto dto = new ImproveInfoDto(typeFlags, shopLng, shopLat, areaId, rangeIds);
        presenter.saveShopIndustryAndArea(dto);
    }

    @Override
    public void initData() {
        setPageTitle("完善商户身份信息");
        shopInfo = AppSession.getInstance().getShopInfo();
        // With no shop info, the industry list is never loaded, so the type dialog is never
        // created.
        if (shopInfo == null) {
            return;
        }
        areaId = shopInfo.getAreaId();
        shopLat = shopInfo.getShopLat();
        shopLng = shopInfo.getShopLng();
        presenter.loadIndustryList();
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_improve_info;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // initData calls this presenter to load the industry list.
        presenter = new ApplyJoinSecondaryPresenter(this, lifecycle, this);
    }

    private void showMartPicker() {
        // Fall back to a default mart entry when none is returned
        if (martShops.isEmpty()) {
            MartShopBean bean = new MartShopBean();
            bean.setMartId("0");
            bean.setDistance(0);
            bean.setMartName("联盟王子");
            bean.setMartLogo("00000000/img/mart/martDefaultLogo.png");
            bean.setMartAddress(shopInfo.getShopAddress());
            martShops.add(bean);
        }
        // martId is null on the first opening, and the last choice on later ones.
        BusinessRangeDialog dialog = BusinessRangeDialog.newInstanceById(martShops, martId, 0);
        dialog.addOnListener(position -> {
            // Clearing first keeps one mart id at most; picking again replaces the earlier choice.
            rangeIds.clear();
            MartShopBean shopBean = martShops.get(position);
            martId = shopBean.getMartId();
            rangeIds.add(shopBean.getMartId());
            setText(R.id.store_range, shopBean.getMartName());
            setTextColor(R.id.store_range, ContextCompat.getColor(this, R.color.gray3));
        });
        dialog.show(getSupportFragmentManager());
    }
}
