/*
 * Declares a contract that returns a mutable list of DfuNotifyMsg push messages.
 */
package com.rendania.upup.comm.service.main

import com.rendania.upup.comm.model.DfuNotifyMsg

interface MainService {
    fun getPushMsgs(): MutableList<DfuNotifyMsg>
}
