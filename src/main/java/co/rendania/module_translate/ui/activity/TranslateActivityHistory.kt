/*
 * Shows the translation history for the user's product, narrowed to one translate mode, and runs
 * select, mark, delete and export actions on the list. onCreate reads the product and builds the
 * product menus before super.onCreate. initView wires both adapters. initRequestData asks the view
 * model for records, and the results come back through liveAllMsgs into processAllMsgs, which
 * refills the companion list mHistoryEntities and the adapter. Selection mode is tracked only
 * through drawable ids that setImageSourceWithTag stores as view tags. Records deleted or opened
 * elsewhere return through historyLauncher, and onResume reloads after a trip out. Two extension
 * functions at the end build the share intents for text and audio.
 */
package co.rendania.module_translate.ui.activity

import alertsheet.SheetItem
import co.rendania.app.ui.activity.TranslateHistoryDetailActivity
import android.animation.ObjectAnimator
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Environment
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.FileProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import co.rendania.module_translate.bean.HistoryEntity
import co.rendania.module_translate.bean.HistoryMenu
import co.rendania.module_translate.databinding.TranslateActivityHistoryBinding
import co.rendania.module_translate.tools.ModeJudgeUtil
import co.rendania.module_translate.ui.adapter.HistoryListAdapter
import co.rendania.module_translate.ui.adapter.HistoryMenuAdapter
import co.rendania.module_translate.ui.selecttext.SelectTextEventBus
import co.rendania.module_translate.ui.vm.HistoryViewModel
import com.chad.library.adapter.base.BaseQuickAdapter
import com.gyf.immersionbar.ImmersionBar
import com.soldaro.alert.Alert
import com.rendania.upup.base.BaseApp
import com.rendania.upup.base.ktx.observeLiveData
import com.rendania.upup.base.ktx.gone
import com.rendania.upup.base.ktx.visible
import com.rendania.upup.base.utils.logD
import com.rendania.upup.base.utils.logE
import com.rendania.upup.base.utils.showDebugToast
import com.rendania.upup.base.utils.showToast
import com.rendania.upup.comm.R
import com.rendania.upup.comm.constant.TmkProductType
import com.rendania.upup.comm.constant.TranslateMode
import com.rendania.upup.comm.databinding.CommDialogConfirmCancelHorizontalBinding
import com.rendania.upup.comm.databinding.CommDialogTipsBinding
import com.rendania.upup.comm.service.home.HomeServiceImplWrap
import com.rendania.upup.comm.utils.SensorsUtil
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class TranslateActivityHistory : Hilt_TranslateActivityHistory<TranslateActivityHistoryBinding, HistoryViewModel>() {

    override val mViewModel: HistoryViewModel by viewModels()
    /**
     * Set to true just before the search screen or a detail screen is launched. onResume reloads
     * the list once when it sees the flag, then clears it.
     */
    private var flagIsToDetail = false
    private lateinit var mHistoryAdapter: HistoryListAdapter
    /**
     * Assigned in onCreate before super.onCreate runs. Every click handler that reports
     * productName reads it.
     */
    private lateinit var mProductType: TmkProductType
    /**
     * Holds one HistoryMenu for each publicly visible product type other than UNKNOWN, with that
     * product's modes. It is filled once in onCreate.
     */
    private val menus: MutableList<HistoryMenu> = mutableListOf()
    private var mTranslateMode: TranslateMode = TranslateMode.UNKNOWN
    /**
     * This is the backing list of mMenuAdapter. refreshProductMenu clears and refills this same
     * instance, so the adapter keeps seeing its contents.
     */
    private val mTranslateModes = mutableListOf<TranslateMode>()
    private val mMenuAdapter = HistoryMenuAdapter(mTranslateModes)

    /**
     * Holds the KEY_PAGE extra. When it is non-empty, dealAiSummaryEvent acts on the next data
     * load and then clears it, except for the ZERO product.
     */
    private var pageFrom: String = ""

    override fun TranslateActivityHistoryBinding.initView() {
        logD("Now Activity Page: ${this.javaClass.simpleName}")
        //初始化adapter
        mHistoryAdapter = HistoryListAdapter(mHistoryEntities)

        vRecycleViewMenu.layoutManager = LinearLayoutManager(this@TranslateActivityHistory)
        vRecycleViewMenu.adapter = mMenuAdapter

        vRecycleViewHistory.layoutManager = LinearLayoutManager(this@TranslateActivityHistory)
        vRecycleViewHistory.adapter = mHistoryAdapter
        // The tag starts as the "multiple" icon id, which means the screen is not in select mode.
        // onTitleRightIconClick and onHistoryItemClick branch on this tag.
        setImageSourceWithTag(mBinding.vTitleRightIcon, R.mipmap.tools_nav_icon_multiple)
        refreshProductMenu()
        mViewModel.migrateOldHistory()
    }

    companion object {
        /**
         * Shared by every instance of this activity. It is refilled by processAllMsgs and cleared
         * in onDestroy.
         */
        var mHistoryEntities: MutableList<HistoryEntity> = mutableListOf()

        const val KEY_PAGE = "page"  // 定义键名字符串
        const val VALUE_PAGE = "history"  // 定义值的字符串

        fun start(context: Context, page: String) {
            val intent = Intent(context, TranslateActivityHistory::class.java)
            intent.putExtra(KEY_PAGE, page)
            context.startActivity(intent)
        }
    }

    override fun initRequestData() {
        // Uses the current product and mode. The result arrives asynchronously through liveAllMsgs
        // into processAllMsgs.
        mViewModel.queryMsgByProductAndMode(mProductType, mTranslateMode)
    }

    /**
     * The "deleted_history_ids" array holds date.time values, matched against entities in
     * removeDeletedHistories. A result with no data or no array changes nothing.
     */
    private val historyLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        result.data?.let { data ->
            data.getLongArrayExtra("deleted_history_ids")?.let { deletedIds ->
                removeDeletedHistories(deletedIds.toSet())
            }
        }
    }

    override fun initListener() {
        mBinding.llSearch.setOnClickListener(::onSearchClick)

        mBinding.vTitleRightIcon.setOnClickListener(this::onTitleRightIconClick)
        //返回键点击监听
        mBinding.vBackIcon.setOnClickListener(this::onBackClick)
        mBinding.llTopSelect.setOnClickListener(this::onSelectModeToggleClick)
        mMenuAdapter.setOnItemClickListener(::onTranslateModeItemClick)
        mHistoryAdapter.setOnItemClickListener(::onHistoryItemClick)
        /**删除弹框**/
        mBinding.llDelete.setOnClickListener(::onMoreDeleteClick)
        /**标记**/
        mBinding.llMark.setOnClickListener(::onMoreMarkClick)
        /**拦截返回键**/
        onBackPressedDispatcher.addCallback(
            this,
            object: OnBackPressedCallback(true){
                override fun handleOnBackPressed() {
                    mBinding.vBackIcon.performClick()
                }
            }
        )
        mBinding.llExport.setOnClickListener(::onMoreShareClick)
    }



    /**================================================= click event handler ==================================================*/

    private fun onSearchClick(v: View){
        // Setting the flag makes onResume reload the list after the search screen returns.
        val intent = Intent(this, TranslateActivityHistorySearch::class.java)
        flagIsToDetail = true
        historyLauncher.launch(intent)
    }

    private fun onTitleRightIconClick(v: View) {
        //判断是否有内容
        if (mHistoryEntities.isEmpty()) return

        // The tag cycles like this: multiple enters select mode and shows selction, selction goes
        // to sel and selects all, and sel goes back to selction and unselects all.
        if (mBinding.vTitleRightIcon.tag == R.mipmap.tools_nav_icon_multiple) { // 开启多选模式，切换页面
            SensorsUtil.trackEvent("RecordMoreSettingsButton", hashMapOf("ProductModel" to mProductType.productName))
            // Moves the root layout to its "end" state for selection. restoreState moves it back
            // to "start".
            mBinding.root.transitionToState(co.rendania.module_translate.R.id.end)
            mHistoryAdapter.isSelectState = true
            setImageSourceWithTag(mBinding.vBackIcon, R.mipmap.tools_nav_icon_close_def)
            setImageSourceWithTag(mBinding.vTitleRightIcon, R.mipmap.uikit_control_picker_selction)
        } else if(mBinding.vTitleRightIcon.tag == R.mipmap.uikit_control_picker_selction) { // 选择全部
            setImageSourceWithTag(mBinding.vTitleRightIcon, R.mipmap.uikit_control_picker_sel)
            mHistoryAdapter.selectAll() // 切换状态
        }else if (mBinding.vTitleRightIcon.tag == R.mipmap.uikit_control_picker_sel){ // 取消选择全部
            setImageSourceWithTag(mBinding.vTitleRightIcon, R.mipmap.uikit_control_picker_selction)
            mHistoryAdapter.unSelectAll() // 切换状态
        }
    }

    //返回键点击监听
    private fun onBackClick(v: View){
        // The close icon is only set while selecting. So this branch exits select mode, and
        // otherwise the activity finishes.
        if (mBinding.vBackIcon.tag == R.mipmap.tools_nav_icon_close_def) {
            restoreState()
        } else {
            finish()
        }
    }

    private fun onSelectModeToggleClick(v: View) {
        val llSelectMode = mBinding.llSelectMode
        // Toggles the mode dropdown. The arrow rotates 180 degrees over 100 ms to match.
        if (llSelectMode.visibility == View.VISIBLE) {
            llSelectMode.gone()
            ObjectAnimator.ofFloat(mBinding.vUpImg, "rotation", 180f, 0f).apply { this.duration = 100 }.start()
        } else {
            llSelectMode.visible()
            ObjectAnimator.ofFloat(mBinding.vUpImg, "rotation", 0f, 180f).apply { this.duration = 100 }.start()
        }
    }

    private fun onTranslateModeItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Select mode and the current selection are reset before the list is swapped for another
        // mode.
        restoreState()
        val selectMode = adapter.data[position] as TranslateMode
        mTranslateMode = selectMode
        mMenuAdapter.setChooseMode(selectMode) // 切换状态
        // The dropdown was visible when an item was tapped, so this re-run of
        // onSelectModeToggleClick hides it and turns the arrow back.
        mBinding.llTopSelect.performClick() // 收起menu
        refreshProductMenu()
        // 清除数据并全量刷新
        mHistoryEntities.clear()
        mHistoryAdapter.notifyDataSetChanged()
        initRequestData()
    }

    private fun refreshProductMenu() {
        // Finds the menu for the current product. If none matches, the mode list stays empty, but
        // the adapter is not notified of the clear.
        val findMenu = menus.firstOrNull { it.productType == mProductType }
        mTranslateModes.clear()
        findMenu?.run {transModes?.let {
            mTranslateModes.addAll(it)
            mMenuAdapter.notifyDataSetChanged()
        }}
        mBinding.vTitleTv.text = ModeJudgeUtil.getShowNameByTransMode(mTranslateMode,this::class.java)
    }

    private fun onHistoryItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val entity = (adapter as HistoryListAdapter).data[position]
        // Header rows are never selected or opened.
        if(entity.isHeader) return

        // Any tag other than "multiple" means select mode. Example: with 3 non-header rows,
        // selecting the third makes selectedSize 3, which equals 3, so the "select all" icon is
        // shown.
        if (mBinding.vTitleRightIcon.tag != R.mipmap.tools_nav_icon_multiple) {
            mHistoryAdapter.selectOrNot(entity)
            val selectedSize = mHistoryAdapter.selectedList.size
            if(selectedSize == mHistoryAdapter.data.filterNot { it.isHeader }.size) {
                setImageSourceWithTag(mBinding.vTitleRightIcon, R.mipmap.uikit_control_picker_sel)
            } else {
                setImageSourceWithTag(mBinding.vTitleRightIcon, R.mipmap.uikit_control_picker_selction)
            }
        } else {
            // Outside select mode the record is opened. openHistory gets callbacks to launch the
            // intent, drop a removed id, and mark that a detail screen was opened.
            val intent = Intent(this, historyDetailActivityClass(entity.translateModeName))
            openHistory(mViewModel, entity.date.time, intent, ::launchHistoryIntent, ::removeHistoryById, ::onHistoryDetailOpened)
        }
    }



    private fun onMoreDeleteClick(v: View) {
        SensorsUtil.trackEvent("RecordMoreSettingsDelete", hashMapOf("ProductModel" to mProductType.productName))
        //判断是否有内容
        if (mHistoryAdapter.selectedList.isNullOrEmpty()) {
            showToast(getString(R.string.trans_please_select_content_first))
            return
        }
        showDeleteDialog()
    }

    private fun onMoreMarkClick(v: View) {
        SensorsUtil.trackEvent("RecordMoreSettingsMark", hashMapOf("ProductModel" to mProductType.productName))
        //判断是否有内容
        if (mHistoryAdapter.selectedList.isNullOrEmpty()) {
            showToast(getString(R.string.trans_please_select_content_first))
            return
        }
        // Flips the mark on every selected entity. A marked and an unmarked record chosen together
        // swap states.
        mHistoryEntities.forEach {
            if (mHistoryAdapter.selectedList.contains(it)) {
                it.isMarked = !it.isMarked
            }
        }
        // Header rows are removed from the shared list before it is handed back to the adapter.
        mHistoryEntities.removeIf { it.isHeader }
        this.mHistoryAdapter.setList(mHistoryEntities)
        // The marks are saved for a copy of the selection, taken before the back click below
        // resets select mode.
        mViewModel.updateHistoryMarks(mHistoryAdapter.selectedList.toList())
        // 这一步是回到正常显示
        mBinding.vBackIcon.performClick()
    }

    private fun onMoreShareClick(v: View) {
        SensorsUtil.trackEvent("RecordMoreSettingsShare", hashMapOf("ProductModel" to mProductType.productName))
        //判断是否有内容
        if (mHistoryAdapter.selectedList.isNullOrEmpty()) {
            showToast(getString(R.string.trans_please_select_content_first))
        } else {
            showExportDialog()
        }
    }


    /**================================================= init then data process ==================================================*/
    private fun initProductModeMenu() {
        // 初始化产品和所对应的模式列表
        TmkProductType.values().filter{it != TmkProductType.UNKNOWN && it.isPubliclyVisible}.forEach { type ->
            menus.add(HistoryMenu(type, ModeJudgeUtil.getAllModesByProduct(type)))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The product and the menus are set before super.onCreate.
        mProductType = HomeServiceImplWrap.getUserProduct()
        initProductModeMenu()
        super.onCreate(savedInstanceState)
        pageFrom = intent.getStringExtra(KEY_PAGE) ?: ""
    }

    override fun initObserve() {
        observeLiveData(mViewModel.liveAllMsgs, ::processAllMsgs)
    }

    private fun processAllMsgs(data: List<HistoryEntity>) {
        // Records with no messages are dropped. The empty view shows when nothing is left.
        val msg = data.filterNot { it.messages.isNullOrEmpty() }
        mHistoryEntities.clear()
        mHistoryEntities.addAll(msg)
        if (mHistoryEntities.isNotEmpty()) { // 检查过滤后的数据是否为空
            mBinding.llEmpty.gone() // 使用扩展方法隐藏llEmpty
        } else {
            mBinding.llEmpty.visible() // 使用扩展方法显示llEmpty
        }
        // The adapter gets a copy, so later clears of the shared list don't change the adapter's
        // data in place.
        mHistoryAdapter.setList(mHistoryEntities.toMutableList())

        // Runs after every load, but only does anything while pageFrom is set.
        dealAiSummaryEvent()
    }

    private fun dealAiSummaryEvent() {
        if (pageFrom.isNotEmpty()) {
            // For the ZERO product it returns before pageFrom is cleared, so the check repeats on
            // each later load.
            if (HomeServiceImplWrap.getUserProduct() == TmkProductType.ZERO) {
                return
            } else if (mHistoryEntities.isEmpty()) {
                showAITipsDialog()
            }else {
                // The first record with messages decides the product series. W4-series records
                // open TranslateHistoryDetailActivity, and all others open
                // TranslateActivityHistoryDetail.
                val isW4 = isW4Code(mHistoryEntities.first { it.messages.isNotEmpty() }.productTypeCode)
                val intent = if (isW4) Intent(this, TranslateHistoryDetailActivity::class.java) else Intent(this, TranslateActivityHistoryDetail::class.java)
                openHistory(mViewModel, mHistoryEntities.first { it.messages.isNotEmpty() }.date.time,
                    intent, ::launchSummaryDetailIntent, ::removeHistoryAfterSummary, ::onSummaryDetailOpened)
            }
            // Clearing it here makes the tip dialog or auto-open happen once per entry.
            pageFrom = ""  // 清空 pageFrom
        }
    }


    /**================================================= other common functions ==================================================*/
    private fun onExportItemClick(
        titleString: Ref.ObjectRef<String>,
        enableAudioShare: Ref.BooleanRef,
        audioFilePath: String?,
        view: View,
        position: Int,
    ) {
        // The positions follow the order of items in showExportDialog: 0 is the text export, which
        // is always first, and 1 is the optional audio item.
        when (position) {
            0 -> {
                val selectedList = mHistoryAdapter.selectedList
                shareTextContent2(mViewModel, titleString.element, selectedList)
            }

            1 -> {
                // Only true for a single selected W4-series record. A tapped grey audio item,
                // shown for several selected records, gives a toast instead.
                if (enableAudioShare.element) {
                    shareAudioFile(titleString.element, audioFilePath)
                } else {
                    showToast(getString(R.string.history_cant_share_multi_audios))
                }
            }
        }
    }

    private fun showDeleteDialog() {
        val titleText = getString(R.string.common_alert_tip)
        val contentText = getString(R.string.hestory_delete_dialog_content)
        val commitText = getString(R.string.common_ok)
        val cancelText = getString(R.string.common_cancel)

        val dialog = Dialog(this, R.style.comm_transparent_dialog)
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(true)
        val vDialogBinding = CommDialogConfirmCancelHorizontalBinding.inflate(dialog.layoutInflater)
        vDialogBinding.vTitleTv.text = titleText
        if(titleText.isEmpty()) vDialogBinding.vTitleTv.gone()
        vDialogBinding.vContentTv.text = contentText
        vDialogBinding.vCancelTv.text = cancelText
        vDialogBinding.vCloseIv.visibility = View.GONE
        vDialogBinding.vConfirmTv.text = commitText
        vDialogBinding.vConfirmTv.setOnClickListener {
            // The selection is copied before vBackIcon.performClick runs restoreState and
            // unSelectAll.
            val deleteItems = mutableListOf<HistoryEntity>().apply { this.addAll(mHistoryAdapter.selectedList) }
            mViewModel.deleteHistoryList(deleteItems)

            // The back icon still carries the close tag here, so this click leaves select mode.
            mBinding.vBackIcon.performClick()
            dialog.dismiss()
        }
        vDialogBinding.vCancelTv.setOnClickListener { dialog.dismiss() }
        vDialogBinding.vCloseIv.setOnClickListener { dialog.dismiss() }
        // The gravity is set in a posted runnable, after the content view has been attached.
        vDialogBinding.vContentTv.post { vDialogBinding.vContentTv.gravity = Gravity.START }
        dialog.setContentView(vDialogBinding.root)
        dialog.show()
    }


    fun restoreState() {
        // 隐藏复选框等UI元素
        mBinding.root.transitionToState(co.rendania.module_translate.R.id.start)
        // Turns off check boxes in the adapter. unSelectAll below clears any selection that
        // remains.
        mHistoryAdapter.isSelectState = false
        // 切换回历史还是写的图标
        setImageSourceWithTag(mBinding.vBackIcon, R.mipmap.tools_nav_icon_back_black_def)
        setImageSourceWithTag(mBinding.vTitleRightIcon, R.mipmap.tools_nav_icon_multiple)
        mHistoryAdapter.unSelectAll() // 切换状态
        // Resets the dropdown arrow without animation. The dropdown itself is not hidden here.
        mBinding.vUpImg.rotation = 0f
    }

    override fun setStatusBar() {
        super.setStatusBar()
        // 沉浸式状态栏配置
        val immersionBar = ImmersionBar.with(this)
        immersionBar.barParams.statusBarColor = 0
        immersionBar.statusBarAlpha(0.2f)
        immersionBar.statusBarColor("#ffffff")
        immersionBar.statusBarDarkFont(true)
        immersionBar.navigationBarColor("#F6F6F7")
        immersionBar.fitsSystemWindows(true)
        immersionBar.init()
    }

    override fun onResume() {
        super.onResume()
        // Cleared on every resume, whether or not a reload follows.
        mViewModel.openingHistory = false
        // The list is reloaded only after returning from search or a detail screen, and the flag
        // is then cleared.
        if (flagIsToDetail) {
            initRequestData()
        }
        flagIsToDetail = false
    }

    override fun onDestroy() {
        //在结束的时候反注册EventBus
        SelectTextEventBus.instance.unregister()
        super.onDestroy()
        mHistoryEntities.clear()
    }


    private fun showAITipsDialog() {
        val contentText = getString(R.string.AIsummary_pop_up_historylist)
        val keyText = getString(R.string.common_confirm)
        // The title is empty, so the check below hides the title view.
        val titleText = ""
        val colorContent = Color.parseColor("#262626")
        val dialog = Dialog(this, R.style.comm_transparent_dialog)
        dialog.setCanceledOnTouchOutside(true)
        dialog.setCancelable(true)
        val binding = CommDialogTipsBinding.inflate(dialog.layoutInflater)
        binding.vContentTv.text = contentText
        binding.vContentTv.gravity = Gravity.CENTER
        binding.vContentTv.setTextColor(colorContent)
        binding.vSureBtn.text = keyText
        binding.vTitleTv.text = titleText
        binding.vSureBtn.setOnClickListener {
            dialog.dismiss()
        }
        if (titleText.isNotEmpty()) {
            binding.vTitleTv.visible()
        } else {
            binding.vTitleTv.gone()
        }

        dialog.setContentView(binding.root)
        dialog.show()
    }


    /**================================================= empty lambda processor ==================================================*/

    private fun removeHistoryAfterSummary(entityId: Long) {
        // Removes one id that came back from a detail screen opened by dealAiSummaryEvent.
        removeDeletedHistories(setOf(entityId))
    }

    /**
     * Removes one id that came back from a detail screen opened by a list tap.
     */
    private fun removeHistoryById(entityId: Long) {
        removeDeletedHistories(setOf(entityId))
    }

    private fun removeDeletedHistories(entitesId: Set<Long>) {
        // Ids are compared to each entity's date.time. The selection, the view model and the
        // shared list are all updated from the same set.
        mHistoryAdapter.selectedList.removeAll { it.date.time in entitesId }
        mViewModel.removeDeletedHistories(entitesId)

        // filterNot builds a new list, so the clear inside processAllMsgs doesn't empty its own
        // input. The following initRequestData then fetches fresh data.
        val selectList = mHistoryEntities.filterNot { it.date.time in entitesId }
        processAllMsgs(selectList.toMutableList())
        initRequestData() // 后台拉数据
    }

    private fun onSummaryDetailOpened() {
        flagIsToDetail = true
    }

    private fun onHistoryDetailOpened() {
        flagIsToDetail = true
    }

    private fun launchSummaryDetailIntent(intent: Intent) {
        historyLauncher.launch(intent)
    }

    private fun launchHistoryIntent(intent: Intent) {
        historyLauncher.launch(intent)
    }

    /**
     * The drawable id is stored as the tag, so state checks compare the tag against resource ids
     * and not against images.
     */
    private fun setImageSourceWithTag(imageView: ImageView, redId: Int) {
        imageView.setImageResource(redId)
        imageView.tag = redId
    }

    // 判断产品码是否属于 W4 系列或 IxleFen
    fun isW4Code(code: String): Boolean {
        // Exact code equality. W4 Pro, W4, W4 Plus and IxleFen count as one series for audio
        // sharing and the detail screen.
        return code == TmkProductType.W4Pro.code ||
                code == TmkProductType.W4.code ||
                code == TmkProductType.W4Plus.code ||
                code == TmkProductType.IxleFen.code
    }


    /**================================================= function ==================================================*/


    private fun showExportDialog() {
        // The title is the history string with a space added and then trimmed off. The Ref holders
        // are captured by the item listener lambda below.
        val titleString = Ref.ObjectRef<String>().apply {
            this.element = "${getString(R.string.mine_history)} ".trim()
        }
        var audioFilePath: String? = null
        val enableAudioShare = Ref.BooleanRef().apply { this.element = false }
        val items = mutableListOf<SheetItem>()

        // 文本导出始终显示
        items.add(SheetItem(getString(R.string.history_exportFile_txt), getColor(R.color.comm_text_blue)))

        // Only the first selected entity supplies the audio path and the product code.
        val selectedEntityOrNull = mHistoryAdapter.selectedList.firstOrNull()
        audioFilePath = selectedEntityOrNull?.recordFilePath
        val productCode = selectedEntityOrNull?.productTypeCode

        when { // 判断音频分享逻辑
            productCode == null -> logE("productCode is empty...")
            else -> {
                logD("productCode = $productCode")
                // One W4 record gives true and a blue audio item. Two W4 records give false and a
                // grey item. A non-W4 record gets no audio item.
                enableAudioShare.element = isW4Code(productCode) && mHistoryAdapter.selectedList.size == 1
                when {
                    enableAudioShare.element -> items.add(SheetItem(getString(R.string.common_share_audio), getColor(R.color.comm_text_blue)))
                    isW4Code(productCode) && mHistoryAdapter.selectedList.size > 1 -> items.add(SheetItem(getString(R.string.common_share_audio), getColor(R.color.comm_btn_grey))) //多语音灰色显示
                    else -> logE("selectedList.size = ${mHistoryAdapter.selectedList.size}")
                }
            }
        }

        // A bottom sheet with a Cancel button. Item taps go to onExportItemClick with the values
        // built above.
        val alert = Alert(this@TranslateActivityHistory).setType(Alert.Type.BOTTOM).apply {
            setCancelText(BaseApp.context().getString(R.string.common_cancel))
            setCancelTextColor(getColor(R.color.comm_text_blue))
            addItems(items)
            setOnItemClickListener { view, position -> onExportItemClick(titleString, enableAudioShare, audioFilePath, view, position) }
        }
        alert.show()
    }

}

/** Shares a W4 record's audio by mail (the list's export and the record page's). */
internal fun AppCompatActivity.shareAudioFile(titleString: String, audioFilePath: String?) {
    // A null or empty path shows only a debug toast and shares nothing.
    if(audioFilePath.isNullOrEmpty()) {
        showDebugToast("音频文件不存在")
        return
    }

    val emailIntent = Intent(Intent.ACTION_SEND)
    // The mail MIME type limits the chooser to apps that handle email.
    emailIntent.type = "message/rfc822"  // 假设是邮件附件类型
    emailIntent.putExtra(Intent.EXTRA_SUBJECT, titleString)
    emailIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
    // The authority is the package name plus ".translate.provider", and it must match a
    // FileProvider declared by the app. The read grant flag lets the mail app open the file.
    val uri = FileProvider.getUriForFile(this, BaseApp.context().packageName + ".translate.provider", File(audioFilePath))
    logD("TranslateActivityHistory export file uri = ${uri}")
    emailIntent.putExtra(Intent.EXTRA_STREAM, uri)
    // If no app handles the intent, a toast asks the user to install a mail app.
    if(emailIntent.resolveActivity(packageManager) != null){
        startActivity(Intent.createChooser(emailIntent, getString(R.string.mine_write_email)))
    }else{
        showToast(getString(R.string.mine_install_the_mailbox_first))
    }
}

/** Shares the records' text as a file (the list's export and the record page's). */
internal fun AppCompatActivity.shareTextContent2(viewModel: HistoryViewModel, title: String, selectedList: List<HistoryEntity>) {
    // A snapshot of the selection, so changes to the caller's list after this point don't affect
    // what is exported.
    val listToCopy = selectedList.toList()
    lifecycleScope.launch {
        val applicationContext = this@shareTextContent2
        SensorsUtil.trackEvent("SingleRecordMoreSettingsShareText", hashMapOf("ProductModel" to HomeServiceImplWrap.getUserProduct().productName))
        val date = Date()
        val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        val dateString = dateFormat.format(date)

        // 使用 getExternalFilesDir 作为导出目录
        val documentsDir = applicationContext.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS)
            ?: throw IllegalStateException("External files dir is null")
        if (!documentsDir.exists()) {
            documentsDir.mkdirs()
        }

        val fileName = "Rendania_${dateString}_"
        // createTempFile adds a generated part between the prefix and ".txt", so several exports
        // on the same day get separate files.
        val txtFile = File.createTempFile(fileName, ".txt", documentsDir)

        // 使用 withContext 切换到 IO 线程写入文件
        withContext(Dispatchers.IO) {
            txtFile.bufferedWriter().use { writer ->
                viewModel.exportHistoryText(listToCopy, writer)
            }
        }

        // Uses the same provider authority as shareAudioFile, and the chooser needs the read grant
        // to open the URI.
        val uri = FileProvider.getUriForFile(
            applicationContext,
            "${applicationContext.packageName}.translate.provider",
            txtFile
        )

        val shareIntent = Intent(Intent.ACTION_SEND).apply {
            type = "text/plain"
            putExtra(Intent.EXTRA_SUBJECT, title)
            putExtra(Intent.EXTRA_STREAM, uri)
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }

        val chooserIntent = Intent.createChooser(shareIntent, applicationContext.getString(R.string.common_share_text))
        applicationContext.startActivity(chooserIntent)
    }
}
