/*
 * Shows a full-height bottom sheet where a new user picks a language for one side of a
 * translation. That side is identified by a direction and a translate mode. newInstance packs the
 * direction, the mode, a JSON-encoded recent list and the current code into arguments, and
 * onCreate unpacks them. initView then builds the title and the full language tree from the view
 * model. Each pick rewrites the title in place, notifies onLanChooseListener and stores the code
 * by direction, and on dismissal the stored codes are posted as a LanguageUpdateEvent.
 */
package co.rendania.new_user.ui.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.log.Logger2
import co.rendania.module_translate.bean.CommonLanguageBean
import co.rendania.module_translate.bean.Language
import co.rendania.module_translate.bean.LanguageJsonBeanChild
import co.rendania.module_translate.bean.LanguageJsonBeanParent
import co.rendania.module_translate.constant.LanDirection
import co.rendania.module_translate.databinding.DialogNewUserSelectLanguageBinding
import co.rendania.module_translate.tools.TransLanguageTool
import co.rendania.module_translate.tools.TransManager
import co.rendania.module_translate.tools.TransStringUtil
import co.rendania.module_translate.ui.adapter.CommonLanguageAdapter
import co.rendania.module_translate.ui.fragment.base.BottomSettingFragment
import co.rendania.new_user.ui.adapter.LanguageAdapterNewUser
import co.rendania.new_user.ui.vm.NewUserDialogViewModel
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.GsonUtils
import com.google.gson.reflect.TypeToken
import com.chad.library.adapter.base.entity.node.BaseNode
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.rendania.upup.base.utils.EventBusUtils
import com.rendania.upup.base.utils.logD
import com.rendania.upup.comm.R
import com.rendania.upup.comm.constant.TranslateMode
import com.rendania.upup.comm.model.LanguageUpdateEvent
import java.lang.reflect.Type
import java.util.LinkedList

/**
 * The title given here is only returned by getTitle; newInstance uses the default empty one.
 */
class NewUserLanguageChooseDialog(private val title: String = "") :
    BottomSettingFragment<DialogNewUserSelectLanguageBinding>() {
    private lateinit var rootView: View
    private var allLanList = mutableListOf<Language>()
    /**
     * Starts empty; onCreate may replace it with the list decoded from the arguments, and
     * initRecentLanguages later refills it from TransManager.
     */
    private var recentList = LinkedList<CommonLanguageBean>()
    private var allAdapterNew: LanguageAdapterNewUser = LanguageAdapterNewUser()
    var commonAdapter: CommonLanguageAdapter? = null

    // 当前弹窗是对应的说话人哪一方
    private var directionLan = LanDirection.None
    /**
     * Stays UNKNOWN unless the arguments carry a mode; every mode other than Text uses the
     * mother/foreign recent lists.
     */
    private var mTranslateMode = TranslateMode.UNKNOWN
    private val viewModel by viewModels<NewUserDialogViewModel>()

    companion object {
        const val TAG = "NewUserLanguageChooseDialog"
        fun newInstance(
            lanDirection: LanDirection,
            translateMode: TranslateMode,
            recentList: List<CommonLanguageBean>? = null,
            selectedLanguageCode: String
        ): NewUserLanguageChooseDialog {
            // Values travel through the arguments Bundle, so onCreate reads them back; a null
            // recentList is serialized by Gson as the text null, which decodes back to null and
            // leaves the empty default in place.
            val fragment = NewUserLanguageChooseDialog()
            val args = Bundle()
            args.putParcelable("lanDirection", lanDirection)
            args.putParcelable("translateMode", translateMode)
            args.putString("recentList", GsonUtils.toJson(recentList))
            args.putString("selectedLanguageCode", selectedLanguageCode)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Seeded from the last languages used; onCreate overrides both in Text mode, and of the two
     * only codeOther is later changed by a pick.
     */
    private var codeSelf: String = TransManager.lastlyUseLanguageMother
    private var codeOther: String = TransManager.lastlyUseLanguageOther
    var onLanChooseListener: ((code: String) -> Unit)? = null
    /**
     * Start and length of the language name inside vTop's text, so a later pick can replace
     * exactly that span; both stay -1 until initView sets them.
     */
    private var languageIndex: Int = -1
    private var languageLength: Int = -1
    private var selectedLanguageCode = ""

    override fun DialogNewUserSelectLanguageBinding.initView() {
        rootView = root
        // Fixes the content height at the screen height minus 12dp, so the lists get almost the
        // whole screen.
        llTotalContent.layoutParams = (llTotalContent.layoutParams as ConstraintLayout.LayoutParams).apply {
            height = ScreenUtils.getScreenHeight() - SizeUtils.dp2px(12f)
        }
        tvPleaseSelectLan.text = TransStringUtil.getDefaultStringById(R.string.trans_simul_guide1_title)
        tvTotal.text = TransStringUtil.getDefaultStringById(R.string.trans_all_language)
        // 弹窗title
        val languageTitle = TransLanguageTool.getLanguageNameByCode(selectedLanguageCode, true)
        // The layout text holds an XXX placeholder for the language name, and the name's position
        // is recorded after the swap; for example "Select XXX" with "English" gives "Select
        // English", index 7, length 7.
        vTop.text = vTop.text.toString().replace("XXX", languageTitle)
        languageIndex = vTop.text.indexOf(languageTitle)
        languageLength = languageTitle.length
        // 常用语言列表
        commonAdapter = CommonLanguageAdapter()
        rvLanguage.layoutManager = LinearLayoutManager(context)
        // commonAdapter receives the recent list, but rvLanguage is given allAdapterNew below, so
        // the list on screen is the full language tree.
        commonAdapter!!.setData(recentList)
        // 所有语言列表
        viewModel.doMapAllLanNode(selectedLanguageCode)
        allAdapterNew.setList(viewModel.rawAllLanNode)
        Logger2.a(TAG, "所有语言: $allLanList")
        rvLanguage.adapter = allAdapterNew
        // 初始化recentList
        initRecentLanguages()
        Logger2.a(TAG, "recentList: $recentList")
        initListener()
        initObserver()

        // Marks the current code as chosen in the tree once the adapter holds its nodes.
        allAdapterNew.setChooseLanguage(selectedLanguageCode)
    }

    private fun initListener() {
        // 所有语言列表，点击选中
        allAdapterNew.chooseListener = (object : LanguageAdapterNewUser.OnLanguageChooseListener {
            // Only parent and child language nodes carry a code; any other node leaves lanCode and
            // languageTitle empty, and the callback still fires with the empty code.
            override fun onChoose(item: BaseNode) {
                var lanCode = ""
                var languageTitle = ""
                if (item is LanguageJsonBeanParent) {
                    lanCode = item.code
                    languageTitle = TransLanguageTool.getLanguageNameByCode(lanCode, true)
                } else if (item is LanguageJsonBeanChild) {
                    lanCode = item.code
                    languageTitle = TransLanguageTool.getLanguageNameByCode(lanCode, true)
                }
                logD("选择了语言：$lanCode，languageTitle = $languageTitle")
                onLanChooseListener?.invoke(lanCode)
                // The listener is invoked before the code is stored, so it sees the new code ahead
                // of the dismiss event.
                updateLanguage(lanCode)
                // Swaps the recorded span for the new name; continuing the example, picking
                // "French" replaces the range 7 until 14 and yields "Select French", and the next
                // two lines store index 7 and length 6 for the following pick.
                mBinding.vTop.text =
                    mBinding.vTop.text.toString().replaceRange(
                        languageIndex,
                        languageIndex + languageLength,
                        languageTitle
                    )
                languageIndex = mBinding.vTop.text.indexOf(languageTitle)
                languageLength = languageTitle.length
            }
        })
        // 常用语言列表，点击选中
        commonAdapter!!.setOnCommonLanguageClickListener(object :
            CommonLanguageAdapter.OnCommonLanguageClickListener {
            override fun onChooseClick(
                view: View?,
                bean: CommonLanguageBean,
                position: Int
            ) {
                // A recent-language click stores the code, marks it as chosen in commonAdapter and
                // then notifies the listener, the reverse order of a tree pick.
                updateLanguage(bean.code)
                if (commonAdapter != null) {
                    commonAdapter!!.chooseLan = bean.code
                }
                onLanChooseListener?.invoke(bean.code)
            }
        })
    }

    private fun initObserver() {}

    private fun initRecentLanguages() {
        recentList.clear()
        // Text mode reads the text translation history lists and other modes read the
        // mother/foreign lists; a None direction leaves the list empty.
        if (mTranslateMode == TranslateMode.Text) {
            // 文本翻译
            if (directionLan == LanDirection.Mine) {
                // 我方
                recentList.addAll(TransManager.textTransSelfRecentLanList)
            } else if (directionLan == LanDirection.Other) {
                recentList.addAll(TransManager.textTransOtherRecentLanList)
            }
        } else {
            // 其它翻译模式
            recentList.clear()
            if (directionLan == LanDirection.Mine) {
                recentList.addAll(TransManager.recentlyUseMotherLanList)
            } else if (directionLan == LanDirection.Other) {
                recentList.addAll(TransManager.recentlyUseForeignLanList)
            }
        }
        commonAdapter?.notifyDataSetChanged()
    }

    private fun processAllLanNode(languages: MutableList<LanguageJsonBeanParent>) {
        Logger2.a("", "数据源更新，所有语言 $languages")
        allAdapterNew.setList(languages)
    }

    private fun saveUserHistory(bean: CommonLanguageBean, directionLan: LanDirection) {
        // 保存常用语言
        TransManager.saveRecentUsedLang(bean)
        // 保存最近使用语言
        if (mTranslateMode == TranslateMode.Text) {
            // 文本翻译
            if (directionLan == LanDirection.Mine) {
                // 我方
                TransManager.saveSelfUseLanTT(bean.code)
            } else if (directionLan == LanDirection.Other) {
                TransManager.saveOtherUseLanTT(bean.code)
            }
        } else {
            // 其它翻译模式
            if (directionLan == LanDirection.Mine) {
                TransManager.saveRecentlyUseMotherLan(bean)
            } else if (directionLan == LanDirection.Other) {
                TransManager.saveRecentlyUseForeignLan(bean)
            }
        }
    }

    /**
     * Mine picks go to selectedLanguageCode and Other picks go to codeOther, the two values
     * onDismiss posts; None stores nothing, and codeSelf is never changed here.
     */
    private fun updateLanguage(code: String) {
        if (directionLan == LanDirection.Mine) {
            selectedLanguageCode = code
        } else if (directionLan == LanDirection.Other) {
            codeOther = code
        }
    }

    override fun getTitle(): String {
        return title
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Missing values fall back to direction None, mode UNKNOWN, the existing empty recent
        // list, and zh-CN for the selected code.
        arguments?.let {
            val lanDirection = it.getParcelable<LanDirection>("lanDirection")
            this.directionLan = lanDirection ?: LanDirection.None
            val translateMode = it.getParcelable<TranslateMode>("translateMode")
            mTranslateMode = translateMode ?: TranslateMode.UNKNOWN
            val recentList = it.getString("recentList")
            val token: Type = object : TypeToken<LinkedList<CommonLanguageBean>>() {}.type
            this.recentList =
                GsonUtils.fromJson<LinkedList<CommonLanguageBean>>(recentList, token) ?: this.recentList
            // In Text mode the first entry of each text history list is used, with zh-CN and en-US
            // when a list is empty.
            if (mTranslateMode == TranslateMode.Text) {
                codeSelf = TransManager.textTransSelfRecentLanList.getOrNull(0)?.code ?: "zh-CN"
                codeOther = TransManager.textTransOtherRecentLanList.getOrNull(0)?.code ?: "en-US"
            }
            val code = it.getString("selectedLanguageCode")
            selectedLanguageCode = code ?: "zh-CN"
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Posts the codes even when nothing was picked, in which case listeners get the values set
        // in onCreate.
        EventBusUtils.postEvent(LanguageUpdateEvent(selectedLanguageCode, codeOther))
    }

    override fun onStart() {
        super.onStart()
        // Looks up the Material bottom sheet container inside the dialog; if it is found, it is
        // sized to the app screen height and expanded so it opens fully instead of at its peek
        // height.
        val bottomSheet: View? =
            dialog?.findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet)
        if (bottomSheet != null) {
            //这里可以强制设置高度,你可以根据屏幕尺寸进行计算
            bottomSheet.layoutParams.height = ScreenUtils.getAppScreenHeight()
            //这里拿到bottomSheet的行为
            val behavior = BottomSheetBehavior.from(bottomSheet)
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }
}
