/*
 * Hosts BleSettingFragment in the preferences container under an action bar titled with the
 * settings label, and closes itself when the up button is pressed.
 */
package co.rendania.btkit.sample

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import android.annotation.SuppressLint
import android.content.pm.ActivityInfo
import android.os.Build
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import co.rendania.btkit.R
import co.rendania.btkit.databinding.ActivityBleSettingBinding

class BleSettingActivity : AppCompatActivity() {
    lateinit var mBinding: ActivityBleSettingBinding

    @SuppressLint("ResourceType")
    override fun onCreate(savedInstanceState: Bundle?) {
        // On a device whose model string is exactly W3Pro, the orientation is requested as
        // portrait before super.onCreate runs.
        if(Build.MODEL == "W3Pro"){
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
        super.onCreate(savedInstanceState)
        mBinding = ActivityBleSettingBinding.inflate(layoutInflater)
        setContentView(mBinding.root)
        val actionBar = supportActionBar
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true)
            actionBar.title = "设置"
        }
        supportFragmentManager
            .beginTransaction()
            .replace(R.id.preferences_container, BleSettingFragment())
            .commit()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        //监听 ActionBar 返回按钮的点击事件
        SensorsDataAutoTrackHelper.trackMenuItem(item)
        // Only the home (up) item is handled here. It finishes the activity and reports the event
        // as consumed, and every other item falls through to the default handling.
        when (item.itemId) {
            android.R.id.home -> {
                finish()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }
}
