/*
 * Unwraps an ObjectEty response. If success() is true, it returns the payload (executeRequest) or
 * the whole entity (executeRequestOrigin). Otherwise, HttpResultHandler builds an error from the
 * response's code and message, and that error is thrown. Other exceptions are converted through
 * handlerHttpFailure.
 */
package com.belbeto.store.network

import kotlin.coroutines.cancellation.CancellationException

open class BaseRepository {

    suspend fun <T> executeRequest(request: suspend () -> ObjectEty<T>): T {
        try {
            val ety = request()
            // A null result from success() counts as failure, the same as false.
            if (ety.success() == true) {
                return ety.data
            } else {
                throw HttpResultHandler.handlderHttpResponse(ety.code,ety.message)
            }
        } catch (e: CancellationException) {
            // Rethrown as is, so coroutine cancellation is not reported as a network failure.
            throw e
        } catch (e: Exception) {
            throw HttpResultHandler.handlerHttpFailure(e)
        }
    }

    suspend fun <T> executeRequestOrigin(request: suspend () -> ObjectEty<T>): ObjectEty<T> {
        try {
            val ety = request()
            if (ety.success() == true) {
                return ety
            } else {
                throw HttpResultHandler.handlderHttpResponse(ety.code,ety.message)
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            throw HttpResultHandler.handlerHttpFailure(e)
        }
    }

}
