/*
 * Shows a bottom sheet where the user picks one of three role styles and confirms the choice. The
 * init block sets up the sheet and reads the last choice from SpUtils. Each tile tap updates
 * mCosplayType, redraws the highlight and saves the choice at once. The OK button sends an
 * analytics event, passes the type string to the registered callback and then dismisses. The
 * companion keeps the most recently created instance until dismiss or clear resets it.
 */
package co.rendania.module_translate.ui.dialog

import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.os.Build
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import co.rendania.module_translate.R
import com.gyf.immersionbar.ImmersionBar
import com.kongzue.dialogx.DialogX
import com.kongzue.dialogx.dialogs.BottomDialog
import com.kongzue.dialogx.interfaces.OnBindView
import com.rendania.upup.base.BaseApp
import com.rendania.upup.base.ktx.dp2px
import com.rendania.upup.base.utils.SpUtils
import com.rendania.upup.comm.utils.AppInstallChecker
import com.rendania.upup.comm.utils.SensorsUtil
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

/**
 * The view fields stay null until onBind runs, so every access to them uses a null-safe call.
 */
class CosplaySelectFragment : BottomDialog() {

    /**
     * The three triplets map to the three style tiles in order: the first is LOVE, the one
     * suffixed 2 is HUMOR and the one suffixed 3 is WORK.
     */
    var mIvCosplaySelectIcon: ImageView? = null
    var mClCosplaySelect: ConstraintLayout? = null
    var mTvCosplayTip: TextView? = null

    var mIvCosplaySelectIcon2: ImageView? = null
    var mClCosplaySelect2: ConstraintLayout? = null
    var mTvCosplayTip2: TextView? = null

    var mIvCosplaySelectIcon3: ImageView? = null
    var mClCosplaySelect3: ConstraintLayout? = null
    var mTvCosplayTip3: TextView? = null

    /**
     * Holds one of the companion constants. The init block overwrites it with the saved value, and
     * tile taps change it.
     */
    private var mCosplayType = COSPLAY_LOVE_TYPE
    /**
     * Cleared in dismiss, so it only fires for a confirmation made before the sheet closes.
     */
    private var mSelectCallback: ((String) -> Unit)? = null

    /**
     * Forced in init through setCustomView, so the binder is created together with the dialog.
     */
    private val customViewDelegate = lazy {
        object : OnBindView<BottomDialog>(R.layout.fragment_bottom_cosplay_select) {
            override fun onBind(dialog: BottomDialog, v: View) {
                // On API 30 and later the height comes from the app window manager's current
                // window bounds. Older versions fall back to the system display's heightPixels.
                val screenHeight: Int = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    val windowMetrics =
                        (BaseApp.context().getSystemService(Context.WINDOW_SERVICE) as WindowManager).currentWindowMetrics
                    windowMetrics.bounds.height()
                } else {
                    Resources.getSystem().displayMetrics.heightPixels
                }

                val contentLayout: View = v.findViewById(R.id.llTotalContent)
                // Throws if llTotalContent has no layout params. The cast needs that view's parent
                // to be a RelativeLayout.
                val layoutParams = contentLayout.layoutParams as RelativeLayout.LayoutParams? ?:
                    throw NullPointerException("null cannot be cast to non-null type android.widget.RelativeLayout.LayoutParams")
                // Full screen height minus the status bar, the navigation bar and a 12dp margin
                layoutParams.height =
                    screenHeight - ImmersionBar.getStatusBarHeight(v.context) - ImmersionBar.getNavigationBarHeight(v.context) - com.blankj.utilcode.util.SizeUtils.dp2px(12f)

                contentLayout.layoutParams = layoutParams

                val tvClose: ImageView = v.findViewById(R.id.iv_close)
                tvClose.setOnClickListener { v1 ->
                    SensorsDataAutoTrackHelper.trackViewOnClick(v1)
                    this@CosplaySelectFragment.dismiss()
                }

                mClCosplaySelect = v.findViewById(R.id.cl_cosplay_select)
                mTvCosplayTip = v.findViewById(R.id.tv_cosplay_tip)
                mIvCosplaySelectIcon = v.findViewById(R.id.iv_cosplay_select_icon)

                mClCosplaySelect2 = v.findViewById(R.id.cl_cosplay_select_2)
                mTvCosplayTip2 = v.findViewById(R.id.tv_cosplay_tip_2)
                mIvCosplaySelectIcon2 = v.findViewById(R.id.iv_cosplay_select_icon_2)

                mClCosplaySelect3 = v.findViewById(R.id.cl_cosplay_select_3)
                mTvCosplayTip3 = v.findViewById(R.id.tv_cosplay_tip_3)
                mIvCosplaySelectIcon3 = v.findViewById(R.id.iv_cosplay_select_icon_3)

                v.findViewById<TextView>(R.id.tv_guide)?.apply {
                    // The guide text is hidden when AppInstallChecker reports a Google Play
                    // install and shown in every other case.
                    visibility = if (AppInstallChecker.isGooglePlayInstall()) View.GONE else View.VISIBLE
                }

                val tvOk: TextView = v.findViewById(R.id.tv_ok)
                tvOk.setOnClickListener { v1 ->
                    SensorsDataAutoTrackHelper.trackViewOnClick(v1)
                    SensorsUtil.trackEvent(
                        "AIPageAICharacterSelectRoleStyle",
                        hashMapOf("select_role_style" to when (mCosplayType) {
                            COSPLAY_HUMOR_TYPE -> {
                                "幽默大师"
                            }
                            COSPLAY_WORK_TYPE -> {
                                "工作狂"
                            }
                            else -> {
                                "恋爱高手"
                            }
                        })
                    )
                    // The callback runs before dismiss because dismiss sets mSelectCallback to
                    // null.
                    mSelectCallback?.invoke(mCosplayType)
                    this@CosplaySelectFragment.dismiss()
                }

                // Runs after all nine view lookups so the saved selection is drawn. Called before
                // binding, it would change nothing.
                refreshSelectUI(mCosplayType)

                // A tap saves the choice at once, so closing with the X button still keeps the new
                // style for the next time the sheet opens.
                mClCosplaySelect?.setOnClickListener { v1 ->
                    SensorsDataAutoTrackHelper.trackViewOnClick(v1)
                    mCosplayType = COSPLAY_LOVE_TYPE
                    refreshSelectUI(COSPLAY_LOVE_TYPE)
                    SpUtils.putString("COSPLAY_SELECT_TYPE", mCosplayType)
                }

                mClCosplaySelect2?.setOnClickListener { v1 ->
                    SensorsDataAutoTrackHelper.trackViewOnClick(v1)
                    mCosplayType = COSPLAY_HUMOR_TYPE
                    refreshSelectUI(COSPLAY_HUMOR_TYPE)
                    SpUtils.putString("COSPLAY_SELECT_TYPE", mCosplayType)
                }

                mClCosplaySelect3?.setOnClickListener { v1 ->
                    SensorsDataAutoTrackHelper.trackViewOnClick(v1)
                    mCosplayType = COSPLAY_WORK_TYPE
                    refreshSelectUI(COSPLAY_WORK_TYPE)
                    SpUtils.putString("COSPLAY_SELECT_TYPE", mCosplayType)
                }

            }
        }
    }

    init {
        // DialogX draws the sheet through a DialogFragment.
        setDialogImplMode(DialogX.IMPL_MODE.DIALOG_FRAGMENT)
        setRadius(16f.dp2px.toFloat())
        backgroundColor = Color.parseColor("#f6f6f7")
        bottomDialogMaxHeight = 0f
        // Uses ARGB, so the alpha 0xA1 (161 of 255) dims the screen behind the sheet.
        setMaskColor(Color.parseColor("#A1000000"))
        setCustomView(customViewDelegate.value)
        // onBind paints the highlight from whatever value mCosplayType holds when it runs, so this
        // saved value becomes the selection shown when the sheet first appears.
        mCosplayType = SpUtils.getString("COSPLAY_SELECT_TYPE", COSPLAY_LOVE_TYPE)
    }

    /**
     * Besides closing, clears the companion's instance reference and drops the callback, so
     * neither outlives the sheet.
     */
    override fun dismiss() {
        super.dismiss()
        instance = null
        mSelectCallback = null
    }

    /**
     * Only one callback is kept. A later call replaces the earlier one.
     */
    fun onSelectCallback(action : (String) -> Unit) {
        mSelectCallback = action
    }

    /**
     * First resets all three tiles to the white background, black text and unselected icon. It
     * then highlights only the tile that matches type. An unknown type leaves all three
     * unselected.
     */
    fun refreshSelectUI(type: String) {
        mClCosplaySelect?.setBackgroundResource(com.rendania.upup.comm.R.drawable.comm_rect_white_12_corner)
        mClCosplaySelect2?.setBackgroundResource(com.rendania.upup.comm.R.drawable.comm_rect_white_12_corner)
        mClCosplaySelect3?.setBackgroundResource(com.rendania.upup.comm.R.drawable.comm_rect_white_12_corner)
        mTvCosplayTip?.setTextColor(resources.getColor(com.rendania.upup.comm.R.color.black))
        mTvCosplayTip2?.setTextColor(resources.getColor(com.rendania.upup.comm.R.color.black))
        mTvCosplayTip3?.setTextColor(resources.getColor(com.rendania.upup.comm.R.color.black))
        mIvCosplaySelectIcon?.setImageDrawable(resources.getDrawable(com.rendania.upup.comm.R.mipmap.uikit_control_picker_selction))
        mIvCosplaySelectIcon2?.setImageDrawable(resources.getDrawable(com.rendania.upup.comm.R.mipmap.uikit_control_picker_selction))
        mIvCosplaySelectIcon3?.setImageDrawable(resources.getDrawable(com.rendania.upup.comm.R.mipmap.uikit_control_picker_selction))
        when (type) {
            COSPLAY_LOVE_TYPE -> {
                mClCosplaySelect?.setBackgroundResource(com.rendania.upup.comm.R.drawable.comm_blue_border_12_corner)
                mTvCosplayTip?.setTextColor(resources.getColor(com.rendania.upup.comm.R.color.comm_blue))
                mIvCosplaySelectIcon?.setImageDrawable(resources.getDrawable(com.rendania.upup.comm.R.mipmap.uikit_control_picker_sel))
            }
            COSPLAY_HUMOR_TYPE -> {
                mClCosplaySelect2?.setBackgroundResource(com.rendania.upup.comm.R.drawable.comm_blue_border_12_corner)
                mTvCosplayTip2?.setTextColor(resources.getColor(com.rendania.upup.comm.R.color.comm_blue))
                mIvCosplaySelectIcon2?.setImageDrawable(resources.getDrawable(com.rendania.upup.comm.R.mipmap.uikit_control_picker_sel))
            }
            COSPLAY_WORK_TYPE -> {
                mClCosplaySelect3?.setBackgroundResource(com.rendania.upup.comm.R.drawable.comm_blue_border_12_corner)
                mTvCosplayTip3?.setTextColor(resources.getColor(com.rendania.upup.comm.R.color.comm_blue))
                mIvCosplaySelectIcon3?.setImageDrawable(resources.getDrawable(com.rendania.upup.comm.R.mipmap.uikit_control_picker_sel))
            }
        }
    }

    companion object {

        // 恋爱高手 · 幽默大师 · 工作狂
         const val COSPLAY_LOVE_TYPE = "COSPLAY_LOVE_TYPE"
         const val COSPLAY_HUMOR_TYPE = "COSPLAY_HUMOR_TYPE"
         const val COSPLAY_WORK_TYPE = "COSPLAY_WORK_TYPE"

        /**
         * Only newInstance sets this. Constructing the class directly leaves it unchanged.
         */
        var instance: CosplaySelectFragment? = null
            private set

        @JvmStatic
        fun newInstance(): CosplaySelectFragment {
            val cosplaySelectFragment: CosplaySelectFragment = CosplaySelectFragment()
            instance = cosplaySelectFragment
            return cosplaySelectFragment
        }

        /**
         * Drops the reference without dismissing the dialog.
         */
        fun clear() {
            instance = null
        }
    }
}
