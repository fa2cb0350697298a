/*
 * Listener contract for a micro ad list, with a loading flag toggle, a paginated ad page, and two
 * separate error callbacks.
 */
package store.manage.view;

import com.belbeto.store.manage.entity.MicroAdBean;
import com.belbeto.store.manage.entity.PaginationData;
import com.belbeto.store.network.IPresenterListener;

public interface MicroAdListView extends IPresenterListener {
	void setAdLoading(boolean isLoading);

	void showAdError(String message);

	void showAdPage(PaginationData<MicroAdBean> page);

	void showAdLoadError(String errorMsg);
}
