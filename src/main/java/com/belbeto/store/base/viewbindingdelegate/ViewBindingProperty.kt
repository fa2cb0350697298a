/*
 * Base for read-only delegates that bind views lazily. A subclass supplies the LifecycleOwner, and
 * getValue builds the binding through viewBinder.
 */
package com.belbeto.store.base.viewbindingdelegate

import androidx.annotation.MainThread
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * 委托属性：第一次读取时用 viewBinder 创建 ViewBinding 并缓存，宿主生命周期结束时清掉缓存
 */
abstract class ViewBindingProperty<in R : Any, T : ViewBinding>(
    private val viewBinder: (R) -> T
) : ReadOnlyProperty<R, T> {

    private var viewBinding: T? = null

    protected abstract fun getLifecycleOwner(thisRef: R): LifecycleOwner

    @MainThread
    override fun getValue(thisRef: R, property: KProperty<*>): T {
        // The cached binding is returned until onDestroy clears it; the next read after that
        // builds a new one.
        viewBinding?.let { return it }
        val lifecycle = getLifecycleOwner(thisRef).lifecycle
        val binding = viewBinder(thisRef)
        // If the owner is already destroyed, the binding is still returned but not cached, so each
        // later read calls viewBinder again.
        if (lifecycle.currentState != Lifecycle.State.DESTROYED) {
            lifecycle.addObserver(object : DefaultLifecycleObserver {
                override fun onDestroy(owner: LifecycleOwner) {
                    viewBinding = null
                    // The observer removes itself, so each cached binding has at most one
                    // observer.
                    owner.lifecycle.removeObserver(this)
                }
            })
            viewBinding = binding
        }
        return binding
    }
}
