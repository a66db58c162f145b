/*
 * Registers a TheRouter service provider that returns a new MainServiceImpl on each call.
 */
@file:JvmName("MainServiceImplKt")

package com.rendania.module_main

import com.therouter.inject.ServiceProvider
import com.rendania.upup.comm.service.main.MainService

@ServiceProvider
fun theRouterServiceProvider(): MainService {
    return MainServiceImpl()
}
