/*
 * Lets the user pick a city from an indexed list, a name search or the device location, then hands
 * the choice back in one of two ways set by the "from" extra. When "from" equals matchSource, the
 * city is stored as the session city item and the screen simply finishes. Otherwise, when the
 * "tag" extra equals filterTag, only the id and name go back as the activity result. Failing that,
 * the city is saved as the session life address and returned with result code 200. MatchPresenter
 * reloads the list on every resume; it arrives through showIndexList or onRemoteDataCallBack into
 * cityBeans, which the search filters.
 */
package com.belbeto.store.location;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.belbeto.store.R;
import com.belbeto.store.base.LocationBaseAct;
import com.belbeto.store.base.entity.AddressData;
import com.belbeto.store.location.adapter.CityAdapter;
import com.belbeto.store.location.adapter.CityIndexAdapter;
import com.belbeto.store.location.entity.CityItem;
import com.belbeto.store.location.entity.FilterAreaBean;
import com.belbeto.store.location.entity.IndexBean;
import com.belbeto.store.match.presenter.MatchPresenter;
import com.belbeto.store.network.ObjectEty;

import app.account.AppSession;
import app.dialog2.ProgressDialog2;
import app.location.LocationIndexListener;

import java.util.ArrayList;
import java.util.List;

public class ActChooseCity extends LocationBaseAct implements LocationIndexListener, TextView.OnEditorActionListener, OnItemChildClickListener,
        OnItemClickListener {

    /**
     * Compared with the "tag" extra in isFilterTag; when they match, a chosen city is returned as
     * a bare id and name instead of being saved as a life address.
     */
    public static String filterTag;
    /**
     * When the "from" extra equals this value, a chosen city goes into the session city item and
     * no activity result is set.
     */
    public static String matchSource = "match";
    /**
     * Full grouped list last received from the server; search and letter scrolling both read it,
     * and it is replaced in place so the same list object is kept.
     */
    private ArrayList<IndexBean> cityBeans = new ArrayList<>();
    /**
     * Reused for every search: cleared at the start of toSearch and then filled with one group per
     * index that has at least one match.
     */
    private ArrayList<IndexBean> searchResults = new ArrayList<>();
    private EditText searchEdit;
    private CityIndexAdapter cityIndexAdapter;
    private SideBar sideBar;
    private boolean relocating;
    private PoiItem poiItem;
    private List<CityItem> hotCities = new ArrayList<>();
    public RecyclerView hotRecycler;
    private MatchPresenter matchPresenter;
    /**
     * Read from the "from" extra in parseIntent; stays null when the intent has no extras, which
     * selects the result-returning path.
     */
    private String from;
    private String tag;
    private Bundle extras;

    /**
     * Shared entry point for the list adapter callback and the hot-city grid, so both kinds of
     * pick go through the same finish logic.
     */
    public static void selectCity(ActChooseCity activity, CityItem cityItem) {
        activity.finishWithCity(cityItem);
    }

    /**
     * Mirrors the three branches of onAddressResolved, but starts from a list item instead of a
     * location fix.
     */
    private void finishWithCity(CityItem cityItem) {
        if (matchSource.equals(from)) {
            AppSession.getInstance().setCityItem(cityItem);
            finish();
        } else {
            if (isFilterTag()) {
                returnCity(cityItem.getRegionId(), cityItem.getRegionName());
                return;
            }
            if (cityItem != null) {
                // The region id is turned into a string for the bean, and the region name fills
                // both name fields.
                FilterAreaBean bean = new FilterAreaBean(cityItem.getRegionId() + "", cityItem
                        .getRegionName(), cityItem.getRegionName(),
                        2, cityItem.regionLat, cityItem.regionLng);
                AppSession.getInstance().setLifeAddress(bean);
            }
            Intent intent = new Intent();
            intent.putExtra("cityName", cityItem.getRegionName());
            intent.putExtra("cityItem", cityItem);
            // Callers read the pick from the "cityName" and "cityItem" extras under result code
            // 200.
            setResult(200, intent);
            finish();
        }
    }

    /**
     * Rebuilds a city from the stored life address, or returns null when none is stored;
     * Integer.parseInt throws if the stored cityId is not a plain integer.
     */
    private CityItem getSavedCity() {
        FilterAreaBean bean = AppSession.getInstance().getLifeAddress();
        if (bean == null) return null;
        return new CityItem(Integer.parseInt(bean.cityId), bean.getCityName());
    }

    /**
     * Returns a new item holding only id and name, so coordinates and selection flags are not
     * passed back.
     */
    private void returnCity(int cityId, String cityName) {
        CityItem item = new CityItem();
        item.setRegionId(cityId);
        item.setRegionName(cityName);
        Intent intent = new Intent();
        intent.putExtra("cityItem", item);
        setResult(200, intent);
        finish();
    }

    /**
     * Reads tag, so parseIntent must have set it before this runs; a tag of "search" opens the
     * screen with the input focused and the keyboard up.
     */
    private void initSearch() {
        searchEdit = findViewById(R.id.edt_search);
        if (tag != null && tag.equals("search"))
            focusSearchInput(this, searchEdit);
        searchEdit.setOnEditorActionListener(this);
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Despite its name, emp is true when the trimmed text is non-empty, so the clear
                // icon shows only while there is real text; "  " hides it.
                boolean emp = !TextUtils.isEmpty(s.toString().trim());
                setViewVisibility(R.id.iv_clear, emp ? View.VISIBLE : View.GONE);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    private RecyclerView addressRecycler;

    /**
     * The adapter's listener sends a tapped city straight to selectCity, and the empty image and
     * text set here are what the list shows when a search finds nothing.
     */
    private void initCityList() {
        addressRecycler = findViewById(R.id.adr_recyclerView);
        addressRecycler.setLayoutManager(new LinearLayoutManager(this));
        cityIndexAdapter = new CityIndexAdapter(10,
                new CityIndexAdapter.CitySelectListener() {
                    @Override
                    public void onCitySelected(CityItem cityItem) {
                        selectCity(ActChooseCity.this, cityItem);
                    }
                });
        cityIndexAdapter.setEmptyImageAndText(R.drawable.empty_location, "你要查找的城市暂未开通或输入有误");
        cityIndexAdapter.setOnItemChildClickListener(this);
        cityIndexAdapter.setOnItemClickListener(this);
        addressRecycler.setAdapter(cityIndexAdapter);
    }

    /**
     * Fills a fixed list of eight entries into a three-column grid; tapping one clears isSelected
     * on every item, marks the tapped one, redraws and then selects it.
     */
    private void initHotCities() {
        hotCities.clear();
        hotCities.add(new CityItem(350200, "厦门"));
        hotCities.add(new CityItem(350200, "福州"));
        hotCities.add(new CityItem(350200, "漳州"));
        hotCities.add(new CityItem(350200, "泉州"));
        hotCities.add(new CityItem(350200, "宁德"));
        hotCities.add(new CityItem(350200, "莆田"));
        hotCities.add(new CityItem(350200, "上海"));
        hotCities.add(new CityItem(350200, "阿坝藏族羌族自治州"));
        hotRecycler = findViewById(R.id.recyclerView_hot);
        GridLayoutManager manager = new GridLayoutManager(this, 3);
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (hotCities.get(position).getRegionName().length() > 6) {
                }
                // Every cell takes one span whatever the name length, so the grid fills three
                // names per row.
                return 1;
            }
        });
        hotRecycler.setLayoutManager(manager);
        BaseQuickAdapter<CityItem, BaseViewHolder> quickAdapter = new CityAdapter(R.layout.item_city_hot, hotCities.size());
        hotRecycler.setAdapter(quickAdapter);
        quickAdapter.setNewInstance(hotCities);
        quickAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                for (CityItem cityItem : (List<CityItem>) ((BaseQuickAdapter) adapter).getData()) {
                    cityItem.isSelected = false;
                }
                CityItem item = (CityItem) adapter.getItem(position);
                item.isSelected = true;
                adapter.notifyDataSetChanged();
                selectCity(ActChooseCity.this, item);
            }
        });
    }

    /**
     * Search setup is run from here, so setting up the side bar also wires the search input.
     */
    private void initSideBar() {
        sideBar = findViewById(R.id.side_bar);
        sideBar.setOnTouchingLetterChangedListener(letter -> scrollToLetter(letter));
        initSearch();
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_choose_city;
    }

    private boolean isFilterTag() {
        return TextUtils.equals(this.tag, ActChooseCity.filterTag);
    }

    /**
     * Scans all groups and scrolls for each one whose index matches, so the last matching group is
     * the final scroll position.
     */
    private void scrollToLetter(String letter) {
        for (int i = 0; i < cityBeans.size(); i++) {
            if (TextUtils.equals(letter, cityBeans.get(i).getCityIndex())) {
                addressRecycler.scrollToPosition(i);
            }
        }
    }

    /**
     * Leaves the label unchanged when the session has no city item.
     */
    private void showCurrentCity() {
        CityItem item = AppSession.getInstance().getCityItem();
        if (item != null) {
            setViewText(R.id.tv_curr_city, item.getRegionName());
        }
    }

    @Override
    public void initViews(@Nullable Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        setToolbarTitle("城市列表");
        matchPresenter = new MatchPresenter(this, lifecycle, this);
        setOnClickListeners(R.id.tv_location_again, R.id.tv_curr_city);
        initCityList();
        // The hot-city grid is hidden here and not set up, so only the indexed list and search are
        // shown.
        hotRecycler = findViewById(R.id.recyclerView_hot);
        hotRecycler.setVisibility(View.GONE);
        initSideBar();
    }

    /**
     * Focus alone does not raise the keyboard; the ALWAYS_VISIBLE soft-input mode makes it show
     * when the window gets focus.
     */
    public static void focusSearchInput(Activity context, EditText searchInput) {
        searchInput.setFocusable(true);
        searchInput.setFocusableInTouchMode(true);
        searchInput.requestFocus();
        context.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The list is fetched again on every resume, and the label is refreshed from the session
        // city item.
        matchPresenter.loadCityList();
        showCurrentCity();
    }

    public void onSearchCancel(View view) {
        setViewText(R.id.edt_search, "");
        toSearch(null);
    }

    /**
     * Filters synchronously on the main thread, so the progress dialog is shown and dismissed
     * within this one call.
     */
    public void toSearch(View view) {
        ProgressDialog2 progressDialog2 = ProgressDialog2.newInstance("正在搜索中...");
        progressDialog2.show(getSupportFragmentManager());
        String searchKey = searchEdit.getText().toString().trim();
        searchResults.clear();
        // Builds a new group per index letter, so the groups in cityBeans are never changed; a
        // group with cities A, B and C where only B contains the key becomes a group holding just
        // B.
        for (int i = 0; i < cityBeans.size(); i++) {
            IndexBean indexBean = cityBeans.get(i);
            IndexBean matchBean = new IndexBean();
            ArrayList<CityItem> cityItemList = new ArrayList<>();
            matchBean.setCityIndex(indexBean.getCityIndex());
            for (int j = 0; j < indexBean.getCityItem().size(); j++) {
                CityItem cityItem = indexBean.getCityItem().get(j);
                // An empty key matches every name, since contains("") is true, so cancelling the
                // search restores the whole list.
                if (cityItem.getRegionName().contains(searchKey)) {
                    cityItemList.add(cityItem);
                }
            }
            if (cityItemList.size() != 0) {
                matchBean.setCityItem(cityItemList);
                searchResults.add(matchBean);
            }
        }
        // With no match the side bar is hidden and the adapter gets no data, which lets its empty
        // view show.
        if (searchResults.size() == 0) {
            setViewVisibility(R.id.side_bar, View.GONE);
            cityIndexAdapter.setPageData(null, false, 20);
        } else {
            setViewVisibility(R.id.side_bar, View.VISIBLE);
            cityIndexAdapter.setList(searchResults);
        }
        cityIndexAdapter.notifyDataSetChanged();
        try {
            // Dismissal is wrapped because it may fail when the dialog is no longer attached; the
            // failure is only logged.
            progressDialog2.dismissAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //定位结果回调
    @Override
    public void onAddressResolved(AddressData addressData) {
        super.onAddressResolved(addressData);
        // Updates the inherited city field, which the current-city click handler later checks
        // before returning a result.
        city = addressData.getCityName();
        setViewText(R.id.tv_curr_city, "" + city);
        if (matchSource.equals(from)) {
            // Integer.parseInt throws if the ad code is not a plain integer, here and in the
            // filter branch below.
            CityItem item = new CityItem(Integer.parseInt(addressData.getAdCode()), addressData.getCityName());
            item.regionLat = addressData.getAddressLat();
            item.regionLng = addressData.getAddressLng();
            AppSession.getInstance().setCityItem(item);
            finish();
        } else {
            if (isFilterTag()) {
                returnCity(Integer.parseInt(addressData.getAdCode()), addressData.getCityName());
                return;
            }
            FilterAreaBean bean = new FilterAreaBean(addressData.getAdCode(), addressData.getCityName(), addressData
                    .getCityName(), 2, addressData.getAddressLat(), addressData.getAddressLng());
            AppSession.getInstance().setLifeAddress(bean);
            // Unlike the list path, this branch neither sets a result nor finishes; it saves the
            // address and posts true on the "CLICK_RELOCATION" bus channel.
            LiveEventBus.get("CLICK_RELOCATION").post(true);
        }
    }

    //获取城市数据
    @Override
    public void showIndexList(ArrayList<IndexBean> indexBeans) {
        // Copies into cityBeans, but the adapter is given the incoming list itself, so the two are
        // separate lists holding the same groups.
        cityBeans.clear();
        cityBeans.addAll(indexBeans);
        cityIndexAdapter.setNewInstance(indexBeans);
    }

    @Override
    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {

    }

    @Override
    public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {

    }

    public void hideKeyboard() {
        View view = this.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    public void parseIntent(@Nullable Bundle savedInstanceState) {
        super.parseIntent(savedInstanceState);
        if (getIntent() != null) {
            this.extras = getIntent().getExtras();
            if (this.extras != null) {
                from = extras.getString("from");
                tag = this.extras.getString("tag");
            }
        }
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.tv_location_again:
                //请求定位
                relocating = true;
                setViewText(R.id.tv_location_again, "正在定位");
                setViewText(R.id.tv_curr_city, "");
                requestLocationPermission(true);
                break;
            case R.id.tv_curr_city:
                // In match mode the stored life address is used, and a null is stored as the city
                // item when there is none.
                if (matchSource.equals(from)) {
                    CityItem item = getSavedCity();
                    AppSession.getInstance().setCityItem(item);
                    finish();
                } else {
                    // Nothing happens until a location has set city, so tapping an empty label
                    // does not close the screen.
                    if (!TextUtils.isEmpty(city)) {
                        Intent intent = new Intent();
                        intent.putExtra("cityName", city);
                        intent.putExtra("cityItem", getSavedCity());
                        setResult(200, intent);
                        finish();
                    }
                }
                break;
        }
    }

    @Override
    public void showErrorMessage(String message) {

    }

    @Override
    public void onLocationDenied() {
        setViewText(R.id.tv_location_again, "重新定位");
        setViewText(R.id.tv_curr_city, "定位未开启");
    }

    @Override
    public void onLocationEmpty() {
        // When no fix is found, the label falls back to the session's stored city item.
        super.onLocationEmpty();
        showCurrentCity();
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the keyboard's search action is consumed; returning false for other actions leaves
        // them to the default handling.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            hideKeyboard();
            toSearch(null);
            return true;
        }
        return false;
    }

    @Override
    public void onRemoteDataCallBack(int position, Object t) {
        switch (position) {
            // Handles the response tagged 24 the same way as showIndexList; a null wrapper or data
            // leaves the current list unchanged.
            case 24:
                ObjectEty<ArrayList<IndexBean>> singleEty = (ObjectEty<ArrayList<IndexBean>>) t;
                if (singleEty != null && singleEty.getData() != null) {
                    ArrayList<IndexBean> indexBeans = singleEty.getData();
                    cityBeans.clear();
                    cityBeans.addAll(indexBeans);
                    cityIndexAdapter.setNewInstance(indexBeans);
                }
                break;
        }
    }

    @Override
    public void onPoiSearched(PoiResult poiResult, int resultCode) {
        // Only a result code of 1000 with a non-null result and query is used, and the label is
        // taken from the first POI's city; an empty POI list leaves both labels unchanged.
        if (1000 == resultCode && null != poiResult && null != poiResult.getQuery()) {
            ArrayList<PoiItem> items = poiResult.getPois();
            if (!items.isEmpty()) {
                poiItem = items.get(0);
                setViewText(R.id.tv_curr_city, poiItem.getCityName());
                setViewText(R.id.tv_location_again, "重新定位");
            }
        }
    }
}
