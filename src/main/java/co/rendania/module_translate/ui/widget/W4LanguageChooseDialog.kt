/*
 * A bottom-sheet fragment that lets the user pick one language for either their own side or the
 * other side, from a recent-language list and a searchable, grouped list of all languages.
 * onCreate reads direction, mode, recent list and voice flags from the arguments that newInstance
 * builds, and initView then wires both adapters, the listeners and the view model observer. A pick
 * from either list is written to codeSelf or codeOther according to the direction. The continue
 * button may first ask SpeechManager to switch languages, then saves history, posts a
 * W4LanguageUpdateEvent and dismisses.
 */
package co.rendania.module_translate.ui.widget

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.DialogInterface
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.DisplayMetrics
import android.view.View
import android.view.animation.DecelerateInterpolator
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import app.log.Logger2
import co.rendania.agora.SpeechManager
import co.rendania.agora.net.model.SpeechResponse
import co.rendania.module_translate.bean.CommonLanguageBean
import co.rendania.module_translate.bean.Language
import co.rendania.module_translate.bean.LanguageJsonBeanChild
import co.rendania.module_translate.bean.LanguageJsonBeanParent
import co.rendania.module_translate.constant.LanDirection
import co.rendania.module_translate.databinding.W4DialogSelectLanguageBinding
import co.rendania.module_translate.tools.TransManager
import co.rendania.module_translate.tools.VoiceTtsUtil
import co.rendania.module_translate.ui.adapter.CommonLanguageAdapter
import co.rendania.module_translate.ui.adapter.LanguageAdapterNew
import co.rendania.module_translate.ui.fragment.VoiceSelectFragment
import co.rendania.module_translate.ui.fragment.base.BottomSettingFragment
import co.rendania.module_translate.ui.vm.VMLanguageSearch
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.chad.library.adapter.base.entity.node.BaseNode
import com.google.gson.reflect.TypeToken
import com.rendania.upup.base.ktx.gone
import com.rendania.upup.base.ktx.observeLiveData
import com.rendania.upup.base.ktx.visible
import com.rendania.upup.base.utils.EventBusUtils
import com.rendania.upup.base.utils.logD
import com.rendania.upup.base.utils.showToast
import com.rendania.upup.comm.R
import com.rendania.upup.comm.constant.TmkProductType
import com.rendania.upup.comm.constant.TranslateMode
import com.rendania.upup.comm.model.W4LanguageUpdateEvent
import com.rendania.upup.comm.service.home.HomeServiceImplWrap
import com.rendania.upup.comm.service.trans.TransServiceImplWrap
import com.rendania.upup.comm.utils.LingCastUtil
import com.rendania.upup.comm.utils.SensorsUtil
import java.util.LinkedList
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import org.jetbrains.anko.windowManager

/**
 * W4语言选择界面
 */
class W4LanguageChooseDialog(private val title: String = "") :
    BottomSettingFragment<W4DialogSelectLanguageBinding>() {

    /**
     * newInstance never passes a title, so dialogs built through it return the empty default.
     */
    override fun getTitle(): String = title
    private var rootView: View? = null
    /**
     * Read from the arguments and only forwarded to VoiceSelectFragment.
     */
    private var useFaceToFaceTtsGender = false
    var commonAdapter: CommonLanguageAdapter? = null
    private var allLanList: List<Language> = ArrayList()
    /**
     * Chooses switchLanguageFaceToFace over switchLanguageNormal on continue, and is forwarded to
     * the voice picker.
     */
    var useLocaleTts: Boolean = false
    /**
     * onCreate may replace this from the arguments, but initRecentLanguages clears and refills it
     * from TransManager before display, so the argument contents are not what is finally shown.
     */
    private var recentList: LinkedList<CommonLanguageBean> = LinkedList()


    /**
     * Lazy so that directionLan is read after onCreate has set it from the arguments; building the
     * adapter at construction time would always see LanDirection.None.
     */
    private val allAdapterNew: LanguageAdapterNew by lazy {
        LanguageAdapterNew(directionLan == LanDirection.Mine)
    }
    /**
     * Invoked with the picked code on every pick from either list, before the user presses
     * continue.
     */
    var onLanChooseListener: ((String) -> Unit)? = null
    /**
     * Stays None when the arguments carry no direction; with None, updateLanguage changes neither
     * code and getExcludeCode returns null.
     */
    private var directionLan = LanDirection.None //是否是我的语言方向
    var mTranslateMode = TranslateMode.UNKNOWN

    private val viewModel: VMLanguageSearch by viewModels()
    // 选中的语言
    var codeSelf: String = TransManager.w4LastlyUseLanguageMother
    var codeOther: String = TransManager.w4LastlyUseLanguageOther
    private var showVoiceSelect = true

    /**
     * commonAdapter must be created before initListener, which dereferences it with !!, and before
     * initRecentLanguages, which notifies it after refilling recentList.
     */
    override fun W4DialogSelectLanguageBinding.initView() {
        rootView = root
        // 计算下总高度
        mBinding.llTotalContent.apply {
            val lp = layoutParams as ConstraintLayout.LayoutParams
            // Sizes the content to nearly the full screen, e.g. a 2400 px screen at density 3
            // gives 2400 - 36 = 2364 px.
            lp.height = ScreenUtils.getScreenHeight() - SizeUtils.dp2px(12f)
            layoutParams = lp
        }
        commonAdapter = CommonLanguageAdapter(directionLan == LanDirection.Mine)
        rvLanguage.layoutManager = LinearLayoutManager(context)
        rvCommon.layoutManager = LinearLayoutManager(context)
        commonAdapter!!.setData(recentList)
        rvCommon.adapter = commonAdapter
        // Fills the all-language list from the view model's current snapshot so it is not empty
        // until liveAllLanNode first emits.
        processAllLanNode(viewModel.rawAllLanNode)
        Logger2.log(TAG, "所有语言: $allLanList")
        rvLanguage.adapter = allAdapterNew
        initRecentLanguages()
        Logger2.log(TAG, "recentList: $recentList")
        initListener()
        initObserver()
        // Marks the currently chosen code for this direction in the recent list.
        if (directionLan == LanDirection.Mine) {
            commonAdapter?.chooseLan = codeSelf
        } else {
            commonAdapter?.chooseLan = codeOther
        }
        refreshVoiceUI()
    }

    /**
     * Slides the hint left by a third of the search box width while fading it out over 200 ms,
     * e.g. a 900 px box gives -300 px; only when the animation ends is the keyboard opened and the
     * hint set to gone.
     */
    private fun hideSearchHint(binding: W4DialogSelectLanguageBinding) {
        val targetTranslationX = -binding.llSearch.width.toFloat() / 3
        val translationAnimator =
            ObjectAnimator.ofFloat(
                binding.llSearchHint,
                View.TRANSLATION_X,
                targetTranslationX
            )
        val alphaAnimator =
            ObjectAnimator.ofFloat(binding.llSearchHint, View.ALPHA, 0f)
        val animatorSet = AnimatorSet()
        animatorSet.playTogether(translationAnimator, alphaAnimator)
        animatorSet.duration = 200
        animatorSet.interpolator = DecelerateInterpolator()
        animatorSet.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                KeyboardUtils.showSoftInput(binding.etSearch)
                binding.llSearchHint.gone()
            }
        })
        animatorSet.start()
    }

    private fun initListener() {
        // Taps on the background areas hide the keyboard, which in turn lets the soft-input
        // listener restore the hint when the search text is empty.
        mBinding.root.setOnClickListener {
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
            KeyboardUtils.hideSoftInput(mBinding.etSearch)
        }
        mBinding.bottomSpace.setOnClickListener {
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
            KeyboardUtils.hideSoftInput(mBinding.etSearch)
        }
        mBinding.scrollContent.setOnClickListener {
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
            KeyboardUtils.hideSoftInput(mBinding.etSearch)
        }
        mBinding.rvLanguage.setOnClickListener {
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
            KeyboardUtils.hideSoftInput(mBinding.etSearch)
        }
        allAdapterNew.chooseListener = object : LanguageAdapterNew.OnLanguageChooseListener {
            override fun onChoose(item: BaseNode) {
                // Only parent and child nodes carry a code; any other node type yields an empty
                // string, which is still passed to the listener and to updateLanguage.
                val code = when (item) {
                    is LanguageJsonBeanParent -> {
                        item.code
                    }

                    is LanguageJsonBeanChild -> {
                        item.code
                    }

                    else -> {
                        ""
                    }
                }
                logD("选择了语言：$code")
                onLanChooseListener?.invoke(code)
                updateLanguage(code)
            }
        }
        // A recent-list pick clears the selection in the all-language adapter so only one list
        // shows a chosen item.
        commonAdapter!!.setOnCommonLanguageClickListener(object :
            CommonLanguageAdapter.OnCommonLanguageClickListener {
            override fun onChooseClick(view: View?, bean: CommonLanguageBean, position: Int) {
                updateLanguage(bean.code)
                commonAdapter?.chooseLan = bean.code
                onLanChooseListener?.invoke(bean.code)
                allAdapterNew.setChooseLanguage("")
                refreshVoiceUI()
            }
        })
        mBinding.llSearchHint.setOnClickListener {
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
            // Only a fully visible hint starts the hide animation, so taps during an animation do
            // not start it again.
            if (mBinding.llSearchHint.alpha == 1f) {
                hideSearchHint(mBinding)
            }
        }
        mBinding.etSearch.apply {
            addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(s: Editable?) {
                    // The recent section is shown only while the query is empty and there are
                    // recent entries; every edit also goes to doSearch, whose result comes back
                    // through liveAllLanNode into processAllLanNode.
                    if (s.toString().isEmpty() && recentList.isNotEmpty()) {
                        mBinding.tvCommon.visible()
                        mBinding.rvCommon.visible()
                    } else {
                        mBinding.tvCommon.gone()
                        mBinding.rvCommon.gone()
                    }
                    viewModel.doSearch(s.toString())
                }

            })
        }

        // Local flag captured by the click lambda; set before the suspending request and cleared
        // after it, so a tap while a request is pending returns at once.
        var isSwitchLanguageNetworking = false
        mBinding.continueBtn.setOnClickListener {
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
            lifecycleScope.launch {
                // 防止重复点击
                if (isSwitchLanguageNetworking) {
                    return@launch
                }
                // 没有选择新的语言
                if (TransManager.w4LastlyUseLanguageMother == codeSelf && TransManager.w4LastlyUseLanguageOther == codeOther) {
                    dismissAllowingStateLoss()
                    return@launch
                }

                // 仅在灵听模式下请求，离线模式或房间号为空时跳过此次请求
                if (SpeechManager.room_no.isNotEmpty()
                    && !TransServiceImplWrap.isOfflineMode
                    && LingCastUtil.isUseLingCastMode(mTranslateMode)
                ) {

                    // 说明用户已经切换语言, 需要请求一次灵听切换语言接口
                    isSwitchLanguageNetworking = true
                    val speechResponse =
                        if (!useLocaleTts) switchLanguageNormal() else switchLanguageFaceToFace()

                    isSwitchLanguageNetworking = false
                    // 失败, 弹toast提示
                    if (!speechResponse.isSuccess) {
                        SensorsUtil.trackEvent("LingCastRequestError", hashMapOf<String,Any>(
                            "ModelType" to mTranslateMode.modeName

                        ).also {
                            it.put("ErrorCode", speechResponse.code)
                            it.put("ErrorMsg", speechResponse.message)
                        })
                        showToast(getString(R.string.common_network_error_need_retry))
                        return@launch
                    }
                }

                // 保存最近语言的使用记录
                saveUserHistory(CommonLanguageBean(code = codeSelf), LanDirection.Mine)
                saveUserHistory(CommonLanguageBean(code = codeOther), LanDirection.Other)
                postLanguageUpdateEvent()
                dismissAllowingStateLoss()
            }
        }
        // A height of zero or less means the keyboard closed; once resumed, an empty search box
        // gets its hint animated back and loses focus.
        KeyboardUtils.registerSoftInputChangedListener(requireActivity()) {
            if (it <= 0) {
                lifecycleScope.launchWhenResumed {
                    if (mBinding.etSearch.text.isNullOrEmpty())
                        if (mBinding != null) {
                            showSearchHint(mBinding)
                            mBinding.etSearch.clearFocus()
                        }
                }
            }
        }
        mBinding.llVoiceGenderSelect.setOnClickListener {
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
            // The same type strings are what refreshVoiceUI reads back to pick the voice icon.
            var type = if (directionLan == LanDirection.Mine) "VOICE_SELECT_TYPE_SELF" else "VOICE_SELECT_TYPE_OTHER"
            VoiceSelectFragment.newInstance(
                type,
                false,
                codeSelf,
                mTranslateMode,
                codeOther,
                useLocaleTts,
                false,
                useFaceToFaceTtsGender
            ).apply {
                // Refreshes the voice label and icon after a voice is chosen in the picker.
                onSelectCallback {
                    refreshVoiceUI()
                }
                show()
            }
            SensorsUtil.trackEvent("LanguageSelectionPopupToneSelectionPortal", hashMapOf<String,Any>(  "ModelType" to  mTranslateMode.getTranslateModeForTrackEvent())
                )
        }

        mBinding.ivDismiss.setOnClickListener {
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
            dismissAllowingStateLoss()
        }
    }

    private fun initObserver() {
        // Every emission, including search results, goes through processAllLanNode so the
        // exclusion filter always applies.
        observeLiveData(viewModel.liveAllLanNode, ::processAllLanNode)
    }

    /**
     * 常用语言集合初始化，保留最近使用的列表
     */
    private fun initRecentLanguages() {
        // Text mode reads the text-translation recent lists, and every other mode reads the W4
        // recent lists, each picked by direction; None leaves the list empty.
        recentList.clear()
        if (mTranslateMode == TranslateMode.Text) {
            if (directionLan == LanDirection.Mine) {
                recentList.addAll(TransManager.textTransSelfRecentLanList)
            } else if (directionLan == LanDirection.Other) {
                recentList.addAll(TransManager.textTransOtherRecentLanList)
            }
        } else {
            recentList.clear()
            if (directionLan == LanDirection.Mine) {
                recentList.addAll(TransManager.w4RecentlyUseMotherLanList)
            } else if (directionLan == LanDirection.Other) {
                recentList.addAll(TransManager.getW4RecentlyUseForeignLanList())
            }
        }
        // Drops recent entries that share a base language with the opposite side's code, using the
        // same rule as the all-language list.
        getExcludeCode()?.let { code ->
            if (code.isNotEmpty()) {
                recentList.removeAll { shouldExcludeCode(it.code) }
            }
        }
        commonAdapter?.notifyDataSetChanged()
        if (recentList.isEmpty()) {
            mBinding.tvCommon.gone()
            mBinding.rvCommon.gone()
        } else {
            mBinding.tvCommon.visible()
            mBinding.rvCommon.visible()
        }
    }

    /**
     * Filtering applies only to the four listed product types; the result is the opposite side's
     * code, or null for other products, a None direction or an empty code. E.g. direction Mine
     * with codeOther "en-US" returns "en-US".
     */
    private fun getExcludeCode(): String? {
        val userProduct = HomeServiceImplWrap.getUserProduct()
        if (userProduct == TmkProductType.IxleFen
            || userProduct == TmkProductType.W4
            || userProduct == TmkProductType.W4Pro
            || userProduct == TmkProductType.W4Plus) {
            val code = when (directionLan) {
                LanDirection.Mine -> codeOther
                LanDirection.Other -> codeSelf
                else -> null
            }
            return code?.takeIf { it.isNotEmpty() }
        }
        return null
    }

    /**
     * Takes the part before the first dash in lowercase: "zh-CN" gives "zh", and a code with no
     * dash such as "EN" gives "en".
     */
    private fun languageOf(code: String): String = code.split("-")[0].lowercase()

    // 排除与对方语言同语种的选项，zh-CN 与 zh-HK 互不排除
    private fun shouldExcludeCode(code: String): Boolean {
        // With excludeCode "en-US", "en-GB" is excluded since both give "en"; "zh-CN" and "zh-HK"
        // keep each other, but "zh-TW" is still excluded against either.
        val excludeCode = getExcludeCode() ?: return false
        if (code == "zh-CN" && excludeCode == "zh-HK") return false
        if (code == "zh-HK" && excludeCode == "zh-CN") return false
        return languageOf(code) == languageOf(excludeCode)
    }

    private fun postLanguageUpdateEvent() {
        EventBusUtils.postEvent(W4LanguageUpdateEvent(codeSelf, codeOther))
    }

    /**
     * Parents without children are kept or removed by their own code; parents with children are
     * rebuilt holding only the children that pass, and dropped when none remain. Without an
     * exclude code the list is passed through unchanged.
     */
    private fun processAllLanNode(result: List<LanguageJsonBeanParent>) {
        Logger2.log("", "数据源更新，所有语言 $result")
        var filteredResult = result
        getExcludeCode()?.let { code ->
            if (code.isNotEmpty()) {
                filteredResult = result.mapNotNull { parent ->
                    if (parent.data.isEmpty()) {
                        if (shouldExcludeCode(parent.code)) null else parent
                    } else {
                        val filteredChildren = parent.data.filterNot { shouldExcludeCode(it.code) }
                        if (filteredChildren.isEmpty()) null else LanguageJsonBeanParent(
                            parent.title,
                            filteredChildren.toMutableList(),
                            parent.code,
                            parent.keyWord
                        ).also {
                            it.isExpanded = parent.isExpanded
                            // childNode is the children list that BaseNode exposes, so it gets its
                            // own copy of the filtered list besides the data field.
                            it.childNode = filteredChildren.toMutableList()
                        }
                    }
                }
            }
        }
        allAdapterNew.setList(filteredResult)
    }

    private fun refreshVoiceUI() {
        // The voice row is hidden in Text, INTERVIEW and CONFERENCE modes or when the caller
        // disabled it; otherwise label and icon follow the direction.
        if (mTranslateMode == TranslateMode.Text || mTranslateMode == TranslateMode.INTERVIEW || mTranslateMode == TranslateMode.CONFERENCE || !showVoiceSelect) {
            mBinding.llVoiceGenderSelect.gone()
        } else {
            if (directionLan == LanDirection.Mine) {
                mBinding.tvLanguageSelect.text = getString(R.string.trans_i_hear)
                VoiceTtsUtil.setVoiceDrawable(
                    VoiceTtsUtil.getVoiceTtsUser("VOICE_SELECT_TYPE_SELF"),
                    mBinding.ivVoiceSelect
                )
            } else {
                mBinding.tvLanguageSelect.text = getString(R.string.trans_other_hear)
                var voice =
                    VoiceTtsUtil.getVoiceTtsUser("VOICE_SELECT_TYPE_OTHER")
                VoiceTtsUtil.setVoiceDrawable(voice, mBinding.ivVoiceSelect)
            }
        }
    }



    //保存最近使用语言
    private fun saveUserHistory(bean: CommonLanguageBean, directionLan: LanDirection) {
        // Every save adds to the general W4 recent list, then to the mode- and direction-specific
        // list.
        TransManager.saveW4RecentUsedLang(bean)
        if (mTranslateMode == TranslateMode.Text) {
            if (directionLan == LanDirection.Mine) {
                TransManager.saveSelfUseLanTT(bean.code)
            } else if (directionLan == LanDirection.Other) {
                TransManager.saveOtherUseLanTT(bean.code)
            }
        } else {
            if (directionLan == LanDirection.Mine) {
                TransManager.saveW4RecentlyUseMotherLan(bean)
            } else if (directionLan == LanDirection.Other) {
                TransManager.saveW4RecentlyUseForeignLan(bean)
            }
        }
    }

    /**
     * Reverses hideSearchHint: the hint is made visible before the animation starts because hiding
     * left it gone, then it slides back to 0 and fades to full alpha.
     */
    private fun showSearchHint(binding: W4DialogSelectLanguageBinding) {
        val translationAnimator =
            ObjectAnimator.ofFloat(binding.llSearchHint, View.TRANSLATION_X, 0f)
        val alphaAnimator =
            ObjectAnimator.ofFloat(binding.llSearchHint, View.ALPHA, 1f)
        val animatorSet = AnimatorSet()
        animatorSet.playTogether(translationAnimator, alphaAnimator)
        animatorSet.duration = 200
        animatorSet.interpolator = DecelerateInterpolator()
        animatorSet.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
            }
        })
        binding.llSearchHint.visibility = View.VISIBLE
        animatorSet.start()
    }

    /**
     * Argument keys must match the ones written by newInstance; a null Gson result keeps the
     * existing empty recent list.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val bundle = arguments
        bundle?.let {
            directionLan = it.getParcelable<LanDirection>("lanDirection") ?: LanDirection.None
            mTranslateMode = it.getParcelable<TranslateMode>("translateMode") ?: TranslateMode.UNKNOWN
            val type = object : TypeToken<LinkedList<CommonLanguageBean>>() {}.type
            recentList = GsonUtils.fromJson<LinkedList<CommonLanguageBean>>(it.getString("recentList"), type)
                    ?: recentList
            showVoiceSelect = it.getBoolean("showVoiceSelect", true)
            useLocaleTts = it.getBoolean("useLocaleTts", false)
            useFaceToFaceTtsGender = it.getBoolean("useFaceToFaceTtsGender", false)
            if (mTranslateMode == TranslateMode.Text) {
                // Falls back to "zh-CN" and "en-US" when the text-translation recent lists are
                // empty.
                codeSelf = TransManager.textTransSelfRecentLanList.getOrNull(0)?.code ?: "zh-CN"
                codeOther = TransManager.textTransOtherRecentLanList.getOrNull(0)?.code ?: "en-US"
            }
        }
    }


    /**
     * Unregisters the soft-input listener added in initListener so it no longer drives this
     * fragment's views after they are destroyed.
     */
    override fun onDestroyView() {
        KeyboardUtils.hideSoftInput(mBinding.etSearch)
        KeyboardUtils.unregisterSoftInputChangedListener(requireActivity().window)
        VoiceSelectFragment.clear()
        super.onDestroyView()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
    }

    /**
     * Places the continue button at 82 % of the display height, e.g. 2400 px gives 1968 px; any
     * exception is only logged.
     */
    override fun onResume() {
        super.onResume()
        MainScope().launch {
            try {
                val displayMetrics = DisplayMetrics()
                context?.windowManager.let {
                    it?.defaultDisplay?.getMetrics(displayMetrics)
                }

                val continueButton = mBinding.continueBtn
                val buttonY = (displayMetrics.heightPixels * 0.82).toInt()

                // 设置 ContinueButton 的垂直位置
                continueButton.y = buttonY.toFloat()
            } catch (e: Exception) {
                logD("语言选择弹窗按钮位置设置失败：$e")
            }
        }
    }

    /**
     * The other side's code is passed first, then the user's own code.
     */
    suspend fun switchLanguageNormal(): SpeechResponse {
        return SpeechManager.switchLanguage(codeOther, codeSelf)
    }

    /**
     * When a mono-dialog response exists, each side's code is sent in its own single-item list;
     * otherwise one list of self then other is sent.
     */
    suspend fun switchLanguageFaceToFace(): SpeechResponse {

        if(SpeechManager.getMonoDialogResponse() != null){
            val codeSku = listOf(codeOther)
            val codeCamera = listOf(codeSelf)
            return SpeechManager.switchLanguageMonoDialog(codeSku, codeCamera)
        }
        val codeSelfTmp = listOf(codeSelf, codeOther)
        return SpeechManager.switchLanguageFaceToFace(codeSelfTmp)
    }

    private fun updateCommonAdapterLanguage() {
        if (directionLan == LanDirection.Mine) {
            commonAdapter?.chooseLan = codeSelf
        } else {
            commonAdapter?.chooseLan = codeOther
        }
    }

    /**
     * With a None direction neither code changes, but the recent-list highlight and voice row are
     * still refreshed.
     */
    private fun updateLanguage(code: String) {
        if (directionLan == LanDirection.Mine) {
            codeSelf = code
        } else if (directionLan == LanDirection.Other) {
            codeOther = code
        }
        updateCommonAdapterLanguage()
        refreshVoiceUI()
    }

    companion object {
        /**
         * TAG
         */
        private const val TAG: String = "W4语言选择弹窗"

        /**
         * Every option is stored in the arguments, the recent list as a JSON string, so that
         * onCreate can rebuild the state.
         */
        fun newInstance(
            lanDirection: LanDirection,
            translateMode: TranslateMode,
            recentList: List<CommonLanguageBean>? = null,
            showVoiceSelect: Boolean = true,
            useLocaleTts: Boolean = false,
            useFaceToFaceTtsGender: Boolean = false,
        ): W4LanguageChooseDialog {
            return W4LanguageChooseDialog().apply {
                arguments = Bundle().apply {
                    putParcelable("lanDirection", lanDirection)
                    putParcelable("translateMode", translateMode)
                    putString("recentList", GsonUtils.toJson(recentList))
                    putBoolean("showVoiceSelect", showVoiceSelect)
                    putBoolean("useLocaleTts", useLocaleTts)
                    putBoolean("useFaceToFaceTtsGender", useFaceToFaceTtsGender)
                }
            }
        }
    }
}
