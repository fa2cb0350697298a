/*
 * Drives a live-streaming workbench screen that lists trailers and past broadcasts and lets the
 * user start a live, post a trailer or pick an assistant. On each resume it asks the presenter for
 * anchor info, the trailer list and the first history page. Every presenter result comes back
 * through onRemoteDataCallBack, which switches on an integer code. The cached anchorInfo decides
 * whether the logged-in user may stay, and gates the profile, assistant and start-live actions.
 * initViews must build the presenter, views and adapters before onResume first uses them.
 */
package com.belbeto.store.live.view.workbench;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.belbeto.store.R;
import com.belbeto.store.base.StatusBarAct;
import com.belbeto.store.live.adapter.LiveWorkbenchHistoryAdapter;
import com.belbeto.store.live.adapter.LiveWorkbenchTrailerAdapter;
import com.belbeto.store.live.bean.LiveAnchorInfoBean;
import com.belbeto.store.live.bean.LiveFansBean;
import com.belbeto.store.live.bean.LiveTrailerBean;
import com.belbeto.store.live.presenter.LiveWorkbenchPresenter;
import com.belbeto.store.live.view.play.LiveActivity;
import com.belbeto.store.manage.entity.CommonPageResponse;
import com.belbeto.store.manage.view.activity.setting.ShopManagerActivity;
import com.belbeto.store.network.IPresenterListener;

import app.account.AppSession;
import app.toast.DateUtils2;
import app.toast.DensityUtils;
import app.toast.ImageLoader;
import app.toast.StatusBarUtil;
import app.util.ClickThrottle;
import app.util.ImageUrlUtils;

import java.util.List;

public class LiveWorkbenchActivity extends StatusBarAct implements IPresenterListener {
    /**
     * Extra key and value checked in onNewIntent: when an incoming intent carries this pair, the
     * history bottom sheet opens expanded.
     */
    public static String FROM_KEY = "from";
    public static String FROM_VALUE_STATISTICS = "from_value_statistics";
    private LiveWorkbenchPresenter presenter;
    private RecyclerView trailerRecycler;
    private RecyclerView historyRecycler;
    private ConstraintLayout bottomSheet;
    private View bottomSheetBg;
    private BottomSheetBehavior<View> bottomSheetBehavior;
    private LiveWorkbenchTrailerAdapter trailerAdapter;
    private LiveWorkbenchHistoryAdapter historyAdapter;
    /**
     * Null until the code-1 callback delivers anchor info; click handlers and later callbacks
     * return early while it is still null.
     */
    private LiveAnchorInfoBean anchorInfo;
    /**
     * Filled by the code-9 callback and handed to the assistant list popup.
     */
    private List<LiveFansBean> fansList;
    private TextView bottomTextView;
    /**
     * True when the logged-in user id equals the anchor's shop user id; in that case the profile
     * and assistant buttons show a "not available" toast instead of acting.
     */
    private boolean isShopOwner;

    public static void start(Context context) {
        context.startActivity(new Intent(context, LiveWorkbenchActivity.class));
    }

    /**
     * Takes a caller-built intent unchanged, so it can carry FROM_KEY; the target class is
     * whatever the caller set.
     */
    public static void startWithIntent(Context context, Intent intent) {
        context.startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // The throttle runs after super.onClick, so the base class still sees every click and only
        // this screen's actions are skipped on rapid taps.
        if (ClickThrottle.isFastClick()) {
            return;
        }
        // 17：开播校验，18：预告校验
        if (v.getId() == R.id.btn_join) {
            // A null second argument means no particular trailer; the trailer list's own join and
            // edit buttons pass the row's id instead. The callback's code-17 and code-18 branches
            // handle what follows.
            presenter.checkLive(17, null, 1);
        } else if (v.getId() == R.id.btn_trailer) {
            presenter.checkLive(18, null, 2);
        }
        // These are separate if blocks rather than an else-if chain, but each view has one id, so
        // at most one branch runs per click.
        if (v.getId() == R.id.bg_info) {
            if (isShopOwner) {
                showToast("助理不可用");
                return;
            }
            // Taps before anchor info has loaded are ignored without feedback.
            if (anchorInfo == null) return;
            Bundle bundle = new Bundle();
            bundle.putSerializable("data", anchorInfo);
            navigateTo(LiveWorkbenchAnchorInfoActivity.class, bundle);
        }

        if (v.getId() == R.id.tool_assistant) {
            if (isShopOwner) {
                showToast("助理不可用");
                return;
            }
            if (anchorInfo == null) return;
            presenter.loadLiveFans(anchorInfo.getShopId());
        }
        if (v.getId() == R.id.tool_back) {
            finish();
        }
        if (v.getId() == R.id.bottom_sheet_bg) {
            // Tapping the dimmed backdrop collapses the sheet; the state callback then hides the
            // backdrop again.
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Relies on bottomSheetBehavior having been created in initViews, which holds because
        // onNewIntent only reaches an existing instance.
        if (intent != null) {
            if (TextUtils.equals(intent.getStringExtra(FROM_KEY), FROM_VALUE_STATISTICS)) {
                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            }
        }
    }

    @Override
    public void onRemoteDataCallBack(int what, Object data) {
        // Code 1 carries anchor info; a null payload leaves the header unchanged.
        if (what == 1) {
            anchorInfo = (LiveAnchorInfoBean) data;
            if (anchorInfo != null) {
                String userId = AppSession.getInstance().getUserId();
                // A user matching bizId counts as the anchor and one matching shopUserId as the
                // shop owner; matching neither closes the screen. For example, userId "u1" with
                // bizId "u1" and shopUserId "u2" stays, with isShopOwner false.
                if (!TextUtils.equals(userId, anchorInfo.getBizId()) && !TextUtils.equals(userId, anchorInfo.getShopUserId())) {
                    //登录账号既非主播也非店长时不可进入
                    finish();
                    return;
                }
                // If the user matches both ids, isShopOwner is still true, so the assistant button
                // is hidden.
                isShopOwner = TextUtils.equals(userId, anchorInfo.getShopUserId());
                if (isShopOwner) {
                    setViewVisibility(R.id.tool_assistant, View.GONE);
                } else {
                    setViewVisibility(R.id.tool_assistant, View.VISIBLE);
                }
                setViewText(R.id.anchor_fans_num, "粉丝数 " + anchorInfo.getVipCollectShopCount());
                setViewText(R.id.anchor_name, anchorInfo.getNickName());
                ImageLoader.loadUrlWithPlaceholder(this, findView(R.id.anchor_head), ImageUrlUtils.fullUrl(anchorInfo.getAvatar()));
            }
        } else if (what == 2) {
            List list = (List) data;
            // An empty trailer list gets the custom empty view; otherwise setList replaces the
            // adapter's rows.
            if (isListEmpty(list)) {
                showTrailerEmpty();
                return;
            }
            trailerAdapter.setList(list);
        } else if (what == 6) {
            showToast("删除成功");
            // After a trailer is deleted, the whole trailer list is fetched again instead of
            // removing one row.
            presenter.loadTrailerList();
        } else if (what == 9) {
            fansList = (List<LiveFansBean>) data;
            // With no fans there is nobody to choose, so a confirm dialog offers to open
            // ShopManagerActivity; cancelling only closes it.
            if (isListEmpty(fansList)) {
                showConfirmPopup("选择助理提示", "您还未添加店长账号，暂无法选择助理是否立即添加店长账号？", "暂不添加", "添加店长", new OnConfirmListener() {
                    @Override
                    public void onConfirm() {
                        navigateTo(ShopManagerActivity.class, null);
                    }
                }, null);
                return;
            }
            if (anchorInfo == null) return;
            // The first popup shows the shop user name, and its callback opens the assistant list
            // popup through showAssistantPopup.
            LiveAssistantCustomPopup livePopup = new LiveAssistantCustomPopup(LiveWorkbenchActivity.this, anchorInfo.getShopUserName(), this::showAssistantPopup);
            new XPopup.Builder(LiveWorkbenchActivity.this).asCustom(livePopup).show();
        } else if (what == 10) {
            showToast("助理设置成功");
            // Reloading anchor info after an assistant change refreshes the header and the
            // assistant button visibility.
            presenter.loadLiveAnchor(AppSession.getInstance().getShopId());
        } else if (what == 11) {
            CommonPageResponse<LiveTrailerBean> commonPageResponse = (CommonPageResponse<LiveTrailerBean>) data;
            // Visibility of the whole sheet follows whether the returned page has any items.
            if (isListEmpty(commonPageResponse.getList())) {
                bottomSheet.setVisibility(View.GONE);
            } else {
                bottomSheet.setVisibility(View.VISIBLE);
            }
            historyAdapter.setPageData(commonPageResponse.getList(), commonPageResponse.isHasNextPage(), 5);
        } else if (what == 17) {
            if (anchorInfo != null) {
                // Starts the live only if anchor info has arrived; otherwise the result is
                // dropped.
                LiveActivity.startLive(this, null, anchorInfo);
            }
        } else if (what == 18) {
            Bundle bundle = new Bundle();
            // The payload is cast to a String and passed to the trailer screen as "id".
            bundle.putString("id", (String) data);
            navigateTo(LiveWorkbenchTrailerActivity.class, bundle);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // All three loads run on every resume, so changes made in screens opened from here show up
        // on return.
        presenter.loadLiveAnchor(AppSession.getInstance().getShopId());
        presenter.loadTrailerList();
        loadHistory(1);
    }

    private void loadHistory(int pageNum) {
        // Page 1 resets the adapter's page index so that later load-more calls count from the
        // start again.
        if (pageNum == 1) {
            historyAdapter.setPageIndex(1);
        }
        // Page size comes from the adapter, so request size and pager state stay in step.
        presenter.loadHistory(pageNum, historyAdapter.getPageSize(), AppSession.getInstance().getShopId());
    }

    @Override
    public boolean isStatusBarLightMode() {
        return false;
    }

    @Override
    public void initListeners() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_workbench_layout;
    }

    @Override
    public void initViews(@Nullable Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        // The presenter receives this activity both as the context and as the result listener,
        // along with the lifecycle.
        presenter = new LiveWorkbenchPresenter(this, getLifecycle(), this);
        setOnClickListeners(R.id.btn_join, R.id.btn_trailer, R.id.bg_info, R.id.tool_back, R.id.tool_assistant, R.id.bottom_sheet, R.id.bottom_sheet_bg);
        // findViews must run before initBottomSheet, since BottomSheetBehavior.from needs the
        // bottomSheet view.
        findViews();
        adjustToolBgHeight();
        initBottomSheet();
        initTrailerRecycler();
        initHistoryRecycler();
    }

    private void initBottomSheet() {
        bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet);
        bottomSheetBehavior.addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                // Dragging shows the backdrop, collapsing hides it and sets the label to "上滑", and
                // expanding shows it and sets "下滑".
                if (newState == BottomSheetBehavior.STATE_DRAGGING) {
                    bottomSheetBg.setVisibility(View.VISIBLE);
                }
                if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
                    bottomSheetBg.setVisibility(View.GONE);
                    bottomTextView.setText("上滑");
                }
                if (newState == BottomSheetBehavior.STATE_EXPANDED) {
                    bottomSheetBg.setVisibility(View.VISIBLE);
                    bottomTextView.setText("下滑");
                }
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {
                // The backdrop alpha tracks the offset: 0 when collapsed and 1 when expanded, so
                // halfway gives alpha 0.5.
                bottomSheetBg.setAlpha(slideOffset);
            }
        });
    }


    private void initHistoryRecycler() {
        historyRecycler = findViewById(R.id.recycler_history);
        historyRecycler.setLayoutManager(new LinearLayoutManager(context));
        historyAdapter = new LiveWorkbenchHistoryAdapter();
        // Empty state for history reuses the live empty layout and image with "暂无数据".
        historyAdapter.setEmptyContentWithButton(R.layout.empty_live_good, R.drawable.empty_live_data, "暂无数据", "");
        historyAdapter.getLoadMoreHelper().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Loads whatever page index the adapter currently holds.
                loadHistory(historyAdapter.getPageIndex());
            }
        });
        historyAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Tapping a history row opens playback with that row's id and video URL.
                LiveTrailerBean bean = historyAdapter.getData().get(position);
                LiveActivity.startPlayback(LiveWorkbenchActivity.this, bean.getId(), bean.getVideoUrl());
            }
        });
        historyAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                if (view.getId() == R.id.btn_deleted) {
                    showConfirmPopup("删除提示", "是否确认删除该直播视频", "暂不删除", "确认删除", new OnConfirmListener() {
                        @Override
                        public void onConfirm() {
                            // This call uses its own listener, so the result skips
                            // onRemoteDataCallBack; any callback is treated as success and removes
                            // the row at the position captured when the delete button was tapped.
                            presenter.deleteHistory(historyAdapter.getItem(position).getPlayBackId(), new IPresenterListener() {
                                @Override
                                public void onRemoteDataCallBack(int what, Object data) {
                                    showToast("删除成功");
                                    historyAdapter.removeAt(position);
                                }
                            });
                        }
                    }, null);
                } else {
                    // Any other child view in a history row opens statistics for that broadcast
                    // id.
                    Bundle bundle = new Bundle();
                    bundle.putString("id", historyAdapter.getItem(position).getId());
                    navigateTo(LiveWorkbenchStatisticsActivity.class, bundle);
                }
            }
        });
        historyRecycler.setAdapter(historyAdapter);
    }

    private void initTrailerRecycler() {
        trailerRecycler = findViewById(R.id.recycler_trailer);
        trailerRecycler.setLayoutManager(new LinearLayoutManager(context));
        trailerAdapter = new LiveWorkbenchTrailerAdapter();
        trailerAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                LiveTrailerBean bean = trailerAdapter.getItem(position);
                if (view.getId() == R.id.btn_deleted) {
                    // Parses the start time with pattern "yyyy-MM-dd HH:mm"; if it is at or before
                    // now, the trailer counts as expired, so the list is reloaded and nothing is
                    // deleted.
                    if (DateUtils2.getInstance().parseToMillis(bean.getStartTime(), "yyyy-MM-dd HH:mm") <= System.currentTimeMillis()) {
                        showToast("预告已过期");
                        presenter.loadTrailerList();
                        return;
                    }
                    showConfirmPopup("删除预告提示", "请确认是否删除该直播预告", "暂不删除", "确认删除", new OnConfirmListener() {
                        @Override
                        public void onConfirm() {
                            // Success returns as code 6, which shows a toast and reloads the
                            // trailer list.
                            presenter.deleteTrailer(bean.getId());
                        }
                    }, null);
                } else if (view.getId() == R.id.btn_share) {
                    showSharePopup(bean.getId());
                } else if (view.getId() == R.id.btn_edit) {
                    // The same expiry rule blocks editing a trailer whose start time has passed.
                    if (DateUtils2.getInstance().parseToMillis(bean.getStartTime(), "yyyy-MM-dd HH:mm") <= System.currentTimeMillis()) {
                        showToast("预告已过期");
                        presenter.loadTrailerList();
                        return;
                    }
                    // Editing goes through the same code-18 check as a new trailer but passes this
                    // trailer's id.
                    presenter.checkLive(18, bean.getId(), 2);
                } else if (view.getId() == R.id.btn_join) {
                    // Joining from a row passes the trailer id to the code-17 check.
                    presenter.checkLive(17, bean.getId(), 1);
                }
            }
        });
        trailerRecycler.setAdapter(trailerAdapter);
    }


    /**
     * 进行沉浸式的UI设置
     */
    private void adjustToolBgHeight() {
        TextView toolBgView = findViewById(R.id.tool_bg);
        ViewGroup.LayoutParams params = toolBgView.getLayoutParams();
        // Height is the status bar height plus 44dp: for example, a 72px status bar plus 44dp at
        // density 3 (132px) gives 204px.
        params.height = StatusBarUtil.getStatusBarHeight(this) + DensityUtils.dpToPx(this, 44.0F);
    }

    private void findViews() {
        bottomSheet = findViewById(R.id.bottom_sheet);
        bottomSheetBg = findViewById(R.id.bottom_sheet_bg);
        bottomTextView = findViewById(R.id.bottom_tv);
    }

    /**
     * Ignores both arguments and only opens the assistant list.
     */
    private void showAssistantPopup(int position, Object o) {
        showAssistantListPopup();
    }

    private void showAssistantListPopup() {
        // Passes the shop user id and the cached fans list, and forwards the chosen item to
        // bindAssistant.
        LiveAssistantListCustomPopup livePopup = new LiveAssistantListCustomPopup(LiveWorkbenchActivity.this, anchorInfo.getShopUserId(), fansList, (position, o) -> bindAssistant(position, o));
        new XPopup.Builder(LiveWorkbenchActivity.this).asCustom(livePopup).show();
    }

    private void bindAssistant(int position, Object o) {
        // The selected value is cast to a String and set as the assistant for the anchor
        // identified by bizId.
        presenter.setAssistant(anchorInfo.getBizId(), (String) o);
    }


    private void showConfirmPopup(CharSequence title,
                                  CharSequence content,
                                  CharSequence cancelBntStr,
                                  CharSequence affirmBtnStr,
                                  OnConfirmListener confirmListener,
                                  OnCancelListener cancelListener) {
        // The false argument keeps the cancel button shown, and the dialog uses the screen's own
        // confirm layout.
        new XPopup.Builder(context)
                .asConfirm(title,
                        content,
                        cancelBntStr,
                        affirmBtnStr,
                        confirmListener,
                        cancelListener,
                        false,
                        R.layout.dialog_live_confim_popup).show();
    }

    private void showTrailerEmpty() {
        // Clears the rows first so the empty view can show, then adds a 20dp top margin to the
        // text and sets it to "暂无直播".
        trailerAdapter.setList(null);
        View empView = LayoutInflater.from(this).inflate((R.layout.empty_live_good), trailerRecycler, false);
        ImageView empImg = empView.findViewById(R.id.empty_img);
        empImg.setImageResource(R.drawable.empty_live_data);
        TextView empTv = empView.findViewById(R.id.empty_tv);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) empTv.getLayoutParams();
        layoutParams.setMargins(0, DensityUtils.dpToPx(this, 20.0F), 0, 0);
        empTv.setText("暂无直播");
        trailerAdapter.setEmptyView(empView);
    }

    private void showSharePopup(String id) {
        // The share popup gets the current shop id together with the trailer id.
        LiveShareCustomPopup sharePopup = new LiveShareCustomPopup(this, AppSession.getInstance().getShopId(), id);
        new XPopup.Builder(this).asCustom(sharePopup).show();
    }
}
