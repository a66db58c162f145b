/*
 * Each device gets one row. Only W3BleDevice items have their MAC suffix, battery text, battery
 * gauge, icon or L/R letter and slider position filled in. The slider stores volume times 1000.
 * Every row, W3 or not, gets a fresh slider listener that holds progress at 50 or above and, when
 * the drag is released, passes progress / 1000 together with the bound device to the callback set
 * through setVolumeChangeListener. updateBluetoothVolume saves a value and then rebinds all rows.
 */
package co.rendania.module_translate.ui.adapter

import android.view.View
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import co.rendania.blemanager.device.TmkBleDevice
import co.rendania.blemanager.device.w_series.W3BleDevice
import co.rendania.blemanager.util.ProductType
import co.rendania.module_translate.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.rendania.upup.base.ktx.invisible
import com.rendania.upup.base.ktx.visible
import com.rendania.upup.comm.widget.BatteryView

/**
 * Volume rows for connected earbuds. W-series items get their own labels (the M series' rows stay
 * out with the legacy BLE kit), and every row reports the slider value on release.
 */
class SettingVolumeAdapter(list: MutableList<TmkBleDevice>):
    BaseQuickAdapter<TmkBleDevice, BaseViewHolder>(R.layout.layout_volume_setting, list) {
    /**
     * Null until setVolumeChangeListener is called, and while it is null slider releases are
     * dropped. It is invoked only from onStopTrackingTouch, with the device bound to that row.
     */
    private var mVolumeChangeListener:((volume:Float,peripheral:TmkBleDevice?)->Unit)?=null

    override fun convert(holder: BaseViewHolder, item: TmkBleDevice) {

        if (item is W3BleDevice){
            item.let{
                holder.getView<TextView>(R.id.vMac).text="(${item.macSuffix4})"
                holder.getView<TextView>(R.id.vBatteryValue).text = "${item.electric}%"
                holder.getView<BatteryView>(R.id.vBattery).batteryLevel = item.electric

                // WT2 devices show the image icon and other product types show the letter.
                // invisible() rather than gone() keeps the hidden view's space, so row layout
                // stays the same across types.
                when(item.productType){
                    ProductType.WT2->{
                        holder.getView<View>(R.id.vIcon).visible()
                        holder.getView<View>(R.id.tvDirection).invisible()
                    }
                    else->{
                        holder.getView<View>(R.id.tvDirection).visible()
                        holder.getView<View>(R.id.vIcon).invisible()
                    }
                }

                // Only Role.Left gets the left icon and "L"; every other role falls through to the
                // right icon and "R".
                when(item.role){
                    TmkBleDevice.Role.Left->{
                        holder.getView<ImageView>(R.id.vIcon).setImageResource(
                            R.mipmap.modesetting_plus_icon_l)
                        holder.getView<TextView>(R.id.tvDirection).text="L"
                    }
                    else->{
                        holder.getView<ImageView>(R.id.vIcon).setImageResource(
                            R.mipmap.modesetting_plus_icon_r
                        )
                        holder.getView<TextView>(R.id.tvDirection).text="R"
                    }
                }


                holder.getView<SeekBar>(R.id.seekBar).progress = (it.volume * 1000).toInt()

            }
        }

        // The listener is replaced on every bind, so a recycled holder reports the device it now
        // shows rather than the one it showed before.
        holder.getView<SeekBar>(R.id.seekBar).setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // Any progress at or below 50 is pushed back to 50, so the lowest value reported
                // on release is 50 / 1000 = 0.05. fromUser is ignored, so programmatic changes
                // made while a listener is attached are clamped too.
                if (progress <= 50) {
                    seekBar?.progress = 50
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                SensorsDataAutoTrackHelper.trackViewOnClick(seekBar);

                // Only the final position of a drag is reported, never the intermediate ones; a
                // release at progress 730 sends 0.73.
                val volume = seekBar.progress.toFloat() / 1000
                mVolumeChangeListener?.invoke(volume,item)
            }
        })

    }

    fun setVolumeChangeListener(listener: (volume:Float,peripheral:TmkBleDevice?)->Unit){
        mVolumeChangeListener=listener
    }

    private  var blueToothVolume=0f
    /**
     * Rebinds all rows so the M2 sliders (out with the legacy BLE kit) pick up the new value.
     */
    fun updateBluetoothVolume(volume: Float){
        this.blueToothVolume=volume
        // The full refresh reruns convert for every row, which resets each W3 slider from that
        // device's own volume field and attaches fresh listeners.
        notifyDataSetChanged()
    }

}
