package com.rendania.upup.base.mvvm.v

import android.graphics.Color
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.graphics.ColorUtils
import androidx.core.view.WindowInsetsControllerCompat
import androidx.viewbinding.ViewBinding
import com.rendania.upup.base.listener.network.AutoRegisterNetListener
import com.rendania.upup.base.listener.network.INetworkStateChangeListener
import com.rendania.upup.base.mvvm.vm.BaseViewModel
import com.rendania.upup.base.utils.BindingReflex
import com.rendania.upup.base.utils.EventBusUtils
import com.rendania.upup.base.utils.KeepAtRuntime
import com.therouter.TheRouter

/**
 * Base of the app's activities. The binding VB is inflated by reflection from the class's type
 * argument; the view model comes from the subclass (by viewModels(), so through the activity's
 * default ViewModelProvider.Factory). onCreate fills the page's autowired fields from the extras
 * it was opened with, shows the binding, then runs setStatusBar,
 * initToolBar, initView, initListener, initObserve and initRequestData in that order. A class marked
 * @KeepAtRuntime is an EventBus subscriber from onCreate to onDestroy, and every page hears of
 * network changes while it is resumed.
 */
abstract class BaseFrameActivity<VB : ViewBinding, VM : BaseViewModel> : AppCompatActivity(),
    FrameView<VB>, INetworkStateChangeListener {

    val mBinding: VB by lazy(LazyThreadSafetyMode.NONE) {
        BindingReflex.reflexViewBinding(javaClass, layoutInflater)
    }

    abstract val mViewModel: VM

    /**
     * The colour setStatusBar gives the status bar, "#RRGGBB" or "#AARRGGBB".
     */
    open var statusBarColorString: String = "#FFFFFFFF"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        TheRouter.inject(this)
        setContentView(mBinding.root)
        setStatusBar()
        if (javaClass.isAnnotationPresent(KeepAtRuntime::class.java)) {
            EventBusUtils.register(this)
        }
        lifecycle.addObserver(AutoRegisterNetListener(this))
        initToolBar()
        mBinding.initView()
        initListener()
        initObserve()
        initRequestData()
    }

    /**
     * Runs before initView, so views it finds can be used there.
     */
    open fun initToolBar() {}

    open fun initListener() {}

    /**
     * Paints the status bar statusBarColorString, with dark icons on a light colour.
     */
    open fun setStatusBar() {
        val color = Color.parseColor(statusBarColorString)
        window.statusBarColor = color
        WindowInsetsControllerCompat(window, window.decorView).isAppearanceLightStatusBars =
            Color.alpha(color) < 128 || ColorUtils.calculateLuminance(color) > 0.5
    }

    override fun networkTypeChange(type: Int) {}

    override fun networkConnectChange(isConnected: Boolean) {}

    override fun onDestroy() {
        if (javaClass.isAnnotationPresent(KeepAtRuntime::class.java)) {
            EventBusUtils.unRegister(this)
        }
        super.onDestroy()
    }
}
