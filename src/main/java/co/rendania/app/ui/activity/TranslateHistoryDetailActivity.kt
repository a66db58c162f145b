/*
 * Shows one saved record and plays its recording. The entity is read once from IntentHelper;
 * initView fills the title and the message list and starts an asynchronous prepare, and
 * onMediaPrepared then enables playback and draws the bars. updatePlayingStatus starts the player
 * and a ticker job from the view model, and refreshProgress shows the time and bar reached and
 * calls followPlaying, which scrolls the list to the message playing unless a drag has paused
 * following for five seconds. The click handlers live in the companion as @JvmStatic functions
 * taking the activity and call its private members. Deleting reports the removed record back to
 * the caller as the activity result.
 */
package co.rendania.app.ui.activity

import alertsheet.SheetItem
import android.app.Dialog
import android.content.Intent
import android.media.MediaPlayer
import android.os.Bundle
import android.view.Gravity
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import co.rendania.custom_translation.ui.bean.CustomTranslateBean
import co.rendania.custom_translation.ui.dialog.CustomTranslateEditDialog
import co.rendania.custom_translation.ui.vm.VMCustomTranslation
import co.rendania.custom_translation.util.CustomTransUtils
import co.rendania.module_translate.bean.HistoryEntity
import co.rendania.module_translate.bean.MsgBean
import co.rendania.module_translate.databinding.TranslateHistoryDetailActivityBinding
import co.rendania.module_translate.ui.activity.AiSummaryActivity
import co.rendania.module_translate.ui.activity.DELETED_HISTORY_IDS
import co.rendania.module_translate.ui.activity.requireAiSummaryLogin
import co.rendania.module_translate.ui.activity.shareAudioFile
import co.rendania.module_translate.ui.activity.shareTextContent2
import co.rendania.module_translate.ui.vm.HistoryViewModel
import co.rendania.w4.tools.HistoryRefineUsage
import co.rendania.w4.tools.TextActionCallback
import co.rendania.w4.ui.activity.DeleteConfirmClickListener
import co.rendania.w4.ui.activity.DismissDialogClickListener
import co.rendania.w4.ui.activity.PlayToggleClickListener
import co.rendania.w4.ui.activity.SnapToStartScroller
import co.rendania.w4.ui.activity.scrollToLocateIndex
import co.rendania.w4.ui.adapter.W4SimulMsgAdapter
import com.blankj.utilcode.util.KeyboardUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.rendania.upup.base.BaseApp
import com.rendania.upup.base.ktx.ViewClickDelay
import com.rendania.upup.base.ktx.gone
import com.rendania.upup.base.ktx.invisible
import com.rendania.upup.base.ktx.visible
import com.rendania.upup.base.utils.DateUtils
import com.rendania.upup.base.utils.SpUtils
import com.rendania.upup.base.utils.countDownCoroutines
import com.rendania.upup.base.utils.logE
import com.rendania.upup.base.utils.showToast
import com.rendania.upup.comm.R
import com.rendania.upup.comm.constant.TmkProductType
import com.rendania.upup.comm.databinding.CommDialogConfirmCancelHorizontalBinding
import com.rendania.upup.comm.utils.IntentHelper
import com.soldaro.alert.Alert
import dagger.hilt.android.AndroidEntryPoint
import java.io.File
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * The detail of a saved W4, W4 Pro, W4 Plus or live-talk record, as the history list hands it over
 * in IntentHelper under "HistoryEntity": its title (edited in place), its messages, its recording
 * (played with a progress bar of its loudness, the list following), its AI summary, and its export
 * and delete under the title's more button.
 */
@AndroidEntryPoint
class TranslateHistoryDetailActivity : Hilt_TranslateHistoryDetailActivity<TranslateHistoryDetailActivityBinding, HistoryViewModel>() {

    override val mViewModel: HistoryViewModel by viewModels()

    /**
     * Saves the glossary entries submitted from a message's custom-translation dialog.
     */
    private val vmCustomTranslation: VMCustomTranslation by viewModels()

    /**
     * Read once, on first access. Every use checks for null except onMediaPrepared, which is
     * reached only after initView set a path taken from this entity.
     */
    private val mHistoryEntity: HistoryEntity? by lazy { IntentHelper.getObjectForKey("HistoryEntity") as HistoryEntity? }

    /** The message to scroll to, passed by a search hit; -1 for none. */
    var locateToIndex = -1

    /**
     * Set in initView; initListener registers the item click on it, so initView must run first.
     */
    private lateinit var mAdapter: W4SimulMsgAdapter

    /** The record's recording; prepared once its file is set. */
    val mediaPlayer: MediaPlayer by lazy { MediaPlayer() }
    /**
     * Stays false until the asynchronous prepare succeeds; updatePlayingStatus and message taps do
     * nothing before that.
     */
    private var audioPrepared = false
    var isPlaying = false
    /** The recording played to its end (the play button then starts it over). */
    var playComplete = false
    /**
     * The running progress ticker; it is cancelled before each start or pause and on destroy, so
     * at most one runs.
     */
    private var progressJob: Job? = null
    /** The bars of the progress bar, one per stretch of the recording. */
    private var barCount = 0

    @Suppress("UNCHECKED_CAST")
    private val smoothScroller by lazy(TranslateHistoryDetailProvider(this, 0) as () -> LinearSmoothScroller)
    /**
     * Index of the message last scrolled to; -1 makes the next followPlaying scroll even to the
     * same message.
     */
    private var playingIndex = -1
    /** While the user drags the list, it doesn't follow the playback (five seconds after the drag). */
    private var followJob: Job? = null
    private var followPaused = false

    override fun onCreate(savedInstanceState: Bundle?) {
        // Read before super.onCreate, so it is already set while the base class's creation runs.
        locateToIndex = intent.getIntExtra("LocateToIndex", -1)
        super.onCreate(savedInstanceState)
    }

    override fun TranslateHistoryDetailActivityBinding.initView() {
        val entity = mHistoryEntity
        vTitleTv.text = entity?.title
        vTitleEdit.setText(entity?.title)
        vRecycleView.layoutManager = LinearLayoutManager(this@TranslateHistoryDetailActivity)
        // A record without messages gets an empty list rather than a null one.
        mAdapter = W4SimulMsgAdapter(entity?.messages ?: arrayListOf(), ::onTextAction)
        vRecycleView.adapter = mAdapter
        if (locateToIndex >= 0) lifecycleScope.launch { scrollToLocateIndex(this@initView, this@TranslateHistoryDetailActivity) }

        // The AI summary unless it is switched off; an IxleFen record has its own summary page
        val showSummary = entity != null && SpUtils.getBoolean("IS_SHOW_AI_SUMMARIZE", true)
        // Example: with the setting on, an IxleFen record shows only ixleFenAiSummary and any
        // other product only tvAiSummary; with the setting off or no entity, neither shows.
        val ixleFen = entity?.productTypeCode == TmkProductType.IxleFen.code
        tvAiSummary.isVisible = showSummary && !ixleFen
        ixleFenAiSummary.isVisible = showSummary && ixleFen
        // A record whose translations were refined says so
        ivToggleResult.isVisible = HistoryRefineUsage.shouldShowHistoryToggle(entity?.usedM4RefinedTranslation == true)

        val path = entity?.recordFilePath
        // The panel shows for any non-empty path. A path that can't be opened throws in
        // setDataSource and takes the catch branch, which swaps the player controls for an error
        // tip.
        clAudioPanel.isVisible = !path.isNullOrEmpty()
        if (!path.isNullOrEmpty()) {
            try {
                mediaPlayer.setDataSource(path)
                mediaPlayer.setOnPreparedListener { onMediaPrepared(it) }
                mediaPlayer.setOnCompletionListener {
                    // The flags are reset first, so updatePlayingStatus shows the play icon
                    // without pausing the stopped player, and refreshProgress then shows the final
                    // position.
                    isPlaying = false
                    playComplete = true
                    updatePlayingStatus()
                    refreshProgress(this@TranslateHistoryDetailActivity)
                }
                // Preparation runs in the background; onMediaPrepared runs on success, and until
                // then play and message taps are ignored.
                mediaPlayer.prepareAsync()
            } catch (e: Exception) {
                logE("record audio $path: $e")
                groupAudioNormal.gone()
                tvAudioErrorTips.visible()
            }
        }
    }

    override fun initListener() {
        with(mBinding) {
            vBackIcon.setOnClickListener(TranslateHistoryDetailClickListener(this@TranslateHistoryDetailActivity, 4))
            vTitleRightIcon.setOnClickListener(TranslateHistoryDetailClickListener(this@TranslateHistoryDetailActivity, 3))
            llExport.setOnClickListener(TranslateHistoryDetailClickListener(this@TranslateHistoryDetailActivity, 0))
            llDelete.setOnClickListener(TranslateHistoryDetailClickListener(this@TranslateHistoryDetailActivity, 1))
            refineOverlay.setOnClickListener(TranslateHistoryDetailClickListener(this@TranslateHistoryDetailActivity, 2))
            llTopSelect.setOnClickListener(TranslateHistoryDetailBindingClickListener(this@TranslateHistoryDetailActivity, this))
            ivToggleResult.setOnClickListener(TranslateHistoryDetailBindingClickListener(this@TranslateHistoryDetailActivity, this, 0))
            tvAiSummary.setOnClickListener(TranslateHistoryDetailBindingClickListener(this@TranslateHistoryDetailActivity, this, 2))
            ixleFenAiSummary.setOnClickListener(TranslateHistoryDetailBindingClickListener(this@TranslateHistoryDetailActivity, this, 2))
            ivMic.setOnClickListener(PlayToggleClickListener(ViewClickDelay.SPACE_TIME, ivMic, this@TranslateHistoryDetailActivity, this))
            mAdapter.setOnItemClickListener(TranslateHistoryItemListener(this@TranslateHistoryDetailActivity, 0))
            vRecycleView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    // Only the start of a drag counts. Each one restarts a five-second countdown;
                    // while it runs, followPaused stops followPlaying from scrolling, and its
                    // final tick resumes following.
                    if (newState != RecyclerView.SCROLL_STATE_DRAGGING) return
                    followPaused = true
                    followJob?.cancel()
                    followJob = countDownCoroutines(5, lifecycleScope, onTick = { onRemainSecondTick(it) })
                }
            })
        }
        KeyboardUtils.registerSoftInputChangedListener(this, TranslateHistoryItemListener(this, 0))
        // Back does what the back arrow does (it first closes the export and delete bar)
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                mBinding.vBackIcon.performClick()
            }
        })
    }

    override fun initObserve() {
    }

    override fun initRequestData() {
    }

    override fun onPause() {
        // Hides the keyboard on leaving; a closing keyboard is what ends a title edit in
        // onValueChanged.
        KeyboardUtils.hideSoftInput(mBinding.vTitleEdit)
        super.onPause()
    }

    override fun onDestroy() {
        KeyboardUtils.unregisterSoftInputChangedListener(window)
        // The ticker is cancelled before the player is released, so no later tick reads a released
        // player.
        progressJob?.cancel()
        mediaPlayer.release()
        super.onDestroy()
    }

    /** The recording is ready: its length, and the progress bar drawn from its loudness. */
    private fun onMediaPrepared(player: MediaPlayer) {
        audioPrepared = true
        mBinding.tvEndTime.text = DateUtils.getGapTimeMS(player.duration.toLong())
        val heights = try {
            // One height per bar, with 10 passed through to mapEnergyToHeight. Any failure gives
            // an empty list, so barCount is 0 and refreshProgress then keeps the bar at 0.
            mViewModel.mapEnergyToHeight(File(mHistoryEntity!!.recordFilePath!!), 10)
        } catch (e: Exception) {
            emptyList()
        }
        barCount = heights.size
        mBinding.sbProgress.setData(heights.toIntArray(), mBinding.sbProgress.blueColorList!!)
        mBinding.sbProgress.setCurrent(0)
    }

    /** Starts or pauses the recording as [isPlaying] says, with the button and the progress's ticks. */
    fun updatePlayingStatus() {
        // Before preparation a play request is undone by resetting isPlaying; the icon is left
        // unchanged.
        if (!audioPrepared) {
            isPlaying = false
            return
        }
        // Cancelled first, so a start never leaves two tickers and a pause leaves none.
        progressJob?.cancel()
        if (isPlaying) {
            mediaPlayer.start()
            @Suppress("UNCHECKED_CAST")
            progressJob = mViewModel.refreshProgressTimerJob(TranslateHistoryDetailProvider(this, 1) as () -> Unit)
        } else if (mediaPlayer.isPlaying) {
            mediaPlayer.pause()
        }
        mBinding.ivMic.setImageResource(if (isPlaying) co.rendania.module_translate.R.mipmap.translate_toolbar_icon_pause else co.rendania.module_translate.R.mipmap.translate_toolbar_icon_play)
    }

    /** Where a message starts in the recording, in ms. */
    private fun offsetOf(msg: MsgBean): Int = (msg.modeStartTime - (mHistoryEntity?.startTime ?: 0L)).coerceAtLeast(0L).toInt()

    /** Scrolls the list to the message being played, unless the user has just dragged it. */
    private fun followPlaying() {
        val position = mediaPlayer.currentPosition
        // The last message that starts at or before the position is taken as the one playing: with
        // offsets 0, 4000 and 9000 and a position of 5000, the index is 1.
        val index = mAdapter.data.indexOfLast { offsetOf(it) <= position }
        // No scroll before the first message starts (index -1), for the same message twice, or
        // while a drag pause runs.
        if (index < 0 || index == playingIndex || followPaused) return
        playingIndex = index
        smoothScroller.targetPosition = index
        mBinding.vRecycleView.layoutManager?.startSmoothScroll(smoothScroller)
    }

    private fun onRemainSecondTick(remain: Int) {
        // Only the final tick acts: following resumes, and playingIndex -1 lets the next call
        // scroll even to the same message.
        if (remain > 0) return
        followPaused = false
        playingIndex = -1
        if (isPlaying) followPlaying()
    }

    /** A message's custom-translation action: the glossary editor for its words, saved on submit. */
    private fun onTextAction(action: TextActionCallback) {
        // Every other text action is ignored here.
        if (action !is TextActionCallback.TextSelectionCustom) return
        // A null code becomes an empty string before conversion.
        val srcCode = CustomTransUtils.convertSupportCodes(action.msgBean.srcCode.orEmpty())
        val dstCode = CustomTransUtils.convertSupportCodes(action.msgBean.dstCode.orEmpty())
        vmCustomTranslation.updateLanguagePair(srcCode, dstCode)
        // The bean starts from the selected text, empty when none, and the converted language
        // pair.
        val dialog = CustomTranslateEditDialog.newInstance("history", CustomTranslateBean(0L, action.text ?: "", "", srcCode, dstCode))
        dialog.setOnSubmitClickListener {
            // Saves with the codes and texts that the submitted bean carries, which the dialog may
            // have changed.
            vmCustomTranslation.saveCustomListById(it.sourceCode, it.targetCode, it.sourceText, it.translationText, it.customTranslationText)
        }
        dialog.show(supportFragmentManager, "CustomTranslateEditDialog")
    }

    /** The export and delete bar, as the history list's select mode shows its own. */
    private fun showControlBar(show: Boolean) {
        mBinding.llBottomControl.isVisible = show
        // The back icon becomes a close icon while the bar shows, matching onBackIconClick, which
        // closes the bar before it finishes.
        mBinding.vBackIcon.setImageResource(if (show) R.mipmap.tools_nav_icon_close_def else R.mipmap.tools_nav_icon_back_black_def)
    }

    /** Deletes the record and its recording, and tells the list which one went. */
    fun doDelete() {
        val entity = mHistoryEntity ?: return
        lifecycleScope.launch {
            // The result is set only after deleteHistoryItem returns, and the activity then
            // closes.
            mViewModel.deleteHistoryItem(entity)
            // The list gets the deleted record as its date in ms, in a one-element array under
            // DELETED_HISTORY_IDS.
            setResult(RESULT_OK, Intent().putExtra(DELETED_HISTORY_IDS, longArrayOf(entity.date.time)))
            finish()
        }
    }

    private fun showDeleteDialog() {
        val dialog = Dialog(this, R.style.comm_transparent_dialog)
        val binding = CommDialogConfirmCancelHorizontalBinding.inflate(dialog.layoutInflater)
        binding.vTitleTv.text = getString(R.string.common_alert_tip)
        binding.vContentTv.text = getString(R.string.hestory_delete_dialog_content)
        binding.vContentTv.gravity = Gravity.START
        binding.vCancelTv.text = getString(R.string.common_cancel)
        binding.vConfirmTv.text = getString(R.string.common_ok)
        binding.vCloseIv.gone()
        // Confirm hands the dialog and the activity to DeleteConfirmClickListener; cancel only
        // dismisses.
        binding.vConfirmTv.setOnClickListener(DeleteConfirmClickListener(dialog, this))
        binding.vCancelTv.setOnClickListener(DismissDialogClickListener(dialog))
        dialog.setContentView(binding.root)
        dialog.show()
    }

    /** The history list's export sheet for this record: its text, and its recording where it has one. */
    private fun showExportDialog() {
        val entity = mHistoryEntity ?: return
        val title = getString(R.string.mine_history) + " " + entity.title
        // The audio item is offered only when the file exists at this moment.
        val audio = entity.recordFilePath?.takeIf { File(it).exists() }
        val items = mutableListOf(SheetItem(getString(R.string.history_exportFile_txt), getColor(R.color.comm_text_blue)))
        if (audio != null) items.add(SheetItem(getString(R.string.common_share_audio), getColor(R.color.comm_text_blue)))
        Alert(this).setType(Alert.Type.BOTTOM).apply {
            setCancelText(BaseApp.context().getString(R.string.common_cancel))
            setCancelTextColor(getColor(R.color.comm_text_blue))
            addItems(items)
            // Position 0 is always the text; any other position exists only when audio isn't null.
            setOnItemClickListener { _, position ->
                if (position == 0) shareTextContent2(mViewModel, title, listOf(entity)) else shareAudioFile(title, audio)
            }
            show()
        }
    }

    companion object {
        @JvmStatic
        fun onExportClick(activity: TranslateHistoryDetailActivity, view: View) = activity.showExportDialog()

        /** Asks first: the confirm deletes the record ([doDelete]). */
        @JvmStatic
        fun onDeleteClick(activity: TranslateHistoryDetailActivity, view: View) = activity.showDeleteDialog()

        @JvmStatic
        fun hideRefineOverlayOnClick(activity: TranslateHistoryDetailActivity, view: View) = activity.mBinding.refineOverlay.gone()

        /** The title's more button opens and closes the export and delete bar. */
        @JvmStatic
        fun onMoreSettingsClick(activity: TranslateHistoryDetailActivity, view: View) =
            activity.showControlBar(!activity.mBinding.llBottomControl.isVisible)

        @JvmStatic
        fun onBackIconClick(activity: TranslateHistoryDetailActivity, view: View) {
            // Back closes the control bar first; a second back finishes the activity.
            if (activity.mBinding.llBottomControl.isVisible) activity.showControlBar(false) else activity.finish()
        }

        /** Shows or hides the tip that the record's translations were refined. */
        @JvmStatic
        fun onToggleResultClick(binding: TranslateHistoryDetailActivityBinding, activity: TranslateHistoryDetailActivity, view: View) {
            binding.llRefineTip.isVisible = !binding.llRefineTip.isVisible
            binding.ivToggleResult.isSelected = binding.llRefineTip.isVisible
        }

        @JvmStatic
        fun onEditTitleClick(binding: TranslateHistoryDetailActivityBinding, activity: TranslateHistoryDetailActivity, view: View) {
            binding.llTopSelect.gone()
            binding.llTopEdit.visible()
            binding.vBackIcon.invisible()
            binding.vTitleRightIcon.invisible()
            binding.vTitleEdit.requestFocus()
            binding.vTitleEdit.setSelection(binding.vTitleEdit.text.length)
            // Switches the title to edit mode with the cursor at its end; onValueChanged later
            // switches it back.
            KeyboardUtils.showSoftInput()
        }

        /** The record's AI summary, for a signed-in user (a guest is sent to sign in). */
        @JvmStatic
        fun onAiSummaryClick(binding: TranslateHistoryDetailActivityBinding, activity: TranslateHistoryDetailActivity, view: View) {
            if (!requireAiSummaryLogin()) return
            val entity = activity.mHistoryEntity
            if (entity?.productTypeCode == TmkProductType.IxleFen.code) {
                // The record is handed on in IntentHelper under the target screen's own key, the
                // way this screen received it.
                IntentHelper.addObjectForKey(entity, IxleFenAiSummaryActivity.KEY_HISTORY_DATA)
                activity.startActivity(Intent(activity, IxleFenAiSummaryActivity::class.java))
            } else {
                IntentHelper.addObjectForKey(entity, AiSummaryActivity.KEY_HISTORY_DATA)
                activity.startActivity(Intent(activity, AiSummaryActivity::class.java))
            }
        }

        /** The keyboard's height: once it closes, a title that isn't blank is saved. */
        @JvmStatic
        fun onValueChanged(activity: TranslateHistoryDetailActivity, height: Int) {
            val binding = activity.mBinding
            // Runs on every height change: while the keyboard is open (height above 0) or the
            // title is blank, edit mode stays on, so a blank title is never saved.
            if (height > 0 || binding.vTitleEdit.text.isBlank()) return
            binding.llTopSelect.visible()
            binding.llTopEdit.gone()
            binding.vBackIcon.visible()
            binding.vTitleRightIcon.visible()
            activity.mHistoryEntity?.let {
                it.title = binding.vTitleEdit.text.toString()
                binding.vTitleTv.text = it.title
                // The changed entity is saved as a one-element list.
                activity.mViewModel.updateHistoryList(listOf(it))
            }
        }

        /** A tap on a message plays the recording from it. */
        @JvmStatic
        fun onDetailItemClick(activity: TranslateHistoryDetailActivity, adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
            // Taps before preparation do nothing.
            if (!activity.audioPrepared) return
            // Seeks to the message's offset; a paused player then starts, and a playing one jumps
            // and keeps going.
            activity.mediaPlayer.seekTo(activity.offsetOf(adapter.data[position] as MsgBean))
            // Cleared so the play button no longer treats the recording as played to its end.
            activity.playComplete = false
            if (!activity.isPlaying) {
                activity.isPlaying = true
                activity.updatePlayingStatus()
            }
            // Updates the time and the bar at once, without waiting for the next tick.
            refreshProgress(activity)
        }

        @JvmStatic
        fun onAdapterItemClick(activity: TranslateHistoryDetailActivity, adapter: BaseQuickAdapter<*, *>, view: View, position: Int) =
            onDetailItemClick(activity, adapter, view, position)

        /**
         * Every item click path plays from the tapped message.
         */
        @JvmStatic
        fun onOptionItemClick(activity: TranslateHistoryDetailActivity, adapter: BaseQuickAdapter<*, *>, view: View, position: Int) =
            onDetailItemClick(activity, adapter, view, position)

        @JvmStatic
        fun createSmoothScroller(activity: TranslateHistoryDetailActivity): LinearSmoothScroller = SnapToStartScroller(activity)

        /** The playback's progress: the time played, the bar reached, the message followed. */
        @JvmStatic
        fun refreshProgress(activity: TranslateHistoryDetailActivity) {
            val player = activity.mediaPlayer
            val duration = player.duration
            activity.mBinding.tvStartTime.text = DateUtils.getGapTimeMS(player.currentPosition.toLong())
            // The bar reached is barCount × position ÷ duration in Int arithmetic: with 40 bars
            // and 30,000 of 120,000 ms played it is 10; a duration of 0 or less gives 0.
            activity.mBinding.sbProgress.setCurrent(if (duration > 0) activity.barCount * player.currentPosition / duration else 0)
            // Each refresh also lets the list follow the playback.
            activity.followPlaying()
        }
    }
}
