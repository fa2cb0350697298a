/*
 * Runs coroutines under the context that the owner's lifecycleCoroutineContext() returns.
 */
package com.belbeto.store.utils

import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.CoroutineContext

/** 绑定生命周期的CoroutineScope，生命周期结束时取消其中的协程 */
class LifecycleCoroutineScope(owner: LifecycleOwner) : CoroutineScope {
    override val coroutineContext: CoroutineContext = owner.lifecycleCoroutineContext()
}
