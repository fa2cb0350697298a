/*
 * Listener contract receiving either one paginated page of vendor orders or an error text.
 */
package store.manage.view;

import com.belbeto.store.manage.entity.PaginationData;
import com.belbeto.store.manage.entity.VendorOrderBean;
import com.belbeto.store.network.IPresenterListener;

public interface VendorOrderView extends IPresenterListener {
	void showOrderPage(PaginationData<VendorOrderBean> page);

	void showOrderError(String errorMsg);
}
