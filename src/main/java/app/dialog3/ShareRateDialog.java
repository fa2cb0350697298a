/*
 * Lets the user pick a sharer rate and a guest rate on two wheels, then reports the pair to a
 * RateSelectListener. showWithShareRate fills the sharer wheel with whole values from 0 to
 * commissionMax and preselects the given rate. The guest wheel is rebuilt as a single option equal
 * to maxRate minus the sharer value, both at that point and whenever the sharer wheel turns.
 * Confirm reads both lists by the tabs' stored indices and checks the sum against maxRate before
 * calling the listener and dismissing.
 */
package app.dialog3;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.SpanUtils;
import com.contrarywind.view.WheelView;
import com.belbeto.store.R;
import com.belbeto.store.lifecircle.dialog.EventJoinBaseView;
import com.belbeto.store.lifecircle.entity.ShareRateData;

import app.toast.ToastUtils2;
import app.util.DensityUtils;
import app.dialog.BaseDialog;
import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;

import java.util.ArrayList;
import java.util.List;

public class ShareRateDialog extends BaseDialog {
    private EventJoinBaseView reportTab, shareTab;
    private WheelView reportWheel, shareWheel;

    /**
     * Position i holds the value i, so a wheel index and the sharer rate are the same number.
     */
    private List<ShareRateData> shareRates = new ArrayList<>();
    /**
     * After each rebuild this list holds exactly one entry: the remainder left for the guest.
     */
    private List<ShareRateData> reportRates = new ArrayList<>();

    /**
     * Inclusive upper bound for the sharer wheel; a value of 80 yields 81 entries, 0 through 80.
     */
    private int commissionMax;

    private RateSelectListener listener;
    public TextView remarkView;

    public interface RateSelectListener {
        void onRatesConfirmed(ShareRateData shareRate, ShareRateData reportRate);
    }

    /**
     * This form keeps maxRate at its default of 80 and shows a fixed remark; the three-argument
     * form sets maxRate and builds the remark text from it.
     */
    public ShareRateDialog(@NonNull Context context, int shareCommissionRateMax) {
        super(context);
        this.commissionMax = shareCommissionRateMax;
        remarkView.setText("注：分享人+报名人的佣金比例为80%");
    }

    /**
     * The combined cap. It is used to derive the guest rate and to validate the sum on confirm.
     */
    private int maxRate = 80;

    public ShareRateDialog(@NonNull Context context, int shareCommissionRateMax, int mMax) {
        super(context);
        this.commissionMax = shareCommissionRateMax;
        this.maxRate = mMax;
        remarkView.setText("注：嘉宾获得收益的" + maxRate + "由分享人和嘉宾进行分账");
    }


    @Override
    public int getLayoutId() {
        return R.layout.dialog_joinage_share_support;
    }


    @Override
    public void initViews() {
        TextView tvShare = findViewById(R.id.tvShareMan);
        TextView tvReport = findViewById(R.id.tvReportMan);
        remarkView = findViewById(R.id.tvRemarkInfo);
        SpanUtils.with(tvShare)
                .append("分享人：")
                .append("邀请嘉宾报名参与活动，即可获取收益分佣")
                .setForegroundColor(getContext().getResources().getColor(com.vallevan.baselib.R.color.color_999999))
                .create();
        SpanUtils.with(tvReport)
                .append("嘉宾：")
                .append("报名参与活动后，可获得报名支持及综艺直播打赏等收益")
                .setForegroundColor(getContext().getResources().getColor(com.vallevan.baselib.R.color.color_999999))
                .create();
        reportTab = findViewById(R.id.joinTab2);
        shareTab = findViewById(R.id.joinTab1);
        // Both tabs start unselected, with grey tag text and no indicator; selection is shown by
        // the wheels, and the tabs only store indices and tag info.
        shareTab.setSelectStatus(false);
        reportTab.setSelectStatus(false);
        shareTab.setTagViewTextColor(com.vallevan.baselib.R.color.color_999999);
        reportTab.setTagViewTextColor(com.vallevan.baselib.R.color.color_999999);
        shareTab.hideIndicator();
        reportTab.hideIndicator();
        shareWheel = findViewById(R.id.wheelView1);
        reportWheel = findViewById(R.id.wheelView2);
        styleWheel(shareWheel, shareTab);
        styleWheel(reportWheel, reportTab);
        // Only the sharer wheel reacts to turning; the guest wheel has one derived option, so its
        // value follows the sharer choice.
        shareWheel.setOnItemSelectedListener(index -> onShareIndexChanged(index));

        findViewById(R.id.btn_cancel).setOnClickListener(view -> onCancelClick(view));
        findViewById(R.id.btn_sure).setOnClickListener(view -> onConfirmClick(view));
    }

    public ShareRateDialog setListener(RateSelectListener listener) {
        this.listener = listener;
        return this;
    }

    private void onCancelClick(View view) {
        dismiss();
    }

    /**
     * Null maps to 0; any other value is truncated toward zero, so 1234.9 becomes 1234.
     */
    private int toIntOrZero(Double d) {
        if (d == null) {
            return 0;
        }
        return d.intValue();
    }

    private void onConfirmClick(View view) {
        if (listener != null) {
            // getValue is parsed as a double for both entries, and the sum is compared against
            // maxRate times 100. With maxRate at 80, a sum of 8001 shows a toast and leaves the
            // dialog open, while 8000 passes.
            ShareRateData shareRate = shareRates.get(shareTab.getSelectIndex());
            ShareRateData reportRate = reportRates.get(reportTab.getSelectIndex());
            double num = Double.valueOf(shareRate.getValue()) + Double.valueOf(reportRate.getValue());
            if (num > (maxRate * 100)) {
                ToastUtils2.showText(getContext(), "分享人和嘉宾的佣金比例之和不能超过+" + maxRate + "%", 2);
            } else {
                listener.onRatesConfirmed(shareRate, reportRate);
                dismiss();
            }

        }
    }

    /**
     * Shows five rows without wrap-around, so scrolling cannot jump from the top value back to 0.
     * It draws 1 dp dividers in a light grey.
     */
    private void styleWheel(WheelView wheel, EventJoinBaseView indicator) {
        wheel.setCyclic(false);
        wheel.setItemsVisibleCount(5);
        wheel.isCenterLabel(false);
        wheel.setLineSpacingMultiplier(3.3f);
        wheel.setDividerWidth(DensityUtils.dp2px(getContext(), 1));
        wheel.setDividerColor(Color.parseColor("#FFF5F5F5"));
    }


    @Override
    public void show() {
        super.show();
    }


    /**
     * Stores the picked index on shareTab for onConfirmClick, then derives the guest option. For
     * example, with maxRate 80 and an origin value of 30, the guest wheel offers only 50.
     */
    private void onShareIndexChanged(int index) {
        shareTab.setSelectIndex(index);
        ShareRateData adapter = (ShareRateData) shareWheel.getAdapter().getItem(index);
        // 嘉宾比例为上限减去分享人比例
        int reportRateVal = maxRate - adapter.getOriginValue();
        updateReportOptions(reportRateVal);
    }

    /**
     * The list is cleared and refilled in place, then wrapped in a new adapter; index 0 is
     * selected because it is the only item.
     */
    private void updateReportOptions(int reportRate) {
        reportRates.clear();
        reportRates.add(new ShareRateData(reportRate));
        ArrayWheelAdapter<ShareRateData> mAdapter = new ArrayWheelAdapter<>(reportRates);
        reportWheel.setAdapter(mAdapter);
        reportWheel.setCurrentItem(0);
    }

    /**
     * Returns without showing while shareWheel is still null, that is, before initViews has bound
     * it. A null rate, or one that truncates to 0, selects 0; otherwise the rate is divided by
     * 100, so 3000 preselects 30.
     */
    public void showWithShareRate(Double shareRate) {
        if (shareWheel == null) {
            return;
        }
        if (toIntOrZero(shareRate) == 0) {
            updateShareOptions(0);
        } else {
            updateShareOptions(shareRate.intValue() / 100);
        }
        show();
    }

    /**
     * shareRate doubles as the wheel index, so it is expected to lie between 0 and commissionMax.
     * The guest tag is reset to 0, and the guest wheel is rebuilt with maxRate minus shareRate.
     */
    private void updateShareOptions(int shareRate) {
        int report = maxRate - shareRate;
        shareTab.setTagInfo(shareRate, "分享人");
        reportTab.setTagInfo(0, "嘉宾");
        shareRates.clear();
        for (int i = 0; i <= commissionMax; i++) {
            shareRates.add(new ShareRateData(i));
        }
        ArrayWheelAdapter<ShareRateData> mAdapter = new ArrayWheelAdapter<>(shareRates);
        shareWheel.setAdapter(mAdapter);
        shareWheel.setCurrentItem(shareRate);
        updateReportOptions(report);
    }

}
