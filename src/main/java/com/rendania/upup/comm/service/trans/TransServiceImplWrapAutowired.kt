/*
 * Sets TransServiceImplWrap's class-level service through ARouter: inject fetches the
 * serialization service, checks the target's type, then stores whatever the translate route
 * resolves to.
 */
package com.rendania.upup.comm.service.trans

import androidx.annotation.Keep
import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

@Keep
class `TransServiceImplWrap$$ARouter$$Autowired` : ISyringe {

    private var serializationService: SerializationService? = null
    override fun inject(target: Any) {
        serializationService =
            ARouter.getInstance().navigation(SerializationService::class.java)
        val targetContext = target as TransServiceImplWrap
        // The route path must match the one the TransService provider registers; a null or
        // mismatched result makes the cast throw.
        TransServiceImplWrap.service =
            ARouter.getInstance().build("/module_translate/TransService").navigation() as TransService
    }
}
