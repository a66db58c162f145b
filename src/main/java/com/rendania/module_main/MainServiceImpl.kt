/*
 * Implements MainService by returning whatever list MainManager.getNotifyMsgs gives for push
 * messages.
 */
package com.rendania.module_main

import com.rendania.module_main.ui.tools.MainManager
import com.rendania.upup.comm.model.DfuNotifyMsg
import com.rendania.upup.comm.service.main.MainService

class MainServiceImpl : MainService {
    override fun getPushMsgs(): MutableList< DfuNotifyMsg> {
        return MainManager.getNotifyMsgs()
    }

}
