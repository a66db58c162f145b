package co.rendania.module_translate

import com.therouter.inject.ServiceProvider
import com.rendania.upup.comm.service.trans.TransService

/**
 * TheRouter resolves TransService through this function, which builds a new TransServiceImpl per
 * call.
 */
@ServiceProvider
fun theRouterServiceProvider(): TransService = TransServiceImpl()
