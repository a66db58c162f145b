/*
 * Sets MineServiceImplWrap's class-level service through ARouter: inject fetches the serialization
 * service, checks the target's type, then stores whatever the mine route resolves to.
 */
package com.rendania.upup.comm.service.mine

import androidx.annotation.Keep
import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

@Keep
class `MineServiceImplWrap$$ARouter$$Autowired` : ISyringe {

    private var serializationService: SerializationService? = null
    override fun inject(target: Any) {
        serializationService =
            ARouter.getInstance().navigation(SerializationService::class.java)
        val targetContext = target as MineServiceImplWrap
        // The cast throws if navigation yields null or another type; the field is shared, so each
        // inject overwrites it.
        MineServiceImplWrap.service = ARouter.getInstance().build("/module_mine/MineService").navigation() as MineService
    }
}
