/*
 * Registers the provider of MineService with TheRouter; each call returns a new MineServiceImpl.
 */
@file:JvmName("MineServiceImplKt")

package com.rendania.module_mine

import com.therouter.inject.ServiceProvider
import com.rendania.upup.comm.service.mine.MineService

@ServiceProvider
fun theRouterServiceProvider(): MineService {
    return MineServiceImpl()
}
