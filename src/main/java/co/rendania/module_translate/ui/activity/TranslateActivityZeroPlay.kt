/*
 * Plays back a saved translation session's recording next to its message list, and lets the user
 * rename the session. The HistoryEntity is taken from IntentHelper at construction, initView fills
 * the list, and the player is prepared after a short delay. A background timer then mirrors the
 * playback position onto the seek bar every 500 ms. Tapping a message seeks the audio to that
 * message's time, and a title edit is saved through the view model when the soft keyboard closes.
 */
package co.rendania.module_translate.ui.activity

import android.media.MediaPlayer
import android.os.Bundle
import android.widget.SeekBar

import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager

import co.rendania.module_translate.R
import co.rendania.module_translate.bean.HistoryEntity
import co.rendania.module_translate.databinding.TranslateActivityZeroPlayBinding
import co.rendania.module_translate.ui.adapter.MsgAdapterZero
import co.rendania.module_translate.ui.vm.HistoryViewModel

import com.blankj.utilcode.util.KeyboardUtils
import com.rendania.upup.base.ktx.gone
import com.rendania.upup.base.ktx.invisible
import com.rendania.upup.base.ktx.visible
import com.rendania.upup.base.utils.DateUtils
import com.rendania.upup.base.utils.logE
import com.rendania.upup.base.utils.showDebugToast
import com.rendania.upup.comm.utils.IntentHelper

import java.util.Timer
import java.util.TimerTask

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class TranslateActivityZeroPlay : Hilt_TranslateActivityZeroPlay<TranslateActivityZeroPlayBinding, HistoryViewModel>(){
    override val mViewModel: HistoryViewModel by viewModels()
    
    var mAdapter: MsgAdapterZero? = null
    var mediaPlayer: MediaPlayer? = null
    /**
     * Assigned in init, before onCreate, so it is ready for every callback below.
     */
    private  var mHistoryEntity: HistoryEntity
    var locateToIndex: Int = -1

    init {
        // The cast fails if the stored object is missing or is not a HistoryEntity.
        mHistoryEntity = IntentHelper.getObjectForKey("HistoryEntity") as HistoryEntity
    }

    override fun initListener() {
        with(mBinding) {
            llTopSelect.setOnClickListener {
                llTopSelect.gone()
                llTopEdit.visible()
                vBackIv.invisible()
                vTitleEdit.requestFocus()
                // Puts the cursor after the last character; the title must be non-null here.
                vTitleEdit.setSelection(mHistoryEntity.title!!.length)
                KeyboardUtils.showSoftInput()
            }
            // Tapping a message seeks playback to that message's moment; see doOnItemClick.
            mAdapter?.setOnItemClickListener { adapter, _, position ->
                doOnItemClick(adapter as MsgAdapterZero, position)
            }
            ivPlayButton.setOnClickListener {
                // The player stays null until initMediaPlayer has prepared it, or for good if
                // preparing failed.
                if (mediaPlayer == null) {
                    showDebugToast("播放器还没有准备好！")
                    return@setOnClickListener
                }
                if (mediaPlayer!!.isPlaying) {
                    ivPlayButton.background = ContextCompat.getDrawable(
                        this@TranslateActivityZeroPlay,
                        R.mipmap.translate_toolbar_icon_play
                    )
                    mediaPlayer!!.pause()
                } else {
                    ivPlayButton.background = ContextCompat.getDrawable(
                        this@TranslateActivityZeroPlay,
                        R.mipmap.translate_toolbar_icon_pause
                    )
                    mediaPlayer!!.start()
                    // rewind and reset the button once playback finishes
                    mediaPlayer!!.setOnCompletionListener {
                        mediaPlayer!!.seekTo(0)
                        ivPlayButton.background = ContextCompat.getDrawable(
                            this@TranslateActivityZeroPlay,
                            R.mipmap.translate_toolbar_icon_play
                        )
                    }
                }
            }
        }
        mBinding.audioSeekbar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) = Unit
            override fun onStartTrackingTouch(seekBar: SeekBar?) {
                // Stops the timer task from overwriting the thumb while the user drags it.
                isSeekbarChanging = true
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                isSeekbarChanging = false
                // Progress is in milliseconds because the bar's max is the player's duration.
                mediaPlayer?.seekTo(seekBar.progress)
            }
        })

        // save the edited title once the soft keyboard is closed
        KeyboardUtils.registerSoftInputChangedListener(this) { height ->
            if (height <= 0) {
                with(mBinding) {
                    if (vTitleEdit.text.trim().toString().isNotEmpty()) {
                        mHistoryEntity.title = vTitleEdit.text.toString()
                        vTitleTv.text = mHistoryEntity.title
                        llTopSelect.visible()
                        llTopEdit.gone()
                        vBackIv.visible()
                        mViewModel.updateHistoryList(listOf(mHistoryEntity))
                    }
                }
            }
        }

    }

    override fun initObserve() {

    }

    override fun initRequestData() {

    }

    var isSeekbarChanging: Boolean = false
    private val timer = Timer()


    override fun onCreate(savedInstanceState: Bundle?) {
        // Read before super.onCreate, so it is already set by the time initView runs.
        locateToIndex = intent.getIntExtra("LocateToIndex", -1)
        super.onCreate(savedInstanceState)
    }

    override fun TranslateActivityZeroPlayBinding.initView() {

        vTitleTv.text = mHistoryEntity.title
        vTitleEdit.setText(mHistoryEntity.title)
        mAdapter = MsgAdapterZero(mHistoryEntity.messages)
        vRecycleView.layoutManager = LinearLayoutManager(this@TranslateActivityZeroPlay)
        vRecycleView.adapter = mAdapter
        lifecycleScope.launch {
            // The player is prepared on the main thread after 500 ms; until then the play button
            // only shows a toast.
            delay(500)
            initMediaPlayer()
        }
        // The scroll is skipped when the intent gave no index, since the default is -1.
        if (locateToIndex >= 0) {
            lifecycleScope.launch {
                delay(300)
                vRecycleView.smoothScrollToPosition(locateToIndex)
            }
        }

        // Runs on the Timer's own thread, starting at once and repeating every 500 ms. Ticks
        // before the player exists return early. UI writes are posted to the main thread through
        // lifecycleScope.
        timer.schedule(object : TimerTask() {
            override fun run() {
                val p = mediaPlayer ?: return
                if (!isSeekbarChanging) {
                    lifecycleScope.launch(Dispatchers.Main) {
                        mBinding.audioSeekbar.progress = p.currentPosition
                        mBinding.tvTimeLeft.text = DateUtils.getGapTime(p.currentPosition.toLong())
                    }
                }
            }
        }, 0, 500)
    }

    /**
     * The offset is the message's session time minus the session start, moved back one second. For
     * example, a start of 1,000,000 and a session of 1,005,500 give 5,500 and then 4,500 ms.
     * Anything within the first second clamps to 0.
     */
    private fun doOnItemClick(adapter: MsgAdapterZero, position: Int) {
        val item = adapter.data[position]
        //定位到对应音频进行播放
        val startTime: Long = mHistoryEntity.date.time
        // Narrowing to Int holds offsets of up to about 24 days.
        var skipT = (item.session - startTime).toInt()
        skipT -= 1000 //时间前移1s
        if (skipT < 0) skipT = 0
        mBinding.audioSeekbar.progress = skipT
        mediaPlayer?.seekTo(skipT)
    }

    override fun onDestroy() {
        // The player is stopped and released before the timer is cancelled.
        mediaPlayer?.let{
            it.stop()
            it.release()
        }
        // Cancelling ends the periodic ticks, so none run after destruction.
        timer.cancel()
        KeyboardUtils.unregisterSoftInputChangedListener(window)
        super.onDestroy()
    }

    private fun initMediaPlayer() {
        // With no path, the player stays null, and the play button keeps reporting it as not
        // ready.
        if (mHistoryEntity.recordFilePath == null) {
            logE("录音文件Path是空的")
            showDebugToast("录音文件Path是空的")
        } else{
            logE("播放文件路径：${mHistoryEntity.recordFilePath}")
            val dataSource = mHistoryEntity.recordFilePath!!
            try {
                // 1 创建MediaPlayer对象
                mediaPlayer = MediaPlayer()
                // 2 设置要播放的文件
                mediaPlayer?.setDataSource(dataSource)
                // 3 调用prepare()使MediaPlayer进入准备状态
                mediaPlayer?.prepare()
                // Duration is in milliseconds; it sets both the total-time label and the seek
                // bar's range.
                val duration = mediaPlayer?.duration ?: 0
                mBinding.tvTimeRight.text = DateUtils.getGapTime(duration.toLong())
                mBinding.audioSeekbar.max = duration
            } catch (e: Exception) {
                // On any failure the half-built player is released and cleared, so the rest of the
                // screen treats audio as unavailable.
                mediaPlayer?.release()
                mediaPlayer = null
                logE("初始化mediaPlayer出错！！")
                e.printStackTrace()
            }
        }
    }

    override fun onPause() {
        // Hides the keyboard whenever the screen leaves the foreground.
        KeyboardUtils.hideSoftInput(mBinding.vTitleEdit)
        super.onPause()
    }
}
