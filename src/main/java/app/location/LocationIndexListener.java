package app.location;

import com.belbeto.store.location.entity.IndexBean;
import com.belbeto.store.network.IPresenterListener;

import java.util.ArrayList;

/**
 * 首字母查询列表
 */
public interface LocationIndexListener extends IPresenterListener {

    /**
     * 显示首字母list
     */
    void showIndexList(ArrayList<IndexBean> items);

    /**
     * 显示错误信息
     */
    void showErrorMessage(String errorMsg);
}
