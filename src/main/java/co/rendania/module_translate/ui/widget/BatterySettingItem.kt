package co.rendania.module_translate.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

import co.rendania.module_translate.AppResources

import com.rendania.upup.comm.widget.BatteryView

/**
 * 拖动进度条调整电池电量显示
 */
class BatterySettingItem @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private lateinit var mSeekBar : SeekBar
    private lateinit var mIcon : ImageView
    private lateinit var mBatteryText : TextView
    private lateinit var mBatteryView : BatteryView
    private lateinit var mMac : TextView
    /**
     * Kept in seek-bar units, ten times the shown level, so 500 starts the view at level 50.
     */
    private var batteryValue = 500

    companion object{
        const val TAG = "SettingBatteryItem"
    }

    /**
     * Order matters: the layout must be inflated before initView looks up children, and initView
     * must run before initData, which reads the lateinit views.
     */
    init {
        // 触发layoutParams生成初始化
        val v = LayoutInflater.from(context).inflate(AppResources.layout.layout_volume_setting,this, )

        // 获取xml属性
        initAttrs(attrs)
        // 初始化view
        initView(v)
        // 数据初始化
        initData()
    }

    private fun initAttrs(attrs: AttributeSet?) {
    }

    private fun initData(){
        // Progress is set before the listener is attached, so no callback fires for it; the level
        // and text are updated by hand below.
        mSeekBar.progress = batteryValue
        // Integer division drops the remainder, so 500 through 509 all show 50.
        val processValue = (batteryValue / 10)
        mBatteryView.setBatteryLevel(processValue)
        mBatteryText!!.text = "${processValue}" + "%"
        // Each initData call replaces the listener. fromUser is not checked, so later programmatic
        // progress changes also update the display.
        mSeekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                val processValue = (progress / 10)
                mBatteryView.setBatteryLevel(processValue)
                mBatteryText!!.text = "${processValue}" + "%"
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {}

            // Tracked once when the drag ends, not on every progress step.
            override fun onStopTrackingTouch(seekBar: SeekBar?){
                SensorsDataAutoTrackHelper.trackViewOnClick(seekBar)
            }
        })
    }

    /**
     * 初始化item视图
     * */
    private fun initView(v:View){
        mSeekBar = v.findViewById(AppResources.id.seekBar)
        mBatteryView = v.findViewById<BatteryView>(AppResources.id.vBattery)
        mBatteryText = v.findViewById(AppResources.id.vBatteryValue)
        mMac = v.findViewById(AppResources.id.vMac)
        mIcon = v.findViewById(AppResources.id.vIcon)
    }

    /**
     * 设置battery值
     * */
    private fun setBatteryValue(value: Int){
        // Converts a level back to seek-bar units, e.g. 37 becomes 370.
        this.batteryValue = value * 10
        initData()
    }

}
