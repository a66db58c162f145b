package co.rendania.new_user

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import co.rendania.new_user.ui.activity.ChooseTranslatorActivity
import co.rendania.new_user.ui.activity.NewUserActivity
import co.rendania.new_user.ui.activity.TranslatorIntroActivity
import co.rendania.new_user.ui.adapter.TranslatorRoleAdapter
import co.rendania.new_user.ui.bean.ProviderMultiEntity
import co.rendania.blemanager.BleTestSupport
import co.rendania.blemanager.TmkBleManager
import co.rendania.blemanager.util.ProductType
import earbud.StandInEarbud
import co.rendania.module_translate.databinding.ItemTranslatorBinding
import co.rendania.speech.AiSpeechManager
import co.rendania.speech.EngineHost
import co.rendania.speech.SpeechTestKit
import com.blankj.utilcode.util.PathUtils
import com.rendania.upup.App
import com.rendania.upup.base.utils.SpUtils
import com.rendania.upup.comm.constant.RouteUrl
import com.rendania.upup.comm.model.UserBean
import com.rendania.upup.comm.net.helper.TokenManager
import com.rendania.upup.comm.service.login.LoginServiceImplWrap
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.therouter.TheRouter
import co.rendania.new_user.constant.TranslatorTypeConstants
import co.rendania.new_user.ui.vm.DownloadViewModel
import co.rendania.new_user.ui.vm.TranslatorIntroViewModel
import java.io.File
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import java.time.Duration
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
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
import stubs.backend.BackendServer
import stubs.speech.SpeechServer

/**
 * The new-user tutorial from the route the device and discovery tabs open: the backend stand-in
 * starts the user's tutorial, the first page counts down before it lets the user on, and the
 * translator list leaves out the user's own language and opens a downloaded translator's intro,
 * whose wearing tips lead to the picture card.
 */
@RunWith(RobolectricTestRunner::class)
class NewUserTutorialTest {
    private lateinit var app: App
    private lateinit var speech: SpeechServer
    private val left = StandInEarbud("C0:4E:30:11:22:01", "W4-L", true, "fd12")
    private val right = StandInEarbud("C0:4E:30:11:22:02", "W4-R", false, "fd12")

    @Before
    fun setUp() {
        app = RuntimeEnvironment.getApplication() as App
        start.StartApp.startProviders(app)
        SpUtils.initMMKV(app)
        val base = BackendServer.start()
        SpUtils.putString("BASE_URL", base)
        val body = """{"login_id":"tutorial-${System.nanoTime()}"}""".toRequestBody("application/json".toMediaType())
        OkHttpClient().newCall(Request.Builder().url(base + "auth/guest/login").post(body).build()).execute().use {
            TokenManager.accessToken = it.header("Authorization")!!.removePrefix("Bearer ").trim()
            // The user the guest page keeps after signing in.
            val data = JsonParser.parseString(it.body!!.string()).asJsonObject["data"]
            LoginServiceImplWrap.saveUser(Gson().fromJson(data, UserBean::class.java))
        }
        speech = SpeechServer()
        AiSpeechManager.HttpApiBaseUrl = "http://127.0.0.1:1"
        AiSpeechManager.shareInstance().create(app, "test", EngineHost(speech.host(), speech.port()))
        // The Spanish translator's videos, as its download leaves them.
        File(PathUtils.getInternalAppFilesPath() + "/guide/TYPE_ES/es").apply { mkdirs() }.let { dir ->
            listOf("intro_looping", "first_looping", "second_looping", "translator_talking1").forEach {
                File(dir, "$it.mp4").writeBytes(ByteArray(16))
            }
        }
    }

    @After
    fun tearDown() {
        TmkBleManager.disconnectAllDevices()
        TmkBleManager.destroy()
        LoginServiceImplWrap.removeUserInfo()
        AiSpeechManager.shareInstance().destroy()
        speech.close()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun next(): Intent {
        idle()
        return shadowOf(app).nextStartedActivity!!
    }

    private inline fun <reified T : Activity> open(intent: Intent): T {
        assertEquals(T::class.java.name, intent.component!!.className)
        return Robolectric.buildActivity(T::class.java, intent).setup().get()
    }

    @Test
    fun theTutorialStartsOnTheBackendAndLeadsToTheChosenTranslatorsIntro() {
        // The intro plays the translator's lines on the user's W4 earbuds
        BleTestSupport.phoneReady()
        TmkBleManager.init(app, needDot = false)
        left.advertise()
        right.advertise()
        BleTestSupport.scanFor(2, ProductType.W4).forEach { BleTestSupport.connect(it) }
        while (shadowOf(app).nextStartedActivity != null) continue
        TheRouter.build(RouteUrl.Translate.NewUser).navigation()
        val first = open<NewUserActivity>(next())

        SpeechTestKit.await({ NewUserActivity.newUserId != -1L }, 30000, "the tutorial's start on the backend")
        val continueBtn = first.mBinding.continueBtn
        assertFalse(continueBtn.isEnabled)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6))
        assertTrue(continueBtn.isEnabled)
        continueBtn.performClick()

        val choose = open<ChooseTranslatorActivity>(next())
        val list = choose.mBinding.rvTranslators
        list.measure(exactly(1080), exactly(1920))
        list.layout(0, 0, 1080, 1920)
        val rows = (0 until list.childCount).map { ItemTranslatorBinding.bind(list.getChildAt(it)) }
        // The user's own language (English here) has no translator to practise with.
        assertEquals(listOf("Amaya", "林曦", "さくらこ"), rows.map { it.tvName.text.toString() })
        rows.first().cbChoose.performClick()

        val intro = open<TranslatorIntroActivity>(next())
        idle()
        assertEquals(intro.getString(com.rendania.upup.comm.R.string.translator_hi_msg), firstLine(intro))

        // After the wearing tips, played on the earbuds, the picture card follows; once spoken it
        // shows its pictures and buttons.
        val cards = (intro.mBinding.rvTranslatorsContent.adapter as TranslatorRoleAdapter).data
        BleTestSupport.waitUntil("the picture card's buttons; cards ${cards.map { it.role }}", 30000) {
            cards.last().translatorTextPicBean?.showBottomButton == true
        }
        // The user picks the right picture: the tips, then the start card with its start button.
        val cardList = intro.mBinding.rvTranslatorsContent
        cardList.measure(exactly(1080), exactly(1920))
        cardList.layout(0, 0, 1080, 1920)
        co.rendania.module_translate.databinding.ItemTranslatorPicTextBinding
            .bind(cardList.findViewHolderForAdapterPosition(cards.lastIndex)!!.itemView).cbSelectCorrect.performClick()
        BleTestSupport.waitUntil("the start button; cards ${cards.map { it.role }}", 30000) {
            cards.size == 5 && cards.last().translatorTextBean?.showBottomContent == true
        }
    }

    @Test
    fun aDownloadedTranslatorPackIsUnpackedAndItsVideosNamedForTheIntro() {
        val dir = PathUtils.getInternalAppFilesPath() + "/guide/TYPE_JA/"
        val zip = File(dir).apply { mkdirs() }.resolve("newuser_tutorial_asset_ja.zip")
        ZipOutputStream(zip.outputStream()).use { out ->
            listOf("ja/guide_cycle1.mp4", "ja/guide_speak2.mp4", "ja/readme.txt").forEach {
                out.putNextEntry(ZipEntry(it))
                out.write(ByteArray(8))
                out.closeEntry()
            }
        }
        val download = DownloadViewModel().apply { locale = "ja" }
        download.startUnZip("https://cdn/newuser_tutorial_asset_ja.zip", zip.path)
        idle()

        assertFalse(zip.exists())
        assertEquals(setOf("intro_looping", "translator_talking2"), download.downloadEndLiveData.value!!.keys)
        val videos = TranslatorIntroViewModel().getVideoPathList(TranslatorTypeConstants.TranslatorType.TYPE_JA)
        assertEquals(setOf("intro_looping", "translator_talking2"), videos.keys)
        assertTrue(File(videos.getValue("intro_looping")).exists())
    }

    private fun firstLine(intro: TranslatorIntroActivity): String {
        val list = intro.mBinding.rvTranslatorsContent
        list.measure(exactly(1080), exactly(1920))
        list.layout(0, 0, 1080, 1920)
        idle()
        return co.rendania.module_translate.databinding.ItemTranslatorTextBinding.bind(list.getChildAt(0)).tvTranslatorText.text.toString()
    }

    private fun exactly(size: Int) = View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY)
}
