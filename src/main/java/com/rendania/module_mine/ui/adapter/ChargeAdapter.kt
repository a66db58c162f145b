/*
 * Shows purchasable point packs as selectable cards. Each card's price label shows either the
 * local price or the store price, depending on the chosen payment method. Two pieces of adapter
 * state drive every bind: the current payment method and the index of the selected card. Both
 * setPayMethod and a card tap change that state and then rebind the whole list, so labels and
 * highlight are recomputed from scratch. A tap then reports the chosen item to the listener
 * registered through setOnItemSelectListener.
 */
package com.rendania.module_mine.ui.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.rendania.module_mine.R
import com.rendania.module_mine.constant.PayMethod
import com.rendania.module_mine.ui.bean.GoodsItem
import com.rendania.upup.comm.R as CommR

class ChargeAdapter(
    mContext: Context, list: List<GoodsItem>
) :
    RecyclerView.Adapter<ChargeAdapter.ViewHolder>() {
    // 上下文
    private var context: Context = mContext
    private var dataSet: List<GoodsItem> = list

    /**
     * Defaults to Wechat, so before setPayMethod is called every card shows the "CN￥" price.
     */
    private var mPayMethod = PayMethod.Wechat

    /**
     * Starts at 0, so the first card is drawn highlighted before any tap has happened.
     */
    private var curSelectPosition = 0

    // 定义接口
    private var itemClickListener: ICardItemClickListener? = null

    /**
     * Receives the adapter position of the tapped card together with the item at that position in
     * dataSet.
     */
    interface ICardItemClickListener {
        fun onItemClickListener(position: Int, item: GoodsItem)
    }

    fun setOnItemSelectListener(itemClickListener: ICardItemClickListener) {
        this.itemClickListener = itemClickListener
    }

    override fun getItemCount(): Int {
        return dataSet.size
    }
    @SuppressLint("NotifyDataSetChanged")
    fun setPayMethod(method: PayMethod) {
        mPayMethod = method
        // A full refresh is used because the bottom label of every visible card depends on the
        // payment method.
        notifyDataSetChanged()
    }
    /**
     * 创建自定义的View
     */
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        //小鱼数量
        val tvFishNumber: TextView = view.findViewById(R.id.tvFishNumber)

        val tvBottomText: TextView = view.findViewById(R.id.vBottomText)
        val tvFishText: TextView = view.findViewById(R.id.tvFishText)

        // 大layout
        val vRootLayout = view.findViewById<ViewGroup>(R.id.rootLayout)
    }

    /**
     * 创建ViewHolder
     */
    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ViewHolder {

        // Create a new view, which defines the UI of the list item
        val view = LayoutInflater.from(context).inflate(R.layout.widget_fish_card, viewGroup, false)
        return ViewHolder(view)
    }

    /**
     * 绑定ViewHolder为View设置值
     */
    @SuppressLint("NotifyDataSetChanged")
    override fun onBindViewHolder(viewHolder: ViewHolder, @SuppressLint("RecyclerView") position: Int) {
        val item = dataSet[position]
        viewHolder.tvFishNumber.text = item.points.toString()
        // For example, a price of 6.0 gives "CN￥6.0", while any negative price shows "--" instead.
        val wechatPrice = if (item.price >= 0f) "CN￥${item.price}" else "--"
        val googlePrice = if (item.googleGoodsItem != null) item.googleGoodsItem?.oneTimePurchaseOfferDetails?.formattedPrice.toString() else "--"
        // Both price strings are built, but only the one matching the current method is written
        // into the bottom label.
        when (mPayMethod) {
            PayMethod.Wechat -> viewHolder.tvBottomText.text = wechatPrice
            PayMethod.Google -> viewHolder.tvBottomText.text = googlePrice
        }

        // The selected card gets the selected background and blue text on all three labels. Every
        // other card is explicitly reset to the plain background and black text, so a recycled
        // holder does not keep an earlier highlight.
        if (position == curSelectPosition) {
            viewHolder.vRootLayout.background = ContextCompat.getDrawable(context, CommR.drawable.mine_fish_card_bg_selected)
            viewHolder.tvFishText.setTextColor(ContextCompat.getColor(context, CommR.color.comm_text_blue))
            viewHolder.tvFishNumber.setTextColor(ContextCompat.getColor(context, CommR.color.comm_text_blue))
            viewHolder.tvBottomText.setTextColor(ContextCompat.getColor(context, CommR.color.comm_text_blue))
        } else {
            viewHolder.vRootLayout.background = ContextCompat.getDrawable(context, CommR.drawable.mine_fish_card_bg)
            viewHolder.tvFishText.setTextColor(ContextCompat.getColor(context, CommR.color.comm_text_black))
            viewHolder.tvFishNumber.setTextColor(ContextCompat.getColor(context, CommR.color.comm_text_black))
            viewHolder.tvBottomText.setTextColor(ContextCompat.getColor(context, CommR.color.comm_text_black))
        }

        // 点击事件
        viewHolder.vRootLayout.setOnClickListener {
            // The selection is stored and the list rebound before the listener is told, so the
            // highlight has already moved when the callback runs.
            curSelectPosition = position
            notifyDataSetChanged()
            itemClickListener?.onItemClickListener(position, dataSet[position])

        }
    }
}
