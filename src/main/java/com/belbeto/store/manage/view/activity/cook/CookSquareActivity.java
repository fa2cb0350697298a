/*
 * Shows a paged list of people that can be filtered by region, keyword and identity labels, and
 * lets the user invite one person or add them to an invite cart whose size is shown as a badge.
 * Each filter change updates its own field (regionId, keyword or labelIds), and loadData reads all
 * three into one request sent to the presenter. Every presenter reply comes back through
 * onRemoteDataCallBack, which branches on the async type. On start, the screen asks for the
 * province-city tree, builds the list, checks location permission and loads the cart count; a
 * location fix then sets the region and reloads page one.
 */
package com.belbeto.store.manage.view.activity.cook;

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

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.amap.api.location.AMapLocation;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.belbeto.store.R;
import com.belbeto.store.base.StatusBarAct;
import com.belbeto.store.lifecircle.entity.LifeCircleEty;
import com.belbeto.store.manage.adapter.CookSquareAdapter;
import com.belbeto.store.manage.adapter.HLineItemDecoration;
import com.belbeto.store.manage.entity.CookListBean;
import com.belbeto.store.manage.entity.dto.CookSquareDto;
import com.belbeto.store.manage.entity.dto.IdsBeanDto;
import com.belbeto.store.manage.view.dialog.CookLabelPopup;
import com.belbeto.store.manage.view.dialog.CookVarietyChooseDialog;
import com.belbeto.store.manage.view.presenter.CookSquarePresenter;
import com.belbeto.store.match.entity.MatchFilterBean;
import com.belbeto.store.network.IPresenterListener;
import com.belbeto.store.view.SuperSwipeRefreshLayout;

import app.util.CartAnimator;
import app.util.PickerDialogHelper;
import app.util.AppUtils;
import app.util.CascadeItem;
import app.util.LocationHelper;
import app.store.cook.callback.CookSquareCallback;
import store.permission.PermissionManager;
import com.bigkoo.pickerview.view.OptionsPickerView;
import app.util.DensityUtils;
import com.google.common.collect.Lists;

import java.util.ArrayList;
import java.util.List;

/**
 * @Despciption 厨师广场
 */
public class CookSquareActivity extends StatusBarAct implements OnLoadMoreListener, IPresenterListener, SwipeRefreshLayout.OnRefreshListener {

    private SuperSwipeRefreshLayout swipeRefreshLayout;
    private CookSquarePresenter presenter;
    private CookSquareAdapter adapter;
    private EditText searchEdit;
    private TextView cookLabelText;
    /**
     * Ids of the labels chosen in the popup; null after an empty selection.
     */
    private List<String> labelIds;
    private ImageView clearImage;
    private String keyword = "";
    /**
     * Labels from the server, null until the first fetch; onLabelClick uses that null to decide
     * whether to fetch or to show the popup.
     */
    private List<MatchFilterBean> labels;
    private TextView inviteNumText;
    private ImageView inviteImage;
    /**
     * Both selection lists are cleared and refilled with only the tapped row on each item-child
     * click, so they hold at most one entry.
     */
    private List<String> selectedIds = new ArrayList<>();
    private List<CookListBean> selectedCooks = new ArrayList<>();
    private ConstraintLayout parentLayout;
    private List<CascadeItem> cascadeItems;
    private TextView cityText;   // 城市显示
    /**
     * Empty until a location fix or a city pick sets it.
     */
    private String regionId = "";

    /**
     * The callback receives this activity so that it can call back into it.
     */
    private void checkLocationPermission() {
        PermissionManager.getInstance().checkLocation(
                this,
                "是否授权定位权限实现定位功能",
                new CookSquareCallback(this)
        );
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The location helper is a shared instance holding a listener that touches this activity's
        // views, so the listener is cleared when the activity goes away.
        LocationHelper.getInstance().clearListener();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_cook_square;
    }

    @Override
    public void initViews(@Nullable Bundle savedInstanceState) {
        super.initViews(savedInstanceState);

        LocationHelper.getInstance().initLocationClient();

        setToolbarTitle("嘉宾广场");

        // This is also the first getPresenter call, so the presenter field is set before any click
        // handler reads it directly.
        loadProvinceCityTree();

        swipeRefreshLayout = findViewById(R.id.swipe_view);
        swipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.color_ee7521));
        swipeRefreshLayout.setOnRefreshListener(this);

        searchEdit = findViewById(R.id.edit_search);
        cookLabelText = findViewById(R.id.tvCookLabel);
        cookLabelText.setText("全部身份");
        AppUtils.setDebouncedClick(cookLabelText, this::onLabelClick);
        clearImage = findViewById(R.id.ivClear);
        inviteNumText = findViewById(R.id.tv_invite_num);
        inviteImage = findViewById(R.id.img_invite);
        parentLayout = findViewById(R.id.parentView);
        cityText = findViewById(R.id.tv_city);

        initAdapter();

        // Location permission is checked only after the adapter exists, so a quick fix can reload
        // the list.
        checkLocationPermission();

        AppUtils.setDebouncedClick(clearImage, this::onClearClick);
        AppUtils.setDebouncedClick(findViewById(R.id.img_invite), this::onInviteClick);
        AppUtils.setDebouncedClick(cityText, this::onCityClick);

        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit reloads page one with the trimmed text. Typing only spaces trims to
                // "", which hides the clear icon and searches with an empty keyword.
                keyword = searchEdit.getText().toString().trim();
                adapter.setKeyWord(keyword);
                if (TextUtils.isEmpty(keyword)) {
                    clearImage.setVisibility(View.GONE);
                } else {
                    clearImage.setVisibility(View.VISIBLE);
                }
                loadData(true);
            }
        });

        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The search key is consumed so that the keyboard does nothing more, because text
                // changes have already started the search.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * The first tap fetches labels, and the popup opens from the reply; later taps reuse the
     * cached list.
     */
    private void onLabelClick(View v) {
        if (labels == null) {
            presenter.queryCookLabelList2();
            return;
        }
        showLabelPopup();
    }

    private void onClearClick(View v) {
        // Setting empty text fires the watcher, which hides this icon and reloads page one.
        searchEdit.setText("");
    }

    private void onInviteClick(View view) {
        // The request code 123 is matched in onActivityResult.
        navigateForResult(CookInviteTargetActivity.class, null, 123);
    }

    private void onCityClick(View view) {
        // Despite its name, dismissPicker shows the city picker. Nothing happens until the
        // province-city tree has arrived and the picker has been built.
        dismissPicker();
    }

    private void onLabelsSelected(List list) {
        // An empty selection clears the label filter but keeps the button text and does not
        // reload.
        if (list == null || list.size() == 0) {
            labelIds = null;
            return;
        }
        labelIds = Lists.newArrayList();
        for (Object obj : list) {
            MatchFilterBean bean = ((MatchFilterBean) obj);
            labelIds.add(bean.getId());
        }
        // If every label is chosen, the text reads "all identities"; otherwise it shows the first
        // chosen name plus "等". For example, with 5 labels and 2 chosen, the first named "厨师", it
        // shows "厨师等".
        if (list.size() == labels.size()) {
            cookLabelText.setText("全部身份");
        } else {
            cookLabelText.setText(((MatchFilterBean) list.get(0)).getLabelName() + "等");
        }
        loadData(true);
    }

    public CookSquarePresenter getPresenter() {
        // The presenter is created lazily on first use, with this activity as both the context and
        // the listener.
        if (presenter == null) {
            presenter = new CookSquarePresenter(this, getLifecycle(), this);
        }
        return presenter;

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The cart badge is refreshed only when the invite-target screen returns result code 123
        // for request 123.
        if (requestCode == 123 && resultCode == 123) {
            getPresenter().getCookCart2();
        }
    }

    @Override
    public void onLoadMore() {
        loadData(false);
    }

    private void loadProvinceCityTree() {
        getPresenter().getProvinceCityTree2();
    }

    private void loadData(boolean loadNew) {
        // This returns silently if the list is not built yet.
        if (adapter == null) return;
        // A new load resets the adapter to page 1; a load-more keeps the adapter's current page
        // index.
        if (loadNew) {
            adapter.setPageIndex(1);
        }
        CookSquareDto dto = new CookSquareDto();
        dto.setRegionId(regionId);
        dto.setKeyword(keyword);
        dto.setLabelIds(labelIds);
        dto.setPageNum(adapter.getPageIndex());
        // The request always asks for 10 rows per page.
        dto.setPageSize(10);
        getPresenter().getCookSquare2(dto);
    }

    private void initAdapter() {
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CookSquareAdapter(false);
        adapter.getLoadMoreHelper().setOnLoadMoreListener(this);
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new HLineItemDecoration(DensityUtils.dp2px(this, 10.0F), Color.parseColor("#F4F5FB"), HLineItemDecoration.LineType.Center));

        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // The tapped row replaces any earlier selection before either invite path runs.
                selectedIds.clear();
                selectedIds.add(CookSquareActivity.this.adapter.getItem(position).getId());
                selectedCooks.clear();
                selectedCooks.add(CookSquareActivity.this.adapter.getItem(position));
                if (view.getId() == R.id.tv_single_invite) {
                    CookVarietyChooseDialog.show3(CookSquareActivity.this,
                            selectedIds, selectedCooks, new CookVarietyChooseDialog.InviteCallback() {
                                @Override
                                public void onInviteSent() {
                                }
                            });
                } else if (view.getId() == R.id.tv_together_invite) {
                    // Adding to the cart animates the tapped button toward the cart icon, sends
                    // the single id, and hides that row's add button. The badge updates when the
                    // ADD_COOK_CART reply triggers a new cart fetch.
                    CartAnimator.flyToCart(CookSquareActivity.this, view, inviteImage);
                    IdsBeanDto idsBeanDto = new IdsBeanDto();
                    idsBeanDto.setIds(selectedIds);
                    getPresenter().addCookCart2(idsBeanDto);
                    TextView inviteView = (TextView) CookSquareActivity.this.adapter.getViewByPosition(position, R.id.tv_together_invite);
                    inviteView.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void onRemoteDataCallBack(int asyncType, Object data) {
        if (asyncType == CookSquarePresenter.QUERY_COOK_LABEL) {
            labels = (List) data;
            // Every label is marked selected before the first popup, so the default state is all
            // identities.
            if (labels != null) for (Object label : labels)
                ((MatchFilterBean) label).setSelected(true);
            showLabelPopup();
        } else if (asyncType == CookSquarePresenter.GET_PROVINCE_CITY_TREE) {
            cascadeItems = (ArrayList<CascadeItem>) data;
            showCityPicker();
        } else if (asyncType == CookSquarePresenter.COOK_SQUARE) {
            // The refresh spinner is stopped on any list reply, whether it was a pull-to-refresh
            // or a page load.
            swipeRefreshLayout.setRefreshing(false);
            LifeCircleEty obj = (LifeCircleEty) data;
            List list = obj.getList();
            // The adapter receives the rows along with the server's hasNextPage flag, which
            // decides whether load-more can fire again.
            adapter.setPageData(list == null ? null : list, obj.getHasNextPage(), adapter.getPageSize());
        } else if (asyncType == CookSquarePresenter.COOK_CART) {
            List<Object> list = (List<Object>) data;
            if (list != null && list.size() > 0) {
                inviteNumText.setVisibility(View.VISIBLE);
                inviteNumText.setText(list.size() + "");
                // Counts above 99 get the wider pill background, since the text is at least three
                // digits; for example, 120 shows "120" on the pill and 5 shows "5" on the circle.
                if (list.size() > 99) {
                    inviteNumText.setBackgroundResource(R.drawable.shape_pure_ee7521_60_gradient);
                } else {
                    inviteNumText.setBackgroundResource(R.drawable.shape_pure_ee7521_circle);
                }
            } else {
                inviteNumText.setVisibility(View.GONE);
            }
        } else if (asyncType == CookSquarePresenter.ADD_COOK_CART) {
            // The cart is re-fetched after an add so that the badge count matches the server.
            getPresenter().getCookCart2();
        }
    }

    @Override
    public void onRefresh() {
        loadData(true);
    }

    @Override
    public void initListeners() {
        // The cart badge is loaded once when listeners are set up.
        getPresenter().getCookCart2();
    }

    /**
     * This is null until the province-city tree reply has built the picker.
     */
    private OptionsPickerView pickerView;

    private void showCityPicker() {
        pickerView = PickerDialogHelper.showPicker(parentLayout, this, "选择城市", cascadeItems, new PickerDialogHelper.OnPickerSelectListener() {
            @Override
            public void onSelect(Object options1, Object options2) {
                CascadeItem provinceItem = (CascadeItem) options1;
                CascadeItem.ChildItem cityItem = (CascadeItem.ChildItem) options2;
                // The region id always comes from the city entry, even when that entry is the "全部"
                // one.
                regionId = cityItem.getId();
                if (TextUtils.isEmpty(provinceItem.getLabel()) && TextUtils.isEmpty(cityItem.getLabel())) {
                    cityText.setText("");
                } else {
                    // A city labelled "全部" shows the province name instead; for example, province
                    // "广东" with city "全部" shows "广东".
                    String displayText = "全部".equals(cityItem.getLabel())
                            ? provinceItem.getLabel()
                            : cityItem.getLabel();
                    cityText.setText(displayText);
                }
                // Any city pick reloads page one with the new region.
                loadData(true);
            }
        });

    }

    private void dismissPicker() {
        if (pickerView != null) {
            pickerView.show();
        }
    }

    private void showLabelPopup() {
        CookLabelPopup.show(
                this,
                labels,
                this::onLabelsSelected
        );
    }

    /**
     * This public entry starts a location request; its argument is passed through unchanged.
     */
    public void startLocation(Object obj) {

        requestLocation(obj);
    }

    private void requestLocation(Object obj) {
        LocationHelper.getInstance().requestLocation(this,
                new LocationHelper.LocationListener() {
                    @Override
                    public void onLocated(AMapLocation location) {
                        // A fix shows the city name, uses the location's adcode as the region id,
                        // and reloads page one.
                        cityText.setText(location.getCity());
                        regionId = location.getAdCode();
                        loadData(true);
                    }

                    // A denial leaves the city text and region unchanged.
                    @Override
                    public void onDenied() {

                    }
                });
    }
}
