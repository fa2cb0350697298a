/*
 * Listener contract delivering a free detail bean and an operation detail bean, with three error
 * callbacks separating general, load and save failures.
 */
package store.manage.view;

import com.belbeto.store.manage.entity.FreeBean;
import com.belbeto.store.manage.entity.OperationManageBean;
import com.belbeto.store.network.IPresenterListener;

public interface OperationManageView extends IPresenterListener {

	void showOperationError(String errorMsg);

	void showOperationSaveError(String errorMsg);

	void showFreeDetail(FreeBean freeBean);

	void showOperationDetail(OperationManageBean data);

	void showOperationLoadError(String errorMsg);
}
