package com.rendania.module_home.ui.fragment

import androidx.lifecycle.ViewModelStoreOwner

/**
 * Function0 producer that returns the ViewModelStoreOwner given by the owner producer.
 */
class ViewModelStoreOwnerProducer(
    private val ownerProducer: Function0<ViewModelStoreOwner>,
) : () -> ViewModelStoreOwner {
    /**
     * Calls ownerProducer on every invocation; the owner is not cached here.
     */
    override fun invoke(): ViewModelStoreOwner = ownerProducer()
}
