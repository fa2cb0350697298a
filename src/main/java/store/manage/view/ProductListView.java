/*
 * Listener contract for product listing and shelving. It carries a loading flag, paginated goods
 * pages in two entity shapes (QlGoodsBean and QlGoodsBeanNew), classify lists in two shapes,
 * reference shops and put-shelves search results. Several error callbacks are split by source.
 */
package store.manage.view;

import com.belbeto.store.manage.entity.ClassifyItem;
import com.belbeto.store.manage.entity.ClassifyItemNew;
import com.belbeto.store.manage.entity.PaginationData;
import com.belbeto.store.manage.entity.PutShelvesSearchBean;
import com.belbeto.store.manage.entity.QlGoodsBean;
import com.belbeto.store.manage.entity.QlGoodsBeanNew;
import com.belbeto.store.manage.entity.ReferenceShopBean;
import com.belbeto.store.manage.entity.ReferenceShopsInfo;
import com.belbeto.store.network.IPresenterListener;
import com.vallevan.baselib.http.net.revert.BaseResponseEntity;

import java.util.ArrayList;

public interface ProductListView extends IPresenterListener {
	void setLoading(boolean isLoading);

	void showGoodsNewPage(PaginationData<QlGoodsBeanNew> page);

	void onGoodsCountChanged(int goodsLock);

	void showClassifyItems(ArrayList<ClassifyItem> classifyItems);

	/**
	 * Receives the raw BaseResponseEntity rather than an unpacked payload, so the implementer
	 * reads it itself.
	 */
	void onResponse(BaseResponseEntity data);

	/**
	 * Reports one reference shop's new checked state together with its list position and the shop
	 * bean.
	 */
	void onReferenceShopChanged(int position, boolean checked, ReferenceShopBean shop);

	void showShelvesError(String errorMsg);

	void showReferenceShops(ReferenceShopsInfo info);

	void showGoodsPage(PaginationData<QlGoodsBean> page);

	void showGoodsError(String errorMsg);

	/**
	 * Takes the position of the shelved item.
	 */
	void onGoodsShelved(int position);

	void showPutShelves(PutShelvesSearchBean data_search);

	void showPutShelvesError(String errorMsg);

	void showClassifyNewList(ArrayList<ClassifyItemNew> new_list);

	void onShelvesDone();

	void showShelvesLoadError(String errorMessage);

}
