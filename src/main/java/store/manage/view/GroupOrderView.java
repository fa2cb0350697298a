/*
 * Listener contract receiving either one paginated page of group orders or an error text.
 */
package store.manage.view;

import com.belbeto.store.manage.entity.GroupOrderBean;
import com.belbeto.store.manage.entity.PaginationData;
import com.belbeto.store.network.IPresenterListener;

public interface GroupOrderView extends IPresenterListener {
	void showGroupOrderPage(PaginationData<GroupOrderBean> page);

	void showGroupOrderError(String errorMsg);
}
