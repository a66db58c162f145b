/*
 * Lists languages by code and shows each one's name, plus an accent tail in full-width brackets
 * when there is one. The row whose code equals chooseLan gets a state icon, styled by
 * w4SelfSelect. Setting chooseLan or calling setData redraws every row. Taps go to an optional
 * listener along with the bean and its bound position. The last row's divider is hidden.
 */
package co.rendania.module_translate.ui.adapter

import android.graphics.Color
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import co.rendania.module_translate.R
import co.rendania.module_translate.bean.CommonLanguageBean
import co.rendania.module_translate.tools.TransLanguageTool
import co.rendania.module_translate.tools.TransStringUtil
import com.rendania.upup.base.ktx.invisible
import com.rendania.upup.base.ktx.visible

class CommonLanguageAdapter @JvmOverloads constructor(private val w4SelfSelect: Boolean? = null) :
    RecyclerView.Adapter<CommonLanguageAdapter.ViewHolder>() {

    /**
     * setData stores the caller's list object itself, so later changes the caller makes to it show
     * up on the next redraw.
     */
    private var commonLanguages: MutableList<CommonLanguageBean> = ArrayList()

    /**
     * The value is compared by exact string equality with each bean's code. Assigning it redraws
     * all rows.
     */
    var chooseLan: String = ""
        set(value) {
            field = value
            notifyDataSetChanged()
        }
    private var onCommonLanguageClickListener: OnCommonLanguageClickListener? = null

    fun setOnCommonLanguageClickListener(onCommonLanguageClickListener: OnCommonLanguageClickListener?) {
        this.onCommonLanguageClickListener = onCommonLanguageClickListener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.layout_language_common_item, parent, false)
        return ViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val commonLanguageBean = commonLanguages[position]
        // The name's color and typeface are reset to defaults on every bind, because the selected
        // branch below recolors the name and rows are reused.
        if (position == 0) {
            holder.commonLanguageTv.setTextColor(Color.BLACK)
            holder.commonLanguageTv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL))
            holder.tvTranslate.setTextColor(Color.BLACK)
            holder.tvTranslate.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL))
        } else {
            holder.commonLanguageTv.setTextColor(Color.BLACK)
            holder.commonLanguageTv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL))
            holder.tvTranslate.setTextColor(Color.BLACK)
            holder.tvTranslate.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL))
        }

        // The display name comes from the code. An empty accent tail means no brackets; a name N
        // with tail T gives "N（T）".
        val cacheCode = TransLanguageTool.getLanguageNameByCode(commonLanguageBean.code)
        val accentTail: String = TransStringUtil.getAccentTail(commonLanguageBean.code)

        val languageData: String = if (accentTail.isNotEmpty()) {
            cacheCode + "（" + accentTail + "）"
        } else {
            cacheCode
        }
        holder.commonLanguageTv.setText(languageData)

        // The lambda keeps the position from bind time. Taps do nothing if no listener is set.
        holder.itemLayout.setOnClickListener {
            onCommonLanguageClickListener?.onChooseClick(
                it, commonLanguageBean, position
            )
        }

        // The last row hides its divider with invisible, so it keeps its space. Every other row
        // shows the divider.
        if (position == commonLanguages.size - 1) {
            holder.viewLine.invisible()
        } else {
            holder.viewLine.visible()
        }

        // Only a row whose code equals chooseLan shows the icon. A null w4SelfSelect keeps black
        // text with the default picker icon.
        if (chooseLan == commonLanguageBean.code) {
            holder.stateImg.visibility = View.VISIBLE
            if (w4SelfSelect != null) {
                if (w4SelfSelect) {
                    holder.commonLanguageTv.setTextColor(Color.parseColor("#FF00A896"))
                    holder.stateImg.setImageResource(R.mipmap.online_language_icon_selction2)
                } else {
                    holder.commonLanguageTv.setTextColor(Color.parseColor("#FF0A85FF"))
                    holder.stateImg.setImageResource(R.mipmap.uikit_control_picker2_sel)
                }
            } else {
                holder.commonLanguageTv.setTextColor(Color.BLACK)
                holder.stateImg.setImageResource(R.mipmap.uikit_control_picker2_sel)
            }
        } else {
            // GONE, not invisible, so the icon's space collapses on unselected rows.
            holder.stateImg.visibility = View.GONE
        }
    }

    override fun getItemCount(): Int {
        return commonLanguages.size
    }

    fun setData(commonLanguages: MutableList<CommonLanguageBean>) {
        this.commonLanguages = commonLanguages
        // The whole list is redrawn, since the new list may differ in any row.
        notifyDataSetChanged()
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * The views are looked up once per holder and reused on every bind.
         */
        var itemLayout: ViewGroup = view.findViewById(R.id.layout_common)
        var commonLanguageTv: TextView = view.findViewById(R.id.tv_common)
        var tvTranslate: TextView = view.findViewById(R.id.tv_common_translate)
        var stateImg: ImageView = view.findViewById(R.id.img_state)
        var viewLine: View = view.findViewById(R.id.view_line)
    }

    interface OnCommonLanguageClickListener {
        fun onChooseClick(view: View?, commonLanguageBean: CommonLanguageBean, position: Int)
    }

}
