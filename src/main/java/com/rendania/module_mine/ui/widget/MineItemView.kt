/*
 * Row view that inflates its layout, reads an optional left label and left icon from XML
 * attributes, and displays them. The constructor runs in a fixed order: inflate, read attributes,
 * bind views, then initData. initData must come after initView because it writes into the lateinit
 * views that initView binds.
 */
package com.rendania.module_mine.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.rendania.module_mine.R

class MineItemView(context: Context, attrs: AttributeSet?) :
    ConstraintLayout(context, attrs) {
    private var mLeftText: String = "设置"
    private var mLeftImg: Int = R.mipmap.ic_launcher
    private lateinit var vLeftText: TextView
    private lateinit var vLeftImg: ImageView
    private lateinit var mRootLayout: ConstraintLayout

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.widget_mine_item, this)
        // When attrs is null, as when the view is built in code, the default label and launcher
        // icon stay in place.
        initAttrs(context, attrs)
        initView(view)
        initData()
    }

    private fun initAttrs(context: Context, attrs: AttributeSet? = null) {
        attrs?.let {
            val typedArray = context.obtainStyledAttributes(attrs, R.styleable.MineTmkItemView)
            // getString returns null when the attribute is absent, so the elvis keeps the current
            // default.
            mLeftText = typedArray.getString(R.styleable.MineTmkItemView_mti_left_text) ?: mLeftText
            // The current icon is passed as the fallback, so an unset attribute leaves the default
            // unchanged.
            mLeftImg = typedArray.getResourceId(R.styleable.MineTmkItemView_mti_left_icon, mLeftImg)
            // Recycling must follow both reads, since the array cannot be used afterward.
            typedArray.recycle()
        }

    }

    private fun initData() {
        vLeftText.text = mLeftText
        vLeftImg.setImageResource(mLeftImg)
    }

    private fun initView(view: View) {
        vLeftImg = view.findViewById(R.id.left_icon)
        vLeftText = view.findViewById(R.id.left_text)
        mRootLayout = view.findViewById(R.id.rootLayout)
    }
}
