/*
 * Lets the user pick an address from a map or from POI search results, and returns the chosen
 * PoiItem to the caller. The activity is handed to the map view in init, and POI results come back
 * through onPoiSearched. The nearByMode flag sends them either to the nearby list or to the
 * keyword list. Typing in the search box starts a keyword search, and resetSearch switches back to
 * nearby mode. A location prompt appears when onPoiItemSearched reports a specific failure code.
 * Tapping any result sets it as the activity result and finishes.
 */
package com.belbeto.store.join.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.belbeto.store.R;
import com.belbeto.store.base.CacheHelp;
import com.belbeto.store.base.StatusBarAct;
import com.belbeto.store.join.adapter.AddressAdapter;
import com.belbeto.store.view.NjMapView;

import app.toast.ClickUtils;
import app.toast.ToastUtils2;
import app.dialog2.MessageDialog;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;

import java.util.ArrayList;
import java.util.List;

public class AddressFromMapActivity extends StatusBarAct implements PoiSearch.OnPoiSearchListener,
        OnItemClickListener, TextWatcher, View.OnFocusChangeListener {


    /**
     * While true, POI results go to nearbyAdapter. Typing a keyword sets it to false, which routes
     * results to keywordAdapter.
     */
    private boolean nearByMode = true;
    private NjMapView mapView;
    private AddressAdapter nearbyAdapter;
    private AddressAdapter keywordAdapter;
    private EditText searchEdit;
    /**
     * Holds the last trimmed search input. onPoiSearched checks it so that keyword results
     * arriving after the box was emptied are dropped.
     */
    private String keyword;
    private boolean firstLoad = true;
    /**
     * Set once the user answers the location dialog, so the dialog is not offered again. Cleared
     * when an activity result with request code 100 arrives.
     */
    private boolean permissionAsked;
    /**
     * Reused across calls to showLocationDialog. It is dismissed and dropped when code 1000
     * arrives, so the next prompt builds a fresh one.
     */
    private MessageDialog dialog;


    /**
     * Switches back to nearby mode, hides the keyword list and the keyboard, then empties the
     * search box.
     */
    private void resetSearch() {
        nearByMode = true;
        setViewVisibility(R.id.search_recycleView, View.GONE);
        ClickUtils.hideKeyboard(searchEdit);
        setViewText(R.id.add_edt, "");
    }

    private void initRecyclerViews() {
        RecyclerView searchRecyclerView = findViewById(R.id.search_recycleView);
        searchRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        RecyclerView boundRecyclerView = findViewById(R.id.bound_recycleView);
        boundRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        // The two adapters share one item layout and differ only in their second argument: 2 for
        // the nearby list and 3 for keyword results. Both report clicks to this activity.
        nearbyAdapter = new AddressAdapter(R.layout.item_address, 2);
        nearbyAdapter.setOnItemClickListener(this);
        keywordAdapter = new AddressAdapter(R.layout.item_address, 3);
        keywordAdapter.setOnItemClickListener(this);
        boundRecyclerView.setAdapter(nearbyAdapter);
        searchRecyclerView.setAdapter(keywordAdapter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_address_map;
    }

    @Override
    public void initListeners() {
        setToolbarTitle("选择小区");

    }

    @Override
    public void initViews(@Nullable Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        mapView = findViewById(R.id.add_mapView);
        mapView.createMap(savedInstanceState);
        init();
    }

    public void toMyLocation(View view) {
        mapView.moveToMyLocation();
    }

    /**
     * Does nothing once the user has answered. Otherwise it builds the two-button prompt on first
     * use and shows it.
     */
    private void showLocationDialog() {
        if (permissionAsked) {
            return;
        }
        if (dialog == null) {
            dialog = MessageDialog.createWithButtons("位置信息需要允许定位权限才能使用", "提示", "手动选择", "开启定位服务");
            dialog.setButtonListener(new MessageDialog.MessageButtonListener() {
                @Override
                public void onLeftClick() {
                    // Manual choice: mark the prompt answered, set a fixed coordinate as the
                    // user's position and center the map there.
                    permissionAsked = true;
                    mapView.setMyLatLng(new LatLng(24.494062, 118.195225));
                    mapView.moveToMyLocation();
                }

                @Override
                public void onRightClick() {
                    permissionAsked = true;
                    // Asks for coarse and fine location. On denial it falls back to the same fixed
                    // coordinate and shows a toast. Nothing happens here when permission is
                    // granted.
                    XXPermissions
                            .with(AddressFromMapActivity.this)
                            .permission("android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION")
                            .request(new OnPermissionCallback() {
                                @Override
                                public void onDenied(@NonNull List<String> permissions, boolean never) {
                                    mapView.setMyLatLng(new LatLng(24.494062, 118.195225));
                                    mapView.moveToMyLocation();
                                    ToastUtils2.showText(AddressFromMapActivity.this, "请打开—设置—应用—允许定位权限", 2);
                                }

                                @Override
                                public void onGranted(@NonNull List<String> permissions, boolean all) {
                                }
                            });

                }
            });
        }
        // Checking visibility first keeps a repeated failure callback from showing the same dialog
        // fragment twice.
        if (!dialog.isVisible()) {
            dialog.show(getSupportFragmentManager());
        }
    }

    private void init() {
        mapView.init(lifecycle, this);
        searchEdit = findViewById(R.id.add_edt);
        searchEdit.addTextChangedListener(this);
        searchEdit.setOnFocusChangeListener(this);
        // Returning true for the search action consumes it. An empty box resets to nearby mode; a
        // non-empty one needs nothing more, because onTextChanged has already searched.
        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (TextUtils.isEmpty(searchEdit.getText().toString())) {
                        resetSearch();
                    }
                    return true;
                }
                return false;
            }
        });
        initRecyclerViews();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Clearing the flag lets showLocationDialog prompt again on the next failure.
        if (requestCode == 100) {
            permissionAsked = false;
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the map's state with the activity's bundle, which createMap receives again on
        // recreation.
        mapView.saveState(outState);
    }

    /**
     * Only successful results that carry a query are used. In nearby mode an empty result clears
     * the list and shows the empty layout. In keyword mode non-empty results are applied only
     * while keyword is non-empty, so a late reply after the box was cleared does not refill the
     * list.
     */
    @Override
    public void onPoiSearched(PoiResult poiResult, int code) {
        if (code == AMapException.CODE_AMAP_SUCCESS && poiResult != null && poiResult.getQuery() != null) {//搜索POI的结果
            ArrayList<PoiItem> pois = poiResult.getPois();
            if (nearByMode) {
                if (pois == null || pois.isEmpty()) {
                    nearbyAdapter.setList(null);
                    nearbyAdapter.setEmptyView(R.layout.item_empty_layout);
                } else {
                    nearbyAdapter.setList(pois);
                }
            } else {
                if (pois == null || pois.isEmpty()) {
                    keywordAdapter.setList(null);
                    keywordAdapter.setEmptyView(R.layout.item_empty_layout);
                } else {
                    if (!TextUtils.isEmpty(keyword)) {
                        keywordAdapter.setList(pois);
                    }
                }
            }
        }
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {
        // Only a null item with one of two codes matters here: -1001 brings up the location
        // prompt, and 1000 closes and discards the dialog. Every other combination is ignored.
        if (poiItem == null && i == -1001) {
            showLocationDialog();
        } else if (poiItem == null && i == 1000) {
            if (dialog != null) {
                dialog.dismiss();
                dialog = null;
            }
        }

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        // The input is trimmed, so whitespace-only input counts as empty and just clears
        // keywordAdapter. Each non-empty change leaves nearby mode and starts a new search with a
        // fixed city string.
        String input = charSequence.toString().trim();
        keyword = input;
        if (TextUtils.isEmpty(keyword)) {
            keywordAdapter.setList(null);
        } else {
            nearByMode = false;
            mapView.searchPoi(null, keyword, "厦门");
        }

    }

    /**
     * The cancel button resets the whole search. Any other caller, such as the clear button, only
     * empties the text and the keyword list and stays in keyword mode.
     */
    public void onSearchCancel(View v) {
        if (v.getId() == R.id.add_cancel) {
            resetSearch();
        } else {
            setViewText(R.id.add_edt, "");
            keywordAdapter.setList(null);
        }
    }

    /**
     * 选择地址
     */
    @Override
    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        // Both adapters hold PoiItems, so either list's tap gives a PoiItem. It goes back under
        // the "amap" key with CacheHelp.MAP_RESULT_CODE, the pair the caller checks before reading
        // it.
        PoiItem poiItem = (PoiItem) adapter.getItem(position);
        Intent intent = new Intent();
        intent.putExtra("amap", poiItem);
        setResult(CacheHelp.MAP_RESULT_CODE, intent);
        finish();
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        // The keyword list and cancel button appear only while the box has focus. The clear button
        // uses INVISIBLE rather than GONE, so it keeps its space in the layout.
        setViewVisibility(R.id.search_recycleView, hasFocus ? View.VISIBLE : View.GONE);
        setViewVisibility(R.id.add_cancel, hasFocus ? View.VISIBLE : View.GONE);
        setViewVisibility(R.id.add_edt_clear, hasFocus ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
