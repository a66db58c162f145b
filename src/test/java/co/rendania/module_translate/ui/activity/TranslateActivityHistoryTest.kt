/*
 * Covers the history list of saved translation sessions from three entry points: the device tab's
 * history button, the search screen and the router route. Each test seeds records through
 * AppStartKit and builds each screen from the intent the previous tap started. Because rows load
 * asynchronously, each test waits until the rows show the seeded record. The first two tests start
 * from a fresh install and call AppStartKit.close in finally. The route test instead writes the
 * user product directly and polls the adapter until only its own session is listed.
 */
package co.rendania.module_translate.ui.activity

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.view.ViewGroup
import co.rendania.module_translate.bean.MsgBean
import co.rendania.module_translate.databinding.TranslateActivityHistoryBinding
import co.rendania.module_translate.ui.adapter.HistoryListAdapter
import co.rendania.module_translate.ui.repo.MsgBeanRepository
import com.rendania.upup.App
import com.rendania.upup.base.utils.SpUtils
import com.rendania.upup.comm.constant.RouteUrl
import com.rendania.upup.comm.constant.TmkProductType
import com.rendania.upup.comm.constant.TranslateMode
import com.rendania.upup.comm.service.home.HomeServiceImplWrap
import com.therouter.TheRouter
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import com.rendania.module_home.ui.fragment.HomeNewMainDeviceFragment
import com.rendania.module_main.AppStartKit
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/** The history list, opened by its route, shows the sessions saved for the user's product. */
@RunWith(RobolectricTestRunner::class)
class TranslateActivityHistoryTest {
    /**
     * From the app's start, a Zero user's meeting: the device tab's history button opens the list,
     * its search finds the meeting by a word said in it and opens it in the meeting player, which
     * plays its recording; marked in the list, it is kept as a favourite.
     */
    @Test
    fun aMeetingFoundInTheHistorysSearchPlaysItsRecordingAndIsMarked() {
        // The Zero product is chosen here, so the device tab, the list and the later repository
        // query all work on ZERO records.
        AppStartKit.freshInstall(TmkProductType.ZERO)
        try {
            val recording = java.io.File(app.filesDir, "meeting.wav").apply { writeBytes(ByteArray(44)) }
            // Registers the 3000 ms duration and zero preparation delay for this file's path in
            // ShadowMediaPlayer, so the player can prepare and start it.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(recording.path), ShadowMediaPlayer.MediaInfo(3_000, 0))
            // The returned dao is used again at the end, to read the mark straight from the
            // repository.
            val dao = AppStartKit.seedHistory(TmkProductType.ZERO, TranslateMode.CONFERENCE, 5_000L, "the budget is ready", "le budget est pret",
                title = "Meeting", session = 6_000L, recordFilePath = recording.path)
            val main = AppStartKit.toMainTabs().get()
            val tab = main.supportFragmentManager.fragments.filterIsInstance<HomeNewMainDeviceFragment>().single()
            tab.mBinding.ivHistory.performClick()
            val list = AppStartKit.open<TranslateActivityHistory>(AppStartKit.nextStarted()!!)
            // The same adapter instance is reused later for select mode, so its rows are read here
            // once.
            val rows = list.mBinding.vRecycleViewHistory.adapter as HistoryListAdapter
            // The list first shows the rows it last held in the process (the search copies them), then this meeting
            AppStartKit.idleUntil("the meeting in the list") { rows.data.any { !it.isHeader && it.date.time == 5_000L } }

            list.mBinding.llSearch.performClick()
            val search = AppStartKit.open<TranslateActivityHistorySearch>(AppStartKit.nextStarted()!!)
            search.mBinding.vEditText.setText("budget")
            // The search adapter's rows hold hits for the text "budget". The first non-header hit
            // is the seeded meeting.
            val hits = search.mHistoryAdapter
            AppStartKit.idleUntil("the search's hit") { hits.data.any { !it.isHeader } }
            hits.getOnItemClickListener()!!.onItemClick(hits, search.window.decorView, hits.data.indexOfFirst { !it.isHeader })
            val player = AppStartKit.open<TranslateActivityZeroPlay>(AppStartKit.nextStarted()!!)
            // The player screen lists the meeting's recognised text, and the cast shows its rows
            // are MsgBean.
            assertEquals(listOf("the budget is ready"), player.mAdapter!!.data.map { (it as MsgBean).recognizeResult.text })
            // mediaPlayer stays null until the player has prepared the recording, so the play
            // button is only pressed after this.
            AppStartKit.idleUntil("the player ready") { player.mediaPlayer != null }
            player.mBinding.ivPlayButton.performClick()
            assertTrue(player.mediaPlayer!!.isPlaying)

            // Marked in the list's select mode
            list.mBinding.vTitleRightIcon.performClick()
            // After the title's right icon switches the list to select mode, this click selects
            // the row instead of opening it, and llMark then marks the selection.
            rows.getOnItemClickListener()!!.onItemClick(rows, list.window.decorView, rows.data.indexOfFirst { !it.isHeader })
            list.mBinding.llMark.performClick()
            AppStartKit.idleUntil("the mark saved") {
                // The check runs the suspend query on a blocking call. single() fails if the ZERO
                // product has anything but this one record.
                runBlocking { MsgBeanRepository(dao).queryAllHistoryByProduct(TmkProductType.ZERO.code) }.single().isMarked
            }
        } finally {
            AppStartKit.close()
        }
    }

    /**
     * From the app's start, a W4 user's record chosen in the list's select mode: its export sheet
     * shares the record's text, and its recording with a mail app, each through the chooser.
     */
    @Test
    fun theListsTextAndAudioExportsStartTheirChooser() {
        AppStartKit.freshInstall(TmkProductType.W4)
        try {
            // The recording is named after the seed's 7000 time value and filled with 4000 bytes
            // that cycle through every byte value. The byte-for-byte comparison at the end then
            // checks its real content.
            val recording = java.io.File(app.getExternalFilesDir(null), "simul_mode/7000.aac").apply { parentFile!!.mkdirs(); writeBytes(ByteArray(4_000) { it.toByte() }) }
            AppStartKit.seedHistory(TmkProductType.W4, TranslateMode.W4_DUPLEX_SIMUL, 7_000L, "good morning", "bonjour",
                title = "Meeting", recordFilePath = recording.path)
            val main = AppStartKit.toMainTabs().get()
            main.supportFragmentManager.fragments.filterIsInstance<HomeNewMainDeviceFragment>().single().mBinding.ivHistory.performClick()
            val list = AppStartKit.open<TranslateActivityHistory>(AppStartKit.nextStarted()!!)
            val rows = list.mBinding.vRecycleViewHistory.adapter as HistoryListAdapter
            AppStartKit.idleUntil("the record in the list") { rows.data.any { !it.isHeader && it.date.time == 7_000L } }
            list.mBinding.vTitleRightIcon.performClick()
            // As in the meeting test, select mode turns this click into a selection, which the
            // export sheet then works on.
            rows.getOnItemClickListener()!!.onItemClick(rows, list.window.decorView, rows.data.indexOfFirst { !it.isHeader })

            list.mBinding.llExport.performClick()
            // Taps the sheet row whose label is the text-export string. sharedFile then returns
            // the URI handed to the chooser.
            AppStartKit.tapSheetRow(app.getString(com.rendania.upup.comm.R.string.history_exportFile_txt))
            val text = AppStartKit.sharedFile()
            assertEquals("content", text.scheme)
            // The shared text is read back through the content resolver, so it must be reachable
            // as a content URI.
            assertTrue(app.contentResolver.openInputStream(text)!!.bufferedReader().readText().contains("good morning"))

            // a mail app on the phone takes the recording
            shadowOf(app.packageManager).addResolveInfoForIntent(Intent(Intent.ACTION_SEND).setType("message/rfc822"),
                ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "com.example.mail"; name = "com.example.mail.Compose" } })
            // The second export runs after a mail handler is registered with the package manager
            // for ACTION_SEND of type message/rfc822.
            list.mBinding.llExport.performClick()
            AppStartKit.tapSheetRow(app.getString(com.rendania.upup.comm.R.string.common_share_audio))
            val audio = AppStartKit.sharedFile()
            assertEquals("content", audio.scheme)
            // The shared audio must equal the seeded recording byte for byte.
            assertTrue(app.contentResolver.openInputStream(audio)!!.readBytes().contentEquals(recording.readBytes()))
        } finally {
            AppStartKit.close()
        }
    }

    /**
     * Same setup as the detail test: providers and MMKV are started on the application before any
     * test writes settings.
     */
    private val app = (RuntimeEnvironment.getApplication() as App).also {
        start.StartApp.startProviders(it)
        SpUtils.initMMKV(it)
    }

    @Test
    fun savedSessionShowsInTheHistoryListOpenedByItsRoute() {
        // This route test sets the W4Pro product directly and seeds one record at time 1000.
        HomeServiceImplWrap.saveUserProduct(TmkProductType.W4Pro)
        AppStartKit.seedHistory(TmkProductType.W4Pro, TranslateMode.W4_PRO_DUPLEX_SIMUL, 1_000L, "good morning", "bonjour")

        TheRouter.build(RouteUrl.Translate.History).navigation(app)
        ShadowLooper.idleMainLooper()
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(TranslateActivityHistory::class.java.name, intent.component?.className)

        val activity = Robolectric.buildActivity(TranslateActivityHistory::class.java, intent).setup().get()
        val binding = TranslateActivityHistoryBinding.bind(activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0))
        val adapter = binding.vRecycleViewHistory.adapter as HistoryListAdapter
        // A 30 s bound for polling. The loop sleeps 50 ms and drains the main looper each round.
        val deadline = System.currentTimeMillis() + 30_000
        // The list may show an earlier state of the database first: wait for this session
        while (adapter.data.filter { !it.isHeader }.map { it.date.time } != listOf(1_000L) && System.currentTimeMillis() < deadline) {
            Thread.sleep(50)
            ShadowLooper.idleMainLooper()
        }
        // Equality with a one-element list requires the list to hold this session and nothing
        // else. The empty view must then not be visible.
        assertEquals(listOf(1_000L), adapter.data.filter { !it.isHeader }.map { it.date.time })
        assertTrue(binding.llEmpty.visibility != android.view.View.VISIBLE)
    }
}
