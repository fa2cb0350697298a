/*
 * Declares the callbacks a message-list screen implements, so a presenter can report tab changes,
 * unread counts, item clicks, loaded pages, errors, and read, delete and mark-all-read results.
 */
package store.message.view;

import com.belbeto.store.message.entity.MessageBean;
import com.belbeto.store.network.IPresenterListener;
import com.belbeto.store.network.ListEty;

public interface MessageListView extends IPresenterListener {

    void onTabSelected(int position);

    void onUnreadCount(int count);

    void onItemClick(MessageBean mb, int position);

    void onListLoaded(ListEty<MessageBean> event);

    void onError(String s);

    void onSuccess(String allRead);

    void onDelete(String flush);

    void onRead(String flush);

}
