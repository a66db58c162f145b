/*
 * Shows one side of a two-party translation screen: it inflates its own layout and shows a
 * language label, a message list through MsgAdapterTwoSide, a wave animation and enabled or
 * disabled panels. Setters on translateMode, language, tapShowLanguage, direction and roleState
 * each redraw the matching views right away. The widget is its own LifecycleOwner, and its
 * lifecycleScope runs both list updates and the auto-scroll countdown. updateMsgList,
 * reTimingRemain and the cancel methods share remainSecond and hasNewMsgIn, which decide whether
 * new messages jump the list to the bottom.
 */
package co.rendania.module_translate.ui.widget

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.text.SpannableString
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager

import co.rendania.module_translate.R
import co.rendania.module_translate.bean.MsgBean
import co.rendania.module_translate.bean.RoleState
import co.rendania.module_translate.databinding.LayoutTwoSideBinding
import co.rendania.module_translate.interface_.OnLongClickCustomAction
import co.rendania.module_translate.tools.ModeJudgeUtil
import co.rendania.module_translate.tools.TransManager
import co.rendania.module_translate.ui.adapter.MsgAdapterTwoSide
import co.rendania.module_translate.ui.uiutil.RecycleViewUtil

import com.rendania.upup.base.ktx.gone
import com.rendania.upup.base.ktx.invisible
import com.rendania.upup.base.ktx.visible
import com.rendania.upup.base.utils.countDownCoroutines
import com.rendania.upup.base.utils.logD
import com.rendania.upup.comm.constant.TmkProductType
import com.rendania.upup.comm.constant.TranslateMode
import com.rendania.upup.comm.service.home.HomeServiceImplWrap

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * The init block sits near the end of the class and runs after every property initializer above
 * it, so msgList, direction and lifecycleRegistry already have values when initView and the
 * lifecycle step use them.
 */
class TwoSideWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), LifecycleOwner {

    enum class WidgetDirection {
        Bottom,
        Top
    }

    /**
     * The binding is created first, with attachToParent true, so its root is this widget's content
     * and every findViewById in initView searches it.
     */
    private val mBinding: LayoutTwoSideBinding =
        LayoutTwoSideBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Initial values do not go through the setter, so initData runs here only on later
     * assignments; by then the lateinit views are already bound.
     */
    var translateMode: TranslateMode = TranslateMode.UNKNOWN
        set(value) {
            field = value
            initData()
        }

    private var mAdapter: MsgAdapterTwoSide? = null

    lateinit var mRecycleView: CompatibleRecyclerView

    private lateinit var mTvLanguage: TextView

    private lateinit var mTvLanBottom: TextView

    private lateinit var mLottieWaveView: LottieWaveView

    lateinit var mIvVoiceSelect: ImageView

    lateinit var mLlVoiceSelect: ViewGroup

    private lateinit var mDeviceIcon: ImageView

    lateinit var llLanguage: ViewGroup

    lateinit var shadowLayout: ViewGroup

    private lateinit var mTvDirection: TextView

    var language: String = ""
        set(value) {
            field = value
            initData()
        }

    /**
     * 收音区域显示的语言
     */
    var tapShowLanguage: String = ""
        set(value) {
            field = value
            initData()
        }

    /**
     * This same list object is handed to the adapter and refilled in place by updateMsgList.
     */
    var msgList: MutableList<MsgBean> = mutableListOf()

    lateinit var mLayoutManager: LinearLayoutManager

    var onPlayClickListener: ((bean: MsgBean, view: LottiePlayAudioView, position: Int) -> Unit)? =
        null

    companion object {
        const val TAG = "TwoSideWidget"
    }

    private fun initAdapter() {
        // The adapter takes the direction in force at construction time (Bottom by default); later
        // changes reach it through updateDirection.
        mAdapter = MsgAdapterTwoSide(msgList, direction)
        mLayoutManager = LinearLayoutManager(context)
        mRecycleView.layoutManager = mLayoutManager
        mRecycleView.adapter = mAdapter
    }

    private fun initAttrs(attrs: AttributeSet?) {}

    private fun initData() {
        // Touch and speaker modes only show the shadow layout. Simultaneous mode also flattens it
        // to a square, gray, shadowless panel. Any other mode leaves it as it was.
        if (ModeJudgeUtil.isTouchMode(translateMode) || ModeJudgeUtil.isSpeakerMode(translateMode)) {
            mBinding.shadowLayout.visible()
        } else if (ModeJudgeUtil.isSimulMode(translateMode)) {
            mBinding.shadowLayout.visible()
            mBinding.shadowLayout.setCornerRadius(0)
            mBinding.shadowLayout.setLayoutBackground(Color.parseColor("#EBEBEC"))
            mBinding.shadowLayout.setShadowColor(Color.TRANSPARENT)
        }
        mTvLanguage.text = language
        mTvLanBottom.text = tapShowLanguage

    }

    /**
     * This only does something once mAdapter exists, so initView must call initAdapter first.
     */
    private fun initListener() {
        mAdapter?.apply {
            addChildClickViewIds(R.id.v_play_btn)
            setOnItemChildClickListener { adapter, view, position ->
                if (view is LottiePlayAudioView) {
                    onPlayBtnClick(
                        adapter as MsgAdapterTwoSide,
                        view,
                        position
                    )
                }

            }
        }
    }

    private fun initView(root: View?) {
        mRecycleView = root!!.findViewById(R.id.vRecycleView)
        mTvLanguage = root.findViewById(R.id.tvLanguage)
        mLottieWaveView = root.findViewById(R.id.lottie_wave_left)
        shadowLayout = root.findViewById(R.id.shadowLayout)
        llLanguage = root.findViewById(R.id.llLan)
        mTvDirection = root.findViewById(R.id.tv_direction)
        mTvLanBottom = root.findViewById(R.id.tvLanBottom)
        mDeviceIcon = root.findViewById(R.id.vIconDevice)
        mIvVoiceSelect = root.findViewById(R.id.iv_voice_select)
        mLlVoiceSelect = root.findViewById(R.id.ll_voice_select)
        // For the ZERO product type the R/L direction letter is never shown.
        if (HomeServiceImplWrap.userProduct == TmkProductType.ZERO) {
            mTvDirection.gone()
        }
        initAdapter()
        initListener()
    }


    private fun onPlayBtnClick(
        adapter: MsgAdapterTwoSide,
        view: LottiePlayAudioView,
        position: Int
    ) {
        onPlayClickListener?.invoke(adapter.data[position], view, position)
    }

    var direction: WidgetDirection = WidgetDirection.Bottom
        set(value) {
            field = value
            updateDirection()
        }

    private fun updateDirection() {
        mAdapter?.updateDirection(direction)
        // Bottom only sets the label to "R". Top sets "L", reverses the list, and hides the tap
        // tip and triangle; nothing here shows them again.
        if (direction == WidgetDirection.Bottom) {
            mTvDirection.text = "R"
        } else if (direction == WidgetDirection.Top) {
            mTvDirection.text = "L"
            mRecycleView.setNeedReverse(true)
            mBinding.vTapTip.gone()
            mBinding.vInvertTriangle.gone()
        }
    }

    var roleState: RoleState = RoleState.Disabled
        set(value) {
            field = value
            updateState(value)
        }

    private fun updateState(state: RoleState) {
        when (state) {
            RoleState.Sleep -> {
                mBinding.llEnable.visible()
                mBinding.llDisable.invisible()
                mLottieWaveView.updateWaveState(LottieWaveView.WaveState.Sleep)
            }

            RoleState.Active -> {
                mBinding.llEnable.visible()
                mBinding.llDisable.invisible()
                mLottieWaveView.updateWaveState(LottieWaveView.WaveState.Active)
            }

            RoleState.Disabled -> {
                // In simultaneous mode the Disabled state returns early, so both panels keep
                // whatever visibility the previous state gave them.
                if (ModeJudgeUtil.isSimulMode(translateMode)) {
                    return;
                }
                mBinding.llEnable.invisible()
                mBinding.llDisable.visible()
            }
        }
    }

    private val lifecycleRegistry: LifecycleRegistry = LifecycleRegistry(this);
    override val lifecycle: Lifecycle
        get() = lifecycleRegistry

    /**
     * The lifecycle moves CREATED (init), then STARTED on attach, then DESTROYED on detach.
     * Detaching cancels lifecycleScope, which stops any pending list update or countdown.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        lifecycleRegistry.currentState = Lifecycle.State.STARTED
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        lifecycleRegistry.currentState = Lifecycle.State.DESTROYED
    }

    fun setDeviceIcon(resId: Int) {
        mDeviceIcon.setImageResource(resId)

        mDeviceIcon.visible()
        // The device icon takes the place of the direction letter.
        mTvDirection.gone()
    }

    fun updateFontSize(value: Int) {
        mAdapter?.setFont(value)
    }

    /**
     * Set when a message arrives while auto-scroll is held back, so the countdown can scroll once
     * it reaches 0.
     */
    var hasNewMsgIn: Boolean = true
    fun updateMsgList(newList: List<MsgBean>) {
        lifecycleScope.launch(Dispatchers.Main) {
            // Example: with 5 old items and 3 new ones, the list is updated but nothing scrolls
            // and hasNewMsgIn is left alone. With 3 old and 4 new, the flag is set and the list
            // scrolls only if it is idle and no countdown is pending.
            val oldSize = this@TwoSideWidget.msgList.size
            this@TwoSideWidget.msgList.clear()
            this@TwoSideWidget.msgList.addAll(newList)
            mAdapter?.setList(this@TwoSideWidget.msgList)
            val newSize = this@TwoSideWidget.msgList.size
            if (oldSize > newSize) {
                return@launch
            }
            hasNewMsgIn = true
            // A scroll the user is still doing is not interrupted; the flag stays set, so a
            // running countdown can still scroll when it reaches 0.
            if (RecycleViewUtil.isRecyclerViewScrolling(mBinding.vRecycleView)) {
                return@launch
            }
            // A non-zero remainSecond means reTimingRemain's countdown is still running, so the
            // user's reading position is kept.
            if (remainSecond == 0) {
                RecycleViewUtil.scrollToBottom(mBinding.vRecycleView)
            }
        }
    }

    fun getAdapterDataSize(): Int {
        return mAdapter?.data?.size ?: 0
    }

    // 滚动到最后一条显示
    fun scrollToEnd() {
        mAdapter?.apply {
            // An empty list returns early rather than scrolling.
            if (msgList.isEmpty()) {
                return
            }
            mRecycleView.smoothScrollToPosition(itemCount - 1)
        }
    }

    fun setVoiceSelectIcon(drawable: Drawable) {
        // In offline mode the selector keeps its current icon and visibility.
        if (TransManager.isOfflineMode(HomeServiceImplWrap.userProduct)) {
            return;
        }
        mIvVoiceSelect.setImageDrawable(drawable)
        mLlVoiceSelect.visible()
    }

    fun setFooterView(view: View) {
        logD("「DebugLog」TwoSideWidget，setFooterView")
        mAdapter?.setFooterView(view)
    }

    fun removeFooterView() {
        logD("「DebugLog」TwoSideWidget，removeFooterView")
        mAdapter?.removeAllFooterView()
    }

    fun changeFooterTips(text: SpannableString) {
        // If there is no footer, or it has no tv_tap_right view, the call changes nothing.
        mAdapter?.footerLayout?.findViewById<TextView?>(R.id.tv_tap_right)?.text = text
    }

    fun setOnItemPlayClick(listener: (bean: MsgBean, view: LottiePlayAudioView, position: Int) -> Unit) {
        onPlayClickListener = listener
    }

    fun setOnCustomAction(onCustomAction: OnLongClickCustomAction?) {
        mAdapter?.onCustomAction = onCustomAction
    }

    var jobNeedScrollToEnd: Job? = null

    /**
     * Zero means no countdown is holding back auto-scroll. It is written by the countdown callback
     * and by cancelTimingRemain.
     */
    var remainSecond = 0

    init {
        initAttrs(attrs)
        initView(mBinding.root)
        initData()
        lifecycleRegistry.currentState = Lifecycle.State.CREATED
    }

    fun reTimingRemain() {
        // Clearing the flag first means only messages that arrive during this countdown cause the
        // scroll when it ends.
        hasNewMsgIn = false
        // Cancelling the previous job keeps only one countdown writing remainSecond at a time.
        jobNeedScrollToEnd?.cancel()
        // Each value the countdown reports is stored in remainSecond, so updateMsgList skips
        // scrolling until it reports 0.
        jobNeedScrollToEnd = countDownCoroutines(5, lifecycleScope, { remainSecond ->
            this.remainSecond = remainSecond
            if (remainSecond == 0) {
                // 有新的数据更新时，停留时间归零后要滚动到最新消息
                if (hasNewMsgIn) {
                    hasNewMsgIn = false
                    RecycleViewUtil.scrollToBottom(mBinding.vRecycleView)
                }
            }
        })
    }

    /**
     * Cancelling also resets remainSecond, so updateMsgList auto-scrolls again after resume.
     */
    fun cancelTimingRemain() {
        jobNeedScrollToEnd?.cancel()
        remainSecond = 0
    }

    fun cancelScrollJob() {
        // Unlike cancelTimingRemain, this keeps remainSecond at its last value, so if that value
        // is non-zero, updateMsgList will not auto-scroll until a new countdown finishes.
        jobNeedScrollToEnd?.cancel()
        jobNeedScrollToEnd = null
    }


}
