package co.rendania.module_translate.tools

import app.log.Logger2
import app.log.MultiCallbackHolder

import EventBusProvider.ComponentDispatcher

import android.text.TextUtils

import app.dispatch.CallbackDispatcher

import co.rendania.module_translate.bean.HistoryEntity
import co.rendania.module_translate.bean.MsgDirection
import co.rendania.tmkhistorymigrate.HistoryRecord.ProductType

import com.google.gson.Gson
import com.rendania.upup.base.BaseApp
import com.rendania.upup.base.utils.logD
import com.rendania.upup.comm.constant.TmkProductType
import com.rendania.upup.comm.constant.TranslateMode

import java.util.concurrent.atomic.AtomicReference

import utils.CheckUtils
import utils.ErrorMessageFormatter

import onBleDisconnectFinish.RkStorageHelper
import onFloatViewInflated.OldChatRecord

object HistoryMigrateUtil {

    const val key = "2.xHistoryMigrateDone"


    fun start() : MutableList<HistoryEntity> {
        getAllOldChatHistory()
        return mutableListOf()
    }

    private fun getAllOldChatHistory():List<OldChatRecord> {
        // The shared dispatcher is created only when none exists, so repeated calls reuse one
        // instance.
        if (ComponentDispatcher.instance == null) {
            ComponentDispatcher.instance = ComponentDispatcher(10)
        }
        val dispatcher = ComponentDispatcher.instance
        val context = BaseApp.context()
        // Lazily create the storage backed by the old "RKStorage" database
        if (dispatcher.storage == null) {
            val storage = MultiCallbackHolder()
            // The helper is built once and kept in RkStorageHelper.instance for later callers.
            if (RkStorageHelper.instance == null) {
                val applicationContext = context.applicationContext
                val helper = RkStorageHelper(applicationContext, "RKStorage", null, 1)
                // 6291456 bytes is 6 MiB (6 × 1024 × 1024).
                helper.maximumSize = 6291456L
                helper.context = applicationContext
                RkStorageHelper.instance = helper
            }
            storage.databaseSupplier = RkStorageHelper.instance
            dispatcher.storage = storage
        }
        val storage = dispatcher.storage as MultiCallbackHolder
        val supplier = storage.databaseSupplier as RkStorageHelper
        supplier.ensureDatabase()

        val keysList = mutableListOf<String>()
        // The handle is read under the supplier's lock so that ensureDatabase and the read of
        // database happen together.
        val keysDb = synchronized(supplier) {
            supplier.ensureDatabase()
            supplier.database
        }
        val keysResult: Array<Any?> = keysDb.query("catalystLocalStorage", arrayOf("key"), null, null, null, null, null).use {
            try {
                if (it.moveToFirst()) {
                    do {
                        keysList.add(it.getString(0))
                    } while (it.moveToNext())
                }
                // Results use the [error, value] shape: the error slot is null on success and the
                // value slot is null on failure.
                arrayOf(null, keysList)
            } catch (e: Exception) {
                Logger2.warn("RNC_AsyncSQLiteDBStorage", e.message, e)
                arrayOf(ErrorMessageFormatter.getError(e.message), null)
            }
        }
        if (keysResult[0] == null) {
            Logger2.debug("TmkHistoryMigrate", "getAllOldChatHistory: 所有 key: " + keysResult[1])
        }

        val result = AtomicReference<Any?>()
        val key = listOf("rendania-history")
        CallbackDispatcher(result, 1).apply {
            if (key == null) {
                this.invoke(arrayOf(ErrorMessageFormatter.getError("Invalid key"), null))
            }else run multiGet@{
                supplier.ensureDatabase()
                val bs = arrayOf("key", "value")

                val foundKeys = HashSet<String?>()
                val data = ArrayList<Any?>()
                var idx = 0
                // Query the keys in batches of at most 999
                while (idx < key.size) {
                    // Each pass binds at most 999 keys, so the number of "?" placeholders stays
                    // within SQLite's default host-parameter limit. For example, 2,500 keys run as
                    // batches of 999, 999 and 502.
                    val length = minOf(key.size - idx, 999)
                    // The handle is fetched again for every batch, under the same lock as the key
                    // listing.
                    val db = synchronized(supplier) {
                        supplier.ensureDatabase()
                        supplier.database
                    }
                    val vals = Array(length) { "?" }

                    val cursor = db.query(
                        "catalystLocalStorage",
                        bs,
                        "key IN (" + TextUtils.join(", ", vals) + ")",
                        Array(length) { i -> key[idx + i] },
                        null,
                        null,
                        null
                    )
                    foundKeys.clear()
                    cursor.use {
                        try {
                            // When the row count differs, every key of this batch is first marked
                            // missing. Each returned row then removes its key, so only keys
                            // without a row remain.
                            if (it.count != key.size) {
                                for (index in idx until idx + length) {
                                    foundKeys.add(key[index])
                                }
                            }
                            if (it.moveToFirst()) {
                                do {
                                    val row = mutableListOf<Any?>()
                                    row.add(it.getString(0))
                                    row.add(it.getString(1))
                                    data.add(row)
                                    foundKeys.remove(it.getString(0))
                                } while (it.moveToNext())
                            }
                        } catch (e: Exception) {
                            Logger2.warn("RNC_AsyncSQLiteDBStorage", e.message, e)
                            // On a cursor error the failure is delivered once as [error, null] and
                            // the remaining batches are skipped.
                            this.invoke(arrayOf(ErrorMessageFormatter.getError(e.message), null))
                            return@multiGet
                        }
                    }
                    // Keys without a row are reported with a null value
                    foundKeys.forEach {
                        val row = mutableListOf<Any?>()
                        row.add(it)
                        row.add(null)
                        data.add(row)
                    }
                    foundKeys.clear()
                    idx += 999
                }

                this.invoke(arrayOf(null, data))
            }
        }

        val v2HistoryList = mutableListOf<OldChatRecord>()
        // Records are parsed only when the dispatcher stored a result, and each JSON array element
        // becomes one OldChatRecord.
        if (result.get() != null) {
            val jsonStr = CheckUtils.parse(result.toString())
            val jsonArray = jsonStr.asJsonArray
            val gson = Gson()
            jsonArray.forEach {
                val item = gson.fromJson(it, OldChatRecord::class.java)
                v2HistoryList.add(item)
            }
        }
        logD("2.x迁移的历史记录: ${v2HistoryList.size}")
        return v2HistoryList
    }

    /**
     * This maps the v2 name to ProductType and then to a TmkProductType code. Matching is
     * case-sensitive, so unlisted names and null give UNKNOWN's code. For example, "W3" and "WT2
     * Edge" both yield W3's code.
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
     * In conference and interview modes all four directions keep their meaning, and anything else
     * becomes Right. In other modes only "up" maps to Left and everything else maps to Right.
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
