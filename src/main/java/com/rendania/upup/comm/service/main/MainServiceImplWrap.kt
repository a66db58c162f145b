/*
 * Resolves a MainService implementation through TheRouter on first use and forwards calls to it.
 */
package com.rendania.upup.comm.service.main

import com.therouter.TheRouter
import com.rendania.upup.comm.model.DfuNotifyMsg

object MainServiceImplWrap {
    val service: MainService? by lazy { TheRouter.get(MainService::class.java) }

    init {
        TheRouter.inject(this)
    }

    /**
     * Null when no implementation resolved; callers get the list typed as read-only.
     */
    val pushMsgs: List<DfuNotifyMsg>? get() = service?.getPushMsgs()
}
