/*
 * Lets the user pick guests to invite from a paged, searchable list filtered by city and identity
 * labels, then either sends the invitation or returns the chosen ids to the caller. restoreState
 * reads the activity id, preselected ids and fixed ids from the launching intent. initViews builds
 * the list, starts location and asks the presenter for the province-city tree. Location fixes,
 * city and label picks, search edits and pull to refresh call loadCooks(true), and the presenter
 * answers through onRemoteDataCallBack, which dispatches on the request code. cookIds is shared
 * state: it marks rows on each loaded page, is edited by checkbox toggles, and is merged with the
 * visible selections on submit.
 */
package com.belbeto.store.manage.view.activity.cook;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.amap.api.location.AMapLocation;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.blankj.utilcode.util.SpanUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.google.common.collect.Lists;
import com.belbeto.store.R;
import com.belbeto.store.base.StatusBarAct;
import com.belbeto.store.lifecircle.entity.LifeCircleEty;
import com.belbeto.store.manage.adapter.CookSquareAdapter;
import com.belbeto.store.manage.adapter.HLineItemDecoration;
import com.belbeto.store.manage.entity.CookListBean;
import com.belbeto.store.manage.entity.dto.CookSquareDto;
import com.belbeto.store.manage.entity.dto.IdsBeanDto;
import com.belbeto.store.manage.view.dialog.CookLabelPopup;
import com.belbeto.store.manage.view.presenter.CookSquarePresenter;
import com.belbeto.store.match.entity.MatchFilterBean;
import com.belbeto.store.network.IPresenterListener;
import com.belbeto.store.view.SuperSwipeRefreshLayout;
import com.ruffian.library.widget.RCheckBox;

import app.util.DensityUtils;
import app.store.cook.callback.CookInviteCallback;
import store.permission.PermissionManager;
import app.util.AppUtils;
import app.util.CascadeItem;
import app.util.LocationHelper;
import app.util.PickerDialogHelper;
import app.toast.ToastUtils2;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择邀请对象页面
 */
public class CookInviteAndSearchActivity extends StatusBarAct implements OnLoadMoreListener, IPresenterListener, SwipeRefreshLayout.OnRefreshListener {


    public CookSquareAdapter cookAdapter;
    public ImageView clearButton;
    public TextView labelText;
    private TextView submitText;
    private TextView cityText;
    private OptionsPickerView cityPicker;
    private TextView selectCountText;
    public ConstraintLayout parentView;
    public CookSquarePresenter presenter;
    public SuperSwipeRefreshLayout refreshLayout;
    public EditText searchEdit;
    public List<CascadeItem> cities;
    /**
     * Region code sent with every page request; it stays empty until a location fix or a city pick
     * sets it.
     */
    public String regionId = "";
    /**
     * Trimmed search text, rewritten after every edit of the search box.
     */
    public String keyword = "";
    private List<MatchFilterBean> labels;
    /**
     * A null labelIds means no label filter. cookIds holds ids chosen across reloads and starts
     * from the intent's cookList. fixedCookIds lists rows that are forced to be selected.
     */
    private List<String> labelIds, cookIds, fixedCookIds;
    private int selectedCount;
    private String actId;
    /**
     * Copied onto each loaded row whose id is in fixedCookIds; when true, those rows ignore
     * checkbox toggles.
     */
    private boolean fixed;


    /**
     * 启动选择邀请对象页面
     *
     * @param activity    宿主Activity
     * @param requestCode 请求码
     */
    public static void startForResult(Activity activity, int requestCode) {
        // The extras carry no actId, so a submit from this entry point returns the ids in the
        // result instead of sending an invitation.
        Bundle configData = new Bundle();
        Intent intent = new Intent(activity, CookInviteAndSearchActivity.class);
        intent.putExtras(configData);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Counts the selected rows on the current page whose id is not already in cookIds, then adds
     * cookIds.size(), so an id that is both checked and stored counts once. Example: cookIds has 2
     * ids and the page shows 3 selected rows, 1 of them in cookIds, which gives 2 + 2 = 4.
     */
    private void updateSelectedCount() {
        selectedCount = 0;
        for (int i = 0; i < cookAdapter.getData().size(); i++) {
            if (cookAdapter.getData().get(i).isSelect()) {
                if (!cookIds.contains(cookAdapter.getData().get(i).getId())) {
                    selectedCount++;
                }
            }
        }
        selectedCount += cookIds.size();
        // Submitting is possible only while at least one guest is counted.
        if (selectedCount > 0) {
            submitText.setEnabled(true);
        } else {
            submitText.setEnabled(false);
        }
        showSelectedCount(selectedCount + "");
    }

    private void loadInitialData() {
        getPresenter().getProvinceCityTree2();
    }

    private void loadCooks(boolean isRefresh) {
        // Does nothing until initViews has created the adapter.
        if (cookAdapter == null) {
            return;
        }
        // A refresh restarts at page 1; load-more requests the adapter's current page index
        // unchanged.
        if (isRefresh) {
            cookAdapter.setPageIndex(1);
        }
        CookSquareDto dto = new CookSquareDto();
        dto.setRegionId(regionId);
        dto.setKeyword(keyword);
        dto.setLabelIds(labelIds);
        dto.setPageNum(cookAdapter.getPageIndex());
        // Fixed page size of 10 rows per request.
        dto.setPageSize(10);
        getPresenter().getCookSquare2(dto);
    }

    @Override
    public void onLoadMore() {
        loadCooks(false);
    }

    @Override
    public void onRemoteDataCallBack(int requestCode, Object mData) {
        if (requestCode == CookSquarePresenter.QUERY_COOK_LABEL) {
            // Every label starts selected, so the popup first opens with all identities checked,
            // which matches the "全部身份" label text.
            labels = (List<MatchFilterBean>) mData;
            if (labels != null) {
                for (MatchFilterBean labelsBean : labels) {
                    labelsBean.setSelected(true);
                }
            }
            // The query is only made from onLabelClick, so the popup opens as soon as the labels
            // arrive.
            showLabelPopup();
        } else if (requestCode == CookSquarePresenter.GET_PROVINCE_CITY_TREE) {
            cities = (ArrayList<CascadeItem>) mData;
            // Builds the picker here; openCityPicker does nothing until this response has come in.
            showCityPicker();
        } else if (requestCode == CookSquarePresenter.COOK_SQUARE) {
            refreshLayout.setRefreshing(false);
            LifeCircleEty data = (LifeCircleEty) mData;
            List<CookListBean> list = data.getList();
            if (list != null && list.size() > 0) {
                for (CookListBean cookListBean : list) {
                    // Marking rows whose id is in cookIds keeps earlier choices checked across
                    // refreshes, searches and later pages.
                    if (cookIds != null && cookIds.contains(cookListBean.getId())) {
                        cookListBean.setSelect(true);
                    }
                    if (fixedCookIds != null && fixedCookIds.contains(cookListBean.getId())) {
                        // Fixed ids are always selected; the fixed flag only decides whether a
                        // toggle on that row is ignored.
                        cookListBean.isFixed = fixed;
                        cookListBean.setSelect(true);
                    }
                }
            }
            // hasNextPage from the response tells the adapter whether load-more stays active.
            cookAdapter.setPageData(list == null ? null : list, data.getHasNextPage(), cookAdapter.getPageSize());
            updateSelectedCount();
        } else if (requestCode == CookSquarePresenter.INVITE_COOK) {
            String reMsg = (String) mData;
            // With an actId, a set success text is shown; otherwise the server's message string is
            // shown.
            if (!TextUtils.isEmpty(actId)) {
                ToastUtils2.showText(this, "新增邀请成功", Toast.LENGTH_LONG);
            } else {
                ToastUtils2.showText(this, reMsg, Toast.LENGTH_LONG);
            }
            // Result code 123 with no data; the no-actId submit path uses the same code but
            // attaches the "cooks" list.
            setResult(123);
            finish();
        }
    }

    private void showSelectedCount(String selectNum) {
        SpanUtils.with(selectCountText)
                .append("已选")
                .append(selectNum)
                .setForegroundColor(getResources().getColor(R.color.color_ee7521))
                .append("位嘉宾")
                .create();
    }

    /**
     * 邀请所选嘉宾
     */
    private void inviteCooks(String actId, List<String> cookIds) {
        // An empty selection shows a toast and sends no request.
        if (cookIds == null || cookIds.size() == 0) {
            Toast.makeText(this, "请选择邀请对象", Toast.LENGTH_SHORT).show();
            return;
        }
        IdsBeanDto idsBeanDto = new IdsBeanDto();
        idsBeanDto.setCartDelFlag(true);
        idsBeanDto.setActId(actId);
        // The selected ids go in the vipId field of the request body.
        idsBeanDto.setVipId(cookIds);
        getPresenter().inviteCook3(idsBeanDto);
    }


    @Override
    public void restoreState(@Nullable Bundle savedInstanceState) {
        Intent intent = getIntent();
        if (intent != null && intent.getExtras() != null) {
            Bundle bundle = intent.getExtras();
            actId = bundle.getString("actId");
            fixed = bundle.getBoolean("fixed");
            fixedCookIds = (List<String>) bundle.getSerializable("fixedCookList");
            cookIds = (List<String>) bundle.getSerializable("cookList");
            // A missing cookList becomes an empty list, so later contains, add and size calls have
            // a list to work on.
            if (cookIds == null) {
                cookIds = new ArrayList<>();
            }
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the listener held by the shared LocationHelper instance, which refreshLocation
        // registers.
        LocationHelper.getInstance().clearListener();
    }

    @Override
    public void onRefresh() {
        //刷新界面
        loadCooks(true);
    }

    @Override
    public void initViews(@Nullable Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        setToolbarTitle("选择邀请对象");
        // The location client is set up before requestLocationPermission runs further down.
        LocationHelper.getInstance().initLocationClient();
        // The city tree is requested at once so that the picker can be built before the city text
        // is tapped.
        loadInitialData();
        labelText = findViewById(R.id.tvCookLabel);
        labelText.setText("全部身份");
        AppUtils.setDebouncedClick(labelText, this::onLabelClick);
        cityText = findViewById(R.id.tv_city);
        selectCountText = findViewById(R.id.tvSelectCounts);
        parentView = findViewById(R.id.parentView);
        // 实例化清空按钮 并设置监听
        clearButton = findViewById(R.id.ivClear);
        AppUtils.setDebouncedClick(clearButton, this::onClearClick);
        searchEdit = findViewById(R.id.edit_search);
        submitText = findViewById(R.id.tvInviteSubmit);
        refreshLayout = findViewById(R.id.swipe_view);
        refreshLayout.setColorSchemeColors(getResources().getColor(R.color.color_ee7521));
        refreshLayout.setOnRefreshListener(this);
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        cookAdapter = new CookSquareAdapter(true);
        cookAdapter.getLoadMoreHelper().setOnLoadMoreListener(this);
        cookAdapter.setEmptyImageAndText(R.drawable.ic_empty_cook, "暂无数据");
        cookAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                if (view.getId() == R.id.check_cook) {
                    CookListBean entity = cookAdapter.getItem(position);
                    if (view instanceof RCheckBox) {
                        RCheckBox rCheckBox = (RCheckBox) view;
                        // Fixed rows ignore the toggle and stay selected. Unchecking a preselected
                        // row also drops its id from cookIds, so it is no longer counted or
                        // submitted. Checking a row adds its id to cookIds, so the choice is
                        // kept when the list reloads.
                        if (!entity.isFixed) { //固定的不能移除,是选中的状态
                            entity.setSelect(rCheckBox.isChecked());
                            if (!rCheckBox.isChecked() && cookIds.contains(entity.getId())) {//取消选中时从已选列表移除
                                cookIds.remove(entity.getId());
                            } else if (rCheckBox.isChecked() && !cookIds.contains(entity.getId())) {
                                cookIds.add(entity.getId());
                            }
                        }
                    }
                    // Runs for fixed rows too, although their selection cannot change.
                    updateSelectedCount();
                }
            }
        });
        recyclerView.setAdapter(cookAdapter);
        int border = DensityUtils.dp2px(this, 10.0F);
        //设置分割线
        HLineItemDecoration decoration = new HLineItemDecoration(border, Color.parseColor("#F4F5FB"), HLineItemDecoration.LineType.Center);
        recyclerView.addItemDecoration(decoration);
        // CookInviteCallback receives the outcome of the location permission check.
        requestLocationPermission();
        AppUtils.setDebouncedClick(cityText, this::onCityClick);
        AppUtils.setDebouncedClick(submitText, this::onSubmitClick);
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                keyword = searchEdit.getText().toString().trim();
                // The adapter gets the keyword as well as the request.
                cookAdapter.setKeyWord(keyword);
                if (TextUtils.isEmpty(keyword)) {
                    clearButton.setVisibility(View.GONE);
                } else {
                    clearButton.setVisibility(View.VISIBLE);
                }
                // Every edit, including clearing the box, reloads from page 1.
                loadCooks(true);
            }
        });
        // 输入法搜索键的监听
        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Returning true for the search key only consumes the action; the search already
                // ran when the text changed.
                return actionId == EditorInfo.IME_ACTION_SEARCH;
            }
        });
    }

    private void onClearClick(View view) {
        // Setting empty text fires afterTextChanged, which hides this button and reloads without a
        // keyword.
        searchEdit.setText("");
    }

    private void onCityClick(View view) {
        //点击城市 弹出城市选择
        openCityPicker();
    }

    private void onSubmitClick(View view) {
        // Merges cookIds with the visible selected rows and skips duplicates. Example: cookIds {a,
        // b} with checked rows b and c gives [a, b, c].
        ArrayList<String> list = new ArrayList<>();
        list.addAll(cookIds);
        for (CookListBean cookListBean : cookAdapter.getData()) {
            if (cookListBean.isSelect() && !list.contains(cookListBean.getId())) {
                list.add(cookListBean.getId());
            }
        }
        // With an actId the ids are sent as an invitation; otherwise they go back to the caller as
        // the "cooks" extra.
        if (!TextUtils.isEmpty(actId)) {
            inviteCooks(actId, list);
        } else {
            Intent intent = new Intent();
            intent.putExtra("cooks", list);
            setResult(123,
                    intent);
            finish();
        }
    }

    private void onLabelClick(View v) {
        // The first tap fetches the labels and the response opens the popup. presenter already
        // exists here because loadInitialData created it in initViews.
        if (labels == null) {
            presenter.queryCookLabelList2();
            return;
        }
        // 显示弹窗
        showLabelPopup();
    }

    // 标签弹窗的选择结果
    private void onLabelsChosen(List<MatchFilterBean> data) {
        // An empty choice clears the label filter but neither reloads the list nor changes the
        // label text.
        if (data == null || data.size() == 0) {
            labelIds = null;
            return;
        }
        labelIds = Lists.newArrayList();
        for (MatchFilterBean labelsBean : data) {
            labelIds.add(labelsBean.getId());
        }
        // When every label is chosen, the text shows all identities; otherwise it shows the first
        // chosen name followed by "等".
        if (data.size() == labels.size()) {
            labelText.setText("全部身份");
        } else {
            labelText.setText(data.get(0).getLabelName() + "等");
        }
        loadCooks(true);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_cook_invite_and_search;
    }

    public CookSquarePresenter getPresenter() {
        // Created once on first use, tied to this activity's lifecycle, with this activity as the
        // listener for results.
        if (presenter == null) {
            presenter = new CookSquarePresenter(this, getLifecycle(), this);
        }
        return presenter;
    }

    public void refreshLocation(Object tag) {
        LocationHelper.getInstance().requestLocation(this, new LocationHelper.LocationListener() {
            @Override
            public void onLocated(AMapLocation aMapLocation) {
                cityText.setText(aMapLocation.getCity());
                // The fix's adCode becomes the region filter and the list reloads from page 1.
                regionId = aMapLocation.getAdCode();
                loadCooks(true);
            }

            @Override
            public void onDenied() {

            }
        });
    }

    private void showCityPicker() {
        cityPicker = PickerDialogHelper.showPicker(parentView,
                this,
                "选择城市",
                cities,
                (op1, op2) -> {
                    CascadeItem province = (CascadeItem) op1;
                    CascadeItem.ChildItem child = (CascadeItem.ChildItem) op2;
                    // The region filter is always the child item's id, even when the child is the
                    // "全部" entry.
                    regionId = child.getId();
                    if (TextUtils.isEmpty(province.getLabel()) && TextUtils.isEmpty(child.getLabel())) {
                        cityText.setText("");
                    } else {
                        // For the "全部" child, the province name is shown instead of the child's
                        // label.
                        cityText.setText("全部".equals(child.getLabel()) ? province.getLabel() : child.getLabel());
                    }
                    loadCooks(true);
                });
    }

    private void openCityPicker() {
        // Does nothing until the province-city tree has arrived and showCityPicker has built the
        // picker.
        if (null != cityPicker) {
            cityPicker.show();
        }
    }


    // 选择身份 标签 弹窗
    private void showLabelPopup() {
        CookLabelPopup.show(this, labels, this::onLabelsChosen);
    }


    /**
     * 请求定位权限
     */
    private void requestLocationPermission() {
        PermissionManager.getInstance().checkLocation(this, "是否授权定位权限实现定位功能", new CookInviteCallback(this));
    }

}
