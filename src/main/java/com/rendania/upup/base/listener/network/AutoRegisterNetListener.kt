/*
 * Ties a network-state listener to a page's lifecycle: resume hands it to NetworkStateClient,
 * pause takes it away, and destroy also drops the reference.
 */
package com.rendania.upup.base.listener.network

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

/**
 * Makes listener NetworkStateClient's listener while its page is resumed.
 */
@Suppress("DEPRECATION")
class AutoRegisterNetListener(listener: INetworkStateChangeListener) : LifecycleObserver {

    /**
     * Nullable so clean() can release it; after that, unregister does nothing.
     */
    private var mListener: INetworkStateChangeListener? = listener

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun register() {
        NetworkStateClient.setListener(mListener)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun unregister() {
        mListener?.let { NetworkStateClient.removeListener(it) }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun clean() {
        unregister()
        // Cleared after unregistering, so this observer no longer holds the page's listener.
        mListener = null
    }
}
