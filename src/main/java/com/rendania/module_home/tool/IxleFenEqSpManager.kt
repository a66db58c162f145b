/*
 * Keeps the user's custom EQ presets as one JSON array under a single key. Add, delete and update
 * each load the whole list, change a mutable copy and write all of it back. Empty or unreadable
 * storage reads as an empty list.
 */
package com.rendania.module_home.tool

import com.google.gson.Gson
import com.rendania.module_home.ui.bean.CustomEqPreset
import com.rendania.upup.base.utils.SpUtils

object IxleFenEqSpManager {
    private const val KEY_CUSTOM_EQ_LIST: String = "live_talk_custom_eq_list"

    fun getCustomEqList(): List<CustomEqPreset> {
        val json = SpUtils.getString(KEY_CUSTOM_EQ_LIST, "")
        return if (json.isNullOrEmpty()) {
            emptyList()
        } else {
            try {
                Gson().fromJson(json, Array<CustomEqPreset>::class.java)?.toList() ?: emptyList()
            } catch (e: Exception) {
                emptyList()
            }
        }
    }

    fun saveCustomEqList(list: List<CustomEqPreset>) {
        SpUtils.putString(KEY_CUSTOM_EQ_LIST, Gson().toJson(list))
    }

    fun addCustomEq(preset: CustomEqPreset) {
        val newList = getCustomEqList().toMutableList()
        newList.add(preset)
        saveCustomEqList(newList)
    }

    fun deleteCustomEq(id: String) {
        val newList = getCustomEqList().toMutableList()
        // Removes every preset with this id, so duplicates go together; an unknown id rewrites the
        // list unchanged.
        newList.removeAll { it.id == id }
        saveCustomEqList(newList)
    }

    fun updateCustomEq(preset: CustomEqPreset) {
        val newList = getCustomEqList().toMutableList()
        // Only the first preset with this id is replaced; if none matches, nothing is saved.
        val index = newList.indexOfFirst { it.id == preset.id }
        if (index >= 0) {
            newList[index] = preset
            saveCustomEqList(newList)
        }
    }
}
