/*
 * Shows a full-height bottom sheet where the user picks a summary language and a participant count
 * from drop-down lists, types a topic and an aspect, and asks for a new summary. The language
 * codes come in through the fragment arguments set by newInstance. selectedBean gathers the
 * choices as popups are used, and initText seeds it and the views from lastSelectBean. On the
 * regenerate click the text fields are read, and the request is refused if it equals
 * lastSelectBean or either text is blank; otherwise the selection is saved to lastSelectBean and
 * passed to the callback as an AiReSummaryBean.
 */
package co.rendania.module_translate.ui.dialog

import android.os.Bundle
import android.widget.FrameLayout
import android.widget.TextView
import co.rendania.module_translate.bean.AiReSummaryBean
import co.rendania.module_translate.databinding.DialogAiReSummaryEditBinding
import co.rendania.module_translate.tools.TransLanguageTool
import co.rendania.module_translate.ui.uiutil.PopSelectViewHelper
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.ScreenUtils
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.rendania.upup.base.BaseApp
import com.rendania.upup.base.mvvm.v.BaseBottomDialogFragment
import com.rendania.upup.base.utils.logD
import com.rendania.upup.base.utils.showToast
import com.rendania.upup.comm.R
import com.rendania.upup.comm.bean.CommonSelectBean
import com.rendania.upup.comm.bean.lastSelectBean
import com.rendania.upup.comm.model.SensorsCustomEvent
import com.rendania.upup.comm.service.home.HomeServiceImplWrap
import com.rendania.upup.comm.utils.IxleFenAnalytics
import com.rendania.upup.comm.utils.SensorsUtil

class BottomReSummaryDialog : BaseBottomDialogFragment<DialogAiReSummaryEditBinding>() {
    companion object {
        const val KEY_LANGUAGE = "key_language"
        const val TAG = "BottomReSummaryDialog"

        /**
         * The codes travel in the fragment arguments rather than a field, so languageList can read
         * them back after the fragment is recreated.
         */
        fun newInstance(languageList: List<String>): BottomReSummaryDialog {
            return BottomReSummaryDialog().apply {
                arguments = Bundle().apply {
                    putStringArrayList(KEY_LANGUAGE, languageList as ArrayList<String>)
                }
            }
        }
    }

    /**
     * Read once on first use; with no arguments it falls back to an empty list.
     */
    private val languageList: ArrayList<String> by lazy {
        arguments?.getStringArrayList(KEY_LANGUAGE) ?: arrayListOf()
    }

    /**
     * Starts on the first language code, so languageList must hold at least one entry. Its partner
     * count, topic and aspect are filled in later by the popups, initText and the click handler.
     */
    private val selectedBean: CommonSelectBean by lazy {
        CommonSelectBean(languageCode = languageList[0])
    }

    /**
     * Ten options with partnerNumber 1 to 10; index 1 is checked, so the default is 2
     * participants. isChecked is set only here and does not follow later picks.
     */
    private val partnerList = List(10) { index ->
        CommonSelectBean(
            isChecked = index == 1,
            type = CommonSelectBean.Type.PARTNER,
            partnerNumber = index + 1
        )
    }

    /**
     * Rebuilt each time the popup opens, so the check mark follows the current
     * selectedBean.languageCode: with two codes and the second one selected, only the second entry
     * is checked.
     */
    private fun getLanguageBean(languageCodeList: List<String>): List<CommonSelectBean> {
        return languageCodeList.map { languageCode ->
            CommonSelectBean(
                isChecked = languageCode == selectedBean.languageCode,
                type = CommonSelectBean.Type.LANGUAGE,
                languageCode = languageCode
            )
        }
    }

    /**
     * The views are filled before the listeners are attached, so the restored texts are what the
     * first click reads.
     */
    override fun DialogAiReSummaryEditBinding.initView() {
        initText()
        initListener()
        logD("languageList: $languageList")
    }

    /**
     * Positional mapping in the order language, partner count, aspect, topic; this order must
     * match the AiReSummaryBean constructor.
     */
    private fun convertSelectBean(selectBean: CommonSelectBean) = AiReSummaryBean(
        selectBean.languageCode,
        selectBean.partnerNumber,
        selectBean.aspect,
        selectBean.topic,
    )

    override fun onStart() {
        super.onStart()
        dialog?.let {
            // Runs in onStart because the dialog exists by then. Giving the sheet the full screen
            // height and the expanded state opens it fully rather than peeking.
            val bottomSheet = it.findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet)
            bottomSheet?.let {
                it.layoutParams.height = ScreenUtils.getScreenHeight()
                val behavior = BottomSheetBehavior.from(it)
                behavior.state = BottomSheetBehavior.STATE_EXPANDED
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style has to be set before the dialog is created, which happens after onCreate.
        setStyle(STYLE_NORMAL, R.style.BottomSheetDialog)
    }

    private fun initListener() {
        mBinding.tvAiSummary.setOnClickListener {
            IxleFenAnalytics.track(SensorsCustomEvent.IxleFenAIMinutesRegenerate)
            SensorsUtil.trackEvent(
                "AISummaryRegenerateButton",
                hashMapOf("ProductModel" to HomeServiceImplWrap.getProductModel())
            )
            // Topic and aspect reach selectedBean only here, read from the views at click time.
            selectedBean.topic = mBinding.etTopic.text.trim()
            selectedBean.aspect = mBinding.tvAspectChoose.text?.trim().toString()
            // Built before validation, but used only if every check below passes.
            val bean = convertSelectBean(selectedBean)
            logD("selectedBean = $selectedBean")
            // copy() shows CommonSelectBean is a data class, so == compares property values.
            // Resending the same request is refused with a prompt to change it, and this check
            // runs before the blank checks.
            if (lastSelectBean != null && lastSelectBean == selectedBean) {
                showToast(getString(R.string.optimize_prompt_before_regenerate))
                return@setOnClickListener
            }
            // A blank aspect and a blank topic show the same toast.
            if (selectedBean.aspect.trim().isEmpty()) {
                showToast(getString(R.string.fill_prompt))
                return@setOnClickListener
            }
            if (selectedBean.topic.trim().isEmpty()) {
                showToast(getString(R.string.fill_prompt))
                return@setOnClickListener
            }
            logD("reSummaryCompleteCallback final data = $bean")
            // This is stored before the callback runs. The value outlives this dialog, and
            // initText uses it to prefill the next one. It is a copy of selectedBean.
            lastSelectBean = selectedBean.copy()
            reSummaryCompleteCallback?.invoke(bean)
        }

        mBinding.ivClose.setOnClickListener {
            // The keyboard is hidden first because the topic field may still have focus.
            // dismissAllowingStateLoss also dismisses after the state has been saved.
            activity?.let { KeyboardUtils.hideSoftInput(it.window) }
            dismissAllowingStateLoss()
        }

        mBinding.tvLanguageChoose.setOnClickListener { view ->
            showSelectPopupWindow(
                view as TextView,
                getLanguageBean(languageList)
            )
        }
        mBinding.tvPartnersChoose.setOnClickListener { view ->
            showSelectPopupWindow(
                view as TextView,
                partnerList
            )
        }
    }

    private fun showSelectPopupWindow(anchorView: TextView, dataList: List<CommonSelectBean>) {
        activity?.let {
            PopSelectViewHelper(it).apply {
                // Each pick writes its label to the anchor view and copies only the chosen field
                // into selectedBean; the other fields keep their values.
                addSelectListData(dataList) { selectBean ->
                    when (selectBean.type) {
                        CommonSelectBean.Type.PARTNER -> {
                            // The "XXX" placeholder in the string is replaced by the number; for
                            // partnerNumber 5, "XXX" becomes "5".
                            val partnerText =
                                BaseApp.context().getString(R.string.participants_choice).replace(
                                    "XXX",
                                    "${selectBean.partnerNumber}"
                                )
                            anchorView.text = partnerText
                            selectedBean.partnerNumber = selectBean.partnerNumber
                            logD("selectedBean.partnerNumber = ${selectedBean.partnerNumber}")
                            dismiss()
                        }

                        CommonSelectBean.Type.LANGUAGE -> {
                            // This label comes from getLanguageNameByCode, while initText uses
                            // getFullLanguageName for the same view.
                            val languageName = TransLanguageTool.getLanguageNameByCode(
                                selectBean.languageCode
                            )
                            anchorView.text = languageName
                            selectedBean.languageCode = selectBean.languageCode
                            logD("selectedBean.languageCode = ${selectedBean.languageCode}")
                            dismiss()
                        }
                    }
                }
                //打开
                showAsDropDown(anchorView)
            }
        }
    }

    /**
     * Defaults are written first, then overwritten by the last accepted selection if there is one.
     * The views are restored, and selectedBean takes the last language and partner count.
     */
    private fun initText() {
        mBinding.tvLanguageChoose.text =
            TransLanguageTool.getFullLanguageName(languageList[0])
        // The default text uses the checked partner entry, which is 2.
        mBinding.tvPartnersChoose.text =
            BaseApp.context().getString(R.string.participants_choice).replace(
                "XXX",
                "${partnerList.find { it.isChecked }?.partnerNumber}"
            )
        mBinding.etTopic.setHintText(getString(R.string.topic_input_example))

        // Topic and aspect are restored only into the views; selectedBean takes them from the
        // views on the next click.
        lastSelectBean?.let {
            selectedBean.languageCode = it.languageCode
            selectedBean.partnerNumber = it.partnerNumber
            mBinding.etTopic.setText(it.topic)
            mBinding.tvAspectChoose.setText(it.aspect)
            mBinding.tvLanguageChoose.text =
                TransLanguageTool.getFullLanguageName(it.languageCode)
            mBinding.tvPartnersChoose.text =
                BaseApp.context().getString(R.string.participants_choice).replace(
                    "XXX",
                    "${it.partnerNumber}"
                )
        }
    }

    /**
     * Stays null until set. A valid click with no callback still records lastSelectBean, because
     * ?.invoke only skips the call.
     */
    private var reSummaryCompleteCallback: ((AiReSummaryBean) -> Unit)? = null
    fun setReSummaryCompleteCallback(callback: ((AiReSummaryBean) -> Unit)) {
        reSummaryCompleteCallback = callback
    }
}
