/*
 * Builds a row of numeric score buttons for a rating question: 1 to 5 when the question type is
 * "ces", otherwise 0 to 10. Button width and margin depend on the available width, the simple flag
 * and the config type. In the non-simple, non-type-2 0 to 10 layout, scores 6 and up go on a
 * second line. A tap colours the buttons up to the chosen one, passes the score to the answer
 * callback and reports the click for tracking.
 */
package cn.solnevo.sdk.view

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import cn.solnevo.sdk.R
import cn.solnevo.sdk.api.ConfigResponseModel
import cn.solnevo.sdk.api.QuestionResponseModel

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

import kotlin.jvm.internal.Ref

internal class SolneVoNpsView(
    question: QuestionResponseModel.QuestionModel,
    context: Context,
    config: ConfigResponseModel.ConfigModel,
    isSimple: Boolean,
    availableWidth: Int,
    answer: (score: Int) -> Unit
) : SolneVoQuestionView(question, context, config) {

    companion object {
        /**
         * minNum is shared as a Ref.IntRef so the handler sees the start value set in init.
         * Subtracting it turns the label into a buttonArray index: label 3 on the 1 to 5 scale
         * gives index 2.
         */
        @SensorsDataInstrumented
        private fun onOptionClick(
            minNum: Ref.IntRef,
            view: SolneVoNpsView,
            config: ConfigResponseModel.ConfigModel,
            dm: DisplayMetrics,
            onAnswer: (score: Int) -> Unit,
            v: View
        ) {
            val text = v as TextView
            val index = text.text.toString().toInt() - minNum.element
            if (index >= 0) {
                // Fills every button up to and including the tapped one with the primary colour and
                // restores the rest.
                for (i in view.buttonArray.indices) {
                    val optionTextView = view.buttonArray[i]
                    val shapeDrawable = GradientDrawable()
                    // ANDing with 0x0FFFFFFF keeps the text colour's RGB but limits alpha to its
                    // low four bits, 0x0F for an opaque colour. ANDing with 0xBFFFFFFF gives alpha
                    // 0xBF, and -1 is opaque white.
                    shapeDrawable.setColor(if (i <= index) config.primaryColor() else config.textColor() and 0x0FFFFFFF)
                    val radius = 4 * dm.density
                    shapeDrawable.setCornerRadius(radius);
                    optionTextView.setBackground(shapeDrawable)
                    optionTextView.setTextColor(if (i <= index) -1 else config.textColor() and 0xBFFFFFFF.toInt())
                }
            }

            // The score passed on is the label value, not the index.
            onAnswer.invoke(text.text.toString().toInt())


            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
    }

    /**
     * Holds buttons in creation order, so each position equals its score minus minNum.
     */
    private val buttonArray = ArrayList<TextView>()

    init {
        val layoutInflater = LayoutInflater.from(context)
        layoutInflater.inflate(R.layout.layout_nps, this)

        var maxNum = 10
        val minNum = Ref.IntRef()
        minNum.element = 0
        val leftLagend = findViewById<TextView>(R.id.left_text)
        val leftBottomLegend = findViewById<TextView>(R.id.left_bottom_text)
        val rightLagend = findViewById<TextView>(R.id.right_text)
        val rightBottomLegend = findViewById<TextView>(R.id.right_bottom_text)

        var width = (availableWidth - 40 - 70) / 6
        var margin = if (question.type == "ces") {
            if (isSimple) 8 else 11
        } else {
            if (isSimple) 5 else 7
        }


        // On the 1 to 5 scale, the simple width is fixed at 44. Otherwise it is (availableWidth -
        // 156) / 5, so 360 gives 40.
        if (question.type == "ces") {
            minNum.element = 1
            maxNum = 5
            width = if (isSimple) {
                44
            } else {
                (availableWidth - 68 - 88) / 5
            }
        } else {

            // With an availableWidth of 360, the simple width is (360 - 118) / 11 = 22. Type 2
            // puts all 11 buttons on one line with margin 7: (360 - 18 - 70) / 11 = 24.7,
            // truncated to 24.
            if (isSimple) {
                width = (availableWidth - 18 - 100) / 11
            } else if (config.type() == 2) {
                width = ((availableWidth - 18 - margin * 10) * 1.0 / 11).toInt()
            }
        }

        val topLine = findViewById<LinearLayout>(R.id.top_button_line)
        val bottomLine = findViewById<LinearLayout>(R.id.bottom_button_line)

        val dm: DisplayMetrics = resources.displayMetrics

        fun creatButton(index: Int) {
            val view = TextView(context)
            view.gravity = Gravity.CENTER
            view.text = index.toString() + ""
            view.setTextColor(config.textColor() and 0xBFFFFFFF.toInt())
            val radius = 4 * dm.density
            val backgroundColor = config.textColor() and 0x0FFFFFFF

            val shapeDrawable = GradientDrawable()
            shapeDrawable.setColor(backgroundColor)
            shapeDrawable.setCornerRadius(radius);

            view.setBackground(shapeDrawable)
            val layoutP = LinearLayout.LayoutParams(
                (width * dm.density).toInt(),
                (44 * dm.density).toInt()
            )
            layoutP.setMargins(margin, 0, margin, 0)
            view.layoutParams = layoutP


            // Only non-simple, non-type-2 layouts split the row. There, scores 0 to 5 fill the top
            // line and 6 to 10 the bottom. Scores 1 to 5 never reach 6, so they always stay on
            // top.
            if (index >= 6 && !isSimple && config.type() != 2) {
                bottomLine.addView(view)
            } else {
                topLine.addView(view)
            }
            buttonArray.add(view)
            // Every button routes through onOptionClick with this view and the shared minNum.
            view.setOnClickListener { v -> onOptionClick(minNum, this, config, dm, answer, v) }

        }


        for (i in minNum.element..maxNum) {
            creatButton(i)
        }

        // The bottom line is hidden for simple layouts and for the 1 to 5 scale.
        if (isSimple || maxNum == 5) {
            bottomLine.visibility = GONE
        }
        // The top legend views are used only for the simple 1 to 5 layout; every other case uses
        // the bottom pair and hides the top one.
        if (isSimple && maxNum == 5) {
            leftLagend.text = question.low_legend
            rightLagend.text = question.high_legend
            leftBottomLegend.visibility = GONE
            rightBottomLegend.visibility = GONE

            leftLagend.setTextColor(config.textColor())
            rightLagend.setTextColor(config.textColor())
        } else {
            leftBottomLegend.text = question.low_legend
            rightBottomLegend.text = question.high_legend
            leftLagend.visibility = GONE
            rightLagend.visibility = GONE

            leftBottomLegend.setTextColor(config.textColor())
            rightBottomLegend.setTextColor(config.textColor())
        }


    }
}
