/*
 * Listener contract for shop settings, delivering ShopSetInfo and SettingsBean and a set result
 * with success flag, code and description, plus separate failure, error and saved callbacks.
 */
package store.manage.view;

import com.belbeto.store.manage.entity.SettingsBean;
import com.belbeto.store.manage.entity.set.ShopSetInfo;
import com.belbeto.store.network.IPresenterListener;

public interface ShopSettingsView extends IPresenterListener {
	void showShopSetInfo(ShopSetInfo info);

	void onSetResult(boolean success, int code, String desc);

	void showSetError(String errorMsg);

	void showSettings(SettingsBean settingsBean);

	void onSetFailed(int code, String msg);

	void onSetSaved();
}
