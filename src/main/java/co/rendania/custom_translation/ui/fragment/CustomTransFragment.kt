/*
 * Lets the user enter a source text and its translation for a custom entry, pick both languages
 * from popup lists, and submit the result through a callback. onCreate must run first: it makes
 * two copies of the shared language list, marks the initial source and target languages from the
 * passed entry or the current custom word language pair, and builds translateItem. initView reads
 * all of this. A machine translation is requested through the view model when the source field
 * loses focus or a language changes. The result fills the target field and is cached in
 * translateMap under the trimmed source text. On submit, the input is validated, translateItem is
 * filled from the fields and the cache, an analytics event is sent, and the entry is passed to
 * onSubmitAction.
 */
package co.rendania.custom_translation.ui.fragment

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import co.rendania.custom_translation.ui.bean.CustomTranslateBean
import co.rendania.custom_translation.ui.bean.SelectLanguageItem
import co.rendania.custom_translation.ui.vm.VMCustomTranslation
import co.rendania.custom_translation.util.CustomEventsUtil
import co.rendania.custom_translation.util.CustomTransUtils
import co.rendania.custom_translation.util.LanguagePopupWindowUtil
import co.rendania.module_translate.databinding.FragmentCustomTransBinding
import co.rendania.module_translate.tools.TransManager
import co.rendania.module_translate.tools.TransStringUtil
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.NetworkUtils
import com.rendania.upup.base.BaseApp
import com.rendania.upup.comm.base.BaseFragment
import com.rendania.upup.base.utils.logD
import com.rendania.upup.base.utils.showToast
import com.rendania.upup.comm.R
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

/**
 * Argument key for the edited item.
 */
private const val TYPE_ITEM_KEY = "item_key"

/**
 * 自定义词条 Fragment
 * 提供源语言和目标语言的文本输入、翻译功能
 */
@AndroidEntryPoint
class CustomTransFragment : Hilt_CustomTransFragment<FragmentCustomTransBinding, VMCustomTranslation>() {

    /**
     * ViewModel 实例（Fragment 范围）
     */
    override val mViewModel: VMCustomTranslation by viewModels()

    /** 参数：页面来源（用于数据埋点） */
    private val pageFrom: String by lazy {
        // If no source page was passed, an empty string is used, so the analytics calls always
        // receive a non-null value.
        arguments?.getString(ARG_PAGE_FROM_KEY) ?: ""
    }

    /** 源语言列表（初始时由 arguments 中 item_key 的 sourceCode 决定选中） */
    private lateinit var sourceLanguageList: MutableList<SelectLanguageItem>

    /** 目标语言列表（初始时由 arguments 中 item_key 的 targetCode 决定选中） */
    private lateinit var targetLanguageList: MutableList<SelectLanguageItem>

    /** 最后选中的源语言索引 */
    private var lastCheckedSourceItemPosition = 0

    /** 最后选中的目标语言索引 */
    private var lastCheckedTargetItemPosition = 1

    /** 自定义词条项（在 onCreate() 中初始化） */
    private lateinit var translateItem: CustomTranslateBean

    /** 是否是更新操作 */
    private var isUpdateOperation = false

    /** 提交回调，传入 translateItem */
    private var onSubmitAction: ((CustomTranslateBean) -> Unit)? = null

    /** 翻译结果缓存 */
    private val translateMap = HashMap<String, String>()

    // BaseFragment 方法实现

    override fun FragmentCustomTransBinding.initView() {
        // 设置初始语言显示（使用 TransStringUtil 映射后展示）
        tvSource.text =
            getString(R.string.discover_custom_translate_original) + "：" + TransStringUtil.getShowText(sourceLanguageList[lastCheckedSourceItemPosition].langCode)
        tvTarget.text =
            getString(R.string.discover_custom_translate_translate) + "：" + TransStringUtil.getShowText(targetLanguageList[lastCheckedTargetItemPosition].langCode)

        // 设置输入框提示文字
        etSource.setHintText(getString(R.string.custom_trans_src_textView_placeholder))

        // 设置箭头颜色为灰色（表示未选中）
        ivArrow.setColorFilter(
            ContextCompat.getColor(
                BaseApp.context(),
                R.color.ps_color_FFEBEBEB
            )
        )

        // Both fields start from the entry's texts. For a new entry, these are the empty strings
        // set in onCreate.
        etSource.setInitialText(translateItem.sourceText)
        // 初始化目标内容
        etTarget.setInitialText(translateItem.targetText)

        // 初次进入时，如果原文非空但译文为空，则执行一次翻译
        if (etSource.getText().isNotEmpty() && etTarget.getText().isEmpty()) {
            // The initial translation runs only when there is a source text but no target text. An
            // existing entry's target text is therefore not overwritten when the screen opens.
            translateTextForEdit(etSource.getText())
        }

        // 计算提示文本是否可见
        val tipsVisible = translateItem.translationText?.isNotEmpty() == true &&
                (translateItem.customTranslationText?.isEmpty() != false ||
                        translateItem.customTranslationText == translateItem.translationText)

        // tipsVisible, computed above, is true when a machine translation exists and the custom
        // text is null, empty, or equal to it. For example, translationText "hi" with
        // customTranslationText null shows the tip, while a customTranslationText of "hello" hides
        // it.
        logD("current translateItem = $translateItem, tipsVisible = $tipsVisible")
        // 控制提示文本的显示
        tvTips.isVisible = tipsVisible
        // 设置完成按钮状态
        btnComplete.isEnabled =
            etSource.getText().isNotEmpty() && etTarget.getText().isNotEmpty()

        // 设置源文本输入框焦点变化监听
        etSource.setOnFocusChangedListener { hasFocus ->
            if (!hasFocus) {
                // The edit event is sent whenever the source field loses focus, even if it is
                // empty. A new translation is requested only for a non-empty text.
                CustomEventsUtil.trackTranslationEditSuccessEvent(pageFrom)
                if (etSource.getText().isNotEmpty()) {
                    translateTextForEdit(etSource.getText())
                }
            }
        }

        // 禁用目标文本输入框输入并设置编辑点击监听
        etTarget.disableInput()
        // The target field's focus controls two things: the arrow tint (blue when focused, grey
        // otherwise) and the field's enabled status, which follows hasFocus.
        etTarget.setOnFocusChangedListener { hasFocus ->
            if (!hasFocus) {
                // The target edit event is sent on every loss of focus, including focus cleared by
                // the edit click, a root tap, or the keyboard closing.
                CustomEventsUtil.trackTargetEditSuccessEvent(pageFrom)
            }
            val arrowColor = if (hasFocus) {
                ContextCompat.getColor(BaseApp.context(), R.color.comm_btn_blue)
            } else {
                ContextCompat.getColor(BaseApp.context(), R.color.ps_color_FFEBEBEB)
            }
            etTarget.setEnableStatus(hasFocus)
            ivArrow.setColorFilter(arrowColor)
        }

        // Tapping edit clears focus from both fields, which runs the focus listeners above. The
        // target switches to setEnableStatus(false) with a grey arrow, and a non-empty source is
        // translated again.
        etTarget.setOnEditClickListener {
            // 点击编辑时清除两个输入框的焦点
            etTarget.clearFocus()
            etSource.clearFocus()
        }
    }

    override fun initListener() {
        // 提交按钮点击 — 校验输入后通过回调返回 translateItem
        mBinding.btnComplete.setOnClickListener {
            // If validation fails, nothing is stored or sent. The network and same-language checks
            // show a toast before returning false.
            if (!checkWordCorrect()) return@setOnClickListener
            updateCustomItem()
            // The entry counts as custom only when the user's text is non-empty and differs from
            // the cached machine translation. If the cache had no entry for the current source,
            // translationText is null, so any non-empty target counts as custom.
            val isCustomTranslation = translateItem.customTranslationText?.isNotEmpty() == true &&
                    translateItem.customTranslationText != translateItem.translationText
            logD("translateItem transText= ${translateItem.translationText},customText = ${translateItem.customTranslationText},isCustomTranslation = $isCustomTranslation,result = ${translateItem.customTranslationText != translateItem.translationText}")
            CustomEventsUtil.trackSubmissionEvent(pageFrom, isCustomTranslation)
            // The listener receives the same mutable translateItem this fragment holds. In the
            // edit dialog, the listener also dismisses the dialog.
            onSubmitAction?.invoke(translateItem)
        }

        // 源文本输入框文本变化监听
        mBinding.etSource.addTextChangedListener {
            // 根据原文和译文的内容更新完成按钮的可用状态
            mBinding.btnComplete.isEnabled =
                mBinding.etTarget.getText().isNotEmpty() && mBinding.etSource.getText().isNotEmpty()
        }

        // 点击外部区域取消输入框焦点并隐藏键盘
        mBinding.root.setOnClickListener {
            // Tapping outside the fields clears focus from both and hides the keyboard for each.
            // The focus listeners then run, which may trigger a new source translation.
            mBinding.etTarget.clearFocus()
            mBinding.etSource.clearFocus()
            KeyboardUtils.hideSoftInput(mBinding.etSource)
            KeyboardUtils.hideSoftInput(mBinding.etTarget)
        }

        // 监听键盘显示/隐藏状态，当键盘高度小于 1 时清除焦点（通常键盘完全收起时）
        activity?.let {
            // Registered against the activity and removed in onDestroyView through the activity
            // window. A height below 1 means the keyboard is fully hidden, and the target field
            // then gives up focus, which also greys the arrow.
            KeyboardUtils.registerSoftInputChangedListener(it) { height ->
                logD("height = $height")
                if (height < 1) {
                    mBinding.etTarget.clearFocus()
                }
            }
        }
        // 目标文本输入框文本变化监听
        mBinding.etTarget.addTextChangedListener {
            // 根据目标输入框最新文本更新完成按钮状态
            mBinding.btnComplete.isEnabled =
                mBinding.etTarget.getText().isNotEmpty() && mBinding.etSource.getText().isNotEmpty()
            // 译文与缓存的翻译结果一致时显示提示文本
            mBinding.tvTips.isVisible =
                translateMap[mBinding.etSource.getText().trim()] == it.toString()
        }
        // 点击源语言选择区域显示语言选择弹窗
        mBinding.tvSource.setOnClickListener {
            // The tapped label is used as the popup's anchor view. The target label below works
            // the same way with the target list.
            it.showSourceLangPopupWindow()
        }
        // 点击目标语言选择区域显示语言选择弹窗
        mBinding.tvTarget.setOnClickListener {
            it.showTargetLangPopupWindow()
        }
    }

    /**
     * Nothing is observed here. Translation results arrive through the callback passed to
     * translateText instead.
     */
    override fun initObserve() {}

    override fun initRequestData() {
        mViewModel.initSDK()
    }

    /**
     * 初始化语言列表、初始选中语言与 translateItem
     * 在 onCreate 中完成，以便 initView() 中可直接使用已初始化的数据
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val args = arguments ?: return
        isUpdateOperation = args.getBoolean(ARG_OPERATION_PARAM_KEY, false)
        // Each side gets its own copies of the shared items. Setting isChecked here therefore
        // never changes the shared list or the other side's list.
        sourceLanguageList =
            VMCustomTranslation.selectLanguageItemList.map { it.copy() }.toMutableList()
        targetLanguageList =
            VMCustomTranslation.selectLanguageItemList.map { it.copy() }.toMutableList()
        val item: CustomTranslateBean? = args.getParcelable(ARG_ITEM_KEY)
        logD("item = $item")


        // A match in either direction of containment counts, so a short code and a longer regional
        // code match each other; for example, "en" and "en-US" match both ways. The first match
        // wins. With no entry, the current custom word language pair supplies the code.
        lastCheckedSourceItemPosition = sourceLanguageList.indexOfFirst {
            if (item == null) {
                it.langCode.contains(TransManager.customWordLanguagePair.srcCode) || TransManager.customWordLanguagePair.srcCode.contains(it.langCode)
            } else {
                it.langCode.contains(item.sourceCode) || item.sourceCode.contains(it.langCode)
            }
        }
        sourceLanguageList[lastCheckedSourceItemPosition].isChecked = true
        // The target index follows the same containment rule, using the entry's targetCode or the
        // language pair's dstCode.
        lastCheckedTargetItemPosition = targetLanguageList.indexOfFirst {
            if (item == null) {
                it.langCode.contains(TransManager.customWordLanguagePair.dstCode) || TransManager.customWordLanguagePair.dstCode.contains(it.langCode)
            } else {
                it.langCode.contains(item.targetCode) || item.targetCode.contains(it.langCode)
            }
        }
        targetLanguageList[lastCheckedTargetItemPosition].isChecked = true
        // A new entry starts with empty texts and the selected short codes. An existing entry is
        // kept as the same object and is edited in place by updateCustomItem.
        translateItem =
            item ?: CustomTranslateBean(
                sourceText = "",
                targetText = "",
                sourceCode = sourceLanguageList[lastCheckedSourceItemPosition].langCode,
                targetCode = targetLanguageList[lastCheckedTargetItemPosition].langCode
            )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Removes the keyboard listener registered in initListener so it stops reaching this
        // fragment's binding after the view is gone.
        activity?.window?.let { KeyboardUtils.unregisterSoftInputChangedListener(it) }
    }

    /**
     * 校验输入
     *
     * @return 校验是否通过
     */
    private fun checkWordCorrect(): Boolean {
        // Connectivity is checked before anything else, so an offline submit fails even when the
        // texts and languages are valid.
        if (!NetworkUtils.isConnected()) {
            BaseApp.context().getString(R.string.common_network_disconnected).showToast()
            return false
        }

        // Languages are compared by their short langCode. Choosing the same language on both sides
        // is rejected before any text check.
        val sourceCode = sourceLanguageList[lastCheckedSourceItemPosition].langCode
        val targetCode = targetLanguageList[lastCheckedTargetItemPosition].langCode
        if (sourceCode == targetCode) {
            getString(R.string.please_dont_select_same_language).showToast()
            return false
        }

        // The trimmed texts are validated, which matches what updateCustomItem stores afterwards.
        val sourceText = mBinding.etSource.getText().trim()
        val targetText = mBinding.etTarget.getText().trim()

        // isUpdateOperation is passed through so the utility can tell an add from an update. Its
        // Boolean result is the final answer.
        val messageType =
            CustomTransUtils.judgeTextAvailable(sourceText, targetText, sourceCode, targetCode, isUpdateOperation)

        return messageType
    }

    /**
     * 以该视图为锚点显示源语言选择弹窗
     */
    private fun View.showSourceLangPopupWindow() {
        // The popup returns the tapped index, and checkLanguageItem moves the check mark. The
        // label, the view model's language pair, and the translation then refresh from the
        // resulting index, even if the index was rejected.
        LanguagePopupWindowUtil.show(
            context,
            this,
            sourceLanguageList,
        ) { position ->
            lastCheckedSourceItemPosition =
                checkLanguageItem(sourceLanguageList, position, lastCheckedSourceItemPosition)
            mBinding.tvSource.text =
                getString(R.string.discover_custom_translate_original) + "：" + TransStringUtil.getShowText(
                    sourceLanguageList[lastCheckedSourceItemPosition].langCode
                )
            // 语言选择后更新 ViewModel 中的语言对
            mViewModel.updateLanguagePair(
                sourceLanguageList[lastCheckedSourceItemPosition].langCode,
                targetLanguageList[lastCheckedTargetItemPosition].langCode
            )
            // 语言选择后重新翻译原文
            translateTextForEdit(mBinding.etSource.getText().trim())
        }
    }

    /**
     * 以该视图为锚点显示目标语言选择弹窗
     */
    private fun View.showTargetLangPopupWindow() {
        // Mirrors the source popup for the target list. The pair sent to the view model always
        // combines both current selections.
        LanguagePopupWindowUtil.show(
            context,
            this,
            targetLanguageList
        ) { position ->
            lastCheckedTargetItemPosition =
                checkLanguageItem(targetLanguageList, position, lastCheckedTargetItemPosition)
            mBinding.tvTarget.text =
                getString(R.string.discover_custom_translate_translate) + "：" + TransStringUtil.getShowText(
                    targetLanguageList[lastCheckedTargetItemPosition].langCode
                )
            // 语言选择后更新 ViewModel 中的语言对
            mViewModel.updateLanguagePair(
                sourceLanguageList[lastCheckedSourceItemPosition].langCode,
                targetLanguageList[lastCheckedTargetItemPosition].langCode
            )
            // 语言选择后重新翻译原文
            translateTextForEdit(mBinding.etSource.getText().trim())
        }
    }

    /**
     * 异步翻译文本（编辑模式）
     *
     * @param text 需要翻译的文本
     */
    private fun translateTextForEdit(text: String) {
        // Translation uses langCodeFull, while the stored codes and the same-language check use
        // langCode.
        mViewModel.translateText(
            text, sourceLanguageList[lastCheckedSourceItemPosition].langCodeFull,
            targetLanguageList[lastCheckedTargetItemPosition].langCodeFull
        ) {
            // 通过协程在主线程统一处理缓存与 UI 更新。
            lifecycleScope.launch {
                // A null or empty result changes nothing, so the target field and the cache keep
                // their previous values.
                if (it.isNullOrEmpty()) return@launch
                val hostActivity = activity
                if (hostActivity == null || hostActivity.isFinishing || hostActivity.isDestroyed) {
                    // 页面已进入非可访问状态时直接放弃，避免操作已销毁 View。
                    return@launch
                }
                // 将翻译结果写入 UI 展示，同时更新本地缓存与“自定义词条”提示的可见性。
                mBinding.etTarget.setText(it)
                // The cursor moves to the end only if the target field has focus, so an unfocused
                // field is not disturbed.
                if (mBinding.etTarget.hasFocus()) {
                    mBinding.etTarget.moveToLast()
                }
                // The result is non-empty at this point, so the tip is shown after every applied
                // translation.
                mBinding.tvTips.isVisible = it.isNotEmpty()
                // The cache holds a single entry. Clearing it first means only the latest
                // translated source has a value; for example, translating "a" and then "b" leaves
                // only "b".
                translateMap.clear()
                // Keyed by the trimmed source text that was translated, so the target text listener
                // and updateCustomItem look it up with the same trimming.
                translateMap[text.trim()] = it
            }
        }
    }

    /**
     * 更新自定义词条项，补齐编码与文本等字段
     */
    private fun updateCustomItem() {
        // sourceText is assigned before translationText, so the cache lookup uses the new trimmed
        // source. If the source changed after the last translation, translationText becomes null.
        translateItem.apply {
            sourceCode = sourceLanguageList[lastCheckedSourceItemPosition].langCode
            targetCode = targetLanguageList[lastCheckedTargetItemPosition].langCode
            sourceText = mBinding.etSource.getText().trim()
            targetText = mBinding.etTarget.getText().trim()
            translationText = translateMap[sourceText]
            // customTranslationText receives the same trimmed target text as targetText.
            customTranslationText = mBinding.etTarget.getText().trim()
        }
        val sourceText = mBinding.etSource.getText().trim()
        logD("current translateItem = $translateItem，translateMap = $translateMap，sourceText = $sourceText")
    }

    /**
     * 检查并更新语言选择状态
     *
     * @param list 语言列表
     * @param position 新选择的语言索引
     * @param lastCheckedPosition 上次选择的语言索引
     * @return 更新后的语言索引
     */
    private fun checkLanguageItem(
        list: List<SelectLanguageItem>,
        position: Int,
        lastCheckedPosition: Int
    ): Int {
        // Both indices must be in range. For example, with 5 languages, a last index of 0 and a
        // position of 3 moves the check to 3, while a position of 7 keeps 0 and leaves every check
        // mark unchanged.
        return if (lastCheckedPosition in list.indices && position in list.indices) {
            list[lastCheckedPosition].isChecked = false
            list[position].isChecked = true
            position
        } else {
            lastCheckedPosition
        }
    }

    companion object {
        private const val ARG_ITEM_KEY = "item_key"
        private const val ARG_PAGE_FROM_KEY = "page_from_key"
        /**
         * These keys are read back in onCreate and by the pageFrom property. They are used only in
         * this fragment's own argument bundle.
         */
        private const val ARG_OPERATION_PARAM_KEY = "operation_param"

        /**
         * 创建 CustomTransFragment 实例
         * @param pageFrom 页面来源，用于数据埋点
         * @param customTranslateBean 已有自定义词条项；新增时为 null
         * @param isUpdate 是否为更新操作；true 更新、false 新增
         */
        @JvmStatic
        fun newInstance(
            pageFrom: String = "",
            customTranslateBean: CustomTranslateBean? = null,
            isUpdate: Boolean = false
        ): CustomTransFragment {
            // A null entry is stored as a null Parcelable, and onCreate reads it back to start a
            // new entry.
            return CustomTransFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(ARG_ITEM_KEY, customTranslateBean)
                    // 参数：页面来源
                    putString(ARG_PAGE_FROM_KEY, pageFrom)
                    // 参数：是否为更新操作
                    putBoolean(ARG_OPERATION_PARAM_KEY, isUpdate)
                }
            }
        }
    }

    /**
     * 注册提交回调
     * 提交时通过回调返回 translateItem
     */
    fun setOnSubmitClickListener(action: (CustomTranslateBean) -> Unit) {
        // Only one callback is kept; each call replaces the previous one.
        onSubmitAction = action
    }
}
