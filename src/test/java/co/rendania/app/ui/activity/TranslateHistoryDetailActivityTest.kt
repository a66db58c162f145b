/*
 * Walks a W4 user's saved record from the app's start, then checks the record's detail page: its
 * title and messages, playback, renaming, the AI summary after sign-up, deletion and text export.
 * Setup installs the app fresh, writes a fake recording that MediaPlayer reports as 6,000 ms long,
 * and seeds one history row pointing at it. It then taps the device tab's history button, waits
 * for the row in the list and taps it, and opens the page that starts. The list controller and the
 * opening intent are kept, so tests can return to the list or hand it the page's result.
 */
package co.rendania.app.ui.activity

import android.content.Intent
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import co.rendania.module_translate.bean.HistoryEntity
import co.rendania.module_translate.ui.activity.AiSummaryActivity
import co.rendania.module_translate.ui.activity.TranslateActivityHistory
import co.rendania.module_translate.ui.adapter.HistoryListAdapter
import co.rendania.module_translate.ui.dao.HistoryDao
import co.rendania.module_translate.ui.repo.MsgBeanRepository
import com.rendania.module_home.ui.fragment.HomeNewMainDeviceFragment
import com.rendania.module_login.ui.activity.LoginActivityCode
import com.rendania.module_login.ui.activity.LoginActivityName
import com.rendania.module_login.ui.activity.LoginActivitySetPwd
import com.rendania.module_login.ui.activity.LoginActivityWelcome
import com.rendania.module_main.AppStartKit
import com.rendania.module_main.AppStartKit.tap
import com.rendania.upup.comm.R
import com.rendania.upup.comm.constant.TmkProductType
import com.rendania.upup.comm.constant.TranslateMode
import com.rendania.upup.comm.utils.IntentHelper
import java.io.File
import java.util.concurrent.TimeUnit
import kotlin.random.Random
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import stubs.backend.BackendServer

/**
 * A W4 user's saved record with its recording, opened from the app's start as a user opens it: the
 * device tab's history button, the list, the record tapped.
 */
@RunWith(RobolectricTestRunner::class)
class TranslateHistoryDetailActivityTest {
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var recording: File
    private lateinit var dao: HistoryDao
    /**
     * Kept alive under the detail page, so tests can resume the list or deliver results to it.
     */
    private lateinit var list: ActivityController<TranslateActivityHistory>
    /**
     * The intent the list used to open the page, which is needed later to route the delete result
     * back.
     */
    private lateinit var opened: Intent
    private lateinit var page: TranslateHistoryDetailActivity

    private fun rows() = list.get().mBinding.vRecycleViewHistory.adapter as HistoryListAdapter

    @Before
    fun openTheRecord() {
        AppStartKit.freshInstall(TmkProductType.W4)
        // six seconds of recording, where the W4 modes keep theirs
        recording = File(app.getExternalFilesDir(null), "simul_mode/4000.aac").apply { parentFile!!.mkdirs(); writeBytes(Random(4).nextBytes(64_000)) }
        // MediaInfo(6_000, 0) means a 6,000 ms duration with no preparation delay, which is why
        // the end time reads 00:06.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(recording.path), ShadowMediaPlayer.MediaInfo(6_000, 0))
        dao = AppStartKit.seedHistory(TmkProductType.W4, TranslateMode.W4_DUPLEX_SIMUL, 4_000L, "good morning", "bonjour",
            title = "Meeting", recordFilePath = recording.path)
        val main = AppStartKit.toMainTabs().get()
        // single() fails unless exactly one device fragment is attached.
        main.supportFragmentManager.fragments.filterIsInstance<HomeNewMainDeviceFragment>().single().mBinding.ivHistory.performClick()
        list = Robolectric.buildActivity(TranslateActivityHistory::class.java, AppStartKit.nextStarted()!!).setup()
        // Waits for a non-header row dated 4,000 ms rather than assuming the rows exist right
        // after setup.
        AppStartKit.idleUntil("the record in the list") { rows().data.any { !it.isHeader && it.date.time == 4_000L } }
        // Header rows are skipped, and the first record row's position is clicked.
        rows().getOnItemClickListener()!!.onItemClick(rows(), list.get().window.decorView, rows().data.indexOfFirst { !it.isHeader })
        opened = AppStartKit.nextStarted()!!
        page = AppStartKit.open(opened)
    }

    @After
    fun close() = AppStartKit.close()

    @Test
    fun theRecordOpensWithItsTitleAndMessages() {
        assertEquals("Meeting", page.mBinding.vTitleTv.text.toString())
        val messages = page.mBinding.vRecycleView
        messages.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        messages.layout(0, 0, 1080, 1920)
        // Position 0 is the seeded message. textsIn walks its whole item view.
        val texts = textsIn(messages.findViewHolderForAdapterPosition(0)!!.itemView)
        assertTrue(texts.toString(), texts.containsAll(listOf("good morning", "bonjour")))
    }

    @Test
    fun playMovesTheProgressBarAndTheTimesAndPauseStopsThem() {
        val b = page.mBinding
        // Waits until the player reports the 6,000 ms length before playing.
        AppStartKit.idleUntil("the recording ready") { b.tvEndTime.text.toString() == "00:06" }
        tap(b.ivMic)
        // The start time reads 00:02 only after two seconds of playback on the idled looper.
        AppStartKit.idleUntil("two seconds played") { b.tvStartTime.text.toString() == "00:02" }
        val reached = b.sbProgress.current
        assertTrue("bar $reached", reached > 0)

        tap(b.ivMic)
        val paused = b.tvStartTime.text.toString()
        // Two more seconds pass while paused. The times, the bar and isPlaying must all stay where
        // the pause left them.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)
        assertFalse(page.mediaPlayer.isPlaying)
        assertEquals(paused, b.tvStartTime.text.toString())
        assertEquals(reached, b.sbProgress.current)
    }

    @Test
    fun aNewTitleTypedInTheEditorIsSavedAndShownInTheList() {
        tap(page.mBinding.llTopSelect)
        val editor = page.mBinding.vTitleEdit
        assertTrue(editor.isShown)
        editor.setText("Trip to Lyon")
        // The test expects the shown title to update only after this keyboard rise and fall.
        keyboardOpensAndCloses(page)
        assertEquals("Trip to Lyon", page.mBinding.vTitleTv.text.toString())
        // The rename must also reach the stored record, and savedRecords must hold exactly one
        // record.
        AppStartKit.idleUntil("the title saved") { savedRecords().single().title == "Trip to Lyon" }

        // back on the list
        page.finish()
        // Pausing and resuming the list is what the test relies on for it to show the renamed
        // record.
        list.pause().resume()
        AppStartKit.idleUntil("the new title in the list") { rows().data.any { !it.isHeader && it.title == "Trip to Lyon" } }
    }

    @Test
    fun aiSummaryOpensTheSummaryPageOfTheRecord() {
        // a guest is sent to sign in first
        tap(page.mBinding.tvAiSummary)
        signUp("record@example.com")

        tap(page.mBinding.tvAiSummary)
        assertEquals(AiSummaryActivity::class.java.name, AppStartKit.nextStarted()!!.component?.className)
        // The page hands the record over through IntentHelper, and it is the record dated 4,000
        // ms.
        assertEquals(4_000L, (IntentHelper.getObjectForKey(AiSummaryActivity.KEY_HISTORY_DATA) as HistoryEntity).date.time)
    }

    @Test
    fun deleteAsksFirstThenTheRecordAndItsRecordingAreGone() {
        tap(page.mBinding.vTitleRightIcon)
        tap(page.mBinding.llDelete)
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        // Before confirming, the recording is still on disk.
        assertTrue(recording.exists())

        dialog.findViewById<View>(R.id.vConfirmTv).performClick()
        AppStartKit.idleUntil("the page closed") { page.isFinishing }
        assertFalse(recording.exists())
        assertTrue(savedRecords().isEmpty())
        // the list hears which record went
        shadowOf(list.get()).receiveResult(opened, shadowOf(page).resultCode, shadowOf(page).resultIntent)
        assertTrue(rows().data.none { !it.isHeader })
    }

    @Test
    fun exportSharesTheRecordsTextAsAFile() {
        tap(page.mBinding.vTitleRightIcon)
        tap(page.mBinding.llExport)
        AppStartKit.tapSheetRow(app.getString(R.string.history_exportFile_txt))
        val file = AppStartKit.sharedFile()
        // A content scheme means the file is shared through a provider URI, not a file path.
        assertEquals("content", file.scheme)
        val text = app.contentResolver.openInputStream(file)!!.bufferedReader().readText()
        assertTrue(text, text.contains("good morning") && text.contains("bonjour"))
    }

    /**
     * Blocks on the repository query for every W4 record. It is empty after delete and holds one
     * record after a rename.
     */
    private fun savedRecords() = runBlocking { MsgBeanRepository(dao).queryAllHistoryByProduct(TmkProductType.W4.code) }

    /** The soft keyboard rising over the page and going down again, as the window tells the page. */
    private fun keyboardOpensAndCloses(activity: android.app.Activity) {
        val decor = activity.window.decorView
        val frame = Rect().also { decor.getWindowVisibleDisplayFrame(it) }
        // Two layout passes: first with the decor 800 px below the visible frame, then back at its
        // bottom (for example 2720, then 1920). Each pass is followed by a global layout dispatch,
        // so the page's listeners see both heights.
        for (bottom in listOf(frame.bottom + 800, frame.bottom)) {
            decor.layout(0, 0, decor.width, bottom)
            decor.viewTreeObserver.dispatchOnGlobalLayout()
        }
    }

    /** Signs up a new address through the sign-in pages the app opened. */
    private fun signUp(email: String) {
        val welcome = AppStartKit.open<LoginActivityWelcome>(AppStartKit.nextStarted()!!)
        welcome.mBinding.checkPolicy.isChecked = true
        welcome.mBinding.etEmail.setText(email)
        welcome.mBinding.continueBtn.performClick()
        val code = AppStartKit.open<LoginActivityCode>(AppStartKit.nextStarted()!!)
        (code.mBinding.codeView.getChildAt(1) as EditText).setText(Regex("\\d{6}").find(BackendServer.mailbox(email).last())!!.value)
        val setPwd = AppStartKit.open<LoginActivitySetPwd>(AppStartKit.nextStarted()!!)
        setPwd.mBinding.etPassword.setText("abc123")
        setPwd.mBinding.etPassword2.setText("abc123")
        setPwd.mBinding.continueBtn.performClick()
        val name = AppStartKit.open<LoginActivityName>(AppStartKit.nextStarted()!!)
        name.mBinding.etUserName.setText("Rec")
        name.mBinding.continueBtn.performClick()
        // Consumes the page started after naming, so the caller's next nextStarted returns what
        // its own tap opens.
        AppStartKit.nextStarted()
    }

    /**
     * Collects every TextView's text depth-first, and buttons and edit fields count as TextViews.
     */
    private fun textsIn(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { textsIn(view.getChildAt(it)) }
        else -> emptyList()
    }
}
