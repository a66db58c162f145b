/*
 * Drives one widget on each product's settings screen and checks the value TransManager then holds
 * for that product. The user's product is saved first, so the screen and TransManager both work on
 * that product. Each screen is opened with the extras its real caller sends. The binding is
 * rebuilt from the root view inside android.R.id.content, and the main looper is idled before the
 * check so that work the change posted has run.
 */
package co.rendania.app.ui.activity

import android.content.Intent
import android.view.ViewGroup
import co.rendania.module_translate.databinding.ActivityIxlefenSettingBinding
import co.rendania.module_translate.databinding.ActivitySettingBinding
import co.rendania.module_translate.tools.TransManager
import com.rendania.upup.App
import com.rendania.upup.base.utils.SpUtils
import com.rendania.upup.comm.constant.TmkProductType
import com.rendania.upup.comm.constant.TranslateMode
import com.rendania.upup.comm.service.home.HomeServiceImplWrap
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/** A setting changed on the W4 and IxleFen settings screens is stored in the product's settings. */
@RunWith(RobolectricTestRunner::class)
class SettingScreensTest {
    /**
     * JUnit makes a new instance for each test, so providers and MMKV are set up again before
     * every test method.
     */
    private val app = (RuntimeEnvironment.getApplication() as App).also {
        start.StartApp.startProviders(it)
        SpUtils.initMMKV(it)
    }

    @Test
    fun voiceEnergySetOnTheW4SettingScreenIsStored() {
        HomeServiceImplWrap.saveUserProduct(TmkProductType.W4Pro)
        // As the simultaneous mode's settings button opens it.
        val intent = Intent().setClassName(app, SETTING_ACTIVITY).putExtra("key_page_from", "param_simul_mode")
        val activity = Robolectric.buildActivity(SettingActivity::class.java, intent).setup().get()
        val binding = ActivitySettingBinding.bind(activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0))
        // Setting progress in code fires the SeekBar's change listener with fromUser false, and
        // that is the only input the screen receives here.
        binding.sbVoiceEnergy.progress = 37
        ShadowLooper.idleMainLooper()
        assertEquals(37, TransManager.getProductSetting(TmkProductType.W4Pro).voiceEnergy)
    }

    @Test
    fun greetingSwitchOnTheIxleFenSettingScreenIsStored() {
        HomeServiceImplWrap.saveUserProduct(TmkProductType.IxleFen)
        // As a call screen's settings button opens it.
        val caller = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        // Robolectric records the activity start instead of running it. The recorded intent is
        // then replayed, so the screen receives exactly the extras that start puts in.
        IxleFenSettingActivity.start(caller, TranslateMode.W4_PLUS_CALL)
        val intent = shadowOf(caller).nextStartedActivity
        val activity = Robolectric.buildActivity(IxleFenSettingActivity::class.java, intent).setup().get()
        val binding = ActivityIxlefenSettingBinding.bind(activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0))
        // The value before the click is kept, so the test can require a real toggle rather than an
        // already matching value.
        val before = TransManager.remoteTtsSwitch
        binding.switchTts.performClick()
        ShadowLooper.idleMainLooper()
        assertTrue(TransManager.remoteTtsSwitch != before)
        // Besides changing, the stored value must equal the switch's visible state.
        assertEquals(binding.switchTts.isChecked, TransManager.remoteTtsSwitch)
    }
}
