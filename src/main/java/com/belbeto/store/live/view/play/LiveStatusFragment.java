/*
 * Draws the overlay that reflects the live screen's state: a cover image, a loading view and an
 * empty/error view with a button. Status values from LiveStateReporter drive onStatusChanged,
 * which hides both views and then shows whatever matches the status. An IM group listener turns
 * dismissal or recycling of the current group into local_system_msg value 2, and onSystemMsg
 * converts that into status 5. Status 5 opens the statistics screen and finishes the activity
 * unless LiveUtils reports status 10000. The empty view's button opens the app's settings page for
 * status 10 and posts type_reload for any other status.
 */
package com.belbeto.store.live.view.play;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.belbeto.store.R;
import com.belbeto.store.live.bean.ILiveType;
import com.belbeto.store.live.bean.LiveViewStatusBean;
import com.belbeto.store.live.utils.LiveUtils;
import com.belbeto.store.live.view.workbench.LiveWorkbenchStatisticsActivity;
import com.belbeto.store.view.PublicEmptyView;
import com.tencent.imsdk.v2.V2TIMGroupListener;
import com.tencent.imsdk.v2.V2TIMGroupMemberInfo;
import com.tencent.imsdk.v2.V2TIMManager;

import app.live.util.LiveStateReporter;
import app.live.control.BaseLiveFragment;

public class LiveStatusFragment extends BaseLiveFragment {
    private View loadView;
    private ImageView bgImage;
    private PublicEmptyView emptyView;
    /**
     * Last status received; the empty-view button reads it to choose between settings and reload.
     */
    @ILiveType.IViewStatus
    private int status;
    /**
     * hideAnimator raises the cover's alpha to 1 and showAnimator lowers it to 0; each fade
     * cancels only its own earlier run before starting.
     */
    private ObjectAnimator showAnimator;
    private ObjectAnimator hideAnimator;
    /**
     * Held so onDestroy can unregister it from the IM SDK singleton.
     */
    private V2TIMGroupListener groupListener;

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (groupListener != null) {
            V2TIMManager.getInstance().removeGroupListener(groupListener);//清空引用，便于回收
        }

        // Cancelling keeps the cover animators from updating bgImage after destruction.
        if (showAnimator != null) {
            showAnimator.cancel();
        }

        if (hideAnimator != null) {
            hideAnimator.cancel();
        }
    }

    @Override
    public Object getLayout() {
        return R.layout.fragment_new_live_status;
    }

    @Override
    public void initViews(View rootView) {
        super.initViews(rootView);

        loadView = rootView.findViewById(R.id.load_view);
        emptyView = rootView.findViewById(R.id.empty_view);
        bgImage = rootView.findViewById(R.id.iv_bg);

        emptyView.setListener(new PublicEmptyView.ClickListener() {
            @Override
            public void onEmptyButtonClick(PublicEmptyView emptyView) {
                // Status 10 opens this app's system settings details page, where permissions can
                // be granted; FLAG_ACTIVITY_NEW_TASK lets the start work from a non-activity
                // context. Any other status posts true on type_reload, which LiveActivity answers
                // by requesting its data again.
                if (10 == status) {//未授权 -> 去授权
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    Uri uri = Uri.parse("package:" + getContext().getPackageName());
                    intent.setData(uri);
                    getContext().startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                } else {//其他状态均尝试刷新页面
                    LiveEventBus.get("type_reload").post(true);
                }
            }
        });
    }

    @Override
    public void initObservers() {
        super.initObservers();
        // Status updates follow this fragment's lifecycle, unlike the system-message observer
        // below.
        LiveStateReporter.observe(
                LiveStatusFragment.this,
                (LiveViewStatusBean bean) -> onStatusChanged(bean)
        );

        // Observed with the activity's lifecycle. onSystemMsg checks destroyed for that
        // reason.
        LiveEventBus.get("local_system_msg", Integer.class).observe(
                (FragmentActivity) context,
                (Integer value) -> onSystemMsg(value)
        );

        // Dismissal and recycling of the group that LiveUtils.isSameGroup matches both post the
        // same value 2; events for other groups are dropped.
        V2TIMManager.getInstance().addGroupListener(groupListener = new V2TIMGroupListener() {

            @Override
            public void onGroupDismissed(String groupID, V2TIMGroupMemberInfo opUser) {
                super.onGroupDismissed(groupID, opUser);
                if (!LiveUtils.isSameGroup(groupID)) {
                    return;
                }

                LiveEventBus.get("local_system_msg").post(2);
            }

            @Override
            public void onGroupRecycled(String groupID, V2TIMGroupMemberInfo opUser) {
                super.onGroupRecycled(groupID, opUser);
                if (!LiveUtils.isSameGroup(groupID)) {
                    return;
                }

                LiveEventBus.get("local_system_msg").post(2);
            }
        });
    }

    private void onStatusChanged(LiveViewStatusBean status) {
        // The destroyed flag drops updates after teardown. Every status first hides both views and
        // restores the default button text, so only the matching branch below decides what stays
        // visible.
        if (status == null || destroyed) {
            return;
        }
        this.status = status.getStatus();
        loadView.setVisibility(View.GONE);
        emptyView.setVisibility(View.GONE);
        emptyView.setButtonText(getContext().getResources().getString(R.string.rcy_try_refresh));
        loadView.setVisibility(View.GONE);

        // Examples: 1 shows only the loader, 2 and 3 fade the cover out, 8, 9 and 10 fade it in
        // and show the empty view with the status message or a default text, and 6, 7 and 11 only
        // fade the cover in. Unlisted values leave both views hidden and the cover as it was.
        switch (status.getStatus()) {
            case 0:
                fadeInBg();// 显示封面
                break;

            case 1:
                loadView.setVisibility(View.VISIBLE);// 显示加载view
                emptyView.setVisibility(View.GONE);// 隐藏提示view
                break;

            case 2:
            case 3: {
                loadView.setVisibility(View.GONE);// 隐藏加载view
                emptyView.setVisibility(View.GONE);// 隐藏提示view
                fadeOutBg();
                break;
            }

            case 5: {
                fadeInBg();
                // When LiveUtils reports 10000, the cover shows and the screen stays. Otherwise
                // the statistics screen opens for the current stream id and the hosting activity
                // finishes.
                if (10000 == LiveUtils.getStatus()) {
                    return;
                }
                //跳转到直播统计页面
                Bundle bundle = new Bundle();
                bundle.putString("id", liveBean.getStreamId());
                startTargetActivity(LiveWorkbenchStatisticsActivity.class, bundle);
                getActivity().finish();
                break;
            }

            case 8://请求数据异常
                fadeInBg();
                emptyView.setTipsText(
                        TextUtils.isEmpty(status.getMsg()) ? getContext().getResources().getString(R.string.rcy_load_failed) : status.getMsg()
                );
                emptyView.setVisibility(View.VISIBLE);
                break;

            case 9:
                fadeInBg();
                emptyView.setTipsText(
                        TextUtils.isEmpty(status.getMsg()) ? getContext().getResources().getString(R.string.rcy_network_error) : status.getMsg()
                );
                emptyView.setVisibility(View.VISIBLE);
                break;

            case 10:
                fadeInBg();
                emptyView.setTipsText(
                        TextUtils.isEmpty(status.getMsg()) ? "请同意权限后才可以直播" : status.getMsg()
                );
                // Only status 10 replaces the button text, and the click handler checks the same
                // status to open settings.
                emptyView.setButtonText("去授权");
                emptyView.setVisibility(View.VISIBLE);
                break;

            case 6:
                fadeInBg();
                break;

            case 7:
                fadeInBg();
                break;

            case 11:
                fadeInBg();
                break;
        }
    }

    private void fadeInBg() {
        try {//以当前透明度作为淡入的起点，避免闪动
            if (hideAnimator != null) {
                hideAnimator.cancel();
            }

            hideAnimator = ObjectAnimator.ofFloat(bgImage, "alpha", bgImage.getAlpha(), 1f);// 透明度从bgImage现在的值渐变到1
            hideAnimator.setDuration(800);
            hideAnimator.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void fadeOutBg() {
        try {//以当前透明度作为淡出的起点，避免闪动
            if (showAnimator != null) {
                showAnimator.cancel();
            }

            showAnimator = ObjectAnimator.ofFloat(bgImage, "alpha", bgImage.getAlpha(), 0f);
            showAnimator.setDuration(800);
            showAnimator.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void onSystemMsg(Integer msg) {
        // Only 2, the group-ended signal, is acted on; re-posting it as status 5 through
        // LiveStateReporter routes it into this fragment's onStatusChanged like any other status.
        if (null == msg || destroyed) {
            return;
        }
        if (2 == msg) {
            LiveStateReporter.post(5);
        }
    }
}
