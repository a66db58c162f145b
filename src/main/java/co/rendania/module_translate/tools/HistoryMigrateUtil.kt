/*
 * Reads the chat history left by the 2.x app from its SQLite key-value store and maps old product
 * names and message directions to the current types. The database is opened read-only, and its
 * rows are parsed from one JSON array into OldChatRecord objects. Any failure while reading is
 * logged, and the records parsed up to that point are kept. The two converters are pure mappings
 * that need no call order.
 */
package co.rendania.module_translate.tools

import app.log.Logger2

import android.database.sqlite.SQLiteDatabase

import co.rendania.module_translate.bean.HistoryEntity
import co.rendania.module_translate.bean.MsgDirection
import co.rendania.tmkhistorymigrate.HistoryRecord.ProductType

import com.google.gson.Gson
import com.google.gson.JsonParser
import com.rendania.upup.base.BaseApp
import com.rendania.upup.base.utils.logD
import com.rendania.upup.comm.constant.TmkProductType
import com.rendania.upup.comm.constant.TranslateMode

import onFloatViewInflated.OldChatRecord

object HistoryMigrateUtil {

    const val key = "2.xHistoryMigrateDone"


    fun start() : MutableList<HistoryEntity> {
        getAllOldChatHistory()
        return mutableListOf()
    }

    private fun getAllOldChatHistory():List<OldChatRecord> {
        val v2HistoryList = mutableListOf<OldChatRecord>()
        // The 2.x app kept its records in the "RKStorage" key-value database (table
        // catalystLocalStorage); without that file there is nothing to migrate.
        val dbFile = BaseApp.context().getDatabasePath("RKStorage")
        if (!dbFile.exists()) return v2HistoryList
        // `use` closes the database even when the query or parsing throws.
        SQLiteDatabase.openDatabase(dbFile.path, null, SQLiteDatabase.OPEN_READONLY).use { db ->
            try {
                val keysList = mutableListOf<String>()
                db.query("catalystLocalStorage", arrayOf("key"), null, null, null, null, null).use {
                    // On an empty table, moveToFirst returns false and no key is collected.
                    if (it.moveToFirst()) {
                        do {
                            keysList.add(it.getString(0))
                        } while (it.moveToNext())
                    }
                }
                Logger2.debug("TmkHistoryMigrate", "getAllOldChatHistory: 所有 key: " + keysList)

                // The records are one JSON array under the key "rendania-history"; each element
                // becomes one OldChatRecord.
                db.query("catalystLocalStorage", arrayOf("key", "value"), "key IN (?)",
                    arrayOf("rendania-history"), null, null, null).use {
                    // If there is no row, or its value is null, the list stays empty, and the
                    // method returns without error.
                    if (it.moveToFirst() && it.getString(1) != null) {
                        val gson = Gson()
                        // The value must be a JSON array. Any other JSON type makes asJsonArray
                        // throw, and the catch below handles it.
                        JsonParser.parseString(it.getString(1)).asJsonArray.forEach { item ->
                            v2HistoryList.add(gson.fromJson(item, OldChatRecord::class.java))
                        }
                    }
                }
            } catch (e: Exception) {
                // Records added before an exception stay in the list and are returned. A partial
                // read is never reported as an error.
                Logger2.warn("RNC_AsyncSQLiteDBStorage", e.message, e)
            }
        }
        logD("2.x迁移的历史记录: ${v2HistoryList.size}")
        return v2HistoryList
    }

    /**
     * Maps in two steps, old name to ProductType to TmkProductType code. For example, "m2_plus"
     * becomes P003P, then M2P. Matching is case-sensitive, so "WT2" or null falls to Other and
     * then UNKNOWN.
     */
    private fun convertProductType(productType: String?): String {
        val type = when (productType) {
            "wt2" -> ProductType.P001
            "zero" -> ProductType.P002
            "m2" -> ProductType.P003
            "m2_plus" -> ProductType.P003P
            "M3" -> ProductType.P005
            "wt2_edge", "W3", "WT2 Edge" -> ProductType.P004
            else -> ProductType.Other
        }
        return when (type) {
            ProductType.P001 -> TmkProductType.WT2
            ProductType.P002 -> TmkProductType.ZERO
            ProductType.P003 -> TmkProductType.M2
            ProductType.P003P -> TmkProductType.M2P
            ProductType.P004 -> TmkProductType.W3
            ProductType.P005 -> TmkProductType.M3
            else -> TmkProductType.UNKNOWN
        }.code
    }

    /**
     * Only conference and interview modes keep all four directions, and any unknown value there
     * becomes Right. In every other mode, "up" becomes Left and anything else, such as "down",
     * becomes Right.
     */
    fun convertMsgDirection(translateModeName: String, v2direction: String): MsgDirection {
        return if (translateModeName == TranslateMode.CONFERENCE.modeName || translateModeName == TranslateMode.INTERVIEW.modeName) {
            when(v2direction) {
                "up" -> MsgDirection.Up
                "down" -> MsgDirection.Down
                "left" -> MsgDirection.Left
                "right" -> MsgDirection.Right
                else -> MsgDirection.Right
            }
        } else {
            if (v2direction == "up") MsgDirection.Left else MsgDirection.Right
        }
    }
}
