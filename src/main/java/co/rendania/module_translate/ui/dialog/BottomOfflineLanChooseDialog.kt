/*
 * A bottom-sheet dialog that lists the offline language pairs already downloaded for the user's
 * product and lets the user pick a pair, swap its sides or choose an accent for either side.
 * onCreate reads the mode and both full language codes from the arguments that newInstance writes.
 * initView then wires the list, sets header icons and labels by product and mode, installs the
 * listeners, fills the list and preselects a pair that matches the incoming languages. Each user
 * change rewrites mLanSelf and mLanOther, redraws through updateCurLayout, and saves and
 * broadcasts the pair through postLanguageUpdateEvent. The list is rebuilt on every resume, and
 * any dismissal records that the dialog has been shown.
 */
package co.rendania.module_translate.ui.dialog

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import co.rendania.module_translate.constant.LanDirection
import co.rendania.module_translate.databinding.DialogOfflineLanBinding
import co.rendania.module_translate.tools.ModeJudgeUtil
import co.rendania.module_translate.tools.OfflineLanPairs
import co.rendania.module_translate.tools.TransLanguageTool
import co.rendania.module_translate.tools.TransManager
import co.rendania.module_translate.tools.TransStringUtil
import co.rendania.module_translate.ui.adapter.OfflineDownloadLanAdapter
import co.rendania.speech.OfflineManager
import co.rendania.w4.util.W4Utils
import com.blankj.utilcode.util.SizeUtils
import com.therouter.TheRouter
import com.rendania.upup.base.BaseApp
import com.rendania.upup.base.ktx.gone
import com.rendania.upup.base.ktx.setClickEffect
import com.rendania.upup.base.ktx.visible
import com.rendania.upup.base.utils.EventBusUtils
import com.rendania.upup.base.utils.KeepAtRuntime
import com.rendania.upup.base.utils.SpUtils
import com.rendania.upup.base.utils.logD
import com.rendania.upup.comm.AppResources
import com.rendania.upup.comm.constant.TmkProductType
import com.rendania.upup.comm.constant.TranslateMode
import com.rendania.upup.comm.model.LanguageUpdateEvent
import com.rendania.upup.comm.model.OfflineEligibility
import com.rendania.upup.comm.model.W4LanguageUpdateEvent
import com.rendania.upup.comm.service.home.HomeServiceImplWrap
import com.rendania.upup.comm.service.mine.MineServiceImplWrap
import com.rendania.upup.comm.utils.IntentHelper
import com.rendania.upup.comm.utils.InternationalUtil
import com.rendania.upup.comm.utils.SensorsUtil
import dagger.hilt.android.AndroidEntryPoint

@KeepAtRuntime
@AndroidEntryPoint
class BottomOfflineLanChooseDialog :
    Hilt_BottomOfflineLanChooseDialog<DialogOfflineLanBinding>() {

    companion object {
        /**
         * The argument keys must match the ones onCreate reads. No "LanDirection" key is written
         * here, so onCreate always falls back to LanDirection.None for dialogs built this way.
         */
        fun newInstance(mode: TranslateMode, selfLanguage: String, otherLanguage: String): BottomOfflineLanChooseDialog {
            val fragment = BottomOfflineLanChooseDialog()
            val bundle = Bundle()
            bundle.putParcelable("TRANS_MODE", mode)
            bundle.putString("SelfLanguage", selfLanguage)
            bundle.putString("OtherLanguage", otherLanguage)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Resolved once per dialog instance. initRvData and initViewByTransMode still call
     * getUserProduct directly on each use.
     */
    private val currentProduct by lazy { HomeServiceImplWrap.getUserProduct() }

    /**
     * The title is read from the application context each time the sheet asks for it.
     */
    override fun getTitle(): String = BaseApp.context().getString(AppResources.string.trans_simul_guide1_title) //设置标题

    lateinit var mAdapter: OfflineDownloadLanAdapter
    lateinit var mTranslateMode: TranslateMode
    private lateinit var mLanDirection: LanDirection
    /**
     * Holds short pair codes such as "zh-en", split on "-" by autoChooseLanPair and
     * chooseDefaultLan. The same list instance is cleared and refilled on each refresh.
     */
    var downloadList: MutableList<String> = mutableListOf()
    var mLanSelf: String = ""
    var mLanOther: String = ""

    @SuppressLint("SetTextI18n")
    override fun DialogOfflineLanBinding.initView() {
        tvMoreLan.text = getString(AppResources.string.trans_more_offline_pkg) + ">"
        val rvOfflineLan = rvItems

        // mAdapter is lateinit, so it must be set before initView runs or this line throws.
        rvOfflineLan.adapter = mAdapter
        rvOfflineLan.layoutManager = LinearLayoutManager(requireContext())
        // 设置内边距和滚动条宽度
        val scrollBarWidth = SizeUtils.dp2px(4f) // 4dp 转换为像素
        val padding = SizeUtils.dp2px(6f) // 6dp 转换为像素
        rvOfflineLan.setPadding(0, padding, 0, padding)
        rvOfflineLan.scrollBarSize = scrollBarWidth
        // Header icons are set before initViewByTransMode, which may hide them or swap their
        // images afterwards. Listeners are installed before initData, which may already select a
        // pair.
        initHeaderIcon()
        initViewByTransMode()

        setClickEffect(llLeftRoot, llRightRoot)
        initListener()
        initData()
    }

    private fun initData() {
        initRvData()
        autoChooseLanPair()
    }

    /**
     * W4 系列和 IxleFen 产品：根据翻译模式设置头部图标，并隐藏左右文字
     */
    private fun initHeaderIcon() {
        // For these four products, an UNKNOWN mode gets the product icons, and listen or
        // face-to-face modes get phone plus earbuds/play icons. Any other mode keeps the layout's
        // images, and the side text labels are hidden in every case.
        if (currentProduct == TmkProductType.W4Pro || currentProduct == TmkProductType.W4 || currentProduct == TmkProductType.W4Plus || currentProduct == TmkProductType.IxleFen) {
            if (mTranslateMode == TranslateMode.UNKNOWN) {
                mBinding.vIconPhone.setImageResource(AppResources.mipmap.home_w4_icon_l)
                mBinding.vIconProduct.setImageResource(AppResources.mipmap.home_w4_icon_r)
            } else if (mTranslateMode == W4Utils.getTranslateListenMode() || mTranslateMode == TranslateMode.LIVE_TALK_FACE_TO_FACE) {
                mBinding.vIconPhone.setImageResource(AppResources.mipmap.topbar_icon_phone_def_black)
                mBinding.vIconProduct.setImageResource(if (mTranslateMode == TranslateMode.LIVE_TALK_FACE_TO_FACE) AppResources.mipmap.boxicons_earbuds else AppResources.mipmap.topbar_icon_play_def_black)
            }
            gone(mBinding.vTvLeft)
            gone(mBinding.vTvRight)
        }
    }

    private fun DialogOfflineLanBinding.initListener() {
        setClickEffect(ivExchange)
        btnMoreLan.setOnClickListener {
            IntentHelper.addObjectForKey(HomeServiceImplWrap.getUserProduct(), "CURRENT_PRODUCT")
            IntentHelper.addObjectForKey("TranslateActivitySetting", "FROM_PAGE")
            TheRouter.build("/module_mine/OfflinePkgActivity").navigation()
        }
        // Tapping the pair that is already selected returns early, so no duplicate save or event
        // is sent. Otherwise the pair is expanded to full codes and posted, then the layout is
        // redrawn.
        mAdapter.setOnItemClickListener { _, _, position ->
            if (mAdapter.selectedLan == mAdapter.data[position]) {
                return@setOnItemClickListener
            }
            mAdapter.selectedLan = mAdapter.data[position]
            chooseDefaultLan(mAdapter.selectedLan)
            updateCurLayout()
        }
        ivExchange.setOnClickListener {
            exchangeLanguage()
            SensorsUtil.trackEvent(
                "LanguageAlignmentButton",
                hashMapOf("ModelType" to mTranslateMode.getTranslateModeForTrackEvent())
            )
        }
        // 口音选择
        llLeftRoot.setOnClickListener {
            val accentList = TransLanguageTool.getAccentList(mLanOther)
            if (!accentList.isNullOrEmpty()) {
                BottomAccentDialog.newInstance(mLanOther).show(childFragmentManager, null) {
                    logD("选择了Other语言：$it")
                    mLanOther = it.code
                    updateCurLayout()
                    postLanguageUpdateEvent(mLanSelf, mLanOther)
                }
            }
        }
        // Mirror of the left handler for the right side, which shows mLanSelf.
        llRightRoot.setOnClickListener {
            val accentList = TransLanguageTool.getAccentList(mLanSelf)
            if (!accentList.isNullOrEmpty()) {
                BottomAccentDialog.newInstance(mLanSelf).show(childFragmentManager, null) {
                    logD("选择了Self语言：$it")
                    mLanSelf = it.code
                    updateCurLayout()
                    postLanguageUpdateEvent(mLanSelf, mLanOther)
                }
            }
        }
    }

    /**
     * OfflineLanPairs.downloaded receives the product code, the eligibility data (which may be
     * null) and a predicate asking OfflineManager whether a pair is ready. If nothing qualifies,
     * the adapter is left unchanged and keeps whatever list it already showed.
     */
    private fun initRvData() {
        val userProduct = HomeServiceImplWrap.getUserProduct()
        val userInfo: OfflineEligibility? = MineServiceImplWrap.getOfflineEligibility()
        downloadList.clear()
        downloadList.addAll(
            OfflineLanPairs.downloaded(
                userProduct.code,
                userInfo?.allData,
            ) { from, to -> OfflineManager.getInstance().isReadyOffline(from, to).vaild }
        )
        logD("产品 $userProduct 已经下载的离线包：$downloadList")
        if (downloadList.isNotEmpty()) {
            mAdapter.setList(downloadList)
        }
    }

    /**
     * 根据当前模式的不同，初始化页面元素
     */
    private fun initViewByTransMode() {
        // Speaker and listen modes keep the icons and hide the text labels. Touch and simultaneous
        // modes do the opposite.
        if (ModeJudgeUtil.isSpeakerMode(mTranslateMode) || ModeJudgeUtil.isListenMode(mTranslateMode)) {
            gone(mBinding.vTvLeft)
            gone(mBinding.vTvRight)
        } else if (ModeJudgeUtil.isTouchMode(mTranslateMode)) {
            gone(mBinding.vIconProduct)
            gone(mBinding.vIconPhone)
        } else if (ModeJudgeUtil.isSimulMode(mTranslateMode)) {
            gone(mBinding.vIconProduct)
            gone(mBinding.vIconPhone)
        }

        // 同传或触控模式且产品为 WT2 时显示左右图标
        if (ModeJudgeUtil.isSimulMode(mTranslateMode) || ModeJudgeUtil.isTouchMode(
                mTranslateMode
            )
        ) {
            if (HomeServiceImplWrap.getUserProduct() == TmkProductType.WT2) {
                gone(mBinding.vTvLeft)
                gone(mBinding.vTvRight)
                visible(mBinding.vIconPhone)
                visible(mBinding.vIconProduct)
                mBinding.vIconPhone.setImageResource(AppResources.mipmap.modesetting_plus_icon_l)
                mBinding.vIconProduct.setImageResource(AppResources.mipmap.modesetting_plus_icon_r)
            }
        }
        // ZERO hides the text labels in every mode, after all the branches above have run.
        if (HomeServiceImplWrap.getUserProduct() == TmkProductType.ZERO) {
            gone(mBinding.vTvLeft)
            gone(mBinding.vTvRight)
        }
    }

    private fun autoChooseLanPair() {
        // 简单判断一下，如果设置过语言，并且刚好是已经下载的语言，那么直接选择
        val lanPairShort: String = "${mLanSelf.split("-")[0]}-${mLanOther.split("-")[0]}"
        val lanPairShortReverse: String = "${mLanOther.split("-")[0]}-${mLanSelf.split("-")[0]}"
        // The first match in list order wins.
        val hit = downloadList.firstOrNull { it == lanPairShort || it == lanPairShortReverse }
        if (hit != null) {
            logD("自动选择语言：${mLanSelf}-${mLanOther} 语言对支持离线")
            // Only the selection and the layout are updated. Nothing is saved or posted, because
            // the languages are unchanged.
            mAdapter.selectedLan = hit
            updateCurLayout()
        } else {
            logD("自动选择语言：${mLanSelf}-${mLanOther} 语言对不支持离线")
        }
    }

    private fun chooseDefaultLan(lanPairShort: String) {
        // Expects "other-self". For example, "zh-en" sets self from "en" and other from "zh". A
        // code without "-" has no index 1 and throws.
        val langShortSelf = lanPairShort.split("-")[1]
        val langShortOther = lanPairShort.split("-")[0]
        mLanSelf = TransStringUtil.getDefaultFullCode(langShortSelf)
        mLanOther = TransStringUtil.getDefaultFullCode(langShortOther)
        postLanguageUpdateEvent(mLanSelf, mLanOther)
    }

    /**
     * 语言交换，直接更新ui，并且发送事件
     */
    private fun exchangeLanguage() {
        // Swaps the full codes, so chosen accents move with their languages before the redraw and
        // the post.
        val temp = mLanOther
        mLanOther = mLanSelf
        mLanSelf = temp
        updateCurLayout()
        postLanguageUpdateEvent(mLanSelf, mLanOther)
    }

    /**
     * 发送离线包语言更新通知
     */
    private fun postLanguageUpdateEvent(codeFullSelf: String, codeFullOther: String) {
        // 保存本地，下次打开离线包页面展示
        TransManager.saveOfflineLanSelf(codeFullSelf)
        // Saved before posting, so the stored pair matches what listeners receive.
        TransManager.saveOfflineLanOther(codeFullOther)
        // The W4 family and IxleFen use a separate event type from other products. This product
        // list must stay in line with initHeaderIcon.
        if (currentProduct == TmkProductType.W4Pro || currentProduct == TmkProductType.W4 || currentProduct == TmkProductType.W4Plus || currentProduct == TmkProductType.IxleFen) {
            EventBusUtils.postEvent(W4LanguageUpdateEvent(codeFullSelf, codeFullOther))
        } else {
            EventBusUtils.postEvent(LanguageUpdateEvent(codeFullSelf, codeFullOther))
        }
    }

    /**
     * 语言对两种语言切换的时候更新当前布局
     */
    private fun updateCurLayout() {
        val langSelf = InternationalUtil.getShowTextByLanCode(mLanSelf)
        val langOther = InternationalUtil.getShowTextByLanCode(mLanOther)

        // Right shows self and left shows other, matching the click handlers.
        mBinding.tvLanRight.text = langSelf
        mBinding.tvLanLeft.text = langOther

        val otherAccentList = TransLanguageTool.getAccentList(mLanOther)
        val selfAccentList = TransLanguageTool.getAccentList(mLanSelf)
        if (!otherAccentList.isNullOrEmpty()) {
            visible(mBinding.llAccentLeft)
            // Becomes null text when no accent entry's code equals the current full code exactly.
            mBinding.tvAccentL.text = otherAccentList.firstOrNull { it.code == mLanOther }?.language
        } else {
            gone(mBinding.llAccentLeft)
        }
        if (!selfAccentList.isNullOrEmpty()) {
            visible(mBinding.llAccentRight)
            mBinding.tvAccentR.text = selfAccentList.firstOrNull { it.code == mLanSelf }?.language
        } else {
            gone(mBinding.llAccentRight)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Missing arguments fall back to UNKNOWN mode, None direction and empty language codes.
        mTranslateMode = arguments?.getParcelable("TRANS_MODE") ?: TranslateMode.UNKNOWN
        mLanDirection = arguments?.getParcelable("LanDirection") ?: LanDirection.None
        mLanSelf = arguments?.getString("SelfLanguage") ?: ""
        mLanOther = arguments?.getString("OtherLanguage") ?: ""
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // 关闭以后不再弹窗了
        SpUtils.putBoolean("ALREADY_SHOW_OFFLINE_CHOOSE_DIALOG", true)
    }

    override fun onResume() {
        super.onResume()
        // Rebuilds the list each time the dialog resumes, for example after returning from the
        // page opened by btnMoreLan. The current selection is not re-evaluated here.
        initRvData()
    }
}
