/*
 * A frameless, full-screen dialog fragment that shows a thanks icon and text. It slides the scene
 * up from below the screen to the centre, holds it for two seconds, slides it back down and
 * dismisses itself. config, bitmap and closeAction are set only by newInstance, and onCreateView
 * reads the first two. Dismissal leads to onDestroyView, which reports Finish to the close
 * callback once. The remaining lifecycle overrides forward events to the Sensors Data tracking
 * helper.
 */
package cn.solnevo.sdk.view

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.DialogFragment

import cn.solnevo.sdk.NPSCloseType
import cn.solnevo.sdk.R
import cn.solnevo.sdk.api.ConfigResponseModel

import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

import kotlin.math.min

internal class NpsIconThanksDialog : DialogFragment() {
    private lateinit var mContext: Context

    private lateinit var bitmap: Bitmap
    private lateinit var sceneView: View
    lateinit var textView: TextView
    private var closeAction: ((NPSCloseType)->Unit)? = null
    private lateinit var config: ConfigResponseModel.ConfigModel

    companion object {
        /**
         * Fields are assigned directly rather than through arguments, so a fragment the system
         * recreates has none of them.
         */
        fun newInstance(configModel: ConfigResponseModel.ConfigModel,bitmapImage: Bitmap, onClose: ((NPSCloseType) -> Unit)?): NpsIconThanksDialog {
            val dialog = NpsIconThanksDialog()
            dialog.config = configModel
            dialog.bitmap  = bitmapImage
            dialog.closeAction = onClose
            return dialog
        }
    }

    /**
     * Lays out the string at a 6dp text size with 1dp extra line spacing, wrapped at width. The
     * caller scales the resulting width and height by the display density to size the text view.
     */
    private fun getHeight(string: String, width: Int): StaticLayout {
        val mTextPaint: TextPaint = TextPaint()
        mTextPaint.setAntiAlias(true)
        val floatDp = 6f
        mTextPaint.setTextSize(floatDp * resources.displayMetrics.density)
        val density = resources.displayMetrics.density
        val extraWidthDp = 1f
        val extraWidth = extraWidthDp * density.toDouble()
        val layoutBuilder = StaticLayout.Builder
            .obtain(string, 0, string.length, mTextPaint, width)
            .setLineSpacing(extraWidth.toFloat(), 1f)
        return layoutBuilder.build()
    }


    override fun onAttach(context: Context) {
        mContext = context
        super.onAttach(context)
    }

    override fun onCreate(savedInstance: Bundle?) {
        super.onCreate(savedInstance)
        setStyle(STYLE_NO_FRAME, R.style.thanksDialogFullScreen)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Saved state means the fragment was recreated without the fields newInstance sets, so it
        // dismisses instead of building a view that would read uninitialised config and bitmap.
        if (savedInstanceState != null) {
            dismiss()
            return null
        }
        val view = inflater.inflate(R.layout.layout_thanks_icon_nps, container, false)
        val dialog = dialog
        if (dialog != null) {
            val window = dialog.window
            if (window != null) {
                // Zero dim keeps the content behind the dialog fully visible under the animated
                // scene.
                window.setDimAmount(0f)
            }
        }
        sceneView = view.findViewById(R.id.sun)
        textView = view.findViewById(R.id.text)

        val fields = config.thanks_fields
        textView.text = fields
        textView.setTextColor(config.textColor())

        val imageView = view.findViewById<ImageView>(R.id.image)
        imageView.setImageBitmap(bitmap)

        val dm: DisplayMetrics = resources.displayMetrics
        val paint = textView.paint
        val strUtil = fields

        // Screen width in dp: 1080 px at density 3 gives 360, and subtracting 148 leaves a wrap
        // width of 212 for getHeight.
        val width = dm.widthPixels /dm.density
        val params = textView.layoutParams

        val textBound = 100 + 48

        val stringWidth = (width - textBound).toInt()
        val layout = this.getHeight(strUtil, stringWidth)

        // Takes the smaller of the scaled layout width and the text's single-line width in the
        // view's own paint, so short text is not widened to the wrap width. The height adds a
        // fixed 64 px to the scaled layout height.
        params.width = min((layout.width * dm.density).toInt(), Layout.getDesiredWidth(strUtil, 0, strUtil.length, paint).toInt())
        params.height = (layout.height * dm.density).toInt() + 21 + 13 + 30
        textView.setLayoutParams(params)

        // Captured once so the entry and exit animations compute the same resting position.
        val height = params.height

        fun startAnimation() {
            // Resting translation is half the screen height minus half the text height. For
            // example, a 2400 px screen and a height of 200 give 1100; height/2 uses integer
            // division.
            var postion: Float =  dm.heightPixels /2f - height/2
            // Starts at the full screen height, below the visible area, and rises over 300 ms. Its
            // end listener chains into outAnimation.
            val animation = ObjectAnimator.ofFloat(sceneView, "translationY", dm.heightPixels.toFloat(), postion)
            animation.setDuration(300)
            animation.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {}
                override fun onAnimationEnd(animation: Animator) {
                    outAnimation(dm, height)
                }
                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationRepeat(animation: Animator) {}
            })
            animation.start()
        }


        startAnimation()

        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The callback is cleared after its call, so a later onDestroyView on this instance does
        // not report Finish again.
        closeAction?.invoke(NPSCloseType.Finish)
        closeAction = null
    }

    /**
     * Each tracking override calls super first and then passes the event to FragmentTrackHelper.
     */
    @SensorsDataInstrumented
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden)
    }

    @SensorsDataInstrumented
    override fun onPause() {
        super.onPause()
        FragmentTrackHelper.trackFragmentPause(this)
    }

    @SensorsDataInstrumented
    override fun onResume() {
        super.onResume()
        FragmentTrackHelper.trackFragmentResume(this)
    }

    @SensorsDataInstrumented
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState)
    }

    /**
     * Waits 2000 ms at the same centre position startAnimation ended on, then moves back to screen
     * height over 200 ms and dismisses. That dismissal triggers onDestroyView and the close
     * callback.
     */
    fun outAnimation(dm: DisplayMetrics, height: Int) {
        val animation = ObjectAnimator.ofFloat(sceneView, "translationY", dm.heightPixels.toFloat()/2 -height/2, dm.heightPixels.toFloat())
        animation.duration = 200
        animation.startDelay = 2000
        animation.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}
            override fun onAnimationEnd(animation: Animator) {
                dismiss()
            }

            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}
        })
        animation.start()
    }

    @SensorsDataInstrumented
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser)
    }

}
