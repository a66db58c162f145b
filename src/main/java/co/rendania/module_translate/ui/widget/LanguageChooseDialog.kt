/*
 * Lets the user pick the two languages of a translation pair inside a bottom sheet: the "self"
 * code (right label) and the "other" code (left label). newInstance packs the arguments into a
 * Bundle, onCreate reads them back, and initView builds both lists and wires every listener. A tap
 * in the full list or the recent list goes through updateLanguage. That method writes the code for
 * the side named by directionLan, redraws the header and saves history. directionLan, codeSelf,
 * codeOther and recentList are the state that all handlers share. On dismiss both codes are saved
 * again and posted as a LanguageUpdateEvent.
 */
package co.rendania.module_translate.ui.widget

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.animation.DecelerateInterpolator
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import co.rendania.module_translate.bean.CommonLanguageBean
import co.rendania.module_translate.bean.Language
import co.rendania.module_translate.bean.LanguageJsonBeanChild
import co.rendania.module_translate.bean.LanguageJsonBeanParent
import co.rendania.module_translate.constant.LanDirection
import co.rendania.module_translate.databinding.DialogSelectLanguageBinding
import co.rendania.module_translate.tools.ModeJudgeUtil
import co.rendania.module_translate.tools.TransLanguageTool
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
import com.rendania.upup.base.ktx.addImagePressEffect
import com.rendania.upup.base.ktx.gone
import com.rendania.upup.base.ktx.observeLiveData
import com.rendania.upup.base.ktx.setClickEffect
import com.rendania.upup.base.ktx.visible
import com.rendania.upup.base.utils.EventBusUtils
import com.rendania.upup.base.utils.logD
import com.rendania.upup.comm.R
import com.rendania.upup.comm.constant.TmkProductType
import com.rendania.upup.comm.constant.TranslateMode
import com.rendania.upup.comm.model.LanguageUpdateEvent
import com.rendania.upup.comm.service.home.HomeServiceImplWrap
import com.rendania.upup.comm.utils.SensorsUtil
import java.util.LinkedList

/**
 * 语言选择对话框
 */
class LanguageChooseDialog (
    private val title: String = ""
) : BottomSettingFragment<DialogSelectLanguageBinding>() {

    /**
     * Returns the constructor title. newInstance never passes one, so instances built by the
     * factory show an empty string.
     */
    override fun getTitle(): String = title

    companion object {
        private const val TAG = "语言选择弹窗"
        /**
         * The recent list travels as a JSON string because the Bundle holds no list of these
         * beans. initRecentLanguages later clears and refills that same list from TransManager, so
         * this argument only matters until the view is built.
         */
        fun newInstance(
            lanDirection: LanDirection,
            translateMode: TranslateMode,
            recentList: MutableList<CommonLanguageBean>? = null , showVoiceSelect: Boolean = true
        ): LanguageChooseDialog {
            return LanguageChooseDialog().apply {
                arguments = Bundle().apply {
                    putBoolean("showVoiceSelect", showVoiceSelect)
                    putParcelable("lanDirection", lanDirection)
                    putParcelable("translateMode", translateMode)
                    putString("recentList", GsonUtils.toJson(recentList))
                }
            }
        }
    }

    private var rootView: View? = null

    /**
     * Created in initView. initListener dereferences it with !!, so initListener must run after it
     * is assigned.
     */
    var commonAdapter: CommonLanguageAdapter? = null
    /**
     * Handed to commonAdapter in initView. initRecentLanguages mutates it in place and then calls
     * notifyDataSetChanged instead of handing over a new list.
     */
    private var recentList: LinkedList<CommonLanguageBean> = LinkedList()

    // 全部语言
    private var allLanList: List<Language> = arrayListOf()

    /**
     * Filled first with the truncated list built in initView. processAllLanNode replaces its
     * contents on every liveAllLanNode emission.
     */
    private var allAdapterNew = LanguageAdapterNew()  // 全部语言列表

    /**
     * Defaults are the last-used pair from TransManager; Text mode overrides them in onCreate.
     * These two codes are what onDismiss persists and broadcasts.
     */
    private var codeSelf: String = TransManager.lastlyUseLanguageMother
    private var codeOther: String = TransManager.lastlyUseLanguageOther

    /**
     * Selects which code the next choice writes: Mine writes codeSelf and Other writes codeOther.
     * With None (no argument), updateLanguage changes neither code and initRecentLanguages shows
     * an empty recent section. setTitleLanguageText and the voice button treat None like Other.
     */
    private var directionLan = LanDirection.None
    private var mTranslateMode = TranslateMode.UNKNOWN

    /**
     * Overwritten from the arguments in onCreate. When false, refreshVoiceUI hides the voice row
     * whatever the mode.
     */
    var mShowVoiceSelect = true // 是否展示音色UI

    private val viewModel: VMLanguageSearch by viewModels()


    /**
     * Receives the chosen code. The full list calls it before updateLanguage and the recent list
     * calls it after. An unrecognised node type delivers an empty string.
     */
    var onLanChooseListener: ((String) -> Unit)? = null
    /**
     * Must run before initView, because the header labels and the voice tip read the fields set
     * here.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            directionLan = it.getParcelable("lanDirection") ?: LanDirection.None
            mTranslateMode = it.getParcelable("translateMode") ?: TranslateMode.UNKNOWN
            mShowVoiceSelect = it.getBoolean("showVoiceSelect", true)
            // An anonymous TypeToken subclass keeps the generic type
            // LinkedList<CommonLanguageBean>, which plain class literals lose to erasure, so Gson
            // can build the right collection.
            val typeToken = object : TypeToken<LinkedList<CommonLanguageBean>>() {}.type
            recentList = GsonUtils.fromJson(it.getString("recentList"), typeToken) ?: recentList

            // 文本翻译窗口模式下，需要读取上次使用的收藏列表里第一个语言
            if(mTranslateMode == TranslateMode.Text) {
                // In Text mode the pair comes from the head of each text-translation recent list;
                // an empty list falls back to the literal codes given here.
                codeSelf = TransManager.textTransSelfRecentLanList.getOrNull(0)?.code ?: "zh-CN"
                codeOther = TransManager.textTransOtherRecentLanList.getOrNull(0)?.code ?: "en-US"
            }
        }
    }

    /**
     * Order matters here. commonAdapter must exist before initRecentLanguages notifies it and
     * before initListener dereferences it. setTitleLanguageText runs last among the state setters
     * because it also sets the adapter's chooseLan and refreshes the voice row.
     */
    override fun DialogSelectLanguageBinding.initView() {
        rootView = root
        mBinding.llTotalContent.apply {
            updateLayoutParams<ConstraintLayout.LayoutParams>{
                // Example: a 2400 px tall screen at density 3 gives 2400 − 36 = 2364 px.
                this.height = ScreenUtils.getScreenHeight() - SizeUtils.dp2px(12f)
            }
        }
        ivExchange.addImagePressEffect()
        setClickEffect(llLanLeft, llLanRight)
        commonAdapter = CommonLanguageAdapter()
        rvLanguage.layoutManager = LinearLayoutManager(context)
        rvCommon.layoutManager = LinearLayoutManager(context)
        commonAdapter!!.setData(recentList)
        rvCommon.adapter = commonAdapter

        // 列表只保留斯瓦希里语之前的语言
        val allLanNode = viewModel.rawAllLanNode.takeWhile { parent ->
            val languageParent = parent 
            val isSwahili = languageParent.code.startsWith("sw",true) ||
                    languageParent.data?.any { it.code.startsWith("sw",true) } == true
            !isSwahili // 当遇到斯瓦希里语时，停止处理后续项
        }
        // This filtered list is shown only until liveAllLanNode first emits; processAllLanNode
        // applies no such cut.
        allAdapterNew.setList(allLanNode)

        logD("所有语言: $allLanList", TAG)
        rvLanguage.adapter = allAdapterNew
        // Discards the list that came from the arguments and reloads it for the current mode and
        // direction.
        initRecentLanguages()
        logD("recentList: $recentList", TAG)
        initListener()
        initObserver()
        setTitleLanguageText()
        initViewByTransMode(this)

    }

    /**
     * The soft-input listener registered in initListener is removed here, and the keyboard is
     * closed before the view goes away.
     */
    override fun onDestroyView() {
        KeyboardUtils.hideSoftInput(mBinding.etSearch)
        KeyboardUtils.unregisterSoftInputChangedListener(requireActivity().window)
        VoiceSelectFragment.clear()
        super.onDestroyView()
    }

    /**
     * Saves both codes even if nothing changed, then announces the final pair. updateLanguage has
     * already saved them after each choice, so these calls repeat the latest state.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        saveUserHistory(CommonLanguageBean(code = codeSelf), LanDirection.Mine)
        saveUserHistory(CommonLanguageBean(code = codeOther), LanDirection.Other)
        postLanguageUpdateEvent()
    }

    // ----------------------------------------------------------
    // region 初始化方法
    // ----------------------------------------------------------

    private fun initListener() {
        // 点击空白处收起键盘
        mBinding.root.setOnClickListener {
            KeyboardUtils.hideSoftInput(mBinding.etSearch)
        }
        mBinding.bottomSpace.setOnClickListener {
            KeyboardUtils.hideSoftInput(mBinding.etSearch)
        }
        mBinding.scrollContent.setOnClickListener{
            KeyboardUtils.hideSoftInput(mBinding.etSearch)
        }
        mBinding.rvLanguage.setOnClickListener {
            KeyboardUtils.hideSoftInput(mBinding.etSearch)
        }

        // 语言选择器的点击事件
        allAdapterNew.chooseListener = object : LanguageAdapterNew.OnLanguageChooseListener {
            override fun onChoose(item: BaseNode) {
                // Parent and child nodes each carry their own code. Any other node type resolves
                // to an empty string, which is still passed on.
                val code = when (item) {
                    is LanguageJsonBeanParent -> item.code
                    is LanguageJsonBeanChild -> item.code
                    else -> ""
                }
                logD("选择了语言：$code")
                onLanChooseListener?.invoke(code)

                // 使用封装方法更新语言
                updateLanguage(code)
            }
        }

        // 常用语言列表适配器的点击事件
        commonAdapter!!.setOnCommonLanguageClickListener(object : CommonLanguageAdapter.OnCommonLanguageClickListener {
            override fun onChooseClick(view: View?, bean: CommonLanguageBean, position: Int) {
                // 使用封装方法更新语言（在方法内部处理收藏列表更新）
                updateLanguage(bean.code)
                // Overrides the chooseLan value that setTitleLanguageText just set, so the tapped
                // row stays marked even when directionLan is None.
                commonAdapter?.chooseLan = bean.code
                onLanChooseListener?.invoke(bean.code)
            }
        })

        mBinding.llSearchHint.setOnClickListener {
            // Acts only when the hint is fully visible. Once hideSearchHint starts fading it,
            // alpha drops below 1, so repeat taps during or after the animation are ignored.
            if(mBinding.llSearchHint.alpha == 1f) {
                hideSearchHint(mBinding)
            }
        }

        mBinding.etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // 搜索内容为空且有常用语言时，展示常用语言列表
                if (s.toString().isEmpty() && recentList.isNotEmpty()) {
                    mBinding.tvCommon.visible()
                    mBinding.rvCommon.visible()
                } else {
                    mBinding.tvCommon.gone()
                    mBinding.rvCommon.gone()
                }
                // Runs for every edit, including an empty query. Results come back through
                // liveAllLanNode into processAllLanNode.
                viewModel.doSearch(s.toString())
            }
        })

        mBinding.ivExchange.setOnClickListener {
            // 交换代码逻辑
            val temp = codeOther
            codeOther = codeSelf
            codeSelf = temp

            // 同时修改 codeSelf 和 codeOther 后再刷新文字
            // 更新显示
            allAdapterNew.setChooseLanguage("")
            setTitleLanguageText()

            // 埋点
            SensorsUtil.trackEvent("LanguageAlignmentButton", hashMapOf("ModelType" to mTranslateMode.getTranslateModeForTrackEvent()))
        }
        mBinding.llLanLeft.setOnClickListener {
            // The left label shows codeOther and the right label shows codeSelf. The direction is
            // set first because initRecentLanguages picks its source list by direction.
            directionLan = LanDirection.Other
            initRecentLanguages()
            setTitleLanguageText()
            allAdapterNew.setChooseLanguage(codeOther)
        }
        mBinding.llLanRight.setOnClickListener {
            directionLan = LanDirection.Mine
            initRecentLanguages()
            setTitleLanguageText()
            allAdapterNew.setChooseLanguage(codeSelf)
        }

        // 键盘收起且搜索框为空时，恢复搜索提示
        KeyboardUtils.registerSoftInputChangedListener(requireActivity()) { height ->
            if (height <= 0) {
                lifecycleScope.launchWhenResumed {
                    if (mBinding.etSearch.text.isNullOrEmpty() && mBinding != null) {
                        showSearchHint(mBinding)
                        mBinding.etSearch.clearFocus()
                    }
                }
            }
        }

        // 音色选择
        mBinding.llVoiceGenderSelect.setOnClickListener {
            // The type string chosen here is the same key refreshVoiceUI uses to read the stored
            // voice back; any direction other than Mine maps to the other side.
            val voiceType = if(directionLan == LanDirection.Mine) "VOICE_SELECT_TYPE_SELF" else "VOICE_SELECT_TYPE_OTHER"

            val fragment = VoiceSelectFragment.newInstance(voiceType)
            fragment.onSelectCallback {
                // Redraws the voice row so the newly chosen voice icon appears without reopening
                // the dialog.
                refreshVoiceUI()
            }
            fragment.show()

            // 埋点
            if (mTranslateMode.getTranslateModeForTrackEvent() != ""){
                SensorsUtil.trackEvent("LanguageSelectionPopupToneSelectionPortal", hashMapOf("ModelType" to mTranslateMode.getTranslateModeForTrackEvent()))
            }

        }
    }

    private fun initObserver() {
        observeLiveData(viewModel.liveAllLanNode) { processAllLanNode(it) }
    }

    /**
     * Text mode draws from the text-translation lists and every other mode from the mother/foreign
     * lists. A None direction leaves the list empty, so the section is hidden.
     */
    private fun initRecentLanguages() {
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
                recentList.addAll(TransManager.recentlyUseMotherLanList)
            } else if (directionLan == LanDirection.Other) {
                recentList.addAll(TransManager.recentlyUseForeignLanList)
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
     * 适配模式UI
     */
    private fun initViewByTransMode(binding: DialogSelectLanguageBinding){
        // Only the first matching mode branch applies. The product checks below run afterwards and
        // can undo it. For example, in touch mode on WT2 the icons are hidden first, then shown
        // again with the plus images, and the text labels are hidden.
        if (ModeJudgeUtil.isSpeakerMode(mTranslateMode)) {
            binding.vTvRight.gone()
            binding.vTvLeft.gone()
        } else if (ModeJudgeUtil.isTouchMode(mTranslateMode)) {
            binding.vIconProduct.gone()
            binding.vIconPhone.gone()
        }else if (ModeJudgeUtil.isSimulMode(mTranslateMode)){
            binding.vIconProduct.gone()
            binding.vIconPhone.gone()
        }else if (ModeJudgeUtil.isZeroRecordMode(mTranslateMode)) {
            binding.topTitleLayout.gone()
        }else if (ModeJudgeUtil.isListenMode(mTranslateMode)) {
            binding.vTvLeft.gone()
            binding.vTvRight.gone()
        }else if (mTranslateMode == (TranslateMode.Text)) {
            binding.vIconProduct.gone()
            binding.vIconPhone.gone()

            binding.vTvRight.gone()
            binding.vTvLeft.gone()
        }

        if (ModeJudgeUtil.isSimulMode(mTranslateMode) || ModeJudgeUtil.isTouchMode(mTranslateMode)) {

            if (HomeServiceImplWrap.getUserProduct() == TmkProductType.WT2) {
                binding.vTvRight.gone()
                binding.vTvLeft.gone()
                binding.vIconPhone.visible()
                binding.vIconProduct.visible()
                binding.vIconPhone.setImageResource(R.mipmap.modesetting_plus_icon_l)
                binding.vIconProduct.setImageResource(R.mipmap.modesetting_plus_icon_r)
            }
        }

        // ZERO 产品不展示双语言对齐
        if (HomeServiceImplWrap.getUserProduct() == TmkProductType.ZERO){
            binding.vTvRight.gone()
            binding.vTvLeft.gone()
        }

    }
    // endregion
    // ----------------------------------------------------------

    private fun postLanguageUpdateEvent() {
        // Carries the current pair at dismissal, after any swaps and choices.
        EventBusUtils.postEvent(LanguageUpdateEvent(codeSelf, codeOther))
    }

    // ----------------------------------------------------------
    // region 业务方法
    // ----------------------------------------------------------

    /**
     * 数据源更新，所有语言
     */
    private fun processAllLanNode(languages: List<LanguageJsonBeanParent>) {
        logD("数据源更新，所有语言 $languages")
        // Replaces the whole list, so search results and later emissions are not cut by the
        // takeWhile filter from initView.
        allAdapterNew.setList(languages)
    }

    /**
     * 更新语音选择UI
     */
    private fun refreshVoiceUI()
    {
        // These modes never offer voice selection, and a caller may also hide it, so only the
        // remaining cases get the tip and voice icon refreshed.
        if (!mShowVoiceSelect
            || mTranslateMode == TranslateMode.Text
            || mTranslateMode == TranslateMode.INTERVIEW
            || mTranslateMode == TranslateMode.CONFERENCE
        ) {
            mBinding.llVoiceGenderSelect.gone()
        }else {
            if(directionLan == LanDirection.Mine) {
                // The resource string's "XXX" placeholder is replaced by the language name. The
                // same name is then passed to spanningReplaceColor to be coloured inside the tip.
                val mTip = getString(R.string.voice_user_profile).replace("XXX", TransLanguageTool.getLanguageNameByCode(codeSelf))
                mBinding.tvLanguageSelect.text = VoiceTtsUtil.spanningReplaceColor(mTip,TransLanguageTool.getLanguageNameByCode(codeSelf), requireContext().getColor(com.rendania.upup.comm.R.color.comm_blue))

                // Reads back the voice stored under the same type key that VoiceSelectFragment
                // received.
                val voice = VoiceTtsUtil.getVoiceTtsUser("VOICE_SELECT_TYPE_SELF")
                VoiceTtsUtil.setVoiceDrawable(voice,mBinding.ivVoiceSelect)
            } else {
                val mTip = getString(R.string.voice_user_profile).replace("XXX", TransLanguageTool.getLanguageNameByCode(codeOther))
                mBinding.tvLanguageSelect.text = VoiceTtsUtil.spanningReplaceColor(mTip, TransLanguageTool.getLanguageNameByCode(codeOther), requireContext().getColor(com.rendania.upup.comm.R.color.comm_blue))

                val voice = VoiceTtsUtil.getVoiceTtsUser("VOICE_SELECT_TYPE_OTHER")
                VoiceTtsUtil.setVoiceDrawable(voice,mBinding.ivVoiceSelect)
            }
        }
    }

    /**
     * 保存最近使用的语言
     */
    private fun saveUserHistory(bean: CommonLanguageBean, directionLan: LanDirection) {
        // Every call adds to the shared recent list first. The per-side list then depends on the
        // mode: Text mode stores only the code, other modes store the bean. A None direction
        // updates only the shared list.
        TransManager.saveRecentUsedLang(bean)
        if(mTranslateMode == TranslateMode.Text) {
            if(directionLan == LanDirection.Mine) {
                TransManager.saveSelfUseLanTT(bean.code)
            } else if(directionLan == LanDirection.Other) {
                TransManager.saveOtherUseLanTT(bean.code)
            }
        } else {
            if(directionLan == LanDirection.Mine) {
                TransManager.saveRecentlyUseMotherLan(bean)
            } else if(directionLan == LanDirection.Other) {
                TransManager.saveRecentlyUseForeignLan(bean)
            }
        }
    }

    /**
     * 设置子标题语言文字
     */
    private fun setTitleLanguageText() {
        // The left label always shows codeOther and the right label codeSelf, whichever side is
        // active.
        val languageLeft = TransLanguageTool.getLanguageNameByCode(codeOther)
        val languageRight = TransLanguageTool.getLanguageNameByCode(codeSelf)

        mBinding.tvLanLeft.text = languageLeft
        mBinding.tvLanRight.text = languageRight

        // The active side gets the highlight colour, bold text and the "up" arrow; the other side
        // gets black, normal text and "down". None falls into the else branch, so the left side is
        // highlighted.
        if(directionLan == LanDirection.Mine) {
            commonAdapter?.chooseLan = codeSelf
            mBinding.tvLanRight.apply {
                setTextColor(Color.parseColor("#0A85FF"))
                setTypeface(null, Typeface.BOLD)
            }
            mBinding.tvLanLeft.apply {
                setTextColor(Color.BLACK)
                setTypeface(null, Typeface.NORMAL)
            }

            mBinding.vTvRight.setTypeface(null, Typeface.BOLD)
            mBinding.vTvRight.setTextColor(Color.parseColor("#0A85FF"))

            mBinding.vTvLeft.setTextColor(Color.BLACK)
            mBinding.vTvLeft.setTypeface(null, Typeface.NORMAL)

            mBinding.ivLeftArrow.setImageResource(co.rendania.module_translate.R.mipmap.lang_choose_list_down)
            mBinding.ivRightArrow.setImageResource(co.rendania.module_translate.R.mipmap.lang_choose_list_up)
        } else {
            commonAdapter?.chooseLan = codeOther
            mBinding.tvLanLeft.apply {
                setTextColor(Color.parseColor("#0A85FF"))
                setTypeface(null, Typeface.BOLD)
            }
            mBinding.tvLanRight.apply {
                setTextColor(Color.BLACK)
                setTypeface(null, Typeface.NORMAL)
            }

            mBinding.vTvLeft.setTypeface(null, Typeface.BOLD)
            mBinding.vTvLeft.setTextColor(Color.parseColor("#0A85FF"))

            mBinding.vTvRight.setTextColor(Color.BLACK)
            mBinding.vTvRight.setTypeface(null, Typeface.NORMAL)

            mBinding.ivLeftArrow.setImageResource(co.rendania.module_translate.R.mipmap.lang_choose_list_up)
            mBinding.ivRightArrow.setImageResource(co.rendania.module_translate.R.mipmap.lang_choose_list_down)
        }

        // Called last so the voice tip names the code the labels were just set to.
        refreshVoiceUI()
    }

    private fun hideSearchHint(binding: DialogSelectLanguageBinding) {
        // Slides the hint left by a third of the search box width while fading it out. For
        // example, a 900 px box moves the hint to −300 px.
        val translateXAnimator = ObjectAnimator.ofFloat(binding.llSearchHint, View.TRANSLATION_X, -binding.llSearch.width / 3f)
        val alphaAnimator = ObjectAnimator.ofFloat(binding.llSearchHint, View.ALPHA, 0f)
        val animator = AnimatorSet()
        animator.playTogether(translateXAnimator, alphaAnimator)
        animator.duration = 200
        animator.interpolator = DecelerateInterpolator()
        animator.addListener(object : AnimatorListenerAdapter() {
            // The keyboard opens and the hint leaves the layout only after the animation, so the
            // fade stays visible and later clicks fall through to the field.
            override fun onAnimationEnd(animation: Animator) {
                KeyboardUtils.showSoftInput(binding.etSearch)
                binding.llSearchHint.gone()
            }
        })
        animator.start()
    }

    private fun showSearchHint(binding: DialogSelectLanguageBinding) {
        val translateXAnimator = ObjectAnimator.ofFloat(binding.llSearchHint, View.TRANSLATION_X, 0f)
        val alphaAnimator = ObjectAnimator.ofFloat(binding.llSearchHint, View.ALPHA, 1f)
        val animator = AnimatorSet()
        animator.playTogether(translateXAnimator, alphaAnimator)
        animator.duration = 200
        animator.interpolator = DecelerateInterpolator()
        animator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
            }
        })
        // Made visible before the animation starts because hideSearchHint left it gone. Animating
        // translation and alpha back to 0 and 1 undoes the hide exactly.
        binding.llSearchHint.visibility = View.VISIBLE
        animator.start()
    }

    /**
     * 更新语言选择
     */
    private fun updateLanguage(code: String) {
        // With direction None neither code changes, yet the header is redrawn and both sides are
        // saved again.
        if(directionLan == LanDirection.Mine) {
            codeSelf = code
        } else if(directionLan == LanDirection.Other) {
            codeOther = code
        }
        setTitleLanguageText()
        // Both sides are saved on every choice, not only the one that changed, so each stored
        // history always holds the current pair.
        saveUserHistory(CommonLanguageBean(code = codeSelf), LanDirection.Mine)
        saveUserHistory(CommonLanguageBean(code = codeOther), LanDirection.Other)
    }

    // endregion
    // ----------------------------------------------------------

}
