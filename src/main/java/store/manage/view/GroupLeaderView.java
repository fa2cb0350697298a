/*
 * Listener contract with two channels, a paginated page of group leaders and group statistic info,
 * each with its own error callback.
 */
package store.manage.view;

import com.belbeto.store.manage.entity.GroupLeaderBean;
import com.belbeto.store.manage.entity.GroupStatisticInfo;
import com.belbeto.store.manage.entity.PaginationData;
import com.belbeto.store.network.IPresenterListener;

public interface GroupLeaderView extends IPresenterListener {
	void showLeaderPage(PaginationData<GroupLeaderBean> page);

	void showGroupStatistic(GroupStatisticInfo info);

	void showStatisticError(String errorMsg);

	void showLeaderError(String errorMsg);
}
