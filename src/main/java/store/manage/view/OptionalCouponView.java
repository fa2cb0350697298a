/*
 * Listener contract for optional coupons, delivering a coupon list, coupon settings and a toggle
 * result, with three distinct error callbacks for settings, list and coupon failures.
 */
package store.manage.view;

import com.belbeto.store.manage.entity.CouponSettingsInfo;
import com.belbeto.store.manage.entity.OptionalCouponBean;
import com.belbeto.store.network.IPresenterListener;

import java.util.ArrayList;

public interface OptionalCouponView extends IPresenterListener {
	void showSettingsError(String errorMsg);

	void showOptionalCoupons(ArrayList<OptionalCouponBean> coupons);

	void showOptionalError(String errorMsg);

	void showCouponError(String errorMsg);

	void showCouponSettings(CouponSettingsInfo info);

	void onCouponToggled(boolean toggle);
}
