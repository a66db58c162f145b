package com.rendania.upup.base

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import com.rendania.upup.base.app.ActivityLifecycleCallbacksImpl
import com.rendania.upup.base.app.LoadModuleProxy
import com.rendania.upup.base.utils.SpUtils
import com.rendania.upup.base.utils.logD
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlin.system.measureTimeMillis

/**
 * The Application base. It keeps the process-wide context, loads the module lifecycles
 * (LoadModuleProxy) and hands each of them the Application's events. In onCreate every module's
 * front-desk list runs in order on the main thread; the modules' backstage work then runs on a
 * background thread.
 */
open class BaseApp : Application() {

    private val mLoadModuleProxy by lazy(LazyThreadSafetyMode.NONE) { provideLazyDefault() }

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        mApplication = this
        mLoadModuleProxy.onAttachBaseContext(base)
    }

    override fun onCreate() {
        super.onCreate()
        registerActivityLifecycleCallbacks(ActivityLifecycleCallbacksImpl())
        // The modules' first front-desk steps (privacy and switch checks) read MMKV already.
        SpUtils.initMMKV(this)
        mLoadModuleProxy.onCreate(this)
        initDepends()
    }

    override fun onTerminate() {
        super.onTerminate()
        mLoadModuleProxy.onTerminate(this)
    }

    /**
     * The front desk runs first: the backstage work reads what it sets up (MMKV among others).
     */
    private fun initDepends() {
        val allTimeMillis = measureTimeMillis {
            mLoadModuleProxy.initByFrontDesk().forEach { depend ->
                var dependInfo: String
                val dependTimeMillis = measureTimeMillis { dependInfo = depend() }
                logD("initDepends: $dependInfo : $dependTimeMillis ms", TAG)
            }
        }
        logD("initDepends: 前台初始化完成 $allTimeMillis ms", TAG)
        mCoroutineScope.launch(Dispatchers.Default) { mLoadModuleProxy.initByBackstage() }
    }

    companion object {
        private const val TAG = "BaseApp"

        @SuppressLint("StaticFieldLeak")
        private lateinit var mApplication: BaseApp

        /**
         * Lives as long as the process, so work launched here outlives any page.
         */
        val mCoroutineScope: CoroutineScope by lazy { provideLazyValue() }

        @JvmStatic
        fun context(): Context = mApplication

        @JvmStatic
        fun application(): Application = mApplication

        @JvmStatic
        fun provideLazyValue(): CoroutineScope = MainScope()

        @JvmStatic
        fun provideLazyDefault(): LoadModuleProxy = LoadModuleProxy()
    }
}
