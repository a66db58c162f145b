/*
 * Sets MainServiceImplWrap's class-level service through ARouter: inject fetches the serialization
 * service, checks the target's type, then stores whatever the main route resolves to.
 */
package com.rendania.upup.comm.service.main

import androidx.annotation.Keep
import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

@Keep
class `MainServiceImplWrap$$ARouter$$Autowired` : ISyringe {

    private var serializationService: SerializationService? = null
    override fun inject(target: Any) {
        serializationService =
            ARouter.getInstance().navigation(SerializationService::class.java)
        // The cast throws ClassCastException for any target that is not a MainServiceImplWrap,
        // before the field is touched.
        val targetContext = target as MainServiceImplWrap
        MainServiceImplWrap.service = ARouter.getInstance().build("/module_main/MainService").navigation() as MainService
    }
}
