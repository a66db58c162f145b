/*
 * Shows a placeholder screen with an AuroraBackgroundDrawable background and a title whose text is
 * painted with a horizontal gradient. The close icon and the confirm button both call finish. The
 * overridden finish then plays a slide-out-bottom exit animation.
 */
package com.rendania.module_home.ui.activity

import android.graphics.LinearGradient
import android.graphics.Shader
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.rendania.module_home.R
import com.rendania.module_home.databinding.ActivityAiComingSoonBinding
import com.rendania.module_home.ui.widget.AuroraBackgroundDrawable

class AiComingSoonActivity : AppCompatActivity() {

    private lateinit var mBinding: ActivityAiComingSoonBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = ActivityAiComingSoonBinding.inflate(layoutInflater)
        setContentView(mBinding.root)

        mBinding.flRoot.background = AuroraBackgroundDrawable()

        // Setup Gradient Text for Title
        setupGradientText()

        mBinding.ivClose.setOnClickListener {
            finish()
        }

        mBinding.btnGotIt.setOnClickListener {
            finish()
        }
    }

    private fun setupGradientText() {
        // Deferred with post, so the shader is built on a later message-loop pass after onCreate
        // has returned.
        mBinding.tvComingSoon.post {
            // The gradient spans the measured width of the text, not the view's width. Because
            // positions are null, the 15 colours are spaced evenly across that width, and anything
            // drawn beyond it takes the end colour through CLAMP.
            val width = mBinding.tvComingSoon.paint.measureText(mBinding.tvComingSoon.text.toString())
            // Blue to violet and back again, mirrored around the middle
            val textShader: Shader = LinearGradient(0f, 0f, width, 0f,
                intArrayOf(
                    0xFF3B82F6.toInt(),
                    0xFF4D7DF6.toInt(),
                    0xFF5B78F6.toInt(),
                    0xFF6773F6.toInt(),
                    0xFF716EF6.toInt(),
                    0xFF7B68F6.toInt(),
                    0xFF8362F6.toInt(),
                    0xFF8B5CF6.toInt(),
                    0xFF8362F6.toInt(),
                    0xFF7B68F6.toInt(),
                    0xFF716EF6.toInt(),
                    0xFF6773F6.toInt(),
                    0xFF5B78F6.toInt(),
                    0xFF4D7DF6.toInt(),
                    0xFF3B82F6.toInt()
                ),
                null, Shader.TileMode.CLAMP)
            // Setting a shader on the TextView's own paint changes how all of its text is drawn. A
            // paint change does not trigger a redraw by itself, so invalidate is needed.
            mBinding.tvComingSoon.paint.shader = textShader
            mBinding.tvComingSoon.invalidate()
        }
    }

    override fun finish() {
        super.finish()
        // The enter animation is 0, so the screen revealed underneath appears without animation.
        // Since finish is overridden, both buttons and any other path that calls finish get this
        // exit.
        overridePendingTransition(0, R.anim.slide_out_bottom)
    }
}
