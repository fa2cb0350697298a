/*
 * Listener contract with two paginated channels, win records and free beans, plus two error
 * callbacks.
 */
package store.manage.view;

import com.belbeto.store.manage.entity.FreeBean;
import com.belbeto.store.manage.entity.PaginationData;
import com.belbeto.store.manage.entity.WinInfoBean;
import com.belbeto.store.network.IPresenterListener;

public interface WinRecordView extends IPresenterListener {
	void showWinError(String errorMsg);

	void showWinPage(PaginationData<WinInfoBean> page);

	void showLoadFailure(String errorMsg);

	void showFreePage(PaginationData<FreeBean> page);
}
