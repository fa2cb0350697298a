/*
 * Ties coroutines to Android lifecycles and wraps launch and async so that errors are printed and
 * passed to an optional handler instead of propagating. Scopes come from a LifecycleOwner, and
 * contexts come from a LifecycleOwner or a View. Each context pairs a dispatcher with its own
 * SupervisorJob, which is cancelled when the owner is destroyed or the view is detached.
 */
package com.belbeto.store.utils

import android.app.Activity
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

/** 获取绑定了生命周期的CoroutineScope，优先获取已保存的lifecycleScope */
val LifecycleOwner.coroutineScope: CoroutineScope
    get() = when (this) {
        is CoroutineScope -> this // 如果自身就是CoroutineScope，直接返回
        is Fragment -> (arguments ?: Bundle()).let {
            // Reuses a LifecycleCoroutineScope found under the "lifecycleScope" key; a missing key
            // or a value of another type yields a new one.
            val scope = it["lifecycleScope"] as? LifecycleCoroutineScope ?: LifecycleCoroutineScope(this)
            // Reassigning makes a freshly created empty Bundle the fragment's arguments.
            arguments = it
            scope
        }
        is Activity -> (intent.extras ?: Bundle()).let {
            val scope = it["lifecycleScope"] as? LifecycleCoroutineScope ?: LifecycleCoroutineScope(this)
            // Copies the bundle's entries into the intent, creating extras if there were none.
            intent.putExtras(it)
            scope
        }
        else -> LifecycleCoroutineScope(this)
    }

/**
 * 异步作用域，带有异常捕获
 */
fun CoroutineScope.asyncCatch(
    context: CoroutineContext = EmptyCoroutineContext,
    start: CoroutineStart = CoroutineStart.DEFAULT,
    fail: (suspend CoroutineScope.(e: Throwable) -> Unit)? = null,
    block: suspend CoroutineScope.() -> Unit
): Deferred<Unit?> = async(context, start) {
    // Any Throwable is caught, cancellation included. The Deferred yields Unit on success, the
    // handler's Unit on failure, or null when fail is null.
    try {
        block()
    } catch (e: Throwable) {
        e.printStackTrace()
        fail?.invoke(this, e)
    }
}

/** 获取绑定了生命周期的CoroutineContext，生命周期结束时自动关闭协程 */
fun LifecycleOwner.lifecycleCoroutineContext(
    dispatcher: CoroutineDispatcher = Dispatchers.Main
): CoroutineContext {
    // Because this is a SupervisorJob, one failing child does not cancel its siblings.
    val job = SupervisorJob()
    val context = dispatcher + job
    lifecycle.addObserver(object : DefaultLifecycleObserver {
        override fun onDestroy(owner: LifecycleOwner) {
            job.cancel()
            // The observer is removed after cancelling, so it fires only once.
            lifecycle.removeObserver(this)  // 移除自身
        }
    })
    return context
}

/**
 * 协程开启，带有异常捕获
 */
fun CoroutineScope.launchCatch(
    context: CoroutineContext = EmptyCoroutineContext,
    start: CoroutineStart = CoroutineStart.DEFAULT,
    fail: (suspend CoroutineScope.(e: Throwable) -> Unit)? = null,
    block: suspend CoroutineScope.() -> Unit
): Job = launch(context, start) {
    // The block and the fail handler run in the same launched coroutine.
    try {
        block()
    } catch (e: Throwable) {
        e.printStackTrace()
        fail?.invoke(this, e)
    }
}

/** 获取绑定了View生命周期的CoroutineContext，View结束时自动关闭协程 */
fun View.viewCoroutineContext(
    dispatcher: CoroutineDispatcher = Dispatchers.Main
): CoroutineContext {
    val job = SupervisorJob()
    val context = dispatcher + job
    addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
        override fun onViewAttachedToWindow(v: View) {}
        override fun onViewDetachedFromWindow(v: View) {
            // Re-attaching later does not restart anything, since the job stays cancelled.
            job.cancel()
            removeOnAttachStateChangeListener(this)
        }
    })
    return context
}
