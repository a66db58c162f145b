/*
 * Hosts the settings screen by inflating its view binding, giving the action bar an up arrow and
 * the title 设置, and placing a BleSettingFragment in preferences_container.
 */
package co.rendania.blemanager.sample

import android.content.pm.ActivityInfo
import android.os.Build
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import co.rendania.blemanager.R
import co.rendania.blemanager.databinding.ActivityBleSettingBinding

class BleSettingActivity: AppCompatActivity() {

    lateinit var mBinding: ActivityBleSettingBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate so the activity starts in portrait when the device model
        // string equals W3Pro.
        if (Build.MODEL.equals("W3Pro"))
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT

        super.onCreate(savedInstanceState)
        mBinding = ActivityBleSettingBinding.inflate(layoutInflater)
        setContentView(mBinding.root)

        val actionBar = supportActionBar
        actionBar?.let { // 如果 actionBar 不为 null
            it.setDisplayHomeAsUpEnabled(true)
            it.title = "设置"
        }

        // Uses replace, so each onCreate leaves a single fragment in the container.
        supportFragmentManager.beginTransaction()
            .replace(R.id.preferences_container, BleSettingFragment())
            .commit()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        SensorsDataAutoTrackHelper.trackMenuItem(item)

        // The home item is the up arrow enabled above; finishing returns true to mark the event
        // handled.
        if (item?.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }
}
