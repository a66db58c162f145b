/*
 * Turns a list of scanned BluetoothDevice objects into carousel rows, keeping only devices with a
 * non-blank name that matchProductType recognizes, and shows each with that name and the image
 * ProductCarouselAdapter picks for its product type. The filtered list is built once in the
 * constructor, so later changes to the caller's list are not seen. getDevice maps a carousel
 * position back to its device.
 */
package com.rendania.module_home.ui.adapter

import android.annotation.SuppressLint
import android.bluetooth.BluetoothDevice
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.rendania.module_home.R
import com.rendania.module_home.ui.bean.matchProductType

class FoundDeviceCarouselAdapter(
    devices: List<BluetoothDevice>
) : RecyclerView.Adapter<FoundDeviceCarouselAdapter.ViewHolder>() {

    /**
     * Positions refer to this filtered list, so they differ from indices in the constructor's list
     * whenever a device is dropped.
     */
    private val items = buildItems(devices)

    var currentSelectedPosition = 0

    data class DeviceItem(
        val device: BluetoothDevice,
        val displayName: String,
        val imageRes: Int
    )

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val ivDeviceImage: ImageView = itemView.findViewById(R.id.ivDeviceImage)
        val tvDeviceName: TextView = itemView.findViewById(R.id.tvDeviceName)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_found_device_carousel, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        holder.tvDeviceName.text = item.displayName
        // A zero id means getProductImageRes has no image for the type, so setImageResource is
        // skipped and the view keeps its current drawable.
        if (item.imageRes != 0) {
            holder.ivDeviceImage.setImageResource(item.imageRes)
        }
    }

    override fun getItemCount(): Int = items.size

    /**
     * Reading device.name needs Bluetooth connect permission on newer Android; the lint check is
     * suppressed and the permission is not checked here.
     */
    @SuppressLint("MissingPermission")
    private fun buildItems(devices: List<BluetoothDevice>): List<DeviceItem> {
        // Devices are dropped if their name is null, blank, or not matched by matchProductType.
        // For example, devices named "", an unknown name and a recognized name give one item.
        return devices.mapNotNull { device ->
            val name = device.name
                ?.takeIf { it.isNotBlank() }
                ?: return@mapNotNull null

            matchProductType(name)?.let {
                DeviceItem(
                    device = device,
                    displayName = name,
                    imageRes = ProductCarouselAdapter.getProductImageRes(it)
                )
            }
        }
    }

    /**
     * Returns null for any index outside items, including every index when no device passed the
     * filter.
     */
    fun getDevice(position: Int): BluetoothDevice? {
        return if (position in items.indices) items[position].device else null
    }
}
