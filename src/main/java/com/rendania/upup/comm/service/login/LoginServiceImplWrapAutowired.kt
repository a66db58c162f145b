/*
 * Sets LoginServiceImplWrap's class-level service through ARouter: inject fetches the
 * serialization service, checks the target's type, then stores whatever the login route resolves
 * to.
 */
package com.rendania.upup.comm.service.login

import androidx.annotation.Keep
import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

@Keep
class `LoginServiceImplWrap$$ARouter$$Autowired` : ISyringe {

    private var serializationService: SerializationService? = null
    override fun inject(target: Any) {
        serializationService =
            ARouter.getInstance().navigation(SerializationService::class.java)
        val targetContext = target as LoginServiceImplWrap
        // The cast throws if navigation yields null or another type; the field is shared, so each
        // inject overwrites it.
        LoginServiceImplWrap.service = ARouter.getInstance().build("/module_login/LoginService").navigation() as LoginService
    }
}
