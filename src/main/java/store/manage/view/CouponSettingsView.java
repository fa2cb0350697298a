/*
 * Listener contract for coupon settings, with one error-and-success pair for saving and another
 * for loading a CouponSettingsInfo.
 */
package store.manage.view;

import com.belbeto.store.manage.entity.CouponSettingsInfo;
import com.belbeto.store.network.IPresenterListener;

public interface CouponSettingsView extends IPresenterListener {
	void showSaveError(String errorMsg);

	void onSaveSuccess();

	void showCouponError(String errorMsg);

	void showCouponSettings(CouponSettingsInfo info);
}
