package com.rendania.module_main

import android.app.Activity
import app.di.AppComponentImpl
import co.rendania.module_translate.bean.HistoryEntity
import co.rendania.module_translate.bean.MsgBean
import co.rendania.module_translate.bean.RecognizeResultBean
import co.rendania.module_translate.bean.TranslateResultBean
import co.rendania.module_translate.ui.dao.HistoryDao
import co.rendania.module_translate.ui.repo.MsgBeanRepository
import com.rendania.upup.App
import com.rendania.upup.comm.constant.TranslateMode
import kotlinx.coroutines.runBlocking
import java.util.Date
import android.content.Intent
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import co.rendania.module_translate.bean.LanguageJsonBeanChild
import co.rendania.module_translate.bean.LanguageJsonBeanParent
import co.rendania.module_translate.ui.adapter.LanguageAdapterNew
import com.rendania.upup.base.ktx.ViewClickDelay
import com.rendania.module_login.ui.activity.LoginActivityGuest
import com.rendania.module_main.ui.activity.MainTabActivity
import co.rendania.blemanager.BleTestSupport
import co.rendania.blemanager.TmkBleManager
import com.rendania.upup.base.utils.SpUtils
import com.rendania.upup.comm.constant.TmkProductType
import com.rendania.upup.comm.service.home.HomeServiceImplWrap
import com.rendania.upup.comm.utils.currentInPairGuidePage
import com.rendania.upup.comm.utils.currentInTranslatePage
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import stubs.backend.BackendServer
import java.util.concurrent.TimeUnit

/**
 * The app's start as a user meets it: a fresh install on the backend stand-in, the launcher, the
 * guest page (policy agreed, swiped up) and the main tabs; then each screen the app opens next.
 */
object AppStartKit {
    private val app get() = RuntimeEnvironment.getApplication()
    private var uncaughtHandler: Thread.UncaughtExceptionHandler? = null

    fun freshInstall(product: TmkProductType? = TmkProductType.W4) {
        uncaughtHandler = Thread.getDefaultUncaughtExceptionHandler()
        // A new process: no click yet (the test clock starts over, the debounce's last click doesn't)
        com.rendania.upup.base.ktx.ViewClickDelay.lastClickTime = 0
        // ... and no BLE layer yet (a test before may have left one: a late call builds it again after close)
        TmkBleManager.destroy()
        // Bluetooth on and its permissions granted, so that no screen asks for them
        BleTestSupport.phoneReady()
        start.StartApp.startProviders(app)
        stubs.shadows.ShadowMMKV.reset()
        // ... and no log outputs: each app start adds its console and file outputs to the process's logger
        logger.MyLogger.printer.writeLogDataListeners.clear()
        SpUtils.initMMKV(app)
        SpUtils.put("BASE_URL", BackendServer.start())
        // ... and its offline packs, which the translation service hands the offline manager at the main tabs
        SpUtils.put("OFFLINE_BASE_URL", BackendServer.baseUrl() + "offline")
        // A user of W4 earbuds unless told otherwise (null: no product chosen yet)
        product?.let { HomeServiceImplWrap.saveUserProduct(it) }
    }

    /** Ends what the app's start opened: the backend stand-in, the BLE layer and the saved user. */
    fun close() {
        // A session's history save left pending (a test that failed before its end) would hang a later test's save
        historySaved()
        BackendServer.stop()
        TmkBleManager.disconnectAllDevices()
        TmkBleManager.destroy()
        // A new process: the BLE layer registers its A2DP receiver again, on the next test's application
        TmkBleManager::class.java.getDeclaredField("isConnectDeviceInit").apply { isAccessible = true }.setBoolean(null, false)
        TmkBleManager.connectedA2dpDevices.clear()
        // ... and no connect guide or translation page open (a test's pages stay open after it)
        while (currentInPairGuidePage) currentInPairGuidePage = false
        currentInTranslatePage = false
        stubs.shadows.ShadowMMKV.reset()
        // ... and online again (the offline switch keeps its state in memory only)
        com.rendania.upup.comm.utils.offlineProductMap.clear()
        // ... and no engine settings: the main tabs point the speech engine at the backend, and the
        // settings it gave stay in the speech client for the process
        co.rendania.speech.AiSpeechManager.HttpApiBaseUrl = null
        co.rendania.speech.AiSpeechManager.shareInstance().setNoOpusTTSCodeArray(null)
        // The consent starts the crash reporter, whose handler ends the process on a later test's
        // uncaught exception
        Thread.setDefaultUncaughtExceptionHandler(uncaughtHandler)
    }

    /** From the launcher to the main tabs as a guest. */
    fun toMainTabs(): ActivityController<MainTabActivity> {
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        @Suppress("UNCHECKED_CAST")
        Robolectric.buildActivity(Class.forName(launch.component!!.className) as Class<Activity>, launch).setup()
        val guest = open<LoginActivityGuest>(nextStarted()!!)
        ShadowDialog.getLatestDialog().findViewById<View>(com.rendania.upup.comm.R.id.vConfirmTv).performClick()
        swipeUp(guest.mBinding.container)
        val main = nextStarted()!!
        assertEquals(MainTabActivity::class.java.name, main.component?.className)
        return Robolectric.buildActivity(MainTabActivity::class.java, main).setup()
    }

    fun nextStarted(timeoutMs: Long = 10_000): Intent? {
        val end = System.currentTimeMillis() + timeoutMs
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
            shadowOf(app).nextStartedActivity?.let { return it }
            Thread.sleep(20)
        }
        return null
    }

    /** Lets the main looper run (its clock on by 50 ms a turn) until [done], failing after [timeoutMs]. */
    fun idleUntil(what: String, timeoutMs: Long = 20_000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (!done()) {
            org.junit.Assert.assertTrue("timed out waiting for $what", System.currentTimeMillis() < end)
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
            Thread.sleep(20)
        }
    }

    /**
     * Waits for the history saves a screen started to end: a save holds the history's write lock
     * until it resumes on the main looper, which goes with the test (a later test's save would wait
     * for it for ever).
     */
    fun historySaved() {
        val dao = (app as com.rendania.upup.App).generatedComponent().let { it as app.di.AppComponentImpl }.historyDao.get()
        val repository = co.rendania.module_translate.ui.repo.MsgBeanRepository(dao as co.rendania.module_translate.ui.dao.HistoryDao)
        val end = System.currentTimeMillis() + 30_000
        while (kotlinx.coroutines.runBlocking { kotlinx.coroutines.withTimeoutOrNull(100) { repository.insertAll(emptyList()) } } == null) {
            check(System.currentTimeMillis() < end) { "timed out waiting for the history's saves" }
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
        }
    }

    /**
     * Empties the history and saves one session of [mode] on [product] at [time], with one message
     * ([heard], translated as [translated]), as a conversation saves it; returns the history's DAO.
     */
    fun seedHistory(
        product: TmkProductType, mode: TranslateMode, time: Long, heard: String, translated: String,
        title: String = "", session: Long = 1L, recordFilePath: String? = null,
    ): HistoryDao {
        val dao = ((app as App).generatedComponent() as AppComponentImpl).historyDao.get() as HistoryDao
        runBlocking {
            dao.deleteAll()
            MsgBeanRepository(dao).insert(HistoryEntity(
                date = Date(time),
                productTypeCode = product.code,
                translateModeName = mode.modeName,
                title = title,
                messages = mutableListOf(MsgBean(
                    session = session,
                    recognizeResult = RecognizeResultBean(text = heard),
                    translateResult = TranslateResultBean(text = translated),
                    srcCode = "en-US",
                    dstCode = "fr-FR",
                    currentTranslateMode = mode,
                )),
                startTime = time,
                recordFilePath = recordFilePath,
            ))
        }
        return dao
    }

    /** The [fragments] with, for each one added, all of its children's. */
    fun all(fragments: List<Fragment>): List<Fragment> =
        fragments + fragments.flatMap { if (it.isAdded) all(it.childFragmentManager.fragments) else emptyList() }

    /** A user's tap, past the click debounce of the tap before it. */
    fun tap(view: View) {
        Thread.sleep(ViewClickDelay.SPACE_TIME + 100)
        ShadowLooper.idleMainLooper()
        view.performClick()
    }

    /** Taps the language [code] (a language or one of its regions) in a language picker's [list]. */
    fun tapLanguage(list: RecyclerView, code: String) {
        val nodes = (list.adapter as LanguageAdapterNew).data
        val row = nodes.indexOfFirst { (it as? LanguageJsonBeanParent)?.code == code || (it as? LanguageJsonBeanChild)?.code == code }
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.scrollToPosition(row)
        list.layout(0, 0, 1080, 1920)
        list.findViewHolderForAdapterPosition(row)!!.itemView.performClick()
        ShadowLooper.idleMainLooper()
    }

    /** Taps the row of the bottom sheet on top (the history's export sheet) that reads [text]. */
    fun tapSheetRow(text: String) {
        val rows = ShadowDialog.getLatestDialog().findViewById<RecyclerView>(com.soldaro.alert.R.id.rv_content)
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST))
        rows.layout(0, 0, 1080, 1920)
        (0 until rows.childCount).map { rows.getChildAt(it) as android.widget.TextView }.single { it.text == text }.performClick()
    }

    /** The file that the chooser the app starts next shares. */
    fun sharedFile(): android.net.Uri {
        val chooser = nextStarted()!!
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        @Suppress("DEPRECATION")
        return chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getParcelableExtra(Intent.EXTRA_STREAM)!!
    }

    inline fun <reified T : Activity> open(intent: Intent): T {
        assertEquals(T::class.java.name, intent.component?.className)
        return Robolectric.buildActivity(T::class.java, intent).setup().get()
    }

    private fun swipeUp(view: View) {
        ShadowLooper.idleMainLooper()
        val t = SystemClock.uptimeMillis()
        val x = view.width / 2f
        listOf(
            MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, view.height * 0.9f, 0),
            MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, x, view.height * 0.5f, 0),
            MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, x, view.height * 0.1f, 0)
        ).forEach { view.dispatchTouchEvent(it) }
    }
}
