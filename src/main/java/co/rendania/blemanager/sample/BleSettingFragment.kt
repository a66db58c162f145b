/*
 * Shows the settings screen backed by the default SharedPreferences and keeps each preference
 * summary in step with its stored value. onCreate must fetch sp before onCreatePreferences reads
 * stored values, fills summaries and wires listeners. The listeners are companion functions that
 * receive the fragment and write to its lateinit preference fields. Signal strength is edited in a
 * seek-bar dialog that writes each change straight to sp. The other listeners only update a
 * summary and return true so the preference framework stores the value.
 */
package co.rendania.blemanager.sample

import android.content.DialogInterface
import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.SeekBar
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.preference.ListPreference
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.PreferenceGroup
import androidx.preference.PreferenceManager
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import co.rendania.blemanager.R

class BleSettingFragment : PreferenceFragmentCompat() {
    lateinit var sp: SharedPreferences
    /**
     * In-memory copy of the stored signal strength, kept in step by the seek bar; -90 holds until
     * onCreatePreferences reads sp.
     */
    var pref_signal_strength: Int = -90

    lateinit var prefSignalStrength: Preference
    lateinit var prefMaxCount: Preference
    lateinit var prefDirection: ListPreference

    companion object {
        /**
         * Shows the raw new value, not its entry label, as the summary.
         */
        private fun onListSummaryChange(pref: ListPreference?, preference: Preference, newValue: Any): Boolean {
            val stringValue = newValue.toString()

            pref?.summary = stringValue
            return true
        }
        private fun onMaxCountChange(fragment: BleSettingFragment, preference: Preference, newValue: Any): Boolean {
            val stringValue = newValue.toString()

            fragment.prefMaxCount.summary = stringValue
            return true
        }
        private fun onSignalStrengthClick(fragment: BleSettingFragment, preference: Preference): Boolean {
            val builder = AlertDialog.Builder(fragment.requireContext())

            // 加载布局并设置控件
            val inflater = LayoutInflater.from(fragment.requireContext())
            // A null parent is passed because the dialog supplies the container.
            val dialogView = inflater.inflate(R.layout.dialog_signal_strength, null)
            val seekBar = dialogView.findViewById<SeekBar>(R.id.dialog_seekbar)
            val valueTextView = dialogView.findViewById<TextView>(R.id.tv_value)
            valueTextView.text = fragment.prefSignalStrength.summary
            seekBar.progress = fragment.pref_signal_strength

            builder.setView(dialogView)
                .setNegativeButton("关闭") { dialog, which -> onDialogDismiss(dialog, which) }
            val dialog = builder.create()

            // Attached after progress is set, so the initial value causes no write.
            seekBar.setOnSeekBarChangeListener(object: SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                    // Every change, whether from the user or not, is saved to sp and mirrored to
                    // the field, dialog text and summary, so reopening starts at the last value;
                    // progress 70 shows 70dBm.
                    fragment.updateSpKV("pref_signal_strength", progress)
                    fragment.pref_signal_strength = progress
                    valueTextView.text = "${progress}dBm"

                    fragment.prefSignalStrength.summary = "${progress}dBm"
                }

                override fun onStartTrackingTouch(seekBar: SeekBar) {
                }

                override fun onStopTrackingTouch(seekBar: SeekBar) {
                    // Reports the seek bar to analytics once a touch drag ends.
                    SensorsDataAutoTrackHelper.trackViewOnClick(seekBar)
                }
            })
            dialog.show()
            return true
        }
        private fun onDirectionChange(fragment: BleSettingFragment, preference: Preference, newValue: Any): Boolean {
            // Treats each entry value as the decimal index of its entry: value "1" shows
            // entries[1].
            fragment.prefDirection.summary = fragment.prefDirection.entries[(newValue as String).toInt()]
            return true
        }
        private fun onDialogDismiss(dialog: DialogInterface, which: Int) {
        }
    }

    private fun updateSpKV(key: String, value: String) {
        val editor = sp.edit()
        editor.putString(key, value)
        // apply writes asynchronously and does not report failure.
        editor.apply() // 异步提交更改
    }
    private fun updateSpKV(key: String, value: Int) {
        val editor = sp.edit()
        editor.putInt(key, value)
        editor.apply() // 异步提交更改
    }
    /**
     * Recurses through groups so every descendant also drops the blank icon column.
     */
    private fun removeIconSpace(preference: Preference) {
        preference.isIconSpaceReserved = false
        if (preference is PreferenceGroup) {
            val preferenceGroup = preference
            val preferenceCount = preferenceGroup.preferenceCount
            for (i in 0 until preferenceCount) {
                val child = preferenceGroup.getPreference(i)
                removeIconSpace(child)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Fetched before super.onCreate because the superclass calls onCreatePreferences, which
        // reads sp.
        sp = PreferenceManager.getDefaultSharedPreferences(requireContext())

        super.onCreate(savedInstanceState)
    }

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        // 加载settingpreference.xml中的各种设置项
        setPreferencesFromResource(R.xml.settingpreference, rootKey)
        val preferenceScreen = getPreferenceScreen()
        removeIconSpace(preferenceScreen)

        // Read as an Int, matching how the dialog stores it.
        pref_signal_strength = sp.getInt("pref_signal_strength", -90)
        // The !! makes a key missing from settingpreference throw here.
        prefSignalStrength = findPreference<Preference>("pref_signal_strength")!!
        prefMaxCount = findPreference<Preference>("pref_max_conn_count")!!
        prefSignalStrength.summary = "${pref_signal_strength}dBm"
        // Read as a String with default 6.
        prefMaxCount.summary = sp.getString("pref_max_conn_count", "6")

        prefSignalStrength.onPreferenceClickListener = Preference.OnPreferenceClickListener { preference -> onSignalStrengthClick(this, preference) }
        prefMaxCount.onPreferenceChangeListener = Preference.OnPreferenceChangeListener { preference, newValue -> onMaxCountChange(this, preference, newValue) }

        prefDirection = findPreference("pref_switch_direction")!!
        prefDirection.onPreferenceChangeListener = Preference.OnPreferenceChangeListener { preference, newValue -> onDirectionChange(this, preference, newValue) }

        val entries = prefDirection.entries
        val selectedEntry = prefDirection.value
        // Same index rule as onDirectionChange, applied to the stored value.
        prefDirection.summary = entries[selectedEntry.toInt()]

        // A nullable cast, so if the key is absent the ?. calls below skip the summary and
        // listener.
        var listpref = findPreference<Preference>("pref_search_product") as ListPreference?
        listpref?.summary = sp.getString("pref_search_product", "W3")
        // Passes listpref so onListSummaryChange updates this same preference.
        listpref?.onPreferenceChangeListener = Preference.OnPreferenceChangeListener { preference, newValue -> onListSummaryChange(listpref, preference, newValue) }
    }

}
