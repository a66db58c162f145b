/*
 * Shows a mode card by inflating item_trans_card: a title, an optional description, a left icon
 * and a spacer. initAttrs reads XML attributes, initView binds the views, and initData applies the
 * values, in that order. enable and disable switch between a masked state and a normal state.
 * Later text changes go straight to the views.
 */
package co.rendania.module_translate.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import co.rendania.module_translate.R
import com.rendania.upup.base.ktx.gone
import com.rendania.upup.base.ktx.invisible
import com.rendania.upup.base.ktx.visible

/**
 * 通用的模式条目
 */
class TransItemModeView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {

    private var mBigText = "标题"
    private var mSmallText: String = ""
    private lateinit var tvBig: TextView
    private lateinit var tvSmall: TextView
    lateinit var vLeftImg: ImageView
    private var mLeftImg: Int = R.mipmap.ic_launcher
    lateinit var vMaskMode: View
    /**
     * Nullable and accessed with safe calls, so enable and disable skip it if the lookup returned
     * null.
     */
    private var vRightIcon:View? = null
    private var mSpaceVisible: Boolean = true
    private lateinit var vSpace: View
    private var viewHeight :Int = 0

    init {
        val rootView =
            LayoutInflater.from(context).inflate(R.layout.item_trans_card, this)
        initAttrs(context, attrs)
        initView(rootView)
        initData()
    }

    private fun initAttrs(
        context: Context,
        attrs: AttributeSet? = null
    ) {
        if (attrs != null) {
            val typedArray =
                context.obtainStyledAttributes(attrs, R.styleable.TransItemModeView)
            mBigText = typedArray.getString(R.styleable.TransItemModeView_tmk_tim_mode_name) ?: mBigText
            mSmallText = typedArray.getString(R.styleable.TransItemModeView_tmk_tim_mode_desc) ?: mSmallText
            // The current mLeftImg value (ic_launcher) is the fallback when the attribute is
            // missing.
            mLeftImg = typedArray.getResourceId(R.styleable.TransItemModeView_tmk_tim_left_icon, mLeftImg)
            mSpaceVisible = typedArray.getBoolean(R.styleable.TransItemModeView_tmk_tim_space_visible, true)
            typedArray.recycle()
        }
    }

    private fun initData() {
        tvBig.text = mBigText
        tvSmall.text = mSmallText
        vLeftImg.setImageResource(mLeftImg)
        // invisible keeps the spacer's size in the layout, so toggling it does not move
        // neighbouring views, unlike gone.
        if (mSpaceVisible) vSpace.visible() else vSpace.invisible()
        // Without a description attribute, mSmallText stays empty and the description view is
        // removed from the layout with gone.
        if (mSmallText.isNotEmpty()) {
            tvSmall.visible()
        } else {
            tvSmall.gone()
        }
    }

    private fun initView(rootView: View) {
        vLeftImg = rootView.findViewById(R.id.ivModeIcon)
        tvBig = rootView.findViewById(R.id.tvModeName)
        tvSmall = rootView.findViewById(R.id.tvModeIntro)
        vMaskMode = rootView.findViewById(R.id.vMaskMode)
        vSpace = rootView.findViewById(R.id.vSpace)
        vRightIcon = rootView.findViewById(R.id.iv_next)
    }

    /**
     * Shows the mask over the card and hides the arrow with invisible, so the row keeps its width.
     */
    fun disable() {
        vMaskMode.visible()
        vRightIcon?.invisible()
    }


    /**
     * Reverses disable: the mask is removed with gone and the arrow is shown again.
     */
    fun enable() {
        vMaskMode.gone()
        vRightIcon?.visible()
    }


    fun setSpaceVisible(isVisible: Boolean) {
        // The field is only read by initData during construction, so storing it here has no
        // further effect.
        mSpaceVisible = isVisible
        if (isVisible) vSpace.visible() else vSpace.invisible()
    }

    /**
     * Updates only the TextView; mBigText keeps its earlier value.
     */
    fun setTextTitle(text: String) {
        tvBig.text = text
    }
}
