/*
 * Shows a picture-rating question by inflating its layout and appending one PicItem per entry of
 * the question's picture rating list to the button row, in list order. Each item's tap forwards
 * its value unchanged to the given answer callback.
 */
package cn.solnevo.sdk.view

import android.content.Context
import android.view.LayoutInflater
import android.widget.LinearLayout
import cn.solnevo.sdk.R
import cn.solnevo.sdk.api.ConfigResponseModel.ConfigModel
import cn.solnevo.sdk.api.QuestionResponseModel.QuestionModel

class PicQuestionView(
    question: QuestionModel,
    context: Context,
    config: ConfigModel,
    answer: (Int) -> Unit
) : SolneVoQuestionView(question, context, config) {

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_pic_question, this)
        val findViewById = findViewById<LinearLayout>(R.id.button_line)
        question.picRatingList.forEach {
            val picItem = PicItem(it, context, config) { select ->
                answer(select)
            }
            findViewById.addView(picItem)
        }
    }

}
