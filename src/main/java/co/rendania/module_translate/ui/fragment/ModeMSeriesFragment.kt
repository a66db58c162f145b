/*
 * Shows three translation mode entries (listen, touch, speaker) and turns them on or off according
 * to device connection state. A Timer created in initView and BLE list updates both call
 * refreshAllMode, which switches to the main thread and enables or disables all three entries
 * together. Tapping an entry opens TranslateActivityMain with the product, a mode picked from the
 * product and a first-time intro flag, while taps on an entry's mask view only show a toast.
 * onDestroyView cancels the timer and its task before the base class tears down the view.
 */
package co.rendania.module_translate.ui.fragment

import android.content.Intent
import android.os.Parcelable
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import co.rendania.blemanager.device.TmkBleDevice
import co.rendania.module_translate.R
import co.rendania.module_translate.databinding.IncludeModeMSeriesBinding
import co.rendania.module_translate.tools.TransManager
import co.rendania.module_translate.ui.activity.TranslateActivityMain
import com.rendania.upup.base.BaseApp
import com.rendania.upup.base.ktx.clickDelay
import com.rendania.upup.base.mvvm.vm.EmptyViewModel
import com.rendania.upup.base.utils.KeepAtRuntime
import com.rendania.upup.base.utils.showToast
import com.rendania.upup.comm.constant.TmkProductType
import com.rendania.upup.comm.constant.TranslateMode
import com.rendania.upup.comm.service.home.HomeServiceImplWrap
import java.util.Timer
import java.util.TimerTask
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 设备情况影响模式的可选与否
 */

@KeepAtRuntime
class ModeMSeriesFragment : Hilt_ModeMSeriesFragment<IncludeModeMSeriesBinding , EmptyViewModel>() {
    /**
     * Created in initView and cancelled in onDestroyView; Timer runs its tasks on its own
     * background thread, which is why refreshAllMode launches onto Dispatchers.Main before
     * touching views.
     */
    var mTimer : Timer ? = null
    var mTimerTask : TimerTask ? = null
    override val mViewModel: EmptyViewModel by viewModels()
    /**
     * Read once when the fragment is constructed, so the click handlers use this stored value even
     * though refreshAllMode re-reads the product on every tick; putExtra casts it to Parcelable,
     * which requires the product type to implement Parcelable.
     */
    private val mProductType = HomeServiceImplWrap.getUserProduct()

    override fun IncludeModeMSeriesBinding.initView() {
        mTimer = Timer()
        mTimerTask =  object :TimerTask(){
            override fun run() {
                refreshAllMode()
            }
        }
        // 每 500ms 刷新一次模式可用状态
        mTimer?.schedule(mTimerTask,0,500)
        llModeTouch.vLeftImg.setImageResource(R.mipmap.home_mode_icon_touchmode_jp)
        llModeListen.vLeftImg.setImageResource(R.mipmap.home_mode_icon_listenmode_jp)
    }

    /**
     * Skips the calls when _binding is null, so a refresh that arrives after the view is gone does
     * nothing.
     */
    private fun makeAllModeAvailable(){
        if (_binding != null) {
            mBinding.llModeListen.enable()
            mBinding.llModeTouch.enable()
            mBinding.llModeSpeaker.enable()
        }
    }

    private fun makeAllModeUnavailable(){
        if (_binding != null) {
            mBinding.llModeListen.disable()
            mBinding.llModeSpeaker.disable()
            mBinding.llModeTouch.disable()
        }
    }

    /**
     * Called from the timer thread and from onBleConnListUpdated; the _binding check is inside the
     * coroutine because the view can be destroyed between launch and run. Example: with a non-M3
     * product and two devices in mConnBleList, size 2 takes the else branch and all three entries
     * are enabled.
     */
    private fun refreshAllMode(){
        lifecycleScope.launch(Dispatchers.Main) {
            if (_binding!=null){
                // The product is re-read on every tick, unlike mProductType. The M3's classic
                // Bluetooth link is out of the build, so an M3 counts no device and every mode stays
                // disabled; other products use mConnBleList (zero disables, one or more enables).
                if(HomeServiceImplWrap.getUserProduct() == TmkProductType.M3){
                    makeAllModeUnavailable()
                }else{
                    when(mConnBleList.size){
                        0 -> {
                            makeAllModeUnavailable()
                        }
                        1 -> {
                            makeAllModeAvailable()
                        }
                        else -> {
                            makeAllModeAvailable()
                        }
                    }
                }
            }
        }
    }

    fun showConnToast(){
        showToast(BaseApp.context().getString(com.rendania.upup.comm.R.string.device_connect_two_to_use))
    }

    override fun initListener() {
        mBinding.run {
            // 启动监听页面
            llModeListen.clickDelay {
                // Returns without starting anything when the fragment has no context, such as
                // after it is detached.
                val context = this@ModeMSeriesFragment.context ?: return@clickDelay
                val product = mProductType
                // Only M3 maps to the M3 listen mode; any other product, including one not in the
                // M series, falls back to the M2 mode.
                val translateMode = when(product){
                    TmkProductType.M3 ->{ TranslateMode.M3_LISTEN }
                    else -> { TranslateMode.M2_LISTEN }
                }
                val intent = Intent(context, TranslateActivityMain::class.java)
                // The intro flag is true only when TransManager reports that this product and mode
                // pair has not shown its intro yet.
                if(TransManager.alreadyShowModeIntro(product, translateMode)){
                    intent.putExtra("FirstIncomeIntroduce", false)
                }else{
                    intent.putExtra("FirstIncomeIntroduce", true)
                }
                intent.putExtra("Product", product as Parcelable)
                intent.putExtra("TranslateMode", translateMode as Parcelable)
                context.startActivity(intent)
            }
            // 启动翻译页面
            llModeTouch.clickDelay {
                val context = this@ModeMSeriesFragment.context ?: return@clickDelay
                val product = mProductType
                val translateMode = when(product){
                    TmkProductType.M3 ->{ TranslateMode.M3_TRANSLATE }
                    else -> { TranslateMode.M2_TRANSLATE }
                }
                val intent = Intent(context, TranslateActivityMain::class.java)
                if(TransManager.alreadyShowModeIntro(product, translateMode)){
                    intent.putExtra("FirstIncomeIntroduce", false)
                }else{
                    intent.putExtra("FirstIncomeIntroduce", true)
                }
                intent.putExtra("Product", product as Parcelable)
                intent.putExtra("TranslateMode", translateMode as Parcelable)
                context.startActivity(intent)
            }
            // 启动说话页面
            llModeSpeaker.clickDelay {
                val context = this@ModeMSeriesFragment.context ?: return@clickDelay
                val product = mProductType
                val translateMode = when(product){
                    TmkProductType.M3 ->{ TranslateMode.M3_SPEAKER }
                    else -> { TranslateMode.M2_SPEAKER }
                }
                val intent = Intent(context, TranslateActivityMain::class.java)
                if(TransManager.alreadyShowModeIntro(product, translateMode)){
                    intent.putExtra("FirstIncomeIntroduce", false)
                }else{
                    intent.putExtra("FirstIncomeIntroduce", true)
                }
                intent.putExtra("Product", product as Parcelable)
                intent.putExtra("TranslateMode", translateMode as Parcelable)
                context.startActivity(intent)
            }
            //Mask
            llModeListen.vMaskMode.setOnClickListener {
                showConnToast()
            }
            llModeSpeaker.vMaskMode.setOnClickListener {
                showConnToast()
            }
            llModeTouch.vMaskMode.setOnClickListener {
                showConnToast()
            }
        }
    }

    override fun initRequestData() {

    }

    override fun initObserve() {

    }

    /**
     * Refreshes at once instead of waiting up to 500 ms for the next tick; the parameter is
     * ignored because refreshAllMode reads mConnBleList itself.
     */
    override fun onBleConnListUpdated(mConnList: MutableList<TmkBleDevice>) {
        refreshAllMode()
    }

    override fun onDestroyView() {
        // Timer.cancel discards all scheduled runs and the task cancel stops further ones, so no
        // new refresh coroutines are launched after this view is destroyed.
        if (mTimer!=null){
            mTimer!!.cancel()
        }
        if (mTimerTask!=null){
            mTimerTask!!.cancel()
        }
        super.onDestroyView()
    }

}
