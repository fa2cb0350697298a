/*
 * Fetches a shop's pay-code status and shop info from ApplyOpenRepository and publishes them
 * through LiveData. Each method passes launch a success block and an error block; only
 * updateCodeStatus reports failures.
 */
package e.w.a.r.b.h.n6.viewmodel

import androidx.lifecycle.MutableLiveData
import com.belbeto.store.manage.entity.PayCodeStatusBean
import com.belbeto.store.manage.entity.ShopInfo
import com.belbeto.store.network.BaseViewModel
import app.account.AppSession
import e.w.a.r.b.h.n6.repository.ApplyOpenRepository

class ApplyOpenViewModel : BaseViewModel<ApplyOpenRepository>() {


    override fun initRepository(): ApplyOpenRepository = ApplyOpenRepository()

    val loadState = MutableLiveData<Int>()
    var shopInfo: MutableLiveData<ShopInfo> = MutableLiveData<ShopInfo>()

    /**
     * 更新状态
     * */
    fun updateCodeStatus() {
        launch({
            repository.updateCodeStatus().apply {
                // Only a successful response sets loadState, using the response's own code.
                if (success()) loadState.value = code
            }
        }, {
            // Errors also go to loadState as their code, so observers read one Int for both
            // outcomes.
            loadState.value = it.code
        })
    }

    /**
     * 获取开通状态
     * */
    var payCodeInfo = MutableLiveData<PayCodeStatusBean>()
    fun getShopCodeStatus() {
        launch({
            payCodeInfo.value = repository.getShopCodeStatus(AppSession.getInstance().getShopId())
        }, {

        })
    }

    fun getShopInfo() {
        launch({
            shopInfo.value = repository.getShopInfo()
        }, {

        })
    }
}
