/*
 * Listener contract for vendor categories, where a flat category list and a category tree share
 * the VendorCategoryBean type. It also has selection, change and empty-state signals and separate
 * load, save, delete and general error callbacks.
 */
package store.manage.view;

import com.belbeto.store.manage.entity.VendorCategoryBean;
import com.belbeto.store.network.IPresenterListener;

import java.util.ArrayList;

public interface VendorCategoryView extends IPresenterListener {
	void onCategorySelected(int position);

	void showCategoryError(String errorMsg);

	void showCategories(ArrayList<VendorCategoryBean> info);

	void showCategoryLoadError(String errorMsg);

	void showCategorySaveError(String errorMsg);

	void showCategoryDeleteError(String errorMsg);

	void onCategoryChanged();

	void onEmptyState(boolean visibility);

	void showCategoryTree(ArrayList<VendorCategoryBean> categoryBeans);
}
