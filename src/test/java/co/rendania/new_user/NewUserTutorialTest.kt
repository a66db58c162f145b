package co.rendania.new_user

import android.app.Activity
import android.os.Looper
import android.view.View
import co.rendania.blemanager.BleTestSupport
import co.rendania.blemanager.BleTestSupport.connectEarbuds
import co.rendania.module_translate.R
import co.rendania.module_translate.databinding.ItemTranslatorBinding
import co.rendania.module_translate.databinding.ItemTranslatorTextBinding
import co.rendania.new_user.constant.TranslatorTypeConstants
import co.rendania.new_user.ui.activity.ChooseTranslatorActivity
import co.rendania.new_user.ui.activity.DownloadActivity
import co.rendania.new_user.ui.activity.NewUserActivity
import co.rendania.new_user.ui.activity.NewUserEndActivity
import co.rendania.new_user.ui.activity.TranslatorIntroActivity
import co.rendania.new_user.ui.adapter.TranslatorRoleAdapter
import co.rendania.new_user.ui.bean.ProviderMultiEntity
import co.rendania.new_user.ui.bean.TranslatorTextBean
import co.rendania.new_user.ui.vm.ChooseTranslatorViewModel
import co.rendania.new_user.ui.vm.DownloadViewModel
import co.rendania.new_user.ui.vm.TranslatorIntroViewModel
import co.rendania.speech.AiSpeechManager
import co.rendania.speech.EngineHost
import co.rendania.speech.SpeechTestKit
import com.blankj.utilcode.util.PathUtils
import com.rendania.module_main.AppStartKit
import com.rendania.module_main.ui.activity.MainTabActivity
import com.rendania.upup.App
import com.rendania.upup.comm.constant.RouteUrl
import com.rendania.upup.comm.constant.TmkProductType
import com.rendania.upup.comm.service.trans.TransServiceImplWrap
import com.therouter.TheRouter
import earbud.StandInEarbud
import java.io.File
import java.time.Duration
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.speech.SpeechServer

/**
 * The new-user tutorial. Every opener of its route (the device and discovery tabs' new-user cards, the
 * W-series simultaneous card) asks for a W3 user with two earbuds connected, which no start of this
 * build reaches (README, the tutorial); so the app starts as a user of W4 earbuds, whose pair the device
 * tab connects, and the tutorial is opened by its route as those cards open it. It then runs to its end
 * page: the backend starts it, the first page counts down, the translator list leaves out the user's own
 * language and sends a translator not downloaded to the download page, the intro's cards follow one
 * another, the user speaks into the earbud for the first turn and the three steps, and the end page
 * tells the backend the tutorial is done.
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
        AppStartKit.freshInstall(TmkProductType.W4)
        speech = SpeechServer()
        AiSpeechManager.HttpApiBaseUrl = "http://127.0.0.1:1"
        // the engine host the app keeps from its route list: the speech stand-in
        TransServiceImplWrap.saveEngineHost(EngineHost(speech.host(), speech.port()))
        // The Spanish translator's videos, as its download leaves them.
        File(PathUtils.getInternalAppFilesPath() + "/guide/TYPE_ES/es").apply { mkdirs() }.let { dir ->
            listOf("intro_looping", "first_looping", "second_looping", "translator_talking1").forEach {
                File(dir, "$it.mp4").writeBytes(ByteArray(16))
            }
        }
    }

    @After
    fun tearDown() {
        AppStartKit.close()
        AiSpeechManager.shareInstance().destroy()
        speech.close()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private inline fun <reified T : Activity> open(): T = AppStartKit.open(AppStartKit.nextStarted()!!)

    @Test
    fun theTutorialRunsFromItsRouteThroughTheTranslatorsStepsToItsEndPage() {
        AppStartKit.toMainTabs()
        connectEarbuds(left, right)
        while (shadowOf(app).nextStartedActivity != null) continue
        TheRouter.build(RouteUrl.Translate.NewUser).navigation()
        val first = open<NewUserActivity>()

        SpeechTestKit.await({ NewUserActivity.newUserId != -1L }, 30000, "the tutorial's start on the backend")
        val continueBtn = first.mBinding.continueBtn
        assertFalse(continueBtn.isEnabled)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6))
        assertTrue(continueBtn.isEnabled)
        continueBtn.performClick()

        val choose = open<ChooseTranslatorActivity>()
        val list = choose.mBinding.rvTranslators
        layOut(list)
        val rows = (0 until list.childCount).map { ItemTranslatorBinding.bind(list.getChildAt(it)) }
        // The user's own language (English here) has no translator to practise with.
        assertEquals(listOf("Amaya", "林曦", "さくらこ"), rows.map { it.tvName.text.toString() })
        // A translator whose videos are not on disk opens the download page; the pack's address (a
        // host the code names, not this machine) can't be reached, so the page offers a retry, and
        // the user cancels back to the list.
        rows[1].cbChoose.performClick()
        val download = open<DownloadActivity>()
        SpeechTestKit.await({ idle(); download.mBinding.clNetworkErrorGroup.visibility == View.VISIBLE }, 30000, "the download's failure")
        download.mBinding.tvCancel.performClick()
        assertTrue(download.isFinishing)
        rows.first().cbChoose.performClick()

        val intro = open<TranslatorIntroActivity>()
        idle()
        val cardList = intro.mBinding.rvTranslatorsContent
        layOut(cardList)
        assertEquals(intro.getString(com.rendania.upup.comm.R.string.translator_hi_msg),
            ItemTranslatorTextBinding.bind(cardList.getChildAt(0)).tvTranslatorText.text.toString())

        // After the wearing tips, played on the earbuds, the picture card follows; once spoken it
        // shows its pictures and buttons.
        val cards = (cardList.adapter as TranslatorRoleAdapter).data
        fun tapOnLastCard(id: Int) {
            layOut(cardList)
            cardList.findViewHolderForAdapterPosition(cards.lastIndex)!!.itemView.findViewById<View>(id).performClick()
        }
        BleTestSupport.waitUntil("the picture card's buttons; cards ${cards.map { it.role }}", 30000) {
            cards.last().translatorTextPicBean?.showBottomButton == true
        }
        // The user picks the right picture: the tips, then the start card with its start button.
        tapOnLastCard(R.id.cb_select_correct)
        BleTestSupport.waitUntil("the start button; cards ${cards.map { it.role }}", 30000) {
            cards.size == 5 && cards.last().translatorTextBean?.showBottomContent == true
        }
        // The user's first turn: heard by the right earbud, recognised, then the next button.
        tapOnLastCard(R.id.cb_start_talk)
        val speech = SpeechTestKit.wavPcm("speech/hello_world.en-US.wav")
        right.hear(speech)
        BleTestSupport.waitUntil("the first turn's next button; cards ${cards.map { it.role }}", 40000) {
            cards.last().selfTalkBean?.showNextButton == true
        }
        assertEquals("hello world", cards.last().content.trim())
        tapOnLastCard(R.id.cb_next_step)
        BleTestSupport.waitUntil("the conversation's start button; cards ${cards.map { it.role }}", 30000) {
            cards.last().translatorTextBean?.buttonType == TranslatorTextBean.ButtonType.StartProgress &&
                cards.last().translatorTextBean?.showBottomContent == true
        }
        tapOnLastCard(R.id.cb_start_talk)
        // Three steps: the translator's line, then the user's answer, whose pace the step judges.
        for (step in 1..3) {
            BleTestSupport.waitUntil("step $step's turn; cards ${cards.map { it.role }}", 40000) {
                cards.count { it.role == ProviderMultiEntity.Role.TranslatorSelfProgress } == step
            }
            right.hear(speech)
            if (step < 3) BleTestSupport.waitUntil("step $step's end; cards ${cards.map { it.role }}", 40000) {
                cards.count { it.role == ProviderMultiEntity.Role.TranslatorProgress } == step + 1
            }
        }
        val end = AppStartKit.open<NewUserEndActivity>(AppStartKit.nextStarted(40_000)!!)
        SpeechTestKit.await({ end.mViewModel.userCompleteLiveData.value == true }, 30000, "the tutorial's end on the backend")
        end.mBinding.cbComplete.performClick()
        assertEquals(MainTabActivity::class.java.name, AppStartKit.nextStarted()!!.component?.className)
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
        // The type's folder holding only the zip (a download not yet or never unpacked) is no translator's videos.
        val choose = ChooseTranslatorViewModel()
        assertFalse(choose.checkLocalVideo(TranslatorTypeConstants.TranslatorType.TYPE_JA))
        val download = DownloadViewModel().apply { locale = "ja" }
        download.startUnZip("https://cdn/newuser_tutorial_asset_ja.zip", zip.path)
        idle()
        assertTrue(choose.checkLocalVideo(TranslatorTypeConstants.TranslatorType.TYPE_JA))

        assertFalse(zip.exists())
        assertEquals(setOf("intro_looping", "translator_talking2"), download.downloadEndLiveData.value!!.keys)
        val videos = TranslatorIntroViewModel().getVideoPathList(TranslatorTypeConstants.TranslatorType.TYPE_JA)
        assertEquals(setOf("intro_looping", "translator_talking2"), videos.keys)
        assertTrue(File(videos.getValue("intro_looping")).exists())
    }

    private fun layOut(list: View) {
        list.measure(exactly(1080), exactly(1920))
        list.layout(0, 0, 1080, 1920)
        idle()
    }

    private fun exactly(size: Int) = View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY)
}
