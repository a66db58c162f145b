/*
 * Shows one saved translation history record as a message list and lets the user rename it,
 * multi-select messages to delete or export as a text file, add custom translations from a long
 * press, and open an AI summary. The record is read once from the IntentHelper object store, and
 * its mode name decides which of the two adapters is built, so the other adapter field stays null
 * and every shared action calls both through safe calls. Which title-bar state is showing is held
 * only in the drawable id stored in each icon's tag, and the click handlers branch on that tag.
 * Deletes persist a trimmed copy through the view model first and change the in-memory record and
 * lists only after that update reports success.
 */
package co.rendania.module_translate.ui.activity

import alertsheet.SheetItem
import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.core.content.FileProvider
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import co.rendania.custom_translation.ui.bean.CustomTranslateBean
import co.rendania.custom_translation.ui.dialog.CustomTranslateEditDialog
import co.rendania.custom_translation.ui.vm.VMCustomTranslation
import co.rendania.custom_translation.util.CustomTransUtils
import co.rendania.module_translate.bean.HistoryEntity
import co.rendania.module_translate.bean.MsgBean
import co.rendania.module_translate.databinding.TranslateActivityHistoryDetailBinding
import co.rendania.module_translate.interface_.OnLongClickCustomAction
import co.rendania.module_translate.tools.ModeJudgeUtil
import co.rendania.module_translate.ui.adapter.HistoryMsgAdapterListen
import co.rendania.module_translate.ui.adapter.MsgAdapterSameSide
import co.rendania.module_translate.ui.selecttext.SelectTextEventBus
import co.rendania.module_translate.ui.vm.HistoryViewModel
import com.blankj.utilcode.util.KeyboardUtils
import com.soldaro.alert.Alert
import com.rendania.upup.base.BaseApp
import com.rendania.upup.base.ktx.dp2px
import com.rendania.upup.base.ktx.gone
import com.rendania.upup.base.ktx.invisible
import com.rendania.upup.base.ktx.visible
import com.rendania.upup.base.utils.SpUtils
import com.rendania.upup.base.utils.logD
import com.rendania.upup.base.utils.logE
import com.rendania.upup.base.utils.showToast
import com.rendania.upup.comm.R
import com.rendania.upup.comm.constant.TmkProductType
import com.rendania.upup.comm.constant.TranslateMode
import com.rendania.upup.comm.databinding.CommDialogConfirmCancelBinding
import com.rendania.upup.comm.service.home.HomeServiceImplWrap
import com.rendania.upup.comm.utils.IntentHelper
import com.rendania.upup.comm.utils.SensorsUtil
import dagger.hilt.android.AndroidEntryPoint
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Hilt entry point; the binding and view-model type arguments go to the generated Hilt base class.
 */
@AndroidEntryPoint
class TranslateActivityHistoryDetail : Hilt_TranslateActivityHistoryDetail<TranslateActivityHistoryDetailBinding, HistoryViewModel>() {

    /**
     * lateinit, assigned in onCreate before super.onCreate and read in initView to choose the
     * adapter; reading it before that assignment throws.
     */
    private lateinit var mTranslateMode: TranslateMode
    
    override val mViewModel: HistoryViewModel by viewModels()
    
    /**
     * Activity-scoped view model behind the custom-translation edit dialog opened from a long
     * press.
     */
    val vmCustomTranslation: VMCustomTranslation by viewModels()

    /**
     * Set only when the mode is not a listen mode; null otherwise, so every use goes through a
     * safe call.
     */
    var mNormalAdapter: MsgAdapterSameSide? = null

    /**
     * Set only in listen mode, the counterpart of mNormalAdapter; at most one of the two is
     * non-null.
     */
    var mListenAdapter: HistoryMsgAdapterListen? = null
    
    // 如果大于-1 就进行定位
    var locateToIndex: Int = -1

    /**
     * Resolved on first use from the IntentHelper store under "HistoryEntity"; an absent entry
     * gives null, and title and messages are later changed on this same instance.
     */
    private val mHistoryEntity: HistoryEntity? by lazy { IntentHelper.getObjectForKey("HistoryEntity") as HistoryEntity? }


    /**
     * Long-press action shared by both adapters: converts the message's language codes, sets them
     * as the view model's pair, and opens an edit dialog with the pressed text as source;
     * submitting saves it through saveCustomListById.
     */
    private val myOnCustomAction = object : OnLongClickCustomAction {
        override fun onSelectCustom(item: MsgBean, content: String, position: Int) {
            // The !! throws if the message has no source or target code.
            val srcCode = CustomTransUtils.convertSupportCodes(item.srcCode!!)
            val dstCode = CustomTransUtils.convertSupportCodes(item.dstCode!!)
            vmCustomTranslation.updateLanguagePair(srcCode, dstCode)
            val dialog = CustomTranslateEditDialog.newInstance("history", CustomTranslateBean(sourceText = content, targetText = "", translationText = "", sourceCode = srcCode, targetCode = dstCode))
            dialog.setOnSubmitClickListener {
                vmCustomTranslation.saveCustomListById(it.sourceCode, it.targetCode, it.sourceText, it.translationText, it.customTranslationText)
            }
            dialog.show(supportFragmentManager, "CustomTranslateEditDialog")
        }
    }

    /**
     * Reads the mode and the scroll target before super.onCreate; an absent record falls back to
     * an empty mode name, and an absent "LocateToIndex" extra gives -1, which means no scroll.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        mTranslateMode = ModeJudgeUtil.getModeByModeName(mHistoryEntity?.translateModeName ?: "")
        locateToIndex = intent.getIntExtra("LocateToIndex", -1)
        super.onCreate(savedInstanceState)
    }

    override fun TranslateActivityHistoryDetailBinding.initView() {
        vTitleTv.text = mHistoryEntity?.title
        vTitleEdit.setText(mHistoryEntity?.title)
        // Starting tag for the three-state right icon; it must be set through
        // setImageSourceWithTag, because the click handler compares the tag, not the image.
        setImageSourceWithTag(mBinding.vTitleRightIcon, R.mipmap.tools_nav_icon_multiple)
        // Listen modes get HistoryMsgAdapterListen and every other mode gets MsgAdapterSameSide;
        // both receive the record's message list and the same long-press action.
        if (ModeJudgeUtil.isListenMode(mTranslateMode)) {
            // 创建适配器
            val messageList = (mHistoryEntity?.messages ?: arrayListOf())
            mListenAdapter = HistoryMsgAdapterListen(messageList, true).apply {
                onCustomAction = myOnCustomAction
            }
            vRecycleView.layoutManager = LinearLayoutManager(this@TranslateActivityHistoryDetail)
            vRecycleView.adapter = mListenAdapter
        }else{
            // 创建适配器
            val messageList =( mHistoryEntity?.messages ?: arrayListOf())
            mNormalAdapter = MsgAdapterSameSide(messageList, true).apply {
                onCustomAction = myOnCustomAction
            }
            vRecycleView.layoutManager = LinearLayoutManager(this@TranslateActivityHistoryDetail)
            vRecycleView.adapter = mNormalAdapter
        }

        // Scrolls 300 ms after launch inside lifecycleScope, so the scroll is dropped if the
        // activity is destroyed first; for example, LocateToIndex 4 smooth-scrolls to row 4.
        if (locateToIndex > -1) {
            lifecycleScope.launch {
                delay(300)
                vRecycleView.smoothScrollToPosition(locateToIndex)
            }
        }

        // ZERO 产品或 AI 总结开关关闭时，不显示 AI 总结按钮
        if (mHistoryEntity == null) {
            mBinding.tvAiSummary.visibility = View.GONE
        } else {
            // The AI summary button is hidden for ZERO products or when the preference is off; the
            // preference defaults to true, so a non-ZERO record with no stored preference shows
            // the button.
            val productTypeCode = mHistoryEntity!!.productTypeCode
            val isZeroProduct = productTypeCode == TmkProductType.ZERO.code
            val isSwitchOff= !SpUtils.getBoolean("IS_SHOW_AI_SUMMARIZE", true)
            val shouldHideAiSummary = isZeroProduct || isSwitchOff
            mBinding.tvAiSummary.visibility = if (shouldHideAiSummary) View.GONE else View.VISIBLE
        }


        // 创建一个尾部占位 View
        val footerView = View(this@TranslateActivityHistoryDetail)
        val layoutParams: ViewGroup.LayoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // Gives the footer a fixed height of 68 dp, which leaves empty space after the last
        // message.
        layoutParams.height = 68f.dp2px
        footerView.layoutParams = layoutParams
        // 添加 View 至列表尾部
        mNormalAdapter?.addFooterView(footerView)
        // The same footer view is given to both adapters, but only one of them exists, so the view
        // gets a single parent.
        mListenAdapter?.addFooterView(footerView)

    }

    override fun initListener() {


        with(mBinding) {


            // Tapping the title switches to the edit row, hides both side icons, puts the cursor
            // after the current title (0 if there is none) and opens the keyboard; the title is
            // saved later by the keyboard listener, not here.
            llTopSelect.setOnClickListener {
                // 点击编辑
                llTopSelect.gone()
                llTopEdit.visible()

                // 编辑时隐藏返回和右侧按钮
                vBackIcon.invisible()
                vTitleRightIcon.invisible()

                // 光标移到标题末尾
                vTitleEdit.requestFocus()
                vTitleEdit.setSelection(mHistoryEntity?.title?.length ?: 0)
                KeyboardUtils.showSoftInput()


            }

            // 右上角按钮：多选 / 全选 / 取消全选
            vTitleRightIcon.setOnClickListener {
                // 点击后，左边变为x号，右边变为全选按钮
                // 全选按钮先展示未全选，再次点击展示已全选
                // 再点击则变回去
                if(mBinding.vTitleRightIcon.tag == R.mipmap.tools_nav_icon_multiple){
                    // First press enters selection mode: the back icon becomes a close icon, and
                    // the right icon becomes the not-all-selected icon.
                    setImageSourceWithTag(mBinding.vBackIcon, R.mipmap.tools_nav_icon_close_def)
                    setImageSourceWithTag(
                        mBinding.vTitleRightIcon,
                        R.mipmap.uikit_control_picker_selction
                    )
                    showControlBar()
                }else if(mBinding.vTitleRightIcon.tag == R.mipmap.uikit_control_picker_selction){
                    // Second state: selects every message and switches to the all-selected icon. A
                    // further press takes the branch below, which clears the selection. A tag
                    // matching none of the three ids does nothing.
                    setImageSourceWithTag(mBinding.vTitleRightIcon,R.mipmap.uikit_control_picker_sel)
                    mNormalAdapter?.selectAll() // 全选
                    mListenAdapter?.selectAll() // 全选
                }else if (mBinding.vTitleRightIcon.tag == R.mipmap.uikit_control_picker_sel){
                    setImageSourceWithTag(mBinding.vTitleRightIcon,R.mipmap.uikit_control_picker_selction)
                    mNormalAdapter?.unSelectAll() // 取消全选
                    mListenAdapter?.unSelectAll() // 取消全选
                }
            }

            // With the close tag, this leaves selection mode and restores both icons; with any
            // other tag, it finishes the activity.
            mBinding.vBackIcon.setOnClickListener {
                // 关闭触发返回
                // 如果vBackIcon是x，就取消选中，则变成返回
                // 如果vBackIcon是<，就返回
                if (mBinding.vBackIcon.tag == R.mipmap.tools_nav_icon_close_def){
                    hideControlBar()
                    setImageSourceWithTag(mBinding.vBackIcon,R.mipmap.tools_nav_icon_back_black_def)
                    setImageSourceWithTag(mBinding.vTitleRightIcon,R.mipmap.tools_nav_icon_multiple)
                }else{
                    finish()
                }

            }

            mBinding.tvAiSummary.setOnClickListener {
                // Stops here when requireAiSummaryLogin returns false; nothing is tracked and no
                // screen opens.
                if (!requireAiSummaryLogin()) return@setOnClickListener
                val historyEntity = mHistoryEntity
                if (historyEntity != null) {
                    // 埋点用的模式名称
                    val modelType = when (historyEntity.translateModeName) {
                        TranslateMode.WT2_SIMUL.modeName,
                        TranslateMode.WTX_DUPLEX_SIMUL.modeName -> "同传模式"

                        TranslateMode.WT2_LISTEN.modeName,
                        TranslateMode.M2_LISTEN.modeName,
                        TranslateMode.M3_LISTEN.modeName,
                        TranslateMode.WTX_LISTEN.modeName -> "听译模式"

                        TranslateMode.WT2_SPEAK.modeName,
                        TranslateMode.M2_SPEAKER.modeName,
                        TranslateMode.WTX_SPEAK_SIMUL.modeName,
                        TranslateMode.M3_SPEAKER.modeName -> "外放模式"

                        TranslateMode.WT2_MANUAL.modeName,
                        TranslateMode.M2_TRANSLATE.modeName,
                        TranslateMode.WTX_TOUCH_SIMUL.modeName,
                        TranslateMode.M3_TRANSLATE.modeName -> "触控模式"

                        TranslateMode.W4_PRO_DUPLEX_SIMUL.modeName,
                        TranslateMode.W4_PLUS_DUPLEX_SIMUL.modeName -> "双人对话"

                        TranslateMode.W4_PRO_LISTEN.modeName,
                        TranslateMode.W4_PRO_SPEAK.modeName,
                        TranslateMode.W4_PLUS_LISTEN.modeName,
                        TranslateMode.W4_PLUS_SPEAK.modeName -> "现场收听"

                        TranslateMode.W4_PRO_MUSIC.modeName,
                        TranslateMode.W4_PLUS_MUSIC.modeName -> "音视频翻译"

                        TranslateMode.W4_PRO_CALL.modeName,
                        TranslateMode.W4_PLUS_CALL.modeName -> "通话翻译"

                        TranslateMode.W4_DUPLEX_SIMUL.modeName -> "双人对话"

                        TranslateMode.W4_LISTEN.modeName,
                        TranslateMode.W4_SPEAK.modeName -> "现场收听"

                        TranslateMode.W4_MUSIC.modeName -> "音视频翻译"

                        else -> ""
                    }
                    // Sends the label together with the user's product name as the
                    // "HistoryAISummaryButton" event.
                    SensorsUtil.trackEvent(
                        "HistoryAISummaryButton",
                        hashMapOf(
                            "ModelType" to modelType,
                            "ProductModel" to HomeServiceImplWrap.getUserProduct().productName
                        )
                    )
                } else {
                    logE("mHistoryEntity is null")
                }
                // The record reaches AiSummaryActivity through the IntentHelper store under
                // "historyData"; the intent extras bundle is empty. This runs even when the record
                // is null.
                IntentHelper.addObjectForKey(mHistoryEntity, "historyData")
                startActivity(Intent(this@TranslateActivityHistoryDetail, AiSummaryActivity::class.java).apply {
                    putExtras(bundleOf())
                })
            }

            // 按后退实际按的是close
            onBackPressedDispatcher.addCallback(this@TranslateActivityHistoryDetail, object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    mBinding.vBackIcon.performClick()
                }
            })

            // 键盘监听：键盘关闭后恢复标题栏，并保存标题
            KeyboardUtils.registerSoftInputChangedListener(this@TranslateActivityHistoryDetail
            ) { i ->
                if (i <= 0) {
                    // The listener receives the keyboard height, and a height of 0 or less means
                    // the keyboard has closed. If the trimmed title is blank, the edit row stays
                    // open and nothing is saved. Otherwise the untrimmed text is saved, even when
                    // it is unchanged.
                    if(mBinding.vTitleEdit.text.trim().isNotEmpty()){
                        mBinding.llTopSelect.visible()
                        mBinding.llTopEdit.gone()
                        mBinding.vBackIcon.visible()
                        mBinding.vTitleRightIcon.visible()
                        // Renames the shared record in place, then persists it through
                        // updateHistoryList.
                        mHistoryEntity?.let {
                            it.title = mBinding.vTitleEdit.text.toString()
                            mBinding.vTitleTv.text = it.title
                            mViewModel.updateHistoryList(listOf(it))
                        }
                    }
                }
            }


            // Tapping a row toggles that message's selection. The adapter is cast to its concrete
            // type to reach the data list.
            mNormalAdapter?.setOnItemClickListener { adapter, _, position ->
                // 设置点击切换选中状态
                mNormalAdapter?.selectOrNot((adapter as MsgAdapterSameSide).data[position])
            }
            mListenAdapter?.setOnItemClickListener { adapter, _, position ->
                // 设置点击切换选中状态
                mListenAdapter?.selectOrNot((adapter as HistoryMsgAdapterListen).data[position])
            }


            mBinding.llExport.setOnClickListener {
                showExportDialog()
            }

            // Checks only the adapter that exists: no selection shows a toast, and otherwise a
            // confirmation dialog opens.
            mBinding.llDelete.setOnClickListener {
                if(mNormalAdapter != null && mNormalAdapter!!.selectedList.isEmpty()) {
                    showToast(getString(R.string.trans_please_select_content_first))
                } else if(mListenAdapter != null && mListenAdapter!!.selectedList.isEmpty()) {
                    showToast(getString(R.string.trans_please_select_content_first))
                } else {
                    showDeleteDialog()
                }
            }



        }


    }

    /**
     * Runs in lifecycleScope because updateHistoryItem is called from a coroutine. The confirm
     * button dismisses the dialog without waiting for this to finish.
     */
    private fun doDelete(){
        lifecycleScope.launch {

            // 收集当前选中的消息
            val currentList = ArrayList<MsgBean>()
            mNormalAdapter?.let {
                currentList.addAll(it.selectedList)
            }
            mListenAdapter?.let {
                currentList.addAll(it.selectedList)
            }

            // With no record, nothing is removed or refreshed.
            val entity = mHistoryEntity ?: return@launch

            // Removal matches on session, so every message whose session equals a selected one
            // goes; for example, selected session s1 with messages [s1, s2, s1] leaves [s2].
            val listNoSelect = entity.messages.toMutableList()

            listNoSelect.removeAll { bean ->
                currentList.map { it.session }.toMutableList().contains(bean.session)
            }

            // Persists a copy, so the record and lists stay untouched when the update returns
            // false, and the selection remains.
            val result = mViewModel.updateHistoryItem(entity.copy(messages = listNoSelect))

            if (!result) return@launch

            entity.messages = listNoSelect

            mNormalAdapter?.setList(entity.messages)
            mNormalAdapter?.notifyDataSetChanged()

            mListenAdapter?.setList(entity.messages)
            mListenAdapter?.notifyDataSetChanged()

            // In selection mode the back icon carries the close tag, so this click leaves
            // selection mode rather than finishing.
            mBinding.vBackIcon.performClick() // 退出选择模式
            // If the last message was deleted, the now-empty record's page closes.
            if (entity.messages.isEmpty()) finish() // 本条目没有内容了，关闭页面

        }
    }


    override fun initObserve() {

    }


    /**
     * Hides the keyboard and unregisters the SelectTextEventBus instance before the base teardown.
     */
    override fun onDestroy() {
        KeyboardUtils.hideSoftInput(window)
        SelectTextEventBus.instance.unregister()
        super.onDestroy()
    }

    /**
     * 设置图片，并把资源 id 记录到 tag 中
     */
    private fun setImageSourceWithTag(imageView: ImageView, redId: Int){
        imageView.setImageResource(redId)
        // The tag is the only record of which icon is showing; the click handlers compare it
        // against these drawable ids.
        imageView.tag = redId
    }

    private fun showControlBar(){
        // The root layout animates to its end state, and the adapters then switch to row
        // selection.
        mBinding.root.transitionToState(co.rendania.module_translate.R.id.end)
        // 设置适配器列表进入选中状态
        mNormalAdapter?.isSelectState = true
        mListenAdapter?.isSelectState = true
    }

    private fun hideControlBar(){
        // Animates back to the start state and clears both the select state and every selection,
        // so the next entry starts with nothing selected.
        mBinding.root.transitionToState(co.rendania.module_translate.R.id.start)
        // 设置适配器列表退出选中状态
        mNormalAdapter?.isSelectState = false
        mNormalAdapter?.unSelectAll()

        mListenAdapter?.isSelectState = false
        mListenAdapter?.unSelectAll()
    }

    private fun showDeleteDialog() {
        val titleString = getString(R.string.common_alert_tip)
        val content = getString(R.string.trans_do_you_want_delete_records)
        val confirmString = getString(R.string.common_ok)
        val cancelString = getString(R.string.common_cancel)
        // A plain Dialog with the transparent style and the shared confirm/cancel layout; the
        // close icon is hidden, and cancel simply dismisses.
        val dialog = Dialog(this, R.style.comm_transparent_dialog)
        val binding: CommDialogConfirmCancelBinding = CommDialogConfirmCancelBinding.inflate(dialog.layoutInflater).apply {
            vTitleTv.text = titleString
            if (titleString.isEmpty()) vTitleTv.gone()

            vContentTv.text = content
            vCancelTv.text = cancelString
            vCloseIv.visibility = View.GONE
            vConfirmTv.text = confirmString
            // Confirm starts the delete coroutine and dismisses at once.
            vConfirmTv.setOnClickListener {
                doDelete()
                dialog.dismiss()
            }

            vCancelTv.setOnClickListener {
                dialog.dismiss()
            }
            vCloseIv.setOnClickListener {
                dialog.dismiss()
            }
        }
        dialog.setContentView(binding.root)
        dialog.show()
    }

    private fun showExportDialog() {
        val actionList = ArrayList<SheetItem>() // 弹窗选项列表

        // 收集当前选中的消息
        val currentList = ArrayList<MsgBean>()
        mNormalAdapter?.let {
            currentList.addAll(it.selectedList)
        }
        mListenAdapter?.let {
            currentList.addAll(it.selectedList)
        }
        // Export needs at least one selected message; otherwise it shows the same toast as delete
        // and returns.
        if (currentList.isEmpty()) {
            showToast(getString(R.string.trans_please_select_content_first))
            return
        }
        val titleString = getString(R.string.mine_history) + " " + " " + mHistoryEntity?.title

        val item1 = SheetItem(
            getString(R.string.history_exportFile_txt), // 导出文件（txt）
            getColor(R.color.comm_text_blue),
        )
        actionList.add(item1)
        // Bottom sheet with one item, the txt export at position 0, plus a cancel button.
        Alert(this).setType(Alert.Type.BOTTOM).apply {
            setCancelText(BaseApp.context().getString(R.string.common_cancel))
            setCancelTextColor(getColor(R.color.comm_text_blue))
            addItems(actionList)
            setOnItemClickListener { _, position ->
                when (position) {
                    0 -> {
                        shareTextContent2(titleString, currentList)
                    }
                }
            }
            show()
        }
    }

    override fun initRequestData() {

    }
    private fun shareTextContent2(title: String, selectedList: List<MsgBean>) {
        // Tracked before any file work, so the event is sent even if the export then fails.
        SensorsUtil.trackEvent("SingleRecordMoreSettingsShareText", hashMapOf("ProductModel" to HomeServiceImplWrap.getUserProduct().productName))
        try {
            // The name carries only the date, as in Rendania_yyyy-MM-dd.txt. Exports on the same
            // day reuse one file: writeText truncates it, then appendText adds to it.
            val fileName =
                "Rendania_" + SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date()) + ".txt"
            // The app-specific Documents folder; a null folder throws and falls through to the
            // catch below.
            val documentsDir = getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS)
                ?: throw IllegalStateException("External files dir is null")
            if (!documentsDir.exists()) {
                documentsDir.mkdirs()
            }
            val file = File(documentsDir, fileName)
            // 写入时间
            if (selectedList.isNotEmpty()) {
                // 取第一条消息的时间作为导出时间，没有则用记录的日期
                val timeMillis = selectedList[0].modeStartTime.takeIf { it > 0 } ?: mHistoryEntity?.date?.time ?: return
                val timeStr = com.blankj.utilcode.util.TimeUtils.millis2String(timeMillis)
                file.writeText("Time: $timeStr\n")
            }
            // Writes each message as recognized text, then translated text, with a blank line
            // between messages.
            for (item in selectedList) {
                file.appendText("${item.recognizeResult.text} \n")
                file.appendText("${item.translateResult.text} \n\n")
            }
            // The authority must match a FileProvider declared for this package, with a path
            // covering the Documents folder, or getUriForFile throws.
            val fileUri: Uri = FileProvider.getUriForFile(
                this,
                "${packageName}.translate.provider",
                file
            )
            val intent = Intent(Intent.ACTION_SEND).apply {
                type = "text/plain"
                putExtra(Intent.EXTRA_SUBJECT, title)
                putExtra(Intent.EXTRA_STREAM, fileUri)
                // Lets the app chosen in the share sheet read the file URI.
                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            }
            startActivity(Intent.createChooser(intent, getString(R.string.common_share_text)))
        } catch (e: Exception) {
            // Every failure is only logged, so the user gets no feedback.
            logD("文件导出异常$e")
        }
    }


    override fun onPause() {
        // Closes the keyboard opened from the title editor whenever the page is paused.
        KeyboardUtils.hideSoftInput(mBinding.vTitleEdit)
        super.onPause()
    }


    
}
