/*
 * Listener contract for new-user coupons, shaped like InvitedCouponView: statistics, coupon
 * settings and a paginated coupon list, each with a separate error callback.
 */
package store.manage.view;

import com.belbeto.store.manage.entity.CouponListBean;
import com.belbeto.store.manage.entity.CouponSettingsInfo;
import com.belbeto.store.manage.entity.NewUserStatistic;
import com.belbeto.store.manage.entity.PaginationData;
import com.belbeto.store.network.IPresenterListener;

public interface NewUserCouponView extends IPresenterListener {

	void showCouponError(String errorMsg);

	void showNewUserStatistic(NewUserStatistic info);

	void showCouponSettings(CouponSettingsInfo info);

	/**
	 * Error counterpart of showNewUserStatistic, while list failures use showNewUserListError.
	 */
	void showNewUserError(String errorMsg);

	void showNewUserCoupons(PaginationData<CouponListBean> page);

	void showNewUserListError(String errorMsg);
}
