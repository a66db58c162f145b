/*
 * Base activity for screens built from a view binding and a view model. On creation it pins the
 * font scale to 1.0. initToolBar binds the shared toolbar views, routes the back icon to the back
 * dispatcher, and subscribes to the view model's stateViewLD, so LOADING shows one reused progress
 * dialog that cannot be cancelled and any other state hides it. Every ACTION_DOWN touch is checked
 * first, and the soft keyboard is hidden when the touch lands outside the focused EditText.
 */
package com.rendania.upup.comm.base

import android.content.Context
import android.content.res.Configuration
import android.graphics.Color
import android.os.Bundle
import android.os.IBinder
import android.util.DisplayMetrics
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.kongzue.dialogx.dialogs.CustomDialog
import com.kongzue.dialogx.interfaces.OnBindView
import com.lihang.ShadowLayout
import com.rendania.upup.base.BaseApp
import com.rendania.upup.base.ktx.observeLiveData
import com.rendania.upup.base.mvvm.v.BaseFrameActivity
import com.rendania.upup.base.mvvm.vm.BaseViewModel
import com.rendania.upup.base.utils.AndroidBugFixUtils
import com.rendania.upup.base.utils.StateLayoutEnum
import com.rendania.upup.base.utils.logE
import com.rendania.upup.comm.R
import org.libpag.PAGFile
import org.libpag.PAGImageView
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import kotlin.math.pow
import kotlin.math.sqrt

abstract class BaseActivity<VB : ViewBinding, VM : BaseViewModel> : BaseFrameActivity<VB, VM>() {
    /**
     * True when the size bits of screenLayout are LARGE or above, or the physical diagonal is at
     * least 7 inches. For example, 1200x1920 px at 240 dpi on both axes gives 5 and 8 inches, and
     * sqrt(25+64) ≈ 9.43, so the result is true.
     */
    open fun isPad(context: Context): Boolean {
        // Infix `and` binds tighter than `>=`, so the masked size class is compared, and both
        // LARGE and XLARGE pass.
        val layout = context.resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK >= Configuration.SCREENLAYOUT_SIZE_LARGE
        val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val display = wm.defaultDisplay
        val dm = DisplayMetrics()
        display.getMetrics(dm)
        // xdpi and ydpi are physical pixels per inch, so each quotient is a side length in inches.
        val x = (dm.widthPixels / dm.xdpi).toDouble().pow(2.0)
        val y = (dm.heightPixels / dm.ydpi).toDouble().pow(2.0)
        val screenInches = sqrt(x + y)// 屏幕尺寸
        return layout || screenInches >= 7.0
    }

    override fun onDestroy() {
        AndroidBugFixUtils().fixSoftInputLeaks(this)
        super.onDestroy()
    }

    override fun initToolBar() {
        // The safe call lets layouts without a back icon skip the listener; the press goes through
        // onBackPressedDispatcher so registered callbacks see it first.
        findViewById<ImageView>(R.id.vBackIv)?.setOnClickListener { view ->
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
            onBackPressedDispatcher.onBackPressed()
        }
        // These fields stay null when the layout lacks the matching ids.
        mTitleTv = findViewById(R.id.vTitleTv)
        mTitleRightTv = findViewById(R.id.vTitleRightTv)
        mBackIv = findViewById(R.id.vBackIv)
        mRightIv = findViewById(R.id.vTitleRightIcon)
        // This is the only place the state observer is attached, so an override that skips this
        // method gets no loading dialog.
        initStateObserve()
    }

    @Suppress("NULLABILITY_MISMATCH_BASED_ON_JAVA_ANNOTATIONS")
    var mRightIv: ImageView? = null
    @Suppress("NULLABILITY_MISMATCH_BASED_ON_JAVA_ANNOTATIONS")
    var mTitleRightTv: TextView? = null
    @Suppress("NULLABILITY_MISMATCH_BASED_ON_JAVA_ANNOTATIONS")
    var mTitleTv: TextView? = null
    @Suppress("NULLABILITY_MISMATCH_BASED_ON_JAVA_ANNOTATIONS")
    var mBackIv: ImageView? = null
    /**
     * The dialog and its binder are built once, on the first LOADING, and reused afterwards.
     */
    private var customDialog: CustomDialog? = null
    private var customView: OnBindView<CustomDialog>? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val config = resources.configuration
        // Setting fontScale to 1.0 on this activity's resources makes sp text ignore the system
        // font size setting.
        config.fontScale = 1.0f
        resources.updateConfiguration(config, resources.displayMetrics)
    }

    private fun showProgressDialog() {
        if (customView == null) {
            val layoutId = R.layout.comm_dialog_progress_center
            customView = object : OnBindView<CustomDialog>(layoutId) {
                override fun onBind(dialog: CustomDialog, v: View) {
                    // onBind creates a new animation view each time it binds, loads the bundled
                    // PAG asset, and sets a repeat count of 0, which libpag treats as looping
                    // without end.
                    val pagImageView = PAGImageView(BaseApp.context())
                    val params = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    pagImageView.layoutParams = params
                    val pagFile = PAGFile.Load(BaseApp.context().assets, "ani_loading_full.pag")
                    pagImageView.composition = pagFile
                    pagImageView.setRepeatCount(0)
                    pagImageView.play()
                    v.findViewById<ShadowLayout>(R.id.v_shadow_layout).addView(pagImageView)
                }
            }
        }
        if (customDialog == null) {
            customDialog = CustomDialog.build().apply {
                setMaskColor(Color.TRANSPARENT)
                // The dialog cannot be cancelled, so only a non-LOADING state passed to
                // processStateView dismisses it.
                setCancelable(false)
                setEnterAnimDuration(100)
                setExitAnimDuration(100)
                setCustomView(this@BaseActivity.customView)
            }
        }
        // The guard comes after building, so the dialog objects exist even when showing is skipped
        // for a finishing or destroyed activity.
        if (isFinishing || isDestroyed) {
            return
        }
        try {
            customDialog?.show()
        } catch (e: Exception) {
            logE(e, "dialog error", "Dialog")
        }
    }

    private fun hideKeyboard(token: IBinder?) {
        token ?: return
        val inputMethodManager = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS)
    }

    @Suppress("NULLABILITY_MISMATCH_BASED_ON_JAVA_ANNOTATIONS")
    private fun isShouldHideKeyboard(v: View?, event: MotionEvent): Boolean {
        if (v != null && v is EditText) {
            val l = intArrayOf(0, 0)
            v.getLocationInWindow(l)
            val left = l[0]
            val top = l[1]
            val bottom = top + v.height
            val right = left + v.width
            return !(event.x > left && event.x < right
                    && event.y > top && event.y < bottom)
        }
        return false
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // Only ACTION_DOWN is checked, and the event is still passed to super so the touch reaches
        // its target.
        if (ev!!.action == MotionEvent.ACTION_DOWN) {
            val view = currentFocus
            if (isShouldHideKeyboard(view, ev)) {
                hideKeyboard(view!!.windowToken)
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    private fun dismissProgressDialog() {
        try {
            // hide() keeps the dialog instance for reuse, and failures are logged, not thrown.
            customDialog?.hide()
        } catch (e: Exception) {
            logE("弹窗消失异常！$e")
        }
    }

    private fun initStateObserve() {
        observeLiveData(mViewModel.stateViewLD, ::processStateView)
    }

    /**
     * Open for subclasses; LOADING shows the dialog and every other state hides it.
     */
    open fun processStateView(state: StateLayoutEnum) {
        when (state) {
            StateLayoutEnum.LOADING -> {
                showProgressDialog()
            }

            else -> {
                dismissProgressDialog()
            }

        }
    }
}
