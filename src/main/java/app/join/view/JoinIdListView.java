/*
 * Callback contract for a presenter: it receives either the loaded list of join ids or an error
 * message.
 */
package app.join.view;

import com.belbeto.store.join.entity.JoinIdBean;
import com.belbeto.store.network.IPresenterListener;

import java.util.List;

public interface JoinIdListView extends IPresenterListener {
    void showJoinIds(List<JoinIdBean> joinIdList);
    void showError(String msg);
}
