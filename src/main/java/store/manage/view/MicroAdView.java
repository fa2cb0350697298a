/*
 * Listener contract for editing one micro ad, delivering its info, separate save, delete and
 * publish errors, a refresh signal, and the updated ad count.
 */
package store.manage.view;

import com.belbeto.store.manage.entity.MicroAdInfo;
import com.belbeto.store.network.IPresenterListener;

public interface MicroAdView extends IPresenterListener {

	void onRefresh();

	void showAdSaveError(String errorMsg);

	void showAdInfo(MicroAdInfo data);

	void showAdDeleteError(String errorMsg);

	void showAdPublishError(String errorMsg);

	void onAdCountChanged(int adCount);

}
