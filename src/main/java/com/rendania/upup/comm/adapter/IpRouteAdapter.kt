/*
 * Shows a list of Route entries as radio rows with latency labels, and keeps the single checked
 * route in the adapter's own data. A click rewrites every item's isChecked flag, passes the
 * clicked route to the optional callback, then redraws all rows so each row re-reads its flag.
 */
package com.rendania.upup.comm.adapter

import android.graphics.Color
import com.chad.library.adapter.base.BaseQuickAdapter
import com.rendania.upup.comm.R
import com.rendania.upup.comm.base.BaseCustomViewHolder
import com.rendania.upup.comm.databinding.CommItemIpInfoBinding
import com.rendania.upup.comm.model.Route

class IpRouteAdapter : BaseQuickAdapter<Route, BaseCustomViewHolder<CommItemIpInfoBinding>>(R.layout.comm_item_ip_info) {

    private var onRadioChecked: ((route: Route) -> Unit)? = null


    override fun convert(holder: BaseCustomViewHolder<CommItemIpInfoBinding>, item: Route) {
        with(holder.binding) {
            rbIp.text = "${item.code}_${item.ip}:${item.port}"
            rbIp.isChecked = item.isChecked
            rbIp.setOnClickListener {
                // Matching is by ip alone, so two routes that share an ip on different ports both
                // end up checked.
                data.forEach { r ->
                    r.isChecked = item.ip == r.ip
                }
                onRadioChecked?.invoke(item)
                notifyDataSetChanged()
            }

            // Both -1 and 0 count as not yet measured.
            tvLatency.text = if (item.latency == -1L || item.latency == 0L) "测速中" else "${item.latency}ms"

            tvLatency.setTextColor(if (item.latency < 100) Color.GREEN else Color.RED)
        }
    }

    fun setOnRadioChecked(onRadioChecked: (route: Route) -> Unit) {
        this.onRadioChecked = onRadioChecked
    }

    fun cancelAll() {
        data.forEach {
            it.isChecked = false
        }
        notifyDataSetChanged()
    }

    override fun onItemViewHolderCreated(viewHolder: BaseCustomViewHolder<CommItemIpInfoBinding>, viewType: Int) {
        super.onItemViewHolderCreated(viewHolder, viewType)

        viewHolder.binding = CommItemIpInfoBinding.bind(viewHolder.itemView)
    }
}
