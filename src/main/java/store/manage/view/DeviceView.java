/*
 * Listener contract for devices, covering device info or its error, a separate bind error, and a
 * refresh signal.
 */
package store.manage.view;

import com.belbeto.store.home.entity.DeviceInfo;
import com.belbeto.store.network.IPresenterListener;

public interface DeviceView extends IPresenterListener {
	void showDeviceError(String errorMsg);

	void showDeviceInfo(DeviceInfo info);

	void showBindError(String errorMsg);

	void onDeviceRefreshed();
}
