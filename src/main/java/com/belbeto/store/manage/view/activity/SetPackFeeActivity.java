/*
 * Loads a shop's packing-fee settings through ManagePresenter, shows them on screen, lets the user
 * edit them and sends them back as a PackRequest. initListeners starts the load. The reply arrives
 * in onRemoteDataCallBack with what 3. It sets packSwitch and picks single or per-category mode
 * through onCheckSingle. It also takes the entry with packCalculate 0 out of the list to fill the
 * full-reduce controls and gives the remaining rows to PackAdapter. The public View handlers
 * onToSet and onCheckSingle change packSwitch and feeMode, and item checkbox clicks change each
 * PackData in place. toSubmit validates the input against those fields and the radio group, then
 * calls saveShopPack, and what 4 confirms the save with a toast.
 */
package com.belbeto.store.manage.view.activity;

import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.belbeto.store.R;
import com.belbeto.store.base.StatusBarAct;
import com.belbeto.store.manage.adapter.PackAdapter;
import com.belbeto.store.manage.entity.PackData;
import com.belbeto.store.manage.entity.PackEty;
import com.belbeto.store.manage.entity.PackRequest;
import com.belbeto.store.manage.view.presenter.ManagePresenter;
import com.belbeto.store.network.IPresenterListener;
import com.belbeto.store.network.ObjectEty;

import app.toast.ToastUtils2;
import app.toast.NumberUtils;
import app.util.PriceInputFilter;
import app.account.AppSession;

import java.util.ArrayList;
import java.util.List;

public class SetPackFeeActivity extends StatusBarAct implements IPresenterListener, OnItemChildClickListener {
    private ImageView cbSetOff, cbSetOn, cbSingle, cbClassify;
    private RadioGroup radioGroup;
    private EditText singleFeeEdit;
    private EditText fullReduceEdit;
    private RecyclerView recyclerView;
    private LinearLayout nestedScrollView;
    private ManagePresenter managePresenter;
    private PackAdapter packAdapter;
    /**
     * 0 means packing fees are off and 1 means on. It is set from the loaded data and changed by
     * onToSet.
     */
    private int packSwitch;
    /**
     * 1 means per-category fees and 2 means one fee per order, as the comment in onCheckSingle
     * says. It stays 0 until onCheckSingle first runs.
     */
    private int feeMode;
    /**
     * The rows sent on submit. toSubmit clears and rebuilds it on every call, so rows from an
     * earlier failed submit never leak into the next one.
     */
    private List<PackData> packList = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.act_set_pack_fee;
    }

    @Override
    public void initViews(@Nullable Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        cbSetOff = findViewById(R.id.cb_set_un);
        cbSetOn = findViewById(R.id.cb_set);
        cbSingle = findViewById(R.id.cb_single);
        cbClassify = findViewById(R.id.cb_classify);
        nestedScrollView = findViewById(R.id.nested_scrollview);
        initView();
    }

    /**
     * Holds the full-reduce input. It is shown only while rb_yes is checked, and the load path
     * also hides it in some branches.
     */
    private Group footGroup;

    private void initView() {
        recyclerView = findViewById(R.id.recycleView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        packAdapter = new PackAdapter(R.layout.item_pack);
        packAdapter.setOnItemChildClickListener(this);
        // The view is inflated against the RecyclerView without attaching it, so it gets
        // RecyclerView layout params. It becomes the adapter header below.
        View headView = getLayoutInflater().inflate(R.layout.item_pack_head, recyclerView, false);
        footGroup = findViewById(R.id.foot_group);
        radioGroup = findViewById(R.id.rg);
        singleFeeEdit = findViewById(R.id.single_edt);
        fullReduceEdit = findViewById(R.id.edt);
        // One filter array is shared by both price fields.
        InputFilter[] filter = {new PriceInputFilter()};
        singleFeeEdit.setFilters(filter);
        fullReduceEdit.setFilters(filter);
        // Checking rb_no hides the full-reduce footer, and any other checked id shows it.
        radioGroup.setOnCheckedChangeListener((group, checkedId) -> footGroup.setVisibility(checkedId == R.id.rb_no ? View.GONE : View.VISIBLE));

        packAdapter.addHeaderView(headView);
        recyclerView.setAdapter(packAdapter);
    }

    /**
     * Only the view id is read, which lets onRemoteDataCallBack call this with views it looks up
     * itself. An id other than the two checkbox ids changes nothing.
     */
    public void onCheckSingle(View view) {
        //1:按照分类 2:单笔
        if (view.getId() == R.id.cb_single) {
            feeMode = 2;
            cbSingle.setImageResource(R.drawable.img_cb_selected);
            cbClassify.setImageResource(R.drawable.img_cb_un);
            // Single mode uses one order-wide fee, so the per-category list is hidden.
            recyclerView.setVisibility(View.GONE);
        } else if (view.getId() == R.id.cb_classify) {
            feeMode = 1;
            cbSingle.setImageResource(R.drawable.img_cb_un);
            cbClassify.setImageResource(R.drawable.img_cb_selected);
            recyclerView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
        // position is a data index and excludes the header, while getViewByPosition below works in
        // layout positions. That is why the header count is added there.
        PackData item = packAdapter.getItem(position);
        // Any checkbox click resets the row's rate and clears both inputs, so a value typed under
        // one mode is never kept under the other.
        item.setPackRate("0");
        EditText percentEdit = (EditText) adapter.getViewByPosition(position + packAdapter.getHeaderLayoutCount(), R.id.item_edt_percent);
        EditText numEdit = (EditText) adapter.getViewByPosition(position + packAdapter.getHeaderLayoutCount(), R.id.item_edt_num);
        percentEdit.setText("");
        numEdit.setText("");
        percentEdit.clearFocus();
        numEdit.clearFocus();
        ImageView cbPercent = (ImageView) adapter.getViewByPosition(position + packAdapter.getHeaderLayoutCount(), R.id.item_cb_percent);
        ImageView cbNum = (ImageView) adapter.getViewByPosition(position + packAdapter.getHeaderLayoutCount(), R.id.item_cb_num);

        // packCalculate: 0 none, 1 percentage, 2 fixed amount
        if (view.getId() == R.id.item_cb_percent) {
            item.setSelectNum(false);
            // Clicking an already-checked box clears it. For example, percent checked and clicked
            // again gives isSelectPercent false, so mode becomes 0 and neither box shows as
            // selected.
            item.setSelectPercent(!item.isSelectPercent());
            int mode = item.isSelectPercent() ? 1 : 0;
            item.setPackCalculate(mode);
            cbPercent.setImageResource(mode == 0 ? R.drawable.img_cb_un : R.drawable.img_cb_selected);
            cbNum.setImageResource(R.drawable.img_cb_un);
        } else if (view.getId() == R.id.item_cb_num) {
            // Percent and amount cannot both be selected: choosing amount always clears percent
            // first.
            item.setSelectPercent(false);
            item.setSelectNum(!item.isSelectNum());
            boolean selectNum = item.isSelectNum();
            int mode = selectNum ? 2 : 0;
            item.setPackCalculate(mode);
            cbNum.setImageResource(selectNum ? R.drawable.img_cb_selected : R.drawable.img_cb_un);
            cbPercent.setImageResource(R.drawable.img_cb_un);
        }
    }

    @Override
    public void onRemoteDataCallBack(int what, Object data) {
        // 3 is the reply from loadShopPack.
        if (what == 3) {
            ObjectEty etyObjectEty = (ObjectEty) data;
            PackEty packEty = (PackEty) etyObjectEty.getData();
            // With no data the screen keeps its default state and the adapter stays empty.
            if (packEty == null) return;
            packSwitch = packEty.getIsSwitch();
            if (packSwitch == 0) {
                cbSetOff.setImageResource(R.drawable.img_cb_selected);
                nestedScrollView.setVisibility(View.GONE);
            } else {
                cbSetOn.setImageResource(R.drawable.img_cb_selected);
                nestedScrollView.setVisibility(View.VISIBLE);
            }
            List<PackData> shopPackList = packEty.getShopPackList();
            if (shopPackList == null) shopPackList = new ArrayList<>();
            PackData targetPackData = null;
            // The checkbox flags are restored from packCalculate. A row with 0 is kept as the
            // full-reduce entry, and if several rows have 0 the last one wins.
            for (PackData packData : shopPackList) {
                if (packData.getPackCalculate() == 1) {
                    packData.setSelectPercent(true);
                }
                if (packData.getPackCalculate() == 2) {
                    packData.setSelectNum(true);
                }
                if (packData.getPackCalculate() == 0) {
                    targetPackData = packData;
                }
            }
            long orderRate = packEty.getOrderRate();
            // When fees are off, the full-reduce option is forced to rb_no and single mode is
            // selected. When on, a positive orderRate means single mode and anything else means
            // per-category mode.
            if (packSwitch == 0) {  //0:关闭 1:开启
                radioGroup.check(R.id.rb_no);
                footGroup.setVisibility(View.GONE);
                onCheckSingle(findView(R.id.cb_single));
            } else {
                if (orderRate > 0) {
                    onCheckSingle(findView(R.id.cb_single));
                    // orderRate is divided by 100 at scale 2 before it is shown, so 250 would
                    // appear as 2.5 in the single-fee field.
                    double divide = NumberUtils.divideScale(orderRate, 100.0, 2);
                    singleFeeEdit.setText(String.valueOf(divide));
                } else {
                    onCheckSingle(findView(R.id.cb_classify));
                    footGroup.setVisibility(View.GONE);
                }
            }
            // The packCalculate-0 entry carries the full-reduce setting and is removed so the list
            // shows only category rows. A packType of 1 maps to rb_no and any other value to
            // rb_yes.
            if (targetPackData != null) {
                shopPackList.remove(targetPackData);
                if (targetPackData.getPackType() == 1) {
                    radioGroup.check(R.id.rb_no);
                    footGroup.setVisibility(View.GONE);
                } else {
                    radioGroup.check(R.id.rb_yes);
                    footGroup.setVisibility(View.VISIBLE);

                }
                String packRate = targetPackData.getPackRate();
                // A stored rate of "0" is shown as an empty field rather than the digit.
                if (TextUtils.equals(packRate, "0")) {
                    fullReduceEdit.setText("");
                } else {
                    fullReduceEdit.setText(packRate);
                }
            }
            packAdapter.setList(shopPackList);
        } else if (what == 4) {
            // 4 is the reply from saveShopPack.
            ToastUtils2.show(this, "设置成功", 1);
        }
    }

    public void onToSet(View view) {
        // Each branch acts only when the state actually changes. Any view whose id is not
        // cb_set_un counts as switching fees on.
        if (view.getId() == R.id.cb_set_un) {
            if (packSwitch == 1) {
                cbSetOff.setImageResource(R.drawable.img_cb_selected);
                cbSetOn.setImageResource(R.drawable.img_cb_un);
                packSwitch = 0;
                nestedScrollView.setVisibility(View.INVISIBLE);
            }
        } else {
            if (packSwitch == 0) {
                nestedScrollView.setVisibility(View.VISIBLE);
                cbSetOn.setImageResource(R.drawable.img_cb_selected);
                cbSetOff.setImageResource(R.drawable.img_cb_un);
                packSwitch = 1;
            }
        }
    }

    @Override
    public void initListeners() {
        setToolbarTitle("设置打包费");
        // The presenter is created here, before loadShopPack, with this activity as its listener,
        // so the load reply comes back through onRemoteDataCallBack.
        managePresenter = new ManagePresenter(this, lifecycle, this);
        managePresenter.loadShopPack();
    }

    public void toSubmit(View view) {
        List<PackData> data = packAdapter.getData();
        // These "0" defaults are sent whenever fees are off or the matching option is not in use.
        String singleFeeEdtText = "0";
        String fullReduceEdtText = "0";
        if (packSwitch == 1) {
            if (feeMode == 2) {
                singleFeeEdtText = singleFeeEdit.getText().toString();
                // An empty field becomes "0" and therefore fails the check below. The accepted
                // single fee is 0.01 to 999.99 inclusive.
                if (TextUtils.isEmpty(singleFeeEdtText)) singleFeeEdtText = "0";
                if (Double.parseDouble(singleFeeEdtText) < 0.01) {
                    ToastUtils2.showText(this, "输入的打包费金额需大于0", 2);
                    return;
                }
                if (Double.parseDouble(singleFeeEdtText) > 999.99) {
                    ToastUtils2.showText(this, "输入的打包费金额不可大于999.99元", 2);
                    return;
                }
            }
            // The full-reduce amount is checked only while rb_yes is selected, and it must be at
            // least 0.01.
            if (radioGroup.getCheckedRadioButtonId() == R.id.rb_yes) {
                fullReduceEdtText = fullReduceEdit.getText().toString();
                if (TextUtils.isEmpty(fullReduceEdtText)) fullReduceEdtText = "0";
                if (Double.parseDouble(fullReduceEdtText) < 0.01) {
                    ToastUtils2.showText(this, "输入的满减金额需大于0", 2);
                    return;
                }
            }
        }
        packList.clear();
        // With fees off, every row is reset to rate "0" and calculate 0 and all rows are sent.
        if (packSwitch == 0) {
            for (PackData re : data) {
                re.setPackRate("0");
                re.setPackCalculate(0);
            }
            packList.addAll(data);
        } else if (feeMode == 1) {
            for (PackData re : data) {
                String packRate = re.getPackRate();
                if (re.getPackCalculate() == 1) {
                    if (Double.parseDouble(packRate) > 100) {
                        ToastUtils2.showText(this, "输入的费率不可大于100%", 2);
                        return;
                    }
                    if (Double.parseDouble(packRate) <= 0) {
                        ToastUtils2.showText(this, "输入的费率需大于0%的", 2);
                        return;
                    }
                    packList.add(re);
                }
                if (re.getPackCalculate() == 2) {
                    if (Double.parseDouble(packRate) > 999.99) {
                        ToastUtils2.showText(this, "输入的打包费金额不可大于999.99元", 2);
                        return;
                    }
                    if (Double.parseDouble(packRate) <= 0) {
                        ToastUtils2.showText(this, "输入的打包费金额需大于0", 2);
                        return;
                    }
                    packList.add(re);
                }
            }
        }
        // packType is 0 when full reduce is on and otherwise equals feeMode. For example, rb_no
        // with single mode gives 2, and rb_no with category mode gives 1, which the load path
        // reads back as rb_no.
        int packType = radioGroup.getCheckedRadioButtonId() == R.id.rb_yes ? 0 : feeMode;
        // The shop id comes from the current AppSession, and all values are sent as the strings
        // entered.
        PackRequest packRequest = new PackRequest(AppSession.getInstance().getShopId(), fullReduceEdtText, singleFeeEdtText, packType, packSwitch, packList);
        managePresenter.saveShopPack(packRequest);
    }
}
