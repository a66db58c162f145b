/*
 * Shows BLE peripherals as rows in an Android list and hands row button clicks to a
 * caller-supplied listener. addDevice and removeDevice keep at most one entry per device id. The
 * clear helpers split the list by connection state. getView binds each entry into a reused row
 * whose child views are cached in a ViewHolder. Each row's buttons call the companion click
 * functions, which forward the bound device to the OnDeviceClickListener if one is set. None of
 * the mutators calls notifyDataSetChanged, so the caller must do so to refresh the list.
 */
package co.rendania.btkit.sample

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import co.rendania.btkit.R
import co.rendania.btkit.bean.M2BlePeripheral
import co.rendania.btkit.bean.RawBlePeripheral
import co.rendania.btkit.bean.W4BlePeripheral
import co.rendania.btkit.bean.WSeriesBlePeripheral
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class DeviceAdapter(private val context: Context) : BaseAdapter() {


    /**
     * Each callback receives the device bound to the row whose button was pressed.
     */
    interface OnDeviceClickListener {
        fun onConnect(bleDevice: RawBlePeripheral)
        fun onDisConnect(bleDevice: RawBlePeripheral)
        fun onDetail(bleDevice: RawBlePeripheral)
    }

    /**
     * Kept in insertion order; because addDevice removes before appending, a re-added device moves
     * to the end.
     */
    private val bleDeviceList: MutableList<RawBlePeripheral> = ArrayList()
    private var mListener: OnDeviceClickListener? = null

    /**
     * Re-adding a rescanned device replaces the stale object rather than duplicating it, e.g. [A,
     * B] plus a new A gives [B, A].
     */
    fun addDevice(bleDevice: RawBlePeripheral) {
        removeDevice(bleDevice)
        bleDeviceList.add(bleDevice)
    }

    /**
     * Every entry is either connected or not, so the two passes together empty the list.
     */
    fun clear() {
        clearConnectedDevice()
        clearScanDevice()
    }

    fun clearConnectedDevice() {
        bleDeviceList.removeIf { device -> device.isConnected }
    }


    /**
     * Drops only unconnected (scanned) entries, so a new scan can refill the list while connected
     * devices stay visible.
     */
    fun clearScanDevice() {

        bleDeviceList.removeIf { device -> !device.isConnected }

    }

    override fun getCount(): Int {
        return bleDeviceList.size
    }

    override fun getItem(position: Int): RawBlePeripheral {
        return bleDeviceList[position]
    }

    /**
     * Every row reports id 0, so row ids cannot tell entries apart.
     */
    override fun getItemId(position: Int): Long {
        return 0
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        var convertView: View? = convertView
        val holder: ViewHolder
        if (convertView != null) {
            // A reused row already carries the holder stored in its tag when it was first
            // inflated, so no lookups are repeated.
            holder = convertView.tag as ViewHolder
        } else {
            convertView = View.inflate(context, R.layout.adapter_device, null)
            holder = ViewHolder()
            convertView.tag = holder
            // The mode tag TextView is looked up under the id img_blue.
            holder.tv_mode_tag = convertView.findViewById<View>(R.id.img_blue) as TextView?
            holder.txt_name = convertView.findViewById<View>(R.id.txt_name) as TextView
            holder.txt_mac = convertView.findViewById<View>(R.id.txt_mac) as TextView
            holder.txt_rssi = convertView.findViewById<View>(R.id.txt_rssi) as TextView
            holder.layout_idle = convertView.findViewById<View>(R.id.layout_idle) as LinearLayout
            holder.layout_connected =
                convertView.findViewById<View>(R.id.layout_connected) as LinearLayout
            holder.btn_disconnect = convertView.findViewById<View>(R.id.btn_disconnect) as Button
            holder.btn_connect = convertView.findViewById<View>(R.id.btn_connect) as Button
            holder.btn_detail = convertView.findViewById<View>(R.id.btn_detail) as Button
        }

        val bleDevice = getItem(position)
        if (bleDevice != null) {
            var mac = ""
            val isConnected = bleDevice.isConnected
            var remark = ""
            // Cleared first so a reused row does not keep a firmware label from a W-series device
            // when it now shows another type.
            holder.tv_mode_tag!!.text = ""
            // For W4 devices the second line also shows twsRole and isBtConnected after the
            // address.
            if (bleDevice is W4BlePeripheral) {
                remark = bleDevice.name + "(" + bleDevice.macSuffix4 + ") " + bleDevice.state
                mac = bleDevice.mac + " " + bleDevice.twsRole + " " + bleDevice.isBtConnected
                // The label text depends only on isFacFirm.
                if (bleDevice.isFacFirm){
                    holder.tv_mode_tag!!.text = "厂测固件"
                }else{
                    holder.tv_mode_tag!!.text = "用户固件"
                }
            } else if (bleDevice is WSeriesBlePeripheral) {
                remark =
                    bleDevice.name + "(" + bleDevice.macSuffix4 + ") " + bleDevice.state
                mac = bleDevice.mac
                if (bleDevice.isFacFirm){
                    holder.tv_mode_tag!!.text = "厂测固件"
                }else{
                    holder.tv_mode_tag!!.text = "用户固件"
                }
            } else if (bleDevice is M2BlePeripheral) {
                remark =
                    bleDevice.name + "(" + bleDevice.macSuffix4!![0] + " " + bleDevice.macSuffix4!![1] + ") " + bleDevice.state
                mac = "(" + bleDevice.mac!![0] +" "+ bleDevice.mac!![1] + ")"
            }
            val rssi = bleDevice.getRssi()
            holder.txt_name!!.text = remark
            holder.txt_mac!!.text = mac
            holder.txt_rssi!!.text = rssi

            // Both branches set every color and both layouts' visibility, so a reused row never
            // keeps the other state's look; connected rows show layout_connected and hide
            // layout_idle.
            if (isConnected) {
                holder.tv_mode_tag!!.setTextColor(-0xE2164A)
                holder.txt_name!!.setTextColor(-0xE2164A)
                holder.txt_mac!!.setTextColor(-0xE2164A)
                holder.layout_idle!!.visibility = View.GONE
                holder.layout_connected!!.visibility = View.VISIBLE
            } else {
                holder.tv_mode_tag!!.setTextColor(-0x1000000)
                holder.txt_name!!.setTextColor(-0x1000000)
                holder.txt_mac!!.setTextColor(-0x1000000)
                holder.layout_idle!!.visibility = View.VISIBLE
                holder.layout_connected!!.visibility = View.GONE
            }
        }

        // Listeners are reassigned on every bind because a reused row may now show a different
        // device; each lambda captures this position's device.
        holder.btn_connect!!.setOnClickListener { view -> onConnectClick(this, bleDevice, view) }
        holder.btn_disconnect!!.setOnClickListener { view -> onDisconnectClick(this, bleDevice, view) }
        holder.btn_detail!!.setOnClickListener { view -> onDetailClick(this, bleDevice, view) }
        return convertView!!
    }

    /**
     * Matches by id, not object identity, and removes every match.
     */
    fun removeDevice(bleDevice: RawBlePeripheral) {
        // Walk backwards so a removal doesn't shift entries that are still to be visited.
        for (i in bleDeviceList.indices.reversed()) {
            val device = bleDeviceList[i]
            if (bleDevice.id == device.id) {
                bleDeviceList.removeAt(i)
            }
        }
    }

    /**
     * Passing null detaches the listener, after which clicks only reach the tracking helper.
     */
    fun setOnDeviceClickListener(listener: OnDeviceClickListener?) {
        this.mListener = listener
    }

    /**
     * Filled once when a row is inflated and reused for every later bind of that row.
     */
    class ViewHolder {
        var tv_mode_tag: TextView? = null
        var txt_name: TextView? = null
        var txt_mac: TextView? = null
        var txt_rssi: TextView? = null
        var layout_idle: LinearLayout? = null
        var layout_connected: LinearLayout? = null
        var btn_disconnect: Button? = null
        var btn_connect: Button? = null
        var btn_detail: Button? = null
    }

    companion object {
        /**
         * Hands the view to the auto-track helper, then forwards the device to the listener; with
         * no listener set the click does nothing more.
         */
        fun onConnectClick(dc: DeviceAdapter?,bleDevice: RawBlePeripheral, view: View) {
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
            if (dc!!.mListener != null) {
                dc.mListener!!.onConnect(bleDevice)
            }
        }

        fun onDisconnectClick(dc: DeviceAdapter?,bleDevice: RawBlePeripheral, view: View) {
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
            if (dc!!.mListener != null) {
                dc.mListener!!.onDisConnect(bleDevice)
            }
        }

        fun onDetailClick(dc: DeviceAdapter?,bleDevice: RawBlePeripheral, view: View) {
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
            if (dc!!.mListener != null) {
                dc.mListener!!.onDetail(bleDevice)
            }
        }
    }
}
