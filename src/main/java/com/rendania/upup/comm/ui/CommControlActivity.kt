/*
 * initView reads each control's value back from SpUtils and attaches a listener that writes it. It
 * does this through four helpers: bindUrlChoice for radio sets, bindCustomField for typed URLs,
 * bindSwitch for check boxes and bindFactor for float fields. initListener wires the action
 * buttons. initRequestData loads engine routes from the view model and marks the one matching the
 * stored host IP. The route list and the host IP radios share TMK_ENGINE_HOST_IP, so choosing in
 * one clears the other. SN writes report back through companion functions that share one counter
 * and one failure flag per press.
 */
package com.rendania.upup.comm.ui

import android.widget.CheckBox
import android.widget.EditText
import android.widget.RadioButton
import androidx.activity.viewModels
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import co.rendania.blemanager.TmkBleManager
import co.rendania.blemanager.device.w_series.W4ProBleDevice
import co.rendania.blemanager.error.TmkBleError
import co.rendania.stat.FTStatManager
import com.rendania.upup.base.utils.SpUtils
import com.rendania.upup.base.utils.showToast
import com.rendania.upup.comm.R
import com.rendania.upup.comm.adapter.IpRouteAdapter
import com.rendania.upup.comm.constant.NetUrl
import com.rendania.upup.comm.constant.SpKey
import com.rendania.upup.comm.databinding.CommActivityControlBinding
import com.rendania.upup.comm.helper.CommControlViewModel
import com.tencent.bugly.crashreport.CrashReport
import com.tencent.mmkv.MMKV
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger

/**
 * The debug control panel (/library_comm/ControlPanel): which servers the app talks to and the
 * test switches. Each choice is stored at once under its SpKey; the HTTP client reads BASE_URL when
 * it is built, so a new server is used from the next start. Its buttons write an SN to the connected
 * earbuds, clear the app's MMKV store and sync the statistics.
 */
@AndroidEntryPoint
class CommControlActivity : Hilt_CommControlActivity<CommActivityControlBinding, CommControlViewModel>() {

    /**
     * Supplies getRoutesInfo for initRequestData.
     */
    override val mViewModel: CommControlViewModel by viewModels()

    /**
     * Holds the engine routes; a route chosen here overrides the host IP radios.
     */
    private val routeAdapter = IpRouteAdapter()

    override fun CommActivityControlBinding.initView() {
        vTitleBar.vTitleTv.text = "Control panel"

        // Each server radio stands for the URL it stores; the custom ones take their field's text.
        bindUrlChoice(
            SpKey.BASE_URL, textEnvCur,
            radioTestEnv to { NetUrl.TEST_URL },
            radioUat to { NetUrl.UAT_URL },
            radioRelease to { NetUrl.RELEASE_URL },
            radioMock to { NetUrl.MOCK_URL },
            radioCustom to { etCustomUrl.text.toString().trim() },
        ) { url ->
            // The AI service lives beside the API server of the same environment.
            when (url) {
                // Only these three servers set the AI URL; mock or custom servers leave
                // BASE_AIGC_URL as it was.
                NetUrl.TEST_URL -> SpUtils.putString(SpKey.BASE_AIGC_URL, NetUrl.AIGC_TEST_URL)
                NetUrl.UAT_URL -> SpUtils.putString(SpKey.BASE_AIGC_URL, NetUrl.AIGC_UAT_URL)
                NetUrl.RELEASE_URL -> SpUtils.putString(SpKey.BASE_AIGC_URL, NetUrl.AIGC_RELEASE_URL)
            }
        }
        // Editing the field re-fires the custom radio, so the new text is stored while that radio
        // is chosen.
        bindCustomField(etCustomUrl, radioCustom)
        bindUrlChoice(
            SpKey.BASE_URL_LINGCAST, textEnvCurtextEnvLingCast,
            radioLingCastTest to { NetUrl.TEST_LING_CAST_URL },
            radioLingCastUAT to { NetUrl.UAT_LING_CAST_URL },
            radioLingCastRelease to { NetUrl.RELEASE_LING_CAST_URL },
            radioLingCastJP to { NetUrl.JP_LING_CAST_URL },
            radioLingCastUSA to { NetUrl.USA_LING_CAST_URL },
            radioSZ to { NetUrl.SZ_LING_CAST_URL },
            radioXJP to { NetUrl.XJP_LING_CAST_URL },
            // Two hosts are stored joined by the marker DINetworkModule splits on.
            radioCustomLC to { etCustomUrlLc.text.toString().trim() + "分割" + etCustomUrlLc2.text.toString().trim() },
        )
        // Both LingCast fields re-fire the same radio, so editing either one stores the joined
        // pair again.
        bindCustomField(etCustomUrlLc, radioCustomLC)
        bindCustomField(etCustomUrlLc2, radioCustomLC)
        bindUrlChoice(
            SpKey.OFFLINE_BASE_URL, textOfflineUrlCur,
            radioOfflinePreset1 to { NetUrl.OFFLINE_PRESET1_URL },
            radioOfflinePreset2 to { NetUrl.OFFLINE_PRESET2_URL },
            radioOfflinePreset3 to { NetUrl.OFFLINE_PRESET3_URL },
            radioOfflineCustom to { etOfflineCustomUrl.text.toString().trim() },
        )
        bindCustomField(etOfflineCustomUrl, radioOfflineCustom)
        bindUrlChoice(
            SpKey.SENSOR_URL, textSensorValue,
            radioSensorTest to { NetUrl.SA_SERVER_URL_TEST },
            radioSensorRelease to { NetUrl.SA_SERVER_URL_RELEASE },
        )
        // The default route stores an empty string, so an empty stored value checks
        // defaultRouteIp. An IP stored from the route list matches neither choice and checks
        // hostIpCustom.
        bindUrlChoice(
            SpKey.TMK_ENGINE_HOST_IP, textHostIp,
            defaultRouteIp to { "" },
            hostIpCustom to { edHostIpCustom.text.toString().trim() },
        )
        bindCustomField(edHostIpCustom, hostIpCustom)

        // Only the open radio has a listener; it stores false when it loses its check.
        rbAdditionalOpen.isChecked = SpUtils.getBoolean(SpKey.IS_SHOW_ADDITIONAL, false)
        rbAdditionalClose.isChecked = !rbAdditionalOpen.isChecked
        rbAdditionalOpen.setOnCheckedChangeListener { _, checked -> SpUtils.putBoolean(SpKey.IS_SHOW_ADDITIONAL, checked) }

        // Every switch reads false when its key was never stored.
        bindSwitch(checkRecordAudio, SpKey.IS_RECORD_AUDIO_OPEN)
        bindSwitch(cbHardwareAlgorithm, SpKey.IS_HARDWARE_ALGORITHM)
        bindSwitch(cbFocusmePcmDump, SpKey.IS_FOCUSME_PCM_DUMP_OPEN)
        bindSwitch(cbDualUidAudio, SpKey.IS_DUAL_UID_AUDIO_ENABLED)
        bindSwitch(cbHeadsetSignalTestOverlay, SpKey.IS_HEADSET_SIGNAL_TEST_OVERLAY_ENABLED)
        bindSwitch(cbW4plusIsGooglePlay, SpKey.DEBUG_W4PLUS_IS_GOOGLE_PLAY)
        bindSwitch(rbCacheAll, SpKey.CACHE_ALL_FILE)
        bindSwitch(radioW4LcNetwork, SpKey.LC_SHOW_NETWORK)
        bindSwitch(radioW4ViewControl, SpKey.MODE_VIEW_SWITCH)

        // A factor reads 1 when its key was never stored.
        bindFactor(etCustomListenVad, SpKey.LISTEN_VAD_ENERGY)
        bindFactor(etCustomMusicVad, SpKey.MUSIC_VAD_ENERGY)
        bindFactor(etCustomSimulVad, SpKey.SIMUL_VAD_ENERGY)

        etManualSn.setText(SpUtils.getString(SpKey.MANUAL_SN_CODE, ""))
        // Stored trimmed on every edit, with no confirm step.
        etManualSn.doAfterTextChanged { SpUtils.putString(SpKey.MANUAL_SN_CODE, it.toString().trim()) }

        showDebugState()

        rvIpList.layoutManager = LinearLayoutManager(this@CommControlActivity)
        rvIpList.adapter = routeAdapter
        // clearCheck unchecks the host IP radios; their listeners ignore unchecking, so only the
        // route's IP gets stored.
        routeAdapter.setOnRadioChecked { route ->
            radioGroupHostIp.clearCheck()
            SpUtils.putString(SpKey.TMK_ENGINE_HOST_IP, route.ip)
            textHostIp.text = route.ip
        }
    }

    override fun initListener() {
        super.initListener()
        mBinding.textDebug.setOnClickListener {
            // Flips the stored flag, then refreshes the label from the flag.
            SpUtils.putBoolean(SpKey.IS_DEBUG_STATUS, !SpUtils.getBoolean(SpKey.IS_DEBUG_STATUS, false))
            showDebugState()
        }
        mBinding.btnCrashJava.setOnClickListener {
            // Not caught here, so the app crashes.
            throw RuntimeException("Java crash from the control panel")
        }
        mBinding.btnCrashNative.setOnClickListener {
            // Bugly triggers a native crash.
            CrashReport.testNativeCrash()
        }
        mBinding.btnWriteDeviceSn.setOnClickListener {
            writeDeviceSn(mBinding.etWriteDeviceSn.text.toString().trim())
        }
        mBinding.btnClearMmkv.setOnClickListener {
            MMKV.defaultMMKV().clearAll()
        }
        mBinding.btnSendStat.setOnClickListener {
            FTStatManager.sendStat()
        }
    }

    /**
     * Writes [sn] to each connected W4-series earbud; the hint tells once all have taken it or one
     * has failed.
     */
    private fun writeDeviceSn(sn: String) {
        // Cleared first so an earlier result does not linger. With no W4ProBleDevice connected, no
        // callback runs and the hint stays empty.
        mBinding.tvWriteDeviceSnHint.text = ""
        val earbuds = TmkBleManager.connectedDevices.filterIsInstance<W4ProBleDevice>()
        // One count per earbud; each success or error callback takes one off.
        val counter = AtomicInteger(earbuds.size)
        val failed = AtomicBoolean(false)
        earbuds.forEach {
            // The callbacks are static companion functions given this activity; they post to the
            // UI thread before touching views.
            it.writeSerialNumber(
                sn.toByteArray(),
                { handleCounterTick(counter, this, failed) },
                { error -> onWriteSnError(failed, counter, this, error) },
            )
        }
    }

    override fun initObserve() {
    }

    override fun initRequestData() {
        // lifecycleScope cancels the collection when the activity is destroyed.
        lifecycleScope.launch {
            mViewModel.getRoutesInfo()
                .catch { e -> "Routes: ${e.message}".showToast() }
                .collect { routes ->
                    routes ?: return@collect
                    // A route is checked only when its ip equals the stored host IP; a null result
                    // is skipped.
                    val hostIp = SpUtils.getString(SpKey.TMK_ENGINE_HOST_IP, "")
                    routes.routes.forEach { it.isChecked = it.ip == hostIp }
                    routeAdapter.setList(routes.routes)
                }
        }
    }

    private fun showDebugState() {
        mBinding.textDebug.text =
            if (SpUtils.getBoolean(SpKey.IS_DEBUG_STATUS, false)) "Debug mode: on" else "Debug mode: off"
    }

    /**
     * Checks the radio whose value is stored under key (a custom radio when none matches a stored
     * value), and stores a radio's value when it is chosen.
     */
    private fun bindUrlChoice(
        key: String,
        current: android.widget.TextView,
        vararg choices: Pair<RadioButton, () -> String>,
        onChosen: (String) -> Unit = {},
    ) {
        // Mirrors the stored value into the label.
        val stored = SpUtils.getString(key, "")
        current.text = stored
        // Each choice's lambda runs here, so custom entries are compared with their fields'
        // current text. A non-empty value matching no choice checks the last choice (the custom
        // radio), and an empty one matching none checks nothing.
        val match = choices.firstOrNull { it.second() == stored } ?: choices.last().takeIf { stored.isNotEmpty() }
        // Set before listeners are attached, so restoring does not write the key again.
        match?.first?.isChecked = true
        choices.forEach { (radio, value) ->
            radio.setOnCheckedChangeListener { _, checked ->
                if (!checked) return@setOnCheckedChangeListener
                val url = value()
                SpUtils.putString(key, url)
                current.text = url
                // onChosen runs after the key is written, for settings derived from the choice.
                onChosen(url)
            }
        }
    }

    /**
     * Text typed into a custom field is stored while its radio is the chosen one.
     */
    private fun bindCustomField(field: EditText, radio: RadioButton) {
        field.doAfterTextChanged {
            // Toggling off and on fires the radio's listener with checked true, which reads and
            // stores the field's text. While another radio is chosen, typing stores nothing.
            if (radio.isChecked) {
                radio.isChecked = false
                radio.isChecked = true
            }
        }
    }

    private fun bindSwitch(box: CheckBox, key: String) {
        box.isChecked = SpUtils.getBoolean(key, false)
        // Each change is written at once under its key.
        box.setOnCheckedChangeListener { _, checked -> SpUtils.putBoolean(key, checked) }
    }

    private fun bindFactor(field: EditText, key: String) {
        field.setText(SpUtils.getFloat(key, 1f).toString())
        // Text that does not parse, such as an empty field, stores nothing; the last stored value
        // stays.
        field.doAfterTextChanged { text ->
            text.toString().toFloatOrNull()?.let { SpUtils.putFloat(key, it) }
        }
    }

    companion object {

        /** An earbud took the SN: the last of them to answer, with none failed, shows the success. */
        private fun handleCounterTick(counter: AtomicInteger, activity: CommControlActivity, failed: AtomicBoolean) {
            // With 2 earbuds, the count goes 2, 1, 0. The success text shows only on reaching 0
            // with no failure, so after any failure it never shows.
            if (counter.decrementAndGet() == 0 && !failed.get()) {
                activity.runOnUiThread {
                    activity.mBinding.tvWriteDeviceSnHint.setText(R.string.common_save_successfully)
                }
            }
        }

        /** An earbud failed to take the SN: the first failure shows at once. */
        private fun onWriteSnError(
            failed: AtomicBoolean,
            counter: AtomicInteger,
            activity: CommControlActivity,
            error: TmkBleError
        ) {
            // The count still drops for a failed earbud, which keeps it tied to the number of
            // answers.
            counter.decrementAndGet()
            // compareAndSet lets only the first failure write the hint, with "XXX" in the string
            // replaced by the error's errMsg.
            if (failed.compareAndSet(false, true)) {
                activity.runOnUiThread {
                    activity.mBinding.tvWriteDeviceSnHint.text =
                        activity.getString(R.string.comm_control_write_sn_failed).replace("XXX", error.errMsg)
                }
            }
        }
    }
}
