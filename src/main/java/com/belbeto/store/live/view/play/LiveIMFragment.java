/*
 * Shows the live chat list and an animated banner for users entering the room. LiveEventBus events
 * insert, remove and prepend messages, request scrolling and announce entries, and each one
 * changes a LiveIMAdapter shared with the lazily created LiveIMPresenter. The presenter's
 * listFrozen flag is the state both sides share: dragging sets it, coming to rest at the bottom or
 * a forced scroll clears it, and while it is set new messages raise a "new message" tip instead of
 * auto-scrolling. A main-thread Handler runs two timers. One returns the list to the bottom 8 s
 * after a frozen scroll stops, and the other fades out the current enter banner 3 s after it
 * appears.
 */
package com.belbeto.store.live.view.play;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnItemLongClickListener;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.lxj.xpopup.XPopup;
import com.belbeto.store.R;
import com.belbeto.store.live.adapter.LiveIMAdapter;
import com.belbeto.store.live.bean.LiveFansBean;
import com.belbeto.store.live.bean.LiveIMBean;
import com.belbeto.store.live.pop.LiveUserBanPop;
import com.belbeto.store.live.presenter.LiveIMPresenter;
import com.belbeto.store.live.view.workbench.LiveFansCustomPopup;
import com.belbeto.store.network.IPresenterListener;
import com.belbeto.store.view.manger.ScrollSpeedLinearLayoutManger;

import app.shop.userid.UserIdPrefix;
import app.live.control.BaseLiveFragment;

import java.util.List;
import java.util.Vector;

public class LiveIMFragment extends BaseLiveFragment implements IPresenterListener {
    private LiveIMPresenter presenter;
    private RecyclerView recyclerView;
    private LiveIMAdapter adapter;
    private TextView tipView;
    /**
     * scrollToBottom sets its scroll speed before every smooth scroll, and onScrolled reads the
     * first visible position from it.
     */
    public ScrollSpeedLinearLayoutManger layoutManager;
    /**
     * Kept so onDestroy can remove this exact listener instance.
     */
    private RecyclerView.OnScrollListener scrollListener;

    private RelativeLayout enterLayout;
    /**
     * Both ids share the handler below; removing one kind of message never cancels the other.
     */
    private final int MSG_HIDE_ENTER = 10001;//消息延迟8s容忍机制
    private final int MSG_SHOW_NEXT_ENTER = 10002;//进入新用户机制
    /**
     * Enter banners currently in enterLayout, oldest first; because each new banner first retires
     * index 0, the list holds at most one view.
     */
    private Vector<View> pendingEnterViews = new Vector<>();

    @Override
    public Object getLayout() {
        return R.layout.fragment_new_live_im;
    }

    @Override
    public void initViews(View rootView) {
        super.initViews(rootView);
        enterLayout = rootView.findViewById(R.id.layout_enter);
        tipView = rootView.findViewById(R.id.tv_new_enter);
        recyclerView = rootView.findViewById(R.id.recyclerview);
        // With every duration at zero and change animations off, list updates appear instantly
        // instead of cross-fading.
        recyclerView.getItemAnimator().setAddDuration(0L);
        recyclerView.getItemAnimator().setChangeDuration(0L);
        recyclerView.getItemAnimator().setMoveDuration(0L);
        recyclerView.getItemAnimator().setRemoveDuration(0L);
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);

        layoutManager = new ScrollSpeedLinearLayoutManger(getContext());
        recyclerView.setLayoutManager(layoutManager);
        // getAdapter creates the adapter here, before the presenter, which later receives this
        // same instance.
        recyclerView.setAdapter(getAdapter());

        setOnClickListeners(R.id.tv_new_enter);//查看新消息
    }

    @Override
    public void initObservers() {
        super.initObservers();
        recyclerView.addOnScrollListener(scrollListener = new RecyclerView.OnScrollListener() {
            public boolean scrolledUp;

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE:
                        // When scrolling stops at the bottom, the list unfreezes and the tip
                        // hides. If it stops elsewhere while frozen, MSG_HIDE_ENTER is queued to
                        // jump back to the bottom after 8 s.
                        if (getPresenter().isListAtBottomIdle()) {
                            setTipVisible(false);
                            getPresenter().listFrozen = false;//停止滚动立即设置false
                        }

                        if (getPresenter().listFrozen) {//列表只需要在滚动且不在最底部的情况下即可冻结
                            // Example: the user drags up and lets go at t = 0 s. Unless a new drag
                            // removes the message first, scrollToBottom runs at t = 8 s and clears
                            // listFrozen.
                            handler.sendEmptyMessageDelayed(MSG_HIDE_ENTER, 8000L);//可以容忍消息8s延迟
                        }
                        break;

                    case RecyclerView.SCROLL_STATE_DRAGGING:
                        getPresenter().listFrozen = true;//正在拖动，冻结列表
                        // Cancels any pending return-to-bottom, so a user who grabs the list again
                        // keeps control of it.
                        handler.removeMessages(MSG_HIDE_ENTER);
                        break;

                    case RecyclerView.SCROLL_STATE_SETTLING:
                        break;
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                //在滚动状态下，判断是否接近顶部，设置查看更多状态
                if (dy < 0) {
                    scrolledUp = true;
                    // Every upward scroll step with one of the first five items visible requests
                    // history older than the first item's time, so one gesture can send several
                    // requests, each with the then-current first item.
                    int firstVisiblePosition = layoutManager.findFirstVisibleItemPosition();
                    if (firstVisiblePosition < 5) {
                        // With an empty list, get(0) throws and the catch skips the history
                        // request.
                        try {
                            long msgTime = getAdapter().getData().get(0).getTime();
                            getPresenter().loadHistory(msgTime);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        });

        adapter.setOnItemLongClickListener(new OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // Only item type 2 with role 0 opens the ban popup; the listener returns false in
                // every case, so the long press is never reported as consumed.
                LiveIMBean data = LiveIMFragment.this.adapter.getItem(position);
                switch (data.getItemType()) {
                    case 2:
                        if (data.getRole() != 0) {
                            return false;
                        }

                        LiveUserBanPop.show(
                                LiveIMFragment.this,
                                data.getUserId(),
                                data.getNickName(),
                                data.getFaceUrl(),
                                true,
                                null
                        );
                        break;
                }
                return false;
            }
        });

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Same type and role filter as the long press. The environment prefix is stripped
                // from the user id before the fans lookup, and a LiveFansBean arriving with
                // request code 1 is shown by onRemoteDataCallBack.
                LiveIMBean data = LiveIMFragment.this.adapter.getItem(position);
                switch (data.getItemType()) {
                    case 2:
                        if (data.getRole() != 0) {
                            return;
                        }
                        getPresenter().loadFansInfo(UserIdPrefix.removeEnvPrefix(data.getUserId()));
                        break;
                }

            }
        });

        // All these observers follow this fragment's lifecycle; the system-message one is sticky,
        // so a value posted before the fragment subscribed is still delivered.
        LiveEventBus.get("im_live_type_listview_insert", LiveIMBean.class).observe(
                LiveIMFragment.this,
                (LiveIMBean value) -> onInsertMessage(value)
        );

        LiveEventBus.get("im_live_type_listview_add_enter", LiveIMBean.class).observe(
                LiveIMFragment.this,
                (LiveIMBean value) -> onAddEnterMessage(value)
        );

        LiveEventBus.get("im_live_type_listview_remove", Integer.class).observe(
                LiveIMFragment.this,
                (Integer value) -> onRemoveMessage(value)
        );

        LiveEventBus.get("im_live_type_listview_scroll_bottom_add", Boolean.class).observe(
                LiveIMFragment.this,
                (Boolean value) -> onScrollBottomAdd(value)
        );

        LiveEventBus.get("im_live_list_data", List.class).observe(
                LiveIMFragment.this,
                (List value) -> onListData(value)
        );

        //绑定系统消息
        LiveEventBus.get("local_system_msg", Integer.class).observeSticky(
                LiveIMFragment.this,
                (Integer value) -> onSystemMsg(value)

        );
    }

    private void onInsertMessage(LiveIMBean message) {
        if (null == message) {
            return;
        }
        // New messages are appended at the end. The tip appears only when the list is frozen and
        // not at rest at the bottom; following the newest item is left to onScrollBottomAdd.
        getAdapter().addData(message);

        if (getPresenter().listFrozen && !getPresenter().isListAtBottomIdle()) {//有消息满屏，新消息到来提示
            setTipVisible(true);
        }
    }

    private void onAddEnterMessage(LiveIMBean message) {
        if (null == message) {
            return;
        }
        showEnterView(message);//IM组件入场动效
    }

    private void onRemoveMessage(Integer pos) {
        if (null == pos) {
            return;
        }
        // The position comes straight from the event and must be a valid adapter index.
        getAdapter().removeAt(pos);
    }

    private void onScrollBottomAdd(Boolean add) {
        if (null == add) {
            return;
        }
        // While frozen, nothing scrolls and the tip from onInsertMessage signals new messages; 5
        // is the speed value handed to the layout manager.
        if (!getPresenter().listFrozen) {//未被冻结，新消息到来强制滚动
            scrollToBottom(5L);
        }
    }

    private void onListData(List data) {
        if (null == data) {
            return;
        }
        // History pages are prepended at index 0, so older messages sit above the ones already
        // shown.
        getAdapter().addData(0, data);
    }

    private void onSystemMsg(Integer msg) {
        if (null == msg) {
            return;
        }
        // Only value 1 reloads members; value 2, which LiveStatusFragment posts when the group
        // ends, is ignored here.
        if (1 == msg) {
            getPresenter().tryLoadMembers(false);//刷新
        }
    }

    /**
     * Fades the view from opaque to transparent over 2 s, then removes it from enterLayout unless
     * the activity is gone or finishing.
     */
    private void fadeOutAndRemove(View v) {
        try {
            ObjectAnimator animator = ObjectAnimator.ofFloat(v, "alpha", 1f, 0f);
            animator.setDuration(2000);
            animator.start();
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    if (getActivity() == null || getActivity().isFinishing()) {
                        return;
                    }
                    enterLayout.removeView(v);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showEnterView(LiveIMBean message) {//处理入场动效
        try {
            // A new banner first cancels the pending timer and retires the one showing, so banners
            // never stack. Example: entries at 0 s and 1 s make the first start fading at 1 s and
            // the second at 4 s.
            if (!pendingEnterViews.isEmpty()) {
                handler.removeMessages(MSG_SHOW_NEXT_ENTER);
                fadeOutAndRemove(pendingEnterViews.get(0));
                pendingEnterViews.remove(0);
            }

            // Inflated without a parent, so its layout params come from enterLayout.addView.
            View enter = LayoutInflater.from(getContext()).inflate(R.layout.live_include_enter, null);
            TextView content = enter.findViewById(R.id.tv_text);
            content.setText(message.getNickName() + message.getText());
            enterLayout.addView(enter);
            pendingEnterViews.add(enter);

            // Slides in from one full layout width to the left over 1 s; if enterLayout has not
            // been measured yet, the width is 0 and the banner simply appears.
            ObjectAnimator animator = ObjectAnimator.ofFloat(enter, "translationX", -enterLayout.getMeasuredWidth(), 0f);
            animator.setDuration(1000);
            animator.start();

            handler.sendEmptyMessageDelayed(MSG_SHOW_NEXT_ENTER, 3000L);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public LiveIMAdapter getAdapter() {
        if (adapter == null) {
            adapter = new LiveIMAdapter();
        }
        return adapter;
    }

    /**
     * Built with the shared adapter, so changes the presenter makes to the adapter show in this
     * list; set to null in onDestroy.
     */
    public LiveIMPresenter getPresenter() {
        if (presenter == null) {
            presenter = new LiveIMPresenter(getContext(), getLifecycle(), getAdapter(), this);
        }
        return presenter;
    }

    /**
     * The argument is the layout manager's speed value. The list is unfrozen and the tip hidden
     * while it scrolls to the last item.
     */
    public void scrollToBottom(long MILLISECONDS_PER_INCH) {
        layoutManager.setSpeed(MILLISECONDS_PER_INCH);
        getPresenter().listFrozen = false;//强制自动滚动到底部时，必然是不被冻结的
        recyclerView.smoothScrollToPosition(getAdapter().getData().size() - 1);
        setTipVisible(false);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_new_enter://查看新消息
                scrollToBottom(5L);
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (recyclerView != null) {
            recyclerView.removeOnScrollListener(scrollListener);
        }

        // Drops both pending timers so neither fires after teardown.
        handler.removeCallbacksAndMessages(null);

        if (presenter != null) {
            presenter = null;
        }
    }

    @Override
    public void onRemoteDataCallBack(int requestCode, Object data) {
        // Request code 1 is expected to carry a LiveFansBean; a null result shows nothing.
        if (requestCode == 1) {
            LiveFansBean fansBean = (LiveFansBean) data;
            if (fansBean == null) return;
            LiveFansCustomPopup fansCustomPopup = new LiveFansCustomPopup(getContext(), fansBean);

            new XPopup.Builder(getContext())
                    .asCustom(fansCustomPopup)
                    .show();
        }
    }

    /**
     * GONE rather than INVISIBLE, so a hidden tip takes no space.
     */
    public void setTipVisible(boolean visible) {
        tipView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Each time the activity re-shows this fragment, members reload with the same false argument
     * the system-message path uses.
     */
    @Override
    public void onShowLive() {
        super.onShowLive();
        getPresenter().tryLoadMembers(false);
    }

    /**
     * Bound to the main looper, so both timers run on the UI thread and may touch views directly.
     */
    public Handler handler = new Handler(Looper.getMainLooper()) {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_HIDE_ENTER://8s可以容忍消息延迟
                    // Skipped when the list is gone or the fragment is hidden; the list then stays
                    // frozen until the next idle-at-bottom or forced scroll.
                    if (recyclerView != null && !isHidden()) {
                        scrollToBottom(5L);
                    }
                    break;

                case MSG_SHOW_NEXT_ENTER:
                    try {
                        // Retires only the oldest banner; an empty list means a newer banner has
                        // already removed it.
                        if (!pendingEnterViews.isEmpty()) {
                            View v = pendingEnterViews.get(0);
                            fadeOutAndRemove(v);
                            pendingEnterViews.remove(0);
                        }
                    } catch (Exception e) {
                    }
                    break;
            }
        }
    };
}
