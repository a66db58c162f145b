/*
 * Fills a HomeServiceImplWrap's service field from the route "/module_home/HomeService" via
 * ServiceRouter, and fetches a serialization service first.
 */
package com.rendania.upup.comm.service.home

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe

import i1.ServiceRouter

/**
 * Description: Home模块注入服务类
 */
open class `HomeServiceImplWrap$$ARouter$$Autowired` : ISyringe {
    /**
     * ARouter序列化服务
     */
    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        // Initialize service and set values.
        serializationService = ServiceRouter.getInstance().navigation(SerializationService::class.java)
        // Any target other than a HomeServiceImplWrap makes this cast throw.
        val substitute = target as HomeServiceImplWrap
        // The non-null cast throws if the route yields null or a non-HomeService object.
        substitute.service = ServiceRouter.getInstance().build("/module_home/HomeService").navigation() as HomeService
    }
}
