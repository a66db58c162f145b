/*
 * Feeds a looping product carousel. getItemCount reports the virtual count from carouselItemCount,
 * and each bound position is folded back onto productTypes by realCarouselPosition, so scrolling
 * seems endless with two or more products. Each row shows the product name and the image from
 * getProductImageRes, which FoundDeviceCarouselAdapter also uses. updateProducts swaps the list
 * and redraws every row, because every virtual position depends on the real count.
 */
package com.rendania.module_home.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.recyclerview.widget.RecyclerView
import com.rendania.module_home.R
import com.rendania.upup.comm.R as CommR
import com.rendania.upup.comm.constant.TmkProductType
import com.rendania.upup.comm.utils.W4PlusColorUtil

class ProductCarouselAdapter(
    private var productTypes: List<TmkProductType>
) : RecyclerView.Adapter<ProductCarouselAdapter.ViewHolder>() {

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val ivProductImage: ImageView = itemView.findViewById(R.id.ivProductImage)
        val tvProductName: TextView = itemView.findViewById(R.id.tvProductName)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_product_carousel, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // With 3 products, virtual position 7 gives 7 % 3 = 1 and binds productTypes[1]. With one
        // product the count is 1, so only position 0 exists.
        val productType = productTypes[getRealPosition(position)]
        val imageRes = getProductImageRes(productType)
        // Zero means the type has no mapped image; the view then keeps its current drawable.
        if (imageRes != 0) {
            holder.ivProductImage.setImageResource(imageRes)
        }
        holder.tvProductName.text = productType.productName
    }

    override fun getItemCount(): Int = carouselItemCount(getRealItemCount())

    fun getRealItemCount(): Int = productTypes.size

    /**
     * Converts the RecyclerView's virtual position into an index into productTypes.
     */
    fun getRealPosition(position: Int): Int {
        return realCarouselPosition(position, getRealItemCount())
    }

    /**
     * After a swap, the same virtual position can point at a different product because the modulo
     * divisor changes.
     */
    fun updateProducts(newProducts: List<TmkProductType>) {
        productTypes = newProducts
        notifyDataSetChanged()
    }

    companion object {
        @DrawableRes
        fun getProductImageRes(productType: TmkProductType): Int {
            return when (productType) {
                TmkProductType.W4Pro -> CommR.mipmap.home_product_img_w4pro
                TmkProductType.W4 -> CommR.mipmap.home_product_img_w4
                TmkProductType.W4Plus -> W4PlusColorUtil.productImage()
                TmkProductType.IxleFen -> CommR.mipmap.home_product_img_live_talk
                TmkProductType.W3 -> CommR.mipmap.home_product_img_edge
                TmkProductType.M2, TmkProductType.M2P -> CommR.mipmap.home_product_img_m2
                TmkProductType.M3 -> CommR.mipmap.home_product_img_m3
                TmkProductType.WT2 -> CommR.mipmap.home_product_img_wt2plus
                TmkProductType.ZERO -> CommR.mipmap.home_product_img_zero_android
                else -> 0 // 默认返回零值
            }
        }
    }
}
