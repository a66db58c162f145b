/*
 * Shows the BLE settings screen from the settingpreference XML and keeps each preference's summary
 * in step with its stored value. Signal strength is edited in a dialog whose SeekBar writes the
 * int into the default SharedPreferences on every move. Max connection count, transfer direction
 * and product let the preference framework store the value, and their listeners only refresh the
 * summary. sp is set before super.onCreate because PreferenceFragmentCompat calls
 * onCreatePreferences from there, and that method reads sp.
 */
package co.rendania.btkit.sample

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import android.content.DialogInterface
import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.SeekBar
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.preference.ListPreference
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.PreferenceManager
import co.rendania.btkit.R

class BleSettingFragment : PreferenceFragmentCompat() {

    /**
     * Cached signal strength in dBm, -90 until read from preferences. It seeds the SeekBar
     * position and follows the bar as it moves.
     */
    var pref_signal_strength = -90
    lateinit var sp: SharedPreferences
    lateinit var prefSignalStrength: Preference
    lateinit var prefMaxCount: Preference
    lateinit var prefDirection: ListPreference

    override fun onCreate(savedInstanceState: Bundle?) {
        sp = PreferenceManager.getDefaultSharedPreferences(requireContext())
        super.onCreate(savedInstanceState)
    }

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        setPreferencesFromResource(R.xml.settingpreference, rootKey)
        // Clears the reserved icon gap on the whole preference tree, recursing into groups.
        removeIconSpace(getPreferenceScreen())
        /*
        初始化 Signal Strength且设置 summary
         */
        pref_signal_strength = sp.getInt("pref_signal_strength", -90)
        prefSignalStrength = findPreference<Preference>("pref_signal_strength")!!
        /*
        初始化 Max Count且设置 summary
         */
        prefMaxCount = findPreference<Preference>("pref_max_conn_count")!!
        // The stored int is shown with a unit, for example -90 becomes "-90dBm".
        prefSignalStrength.summary = pref_signal_strength.toString() + "dBm"
        // Max count is stored as a string, and "6" is shown when nothing is stored yet.
        prefMaxCount.summary = sp.getString("pref_max_conn_count", "6")
        /*
        设置监听事件
         */
        prefSignalStrength.onPreferenceClickListener =
            Preference.OnPreferenceClickListener { preference: Preference ->
                val builder = AlertDialog.Builder(requireContext())
                val inflater =
                    LayoutInflater.from(requireContext())
                val dialogView =
                    inflater.inflate(R.layout.dialog_signal_strength, null)
                val seekBar = dialogView.findViewById<View>(R.id.dialog_seekbar) as SeekBar
                val tvValue = dialogView.findViewById<TextView>(R.id.tv_value)
                // The dialog label starts from the current summary text, such as "-90dBm".
                val pref = prefSignalStrength?.summary
                tvValue.text = pref
                seekBar.progress = pref_signal_strength
                builder.setView(dialogView)
                    .setNegativeButton("关闭") { di: DialogInterface?, i: Int ->
                        SensorsDataAutoTrackHelper.trackDialog(
                            di, i
                        )
                    }
                val dialog = builder.create()
                seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                    override fun onProgressChanged(
                        seekBar: SeekBar?,
                        progress: Int,
                        fromUser: Boolean
                    ) {
                        // Each progress change is saved at once with apply, so the value persists
                        // without any confirm step. The close button only records a tracking
                        // event.
                        updateSpKV("pref_signal_strength", progress)
                        pref_signal_strength = progress
                        tvValue.text = "${progress}dBm"
                        prefSignalStrength.summary = "${progress}dBm"
                    }

                    override fun onStartTrackingTouch(seekBar: SeekBar?) {}
                    override fun onStopTrackingTouch(seekBar: SeekBar?) {
                        SensorsDataAutoTrackHelper.trackViewOnClick(seekBar)
                    }
                })
                dialog.show()
                // Returning true marks the click as handled.
                true
            }
        prefMaxCount.onPreferenceChangeListener =
            Preference.OnPreferenceChangeListener { preference: Preference, newValue: Any? ->
                newValue.toString().also { prefMaxCount.summary = it }
                true
            }
        //传输方向改变事件
        prefDirection = findPreference("pref_switch_direction")!!
        prefDirection.onPreferenceChangeListener =
            Preference.OnPreferenceChangeListener { preference: Preference, newValue: Any? ->
                val preferenceListEntries =
                    prefDirection.entries
                // newValue is the chosen entry value as a string and is parsed as an index into
                // entries, so the entry values must be "0", "1", … in entry order; "1" shows the
                // second label.
                prefDirection.summary =
                    preferenceListEntries[(newValue as String).toInt()]
                true
            }
        // The initial summary uses the same index mapping on the stored value, and a value that is
        // not a number throws NumberFormatException.
        prefDirection.summary = prefDirection.entries[prefDirection.value.toInt()]
        val prodPref = findPreference<ListPreference>("pref_search_product")
        // The product summary falls back to "W3" when nothing is stored. The null-safe calls leave
        // this preference untouched if the key is missing from the XML.
        prodPref?.summary = sp.getString("pref_search_product", "W3")
        prodPref?.onPreferenceChangeListener =
            Preference.OnPreferenceChangeListener { preference: Preference, newValue: Any? ->
                prodPref?.summary = newValue.toString()
                true
            }
    }

    /**
     * Writes one string key with apply, which updates the in-memory map at once and writes to disk
     * in the background.
     */
    private fun updateSpKV(key: String, value: String) {
        val editor = sp.edit()
        editor.putString(key, value)
        editor.apply()
    }

    /**
     * Int counterpart, used by the signal-strength SeekBar.
     */
    private fun updateSpKV(key: String, value: Int) {
        val editor = sp.edit()
        editor.putInt(key, value)
        editor.apply()
    }

    /**
     * Walks the tree depth first, turning off icon space on this preference and, for a group, on
     * every child at any depth.
     */
    private fun removeIconSpace(preference: Preference) {
        preference.isIconSpaceReserved = false

        if (preference is androidx.preference.PreferenceGroup) {
            val preferenceGroup = preference
            val preferenceCount = preferenceGroup.preferenceCount

            for (i in 0 until preferenceCount) {
                val childPreference = preferenceGroup.getPreference(i)
                removeIconSpace(childPreference)
            }
        }
    }
}
