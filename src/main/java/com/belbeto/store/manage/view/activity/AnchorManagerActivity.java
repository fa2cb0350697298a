/*
 * Manages the shop's anchors: lists them, searches them, removes them in bulk, sets per-anchor
 * commission and opens per-row popups. initViews binds the views and builds the adapter, and
 * initListeners then creates the presenter and loads the list; loadAnchors needs the adapter, so
 * this order is required. All presenter results return to onRemoteDataCallBack, keyed by a result
 * code. The full list is fetched again in several cases: pull-to-refresh, an
 * "update_anchor_manage" LiveEventBus event, a completed removal and a cleared search box. Each of
 * these goes through presenter.getAnchorList. The maximum commission rate fetched alongside the
 * list caps the value the commission popup offers.
 */
package com.belbeto.store.manage.view.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.common.util.AppContext;
import app.toast.ToastUtils2;
import app.account.AppSession;
import app.dialog2.TipDialog2;
import app.util.AppUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.belbeto.store.R;
import com.belbeto.store.base.StatusBarAct;
import com.belbeto.store.dialog.InviteAnchorPop;
import com.belbeto.store.manage.adapter.AnchorManagerAdapter;
import com.belbeto.store.manage.entity.AnchorMrgBean;
import com.belbeto.store.manage.view.dialog.CommissionPop;
import com.belbeto.store.manage.view.dialog.DispatchPopup;
import com.belbeto.store.manage.view.dialog.ServiceSwitchPopup;
import com.belbeto.store.manage.view.presenter.AnchorManagerPresenter;
import com.belbeto.store.network.IPresenterListener;
import com.belbeto.store.network.VarConfig;
import com.belbeto.store.view.SearchEditText;
import com.belbeto.store.view.CustomSwipeRefresh;
import com.belbeto.store.web.ActWebViewChrome;
import com.ruffian.library.widget.RFrameLayout;
import com.ruffian.library.widget.RTextView;

import java.util.List;

public class AnchorManagerActivity extends StatusBarAct implements IPresenterListener, OnLoadMoreListener {

    private AnchorManagerPresenter presenter;
    public LinearLayout searchLine;
    public SearchEditText searchEdit;
    public TextView searchButton;
    /**
     * Set by the search button and cleared by loadAnchors; the data observer reads it to keep the
     * search bar visible when a search finds nothing.
     */
    public boolean searching ;
    private CustomSwipeRefresh refreshLayout;
    private ConstraintLayout anchorCard;
    private RFrameLayout avatarFrame;
    private ImageView avatarImage;
    private TextView nameText;
    private ImageView closeTipButton;
    private FrameLayout bottomLayout;
    private TextView manageButton;
    private RTextView inviteButton;
    private RTextView deleteButton;
    public TextView checkAllButton;


    private AnchorManagerAdapter adapter;
    private RecyclerView anchorList;
    private View tipView;
    /**
     * When true, rows are selectable for bulk removal and the delete button replaces the invite
     * button.
     */
    private boolean manageMode;

    /**
     * Returns the activity's presenter, which stays null until initListeners has run.
     */
    public static AnchorManagerPresenter getPresenter(AnchorManagerActivity app) {
        return app.presenter;
    }

    public static AnchorManagerAdapter getAdapter(AnchorManagerActivity app) {
        return app.adapter;
    }

    /**
     * Builds an "anchors" path with shop id, user type, user id and session token as query
     * parameters, which the Uri builder URL-encodes. It appends this to the shop web base URL and
     * opens the result in the in-app web view with an empty title.
     */
    private void openAnchorsPage() {
        Uri.Builder builder = Uri.parse("").buildUpon();
        builder.appendEncodedPath("anchors");
        builder.appendQueryParameter("shopId", AppSession.getInstance().getShopId());
        builder.appendQueryParameter("userType",AppSession.getInstance().getUser().getUserType()+"");
        builder.appendQueryParameter("shopUserId",AppSession.getInstance().getUserId());
        builder.appendQueryParameter("token",AppSession.getInstance().getToken());
        Bundle bundle = new Bundle();
        bundle.putString("url", VarConfig.H5_SHOP_BASE_URL+builder.toString());
        bundle.putString("title","");
        navigateTo(ActWebViewChrome.class,bundle);

    }

    /**
     * The page argument only decides whether the adapter's paging and non-search empty view are
     * reset; the request always asks for the whole list with an empty keyword. Each call also
     * fetches the maximum commission rate again, so commissionLimit follows every reload.
     */
    private void loadAnchors(int page) {
        if (page == 1) {
            adapter.setPageIndex(1);
            adapter.setEmptyContentWithClick(R.layout.layout_live_empty,R.drawable.ic_live_empty,"还没有绑定的艺人，马上去邀请吧~",null,null);

        }
        searching = false;

        // Long.parseLong throws NumberFormatException if the session's shop id is null or not
        // numeric.
        presenter.getAnchorList(Long.parseLong(AppSession.getInstance().getShopId()), "");
        presenter.getMaxCommissionRate2();
    }

    private void observeUpdateEvents() {
        // The observer is bound to this activity's lifecycle. Every event reloads page 1 and
        // clears the search text, whatever Boolean it carries.
        LiveEventBus.get("update_anchor_manage", Boolean.class).observe(this, this::onAnchorUpdated);
    }

    private void setupRecyclerView() {
        adapter = new AnchorManagerAdapter(false);
        anchorList.setLayoutManager(new LinearLayoutManager(this));
        anchorList.setAdapter(adapter);
        adapter.setEmptyContentWithClick(R.layout.layout_live_empty,R.drawable.ic_live_empty,"还没有绑定的艺人，马上去邀请吧~",null,null);

        adapter.setOnItemChildClickListener((adapter1, view, position) ->
                onItemChildClick(adapter1, view, position));
        // Only the full-change callback is overridden, so the search bar's visibility updates on
        // notifyDataSetChanged-style updates but not on single-item updates such as
        // notifyItemChanged.
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                super.onChanged();
                // keep the search bar visible while anchors are listed or a search is active
                if (adapter.getData().size() != 0){
                    searchLine.setVisibility(View.VISIBLE);
                }else if (searching){
                    searchLine.setVisibility(View.VISIBLE);
                }else {
                    searchLine.setVisibility(View.GONE);
                }
            }
        });
    }

    private void onAnchorUpdated(Boolean success) {
        loadAnchors(1);
        // Clearing the text fires afterTextChanged, which sends a second empty-keyword list
        // request after the one loadAnchors already made.
        searchEdit.setText("");
    }

    /**
     * position indexes adapter.getData(), and each case reads the row at that index when the click
     * happens.
     */
    private void onItemChildClick(BaseQuickAdapter adapter1, View view, int position) {
        switch (view.getId()) {
            case R.id.bt_service:
                ServiceSwitchPopup.showServiceSwitchPopup(this, String.valueOf(adapter.getData().get(position).getId()));
                break;
            case R.id.bt_live_dispatch:
                showDispatchDialog(adapter.getData().get(position));
                break;
            case R.id.bt_live_history:
                LiveHistoryActivity.start(this, adapter.getData().get(position));
                break;
            case R.id.iv_call_phone:
                AppUtils.dialPhone(this,adapter.getData().get(position).getMobile());
                break;
            case R.id.tv_commission:
                // The cast applies to commissionLimit before the division, so the cap is the limit
                // in whole percent with integer rounding down: 6000 gives 60, and 6050 also gives
                // 60. When the user confirms 35, the row is set to 3500 and 3500 is sent to the
                // server, while -1 is set and sent unchanged. The row is redrawn before the server
                // answers.
                CommissionPop.show(this,adapter.getData().get(position).getCreatorCommissionRate(), (int) commissionLimit / 100, new CommissionPop.CommissionCallback() {
                    @Override
                    public void onCommissionConfirmed(int commission) {
                        // -1 means no custom rate; other values are percentages stored in hundredths
                        adapter.getData().get(position).setCreatorCommissionRate(commission == -1 ? commission : commission * 100);
                        adapter.notifyItemChanged(position);
                        if (commission == -1) {
                            presenter.updateCommissionRate2(commission, String.valueOf(adapter.getData().get(position).getVipId()));
                        } else {
                            presenter.updateCommissionRate2(commission * 100, String.valueOf(adapter.getData().get(position).getVipId()));
                        }

                    }
                });
                break;
        }
    }

    private void onRefresh() {
        loadAnchors(1);
    }

    /**
     * Uses the trimmed text, so a keyword of only spaces searches with an empty string. The
     * adapter resets to page 1 and switches to the search-specific empty view. Unlike loadAnchors,
     * this does not fetch the commission limit again and leaves the searching flag to the caller.
     */
    private void search() {
        String keyWord = searchEdit.getText().toString().trim();
        if (adapter != null){
            adapter.setPageIndex(1);
            adapter.setEmptyContentWithClick(R.layout.layout_live_empty,R.drawable.ic_search_empty,"搜索无结果",null,null);
        }
        presenter.getAnchorList(Long.parseLong(AppSession.getInstance().getShopId()), keyWord);
    }

    /**
     * Only switches the adapter's selection mode and the bottom buttons; the caller in onClick
     * then calls notifyDataSetChanged so existing rows redraw in the new mode.
     */
    private void updateManageMode() {
        adapter.setSelectMode(manageMode);
        if (manageMode) {
            manageButton.setText("完成");
            deleteButton.setVisibility(View.VISIBLE);
            inviteButton.setVisibility(View.GONE);
            checkAllButton.setVisibility(View.GONE);

        } else {
            manageButton.setText("管理");
            deleteButton.setVisibility(View.GONE);
            inviteButton.setVisibility(View.VISIBLE);
            checkAllButton.setVisibility(View.VISIBLE);

        }
    }

    private TipDialog2 removeDialog;
    /**
     * The dialog is created once and reused. Its confirm handler reads the adapter's selected ids
     * when the user confirms, so a reused dialog removes whatever is selected at that moment.
     */
    private void showRemoveDialog() {
        if (removeDialog == null){
            TipDialog2 dialog =  TipDialog2.create("确认后该主播将移出团队，\n请谨慎选择！");
            removeDialog = dialog;
            removeDialog.setListener(new TipDialog2.TipListener(){
                @Override
                public void onTipConfirm() {
                    presenter.deleteAnchor(Long.parseLong(AppSession.getInstance().getShopId()), adapter.getSelectedVipIds());
                }
            });
        }
        // showAllowingStateLoss lets the dialog be shown even after the activity's state has been
        // saved.
        removeDialog.showAllowingStateLoss(getSupportFragmentManager());
    }


    private void showDispatchDialog(AnchorMrgBean anchor) {
        DispatchPopup.showDispatchPopup(this, anchor);
    }

    private void showInviteDialog() {
        InviteAnchorPop.show(this);
    }
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_dsc_close:
                tipView.setVisibility(View.GONE);
                break;
            case R.id.tv_check_all:
                openAnchorsPage();
                break;
            case R.id.bt_manage:
                manageMode = !manageMode;
                updateManageMode();
                adapter.notifyDataSetChanged();
                break;
            case R.id.bt_invite:
                showInviteDialog();
                break;
            case R.id.bt_delete:
                // Opens the confirmation only when at least one anchor is selected; otherwise it
                // shows a toast.
                if (adapter.getSelectedVipIds().size()!=0){
                    showRemoveDialog();
                }else {
                    ToastUtils2.showText(AppContext.getContext(),"还未选择艺人",1);
                }

                break;
            case R.id.tv_search:
                // The flag is set before the request so that an empty result still keeps the
                // search bar on screen.
                searching = true;
                search();
                break;

        }
    }

    /**
     * The maximum commission rate, in the same hundredths unit the rows store. It stays 0 until
     * the first GET_MAX_COMMISSION_RATE result arrives, and while it is 0 the popup cap is 0.
     */
    public long commissionLimit;

    @Override
    public void onRemoteDataCallBack(int code, Object request) {
        switch (code) {
            // anchor list loaded
            case AnchorManagerPresenter.ANCHOR_LIST:

                // Both full loads and searches end here. Stopping the spinner here also ends a
                // pull-to-refresh.
                refreshLayout.setRefreshing(false);
                adapter.setPageData((List) request, false, 10);


                break;
            // selected anchors removed
            case AnchorManagerPresenter.UNASSIGN:
                // Reloading page 1 also drops any active search, but manageMode stays as it was.
                loadAnchors(1);
                ToastUtils2.showText(this,"移除成功",1);
                break;
            // maximum commission rate
            case AnchorManagerPresenter.GET_MAX_COMMISSION_RATE:
                // Casting an Object to long unboxes it through Long, so any other result type
                // throws ClassCastException.
                commissionLimit = (long) request;
                break;
            // commission rate updated
            case AnchorManagerPresenter.UPDATE_COMMISSION_RATE:
                // A Boolean result shows the success toast. An Integer of 6000 fetches the limit
                // again, and any other value is ignored without a message.
                if (request instanceof Boolean) {
                    ToastUtils2.showText(this,"分佣比例设置成功",1);
                }  else if (request instanceof Integer) {
                    if ((int)request == 6000){
                        presenter.getMaxCommissionRate2();
                    }
                }


                break;
        }
    }

    @Override
    public void initListeners() {
        super.initListeners();
        // The presenter is tied to the activity lifecycle, and it must exist before loadAnchors,
        // which calls it directly.
        presenter = new AnchorManagerPresenter(this, getLifecycle(), this);
        loadAnchors(1);
    }




    @Override
    public void initViews(@Nullable Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        setToolbarTitle("主播管理");
        searchLine = findViewById(R.id.line_search);
        searchEdit = findViewById(R.id.edit_search);
        searchButton = findViewById(R.id.tv_search);
        refreshLayout = findViewById(R.id.refresh);
        anchorCard = findViewById(R.id.anchor_card);
        avatarFrame = findViewById(R.id.fl_avatar);
        avatarImage = findViewById(R.id.iv_avatar);
        nameText = findViewById(R.id.tv_name);
        tipView = findViewById(R.id.tip);
        closeTipButton = findViewById(R.id.iv_dsc_close);
        bottomLayout = findViewById(R.id.fl_bottom);
        manageButton = findViewById(R.id.bt_manage);
        inviteButton = findViewById(R.id.bt_invite);
        deleteButton = findViewById(R.id.bt_delete);
        checkAllButton = findViewById(R.id.tv_check_all);

        inviteButton.setOnClickListener(this);
        deleteButton.setOnClickListener(this);
        manageButton.setOnClickListener(this);
        closeTipButton.setOnClickListener(this);
        checkAllButton.setOnClickListener(this);
        searchButton.setOnClickListener(this);

        // The tip banner is shown each time the screen is created; the close button hides it only
        // for this instance.
        tipView.setVisibility(View.VISIBLE);

        anchorList = findViewById(R.id.rv_anchor);
        setupRecyclerView();
        observeUpdateEvents();

        // Pull-to-refresh goes through loadAnchors, so it also clears the searching flag and
        // restores the non-search empty view.
        refreshLayout.setOnRefreshListener(this::onRefresh);
        // Only afterTextChanged does anything. It leaves the searching flag and the empty view as
        // they were, and a new search request is sent only from the search button.
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


            }

            @Override
            public void afterTextChanged(Editable s) {
                // reload the full list once the search text is cleared
                if (s.toString().trim().isEmpty()) {
                    presenter.getAnchorList(Long.parseLong(AppSession.getInstance().getShopId()), "");
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_anchor_manager;
    }

    /**
     * Starts this screen with a plain intent that carries no extras.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, AnchorManagerActivity.class));
    }

    @Override
    public void onLoadMore() {

    }
}
