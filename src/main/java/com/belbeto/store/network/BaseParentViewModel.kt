package com.belbeto.store.network

import androidx.lifecycle.ViewModel

abstract class BaseParentViewModel<R : BaseRepository> : ViewModel() {

    /**
     * Repository in ViewModel
     */
    val repository: R by lazy {
        // Built once on first access, so subclass fields are initialised before initRepository
        // runs.
        initRepository()
    }

    /**
     * initialize repository, invoked lazily on first access of [repository]
     */
    abstract fun initRepository(): R
}
