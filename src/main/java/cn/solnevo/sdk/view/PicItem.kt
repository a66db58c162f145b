/*
 * Builds one tappable face-rating option. It inflates its row layout and picks a plain face image
 * and a selected face image from the rating's value. It shows the rating's caption in the
 * configured text colour. On a tap it swaps to the selected face, turns the caption black and
 * passes the value to the callback supplied by the parent.
 */
package cn.solnevo.sdk.view

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import cn.solnevo.sdk.R
import cn.solnevo.sdk.api.ConfigResponseModel.ConfigModel
import cn.solnevo.sdk.api.QuestionResponseModel.PicRating

class PicItem(
    picRating: PicRating,
    context: Context,
    config: ConfigModel,
    answer: (Int) -> Unit
) : LinearLayout(context) {

    /**
     * Assigned once in init from the constructor argument; the init block itself reads the
     * parameter, which shadows this property there.
     */
    var config: ConfigModel

    init {
        this.config = config
        LayoutInflater.from(context).inflate(R.layout.item_pic_nps, this)
        val pic_image = findViewById<ImageView>(R.id.pic_image)
        val pic_select_image = findViewById<ImageView>(R.id.pic_select_image)
        val pic_text = findViewById<TextView>(R.id.pic_text)
        pic_text.setTextColor(config.textColor())
        // The selected face starts hidden, and a tap shows it in place of the plain one.
        pic_select_image.visibility = View.GONE
        // Values outside 1 to 5 leave both images as the layout defines them, while the caption
        // and click handling still apply.
        if (picRating.value in 1..5) {
            when (picRating.value) {
                1 -> {
                    pic_image.setImageResource(R.mipmap.face1)
                    pic_select_image.setImageResource(R.mipmap.face1on)
                }
                2 -> {
                    pic_image.setImageResource(R.mipmap.face2)
                    pic_select_image.setImageResource(R.mipmap.face2on)
                }
                3 -> {
                    pic_image.setImageResource(R.mipmap.face3)
                    pic_select_image.setImageResource(R.mipmap.face3on)
                }
                4 -> {
                    pic_image.setImageResource(R.mipmap.face4)
                    pic_select_image.setImageResource(R.mipmap.face4on)
                }
                5 -> {
                    pic_image.setImageResource(R.mipmap.face5)
                    pic_select_image.setImageResource(R.mipmap.face5on)
                }
            }
        }
        pic_text.text = picRating.content

        // A tap changes only this item's own views and does not reset sibling items; the callback
        // receives the rating value, e.g. 4 for the fourth face.
        setOnClickListener {
            pic_select_image.visibility = View.VISIBLE
            pic_image.visibility = View.GONE
            pic_text.setTextColor(Color.BLACK)
            answer(picRating.value)
        }
    }

}
