/*
 * Listener contract for classify screens, receiving an error text, a ClassifyItemNew list, or bare
 * save and refresh signals.
 */
package store.manage.view;

import com.belbeto.store.manage.entity.ClassifyItemNew;
import com.belbeto.store.network.IPresenterListener;

import java.util.ArrayList;

public interface ClassifyView extends IPresenterListener {
	void showClassifyError(String errorMsg);

	void showClassifyList(ArrayList<ClassifyItemNew> new_list);

	void onClassifySaved();

	void onClassifyRefreshed();
}
