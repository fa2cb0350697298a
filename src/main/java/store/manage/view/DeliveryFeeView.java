/*
 * Listener contract for delivery fees, delivering a service fee bean and vendor management info,
 * separate load, save and delete failure messages, and integer status changes.
 */
package store.manage.view;

import com.belbeto.store.manage.entity.DeliveryServiceFeeBean;
import com.belbeto.store.manage.entity.VendorManageInfo;
import com.belbeto.store.network.IPresenterListener;

public interface DeliveryFeeView extends IPresenterListener {
	void showServiceFee(DeliveryServiceFeeBean data);

	void showVendorManage(VendorManageInfo info);

	void onLoadFail(String errorMsg);

	void onSaveFail(String errorMsg);

	void onDeleteFail(String errorMsg);

	void onStatusChanged(int state);
}
