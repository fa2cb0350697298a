/*
 * Wraps three HttpService calls as suspend functions. Each RxJava Observable is turned into a
 * coroutine result by the private await, then passed through BaseRepository's executeRequest or
 * executeRequestOrigin. Cancelling the calling coroutine disposes the Rx subscription.
 */
package e.w.a.r.b.h.n6.repository

import com.belbeto.store.manage.entity.PayCodeStatusBean
import com.belbeto.store.manage.entity.ShopInfo
import com.belbeto.store.network.BaseRepository
import com.belbeto.store.network.HttpService
import com.belbeto.store.network.ObjectEty
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/** Requests of the receipt-code application screen, awaited from HttpService's calls. */
class ApplyOpenRepository : BaseRepository() {

    /** Applies for the receipt code; the whole envelope comes back, its code tells the outcome. */
    suspend fun updateCodeStatus(): ObjectEty<String> = executeRequestOrigin { HttpService.getInstance().updateCodeStatus().await() }

    /**
     * shopId may be null and is passed through to getPayCodeStatus unchanged.
     */
    suspend fun getShopCodeStatus(shopId: String?): PayCodeStatusBean =
        executeRequest { HttpService.getInstance().getPayCodeStatus(shopId).await() }

    suspend fun getShopInfo(): ShopInfo = executeRequest { HttpService.getInstance().getShopInfo().await() }

    /**
     * Subscribes on the io scheduler and resumes with the first emitted value, or resumes by
     * throwing the Observable's error in the caller.
     */
    private suspend fun <T : Any> Observable<T>.await(): T = suspendCancellableCoroutine { cont ->
        val disposable = subscribeOn(Schedulers.io()).subscribe({ cont.resume(it) }, { cont.resumeWithException(it) })
        // Without this, a cancelled coroutine would leave the network subscription running.
        cont.invokeOnCancellation { disposable.dispose() }
    }
}
