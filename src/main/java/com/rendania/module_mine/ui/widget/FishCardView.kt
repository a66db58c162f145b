/*
 * Inflates a card layout into this ConstraintLayout and keeps references to its three text views
 * and root layout. Callers can set the number and bottom text and switch the card between selected
 * and unselected styling. The constructor inflates the layout, binds the views and then runs the
 * data step, so every setter can use the bound views once the object exists. setSelect repaints
 * all three texts and swaps the root background in a single call.
 */
package com.rendania.module_mine.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.rendania.module_mine.R
import com.rendania.upup.comm.R as CommR

// 鱼卡控件
class FishCardView(context: Context, attrs: AttributeSet?) :
    ConstraintLayout(context, attrs) {

    /**
     * These lateinit views are assigned in initView from the constructor, so they are always set
     * before any public method can run.
     */
    private lateinit var mNumberText: TextView
    private lateinit var mFishText: TextView
    private lateinit var mBottomText: TextView
    private lateinit var mRootLayout: ConstraintLayout

    init {
        // Passing this as the root attaches the layout's children to this view, so findViewById on
        // the returned view finds them.
        val view = LayoutInflater.from(context).inflate(R.layout.widget_fish_card, this)
        initView(view)
        initData()
    }

    private fun initData() {

    }

    private fun initView(view: View) {
        mNumberText = view.findViewById(R.id.tvFishNumber)
        mFishText = view.findViewById(R.id.tvFishText)
        mBottomText = view.findViewById(R.id.vBottomText)
        mRootLayout = view.findViewById(R.id.rootLayout)
    }

    /**
     * mFishText has no setter here, so its text always comes from the layout.
     */
    fun setBottomText(text: String) {
        mBottomText.text = text
    }

    fun setNumberText(text: String) {
        mNumberText.text = text
    }

    /**
     * When selected, all three texts turn comm_text_blue and the selected background is used. When
     * unselected, the number and fish texts turn black, the bottom text turns grey1 and the plain
     * background returns.
     */
    fun setSelect(isChecked: Boolean) {
        if (isChecked) {
            mNumberText.setTextColor(
                ContextCompat.getColor(
                    context, CommR.color.comm_text_blue
                )
            )
            mFishText.setTextColor(
                ContextCompat.getColor(
                    context, CommR.color.comm_text_blue
                )
            )
            mBottomText.setTextColor(
                ContextCompat.getColor(
                    context, CommR.color.comm_text_blue
                )
            )
            // Each call assigns a freshly fetched drawable, replacing the previous background.
            mRootLayout.background = ContextCompat.getDrawable(
                context, CommR.drawable.mine_fish_card_bg_selected
            )

        } else {
            mNumberText.setTextColor(
                ContextCompat.getColor(
                    context, CommR.color.comm_text_black
                )
            )
            mFishText.setTextColor(
                ContextCompat.getColor(
                    context, CommR.color.comm_text_black
                )
            )
            mBottomText.setTextColor(
                ContextCompat.getColor(
                    context, CommR.color.comm_text_grey1
                )
            )
            mRootLayout.background = ContextCompat.getDrawable(
                context, CommR.drawable.mine_fish_card_bg
            )
        }
    }
}
