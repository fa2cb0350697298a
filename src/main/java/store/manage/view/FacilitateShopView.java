/*
 * Listener contract delivering shop info and bank info, with separate load and submit error texts,
 * a general message, and a completion signal that carries no payload.
 */
package store.manage.view;

import com.belbeto.store.manage.entity.FacilitateShopBankInfo;
import com.belbeto.store.manage.entity.FacilitateShopInfo;
import com.belbeto.store.network.IPresenterListener;

public interface FacilitateShopView extends IPresenterListener {
	void showLoadError(String errorMsg);

	void showSubmitError(String errorMsg);

	void showMessage(String msg);

	void onRequestDone();

	void showShopInfo(FacilitateShopInfo info);

	void showBankInfo(FacilitateShopBankInfo info);
}
