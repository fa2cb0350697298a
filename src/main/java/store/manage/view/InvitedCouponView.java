/*
 * Listener contract for invited-user coupons with three independent channels (statistics, coupon
 * settings and a paginated coupon list), each with its own error callback.
 */
package store.manage.view;

import com.belbeto.store.manage.entity.CouponListBean;
import com.belbeto.store.manage.entity.CouponSettingsInfo;
import com.belbeto.store.manage.entity.InvitedCouponStatistic;
import com.belbeto.store.manage.entity.PaginationData;
import com.belbeto.store.network.IPresenterListener;

public interface InvitedCouponView extends IPresenterListener {
	void showInvitedStatistic(InvitedCouponStatistic info);

	void showCouponError(String errorMsg);

	void showCouponSettings(CouponSettingsInfo info);

	/**
	 * Error counterpart of showInvitedStatistic, while coupon settings failures go to
	 * showCouponError.
	 */
	void showInvitedError(String errorMsg);

	void showCouponList(PaginationData<CouponListBean> page);

	void showListError(String errorMsg);
}
