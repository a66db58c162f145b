/*
 * Routes many callback interfaces into one object that holds an untyped target and payload. Where
 * an interface has more than one use, the kind number picks the branch, and each branch casts
 * target and payload to the types it expects. An instance therefore only works for the callbacks
 * its kind was built for. The database paths load events with their metadata, delete events by id
 * or record dropped-event counts. The future listener chains a mapped result onto a parent future
 * by creating further handlers of kind 25. The remaining methods pass their arguments on to static
 * handlers.
 */
package app.result

import android.bluetooth.BluetoothDevice
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import async.Action
import async.CallSite
import bluetooth.BtEventListener
import callback.CompletionCallback
import callback.DataReceiver
import co.rendania.custom_translation.util.LanguagePopupWindowUtil
import co.rendania.etuner_file.WebService
import co.rendania.module_translate.ui.adapter.BottomRadioSettingAdapter
import co.rendania.module_translate.ui.fragment.base.BottomRadioSettingFragment
import co.rendania.module_translate.ui.fragment.setting.BottomHeadsetLightSettingFragment
import co.rendania.w4.ui.ixlefen.subscription.MapperHolder
import com.chad.library.adapter.base.BaseQuickAdapter
import com.facebook.appevents.codeless.CodelessManager
import com.facebook.appevents.codeless.ViewIndexingTrigger
import com.facebook.appevents.internal.FileDownloadTask
import com.facebook.appevents.ml.Model
import com.facebook.appevents.ml.ModelManager
import com.facebook.internal.FetchedAppSettings
import com.google.android.datatransport.Priority
import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.jieli.jl_bt_ota.model.BleScanMessage
import com.kongzue.dialogx.util.views.FitSystemBarUtils
import com.rendania.module_home.databinding.ActivityHomeProductUsageBinding
import com.rendania.module_home.databinding.HomeDeviceHeaderW3Binding
import com.rendania.module_home.ui.activity.HomeProductUsageActivity
import com.rendania.module_home.ui.activity.HomeProductionIntroActivity
import com.rendania.module_home.ui.activity.IxleFenManageActivity
import com.rendania.module_home.ui.adapter.IxleFenEqPresetAdapter
import com.rendania.module_home.ui.adapter.ProductionInfoAdapter
import com.rendania.module_home.ui.adapter.ProductionIntroAdapter
import com.rendania.module_home.ui.fragment.DeviceHeaderW3Fragment
import com.rendania.module_home.ui.fragment.MineDiscoveryFragment
import com.rendania.module_mine.databinding.ActivityMineMyOrderBinding
import com.rendania.module_mine.ui.activity.DurationExpiredActivity
import com.rendania.module_mine.ui.activity.DurationPayActivity
import com.rendania.module_mine.ui.activity.MineCleanDetailActivity
import com.rendania.module_mine.ui.activity.MineMyOrderActivity
import com.rendania.module_mine.ui.adapter.CleanChatHistoryAdapter
import com.rendania.module_mine.ui.adapter.CleanHistoryAdapter
import com.rendania.module_mine.ui.adapter.CleanOfflinePkgAdapter
import com.rendania.module_mine.ui.adapter.DurationExpiredDetailsAdapter
import com.rendania.module_mine.ui.adapter.PriceCardAdapter
import com.rendania.upup.base.ktx.invokeItemClick
import device.DeviceStatus
import future.ResultFuture
import future.ResultListener
import future.ResultMapper
import guard.GuardedTask
import http.ResponseHandle
import http.ServerResponse
import kotlin.jvm.internal.Ref
import listener.ItemClickListener
import store.DatabaseFunction
import store.EventDatabase
import store.Metadata
import store.StoredEvent
import stream.ByteList
import stream.DataSource
import transport.ContextFactory
import transport.DeliveryContext
import util.StreamUtils
import java.io.BufferedInputStream
import java.io.File
import java.nio.charset.Charset
import java.util.HashMap
import java.util.HashSet
import java.util.concurrent.CancellationException

/**
 * 统一处理多种回调接口，根据 [kind] 分发到对应实现
 */
class MultiCallbackHandler(
    val target: Any?,
    val payload: Any?,
    val kind: Int
) : GuardedTask,
    DatabaseFunction,
    ItemClickListener,
    CompletionCallback,
    DataReceiver,
    ViewIndexingTrigger.OnShakeListener,
    OnApplyWindowInsetsListener,
    TabLayoutMediator.TabConfigurationStrategy,
    Action,
    ResultListener,
    FileDownloadTask.Callback,
    ResultMapper {

    // GuardedTask
    override fun execute(): Any? {
        // Kind 0 deletes the given event ids. Any other kind records a dropped count for each
        // backend in a map.
        when (kind) {
            0 -> {
                val httpPost = target as LoginActivityNameComponent
                val db = httpPost.eventStore as EventDatabase

                @Suppress("UNCHECKED_CAST")
                val eventIds = payload as Iterable<Long>
                // An empty id collection is skipped, so no DELETE statement is built or run.
                if (eventIds.iterator().hasNext()) {
                    // The ids are written into the SQL text itself rather than bound as arguments.
                    val sql = "DELETE FROM events WHERE _id in " + EventDatabase.toInClause(eventIds)
                    // 执行原生 SQL 删除
                    db.getDatabase().compileStatement(sql).execute()
                }
                return null
            }

            else -> {
                val httpPost = target as LoginActivityNameComponent
                // Each entry pairs a backend name with an Int count. The count is widened to Long
                // and recorded with the invalid-payload reason. A value that is not an Int fails
                // the cast partway through the loop, after earlier entries are already recorded.
                for ((key, value) in (payload as HashMap<*, *>)) {
                    val countValue = (value as Int).toLong()
                    val DROPPED = LogEventDropped.Reason.INVALID_PAYLOD
                    val backend = key as String?
                    val listener = httpPost.metricsStore as EventDatabase
                    listener.recordLogEventDropped(countValue, DROPPED, backend)
                }
                return null
            }
        }
    }

    /**
     * Runs on an open database. It loads up to maxLoadCount events for the given queue and fills
     * any remaining room from the same backend's other priorities. It then attaches each event's
     * metadata rows and returns the one list.
     */
    override fun apply(input: Any?): Any? {
        val db: SQLiteDatabase = input as SQLiteDatabase
        val store = target as EventDatabase
        val config = store.config
        val queue = payload as DeliveryContext

        // 第一步：从主队列加载事件
        val testResult = store.loadEvents(db, queue, config.maxLoadCount)

        // 从其他优先级的队列补足剩余数量
        for (priority in Priority.values()) {
            if (priority != queue.priority) {
                val remainingLimit = config.maxLoadCount - testResult.size
                if (remainingLimit <= 0) {
                    break
                }
                // The extra queue copies backend name and extras from the requested queue; only
                // the priority differs.
                val newQueue = ContextFactory.builder()
                // A queue without a backend name aborts the whole load with NullPointerException
                // before anything is returned.
                val backendName = queue.backendName ?: throw NullPointerException("Null backendName")
                newQueue.backendName = backendName
                if (priority == null) {
                    throw NullPointerException("Null priority")
                }
                newQueue.priority = priority
                newQueue.extras = queue.extras
                testResult.addAll(store.loadEvents(db, newQueue.build(), remainingLimit))
            }
        }

        // 查询附加的元数据
        val metadataMap = HashMap<Long, MutableSet<Metadata>>()

        // Builds the filter from the loaded ids in list order. For example, ids 4, 9 and 12 give
        // event_id IN (4,9,12), and the comma is skipped after the last id.
        val hashMapStringBuilder = StringBuilder(
            "event_id IN ("
        )

        for (j in testResult.indices) {
            hashMapStringBuilder.append((testResult[j] as StoredEvent).id)

            if (j < testResult.size - 1) {
                hashMapStringBuilder.append(',')
            }
        }

        hashMapStringBuilder.append(')')

        // Columns are read by position below: 0 is event_id, 1 is name and 2 is value.
        val cursor: Cursor = db.query(
            "event_metadata",
            arrayOf<String?>(
                "event_id",
                "name",
                "value"
            ),
            hashMapStringBuilder.toString(),
            null,
            null,
            null,
            null
        )
        try {
            // The finally block closes the cursor even if reading a row throws.
            while (cursor.moveToNext()) {
                val id: Long = cursor.getLong(0)
                // The first row seen for an event id creates that id's set. Later rows for the
                // same id add to it.
                var metadataSet: MutableSet<Metadata>? = metadataMap.get(id)
                if (metadataSet == null) {
                    metadataSet = HashSet<Metadata>()
                    metadataMap.put(id, metadataSet)
                }

                metadataSet.add(
                    Metadata(
                        cursor.getString(1),
                        cursor.getString(2)
                    )
                )
            }
        } finally {
            cursor.close()
        }

        // 组装带元数据的事件
        val listIter = testResult.listIterator()
        while (listIter.hasNext()) {
            val event = listIter.next() as StoredEvent
            val hasMetadata = metadataMap.containsKey(event.id)
            if (hasMetadata) {
                // The new record starts from a builder copy of the stored record and gains every
                // name and value pair found for this id.
                val builder = event.record.toBuilder()
                val k = event.id

                for (metadata in metadataMap.get(k)!!) {
                    builder.addMetadata(metadata.name, metadata.value)
                }
                // The replacement keeps the same id and context; only the record changes.
                listIter.set(
                    StoredEvent(
                        k,
                        event.context,
                        builder.build()
                    )
                )
            }
        }

        // The caller receives the same list object that loadEvents returned, now holding the
        // merged events.
        return testResult

    }

    override fun onData(
        request: DataSource?,
        response: ByteList?
    ) {
        @Suppress("UNCHECKED_CAST")
        val call = payload as Ref.ObjectRef<Any?>?
        WebService.handleData(
            target as WebService?,
            call,
            request,
            response
        )
    }

    /**
     * Reads the chunks as text in the charset named by payload, or with a null charset when no
     * name is given. The chunks are recycled only after reading. An unknown or illegal name throws
     * from Charset.forName before recycle is reached.
     */
    override fun map(response: Any?): Any? {
        val chunks = response as ByteList
        val charsetName = payload as String?
        val text = chunks.readString(if (charsetName != null) Charset.forName(charsetName) else null)
        chunks.recycle()
        return text
    }

    override fun onResult(
        connectionResult: Exception?,
        scheduledTask: Any?,
        context: CallSite?
    ) {
        // Kind 24 maps a source result into the parent future. Any other kind, including the 25
        // created below, copies an outcome from the target future into the payload future.
        when (kind) {
            24 -> {
                val holder = payload as MapperHolder
                val future = target as ResultFuture
                // An incoming error completes the parent directly, and the mapper never runs.
                if (connectionResult != null) {
                    future.complete(connectionResult, null, context)
                } else {
                    // The mapper receives the raw value. Its result is wrapped in a ResultFuture
                    // that is already completed, so the steps below treat it like any other
                    // future.
                    val mapped = try {
                        val value = (holder.mapper as ResultMapper).map(scheduledTask)
                        val result = ResultFuture()
                        result.complete(null, value, null)
                        result
                    } catch (e1: Exception) {
                        future.complete(e1, null, context)
                        return
                    }
                    // The cancel check and storing the child happen under the parent's lock. A
                    // cancelled parent does not get the child, but the listener below is still
                    // attached.
                    synchronized(future) {
                        if (!future.cancelled) {
                            future.child = mapped
                        }
                    }
                    val next = ResultFuture()
                    // When mapped reports its outcome, a kind-25 handler completes the parent
                    // first and then the fresh future.
                    mapped.setListener(context, MultiCallbackHandler(future, next, 25))
                }
            }
            else -> {
                // If the target accepts completion, the payload gets a null error and the same
                // value, even when an error came in. If the target refuses, the payload gets a
                // CancellationException instead of the incoming error.
                val throwable: Exception? = if ((target as ResultFuture).complete(connectionResult, scheduledTask, context)) null else CancellationException()
                (payload as ResultFuture).complete(throwable, scheduledTask, context)
            }
        }
    }

    override fun onCompleted(throwable: Exception?) {
        // Kind 4 hands the response handle and error to WebService. Any other kind closes the
        // buffered stream and then ends the server response, ignoring the error argument.
        when (kind) {
            4 -> {
                WebService.handleCompletion(
                    target as WebService?,
                    payload as ResponseHandle?,
                    throwable
                )
            }
            else -> {
                val ref = target as ServerResponse
                StreamUtils.closeQuietly(payload as BufferedInputStream?)
                ref.end()
            }
        }
    }

    /**
     * The argument is the listener and the target is the device. Kind 22 reports a scan result;
     * any other kind reports a status change.
     */
    override fun accept(device: Any?) {
        val eventHandler = (device as BtEventListener)
        when (kind) {
            22 -> {
                eventHandler.onDiscovery(target as BluetoothDevice?, payload as BleScanMessage?)
            }
            else -> {
                eventHandler.onDeviceStatus(target as BluetoothDevice?, payload as DeviceStatus?)
            }
        }

    }

    override fun onShake() {
        CodelessManager.b(target as FetchedAppSettings?, payload as String?)
    }

    /**
     * Each listed kind calls one static click handler. The order of target and payload differs by
     * kind: kind 11 passes the adapter first and the activity second, while kind 16 passes the
     * activity first and the adapter second.
     */
    override fun onItemClick(
        adapter: BaseQuickAdapter<*, *>?,
        view: View?,
        position: Int
    ) {
        when (kind) {
            3 -> {
                LanguagePopupWindowUtil.onLanguageItemClick(
                    target as List<*>?,
                    payload as Function1<*, *>?,
                    adapter,
                    view,
                    position
                )
            }

            6 -> {
                BottomRadioSettingFragment.onRadioItemClick(
                    target as BottomRadioSettingAdapter?,
                    payload as BottomRadioSettingFragment?,
                    adapter,
                    view,
                    position
                )
            }

            7 -> {
                BottomHeadsetLightSettingFragment.onLightItemClick(
                    target as BottomRadioSettingAdapter?,
                    payload as BottomHeadsetLightSettingFragment?,
                    adapter,
                    view,
                    position
                )
            }

            10 -> {
                HomeProductUsageActivity.onUsageItemClick(
                    target as HomeProductUsageActivity?,
                    payload as ActivityHomeProductUsageBinding?,
                    adapter,
                    view,
                    position
                )
            }

            11 -> {
                HomeProductionIntroActivity.onIntroItemClick(
                    target as ProductionIntroAdapter?,
                    payload as HomeProductionIntroActivity?,
                    adapter,
                    view,
                    position
                )
            }

            12 -> {
                IxleFenManageActivity.onEqPresetItemClick(
                    target as IxleFenEqPresetAdapter?,
                    payload as IxleFenManageActivity?,
                    adapter,
                    view,
                    position
                )
            }

            13 -> {
                DeviceHeaderW3Fragment.onHeaderItemClick(
                    target as HomeDeviceHeaderW3Binding?,
                    payload as DeviceHeaderW3Fragment?,
                    adapter,
                    view,
                    position
                )
            }

            14 -> {
                MineDiscoveryFragment.onProductionItemClick(
                    target as ProductionInfoAdapter?,
                    payload as MineDiscoveryFragment?,
                    adapter,
                    view,
                    position
                )
            }

            15 -> {
                DurationExpiredActivity.onExpiredDetailItemClick(
                    target as DurationExpiredDetailsAdapter?,
                    payload as DurationExpiredActivity?,
                    adapter,
                    view,
                    position
                )
            }

            16 -> {
                val priceCardAdapter = payload as PriceCardAdapter?
                DurationPayActivity.onPriceCardItemClick(
                    target as DurationPayActivity?,
                    priceCardAdapter,
                    adapter,
                    view,
                    position
                )
            }

            // Kinds 17 and 18 pass a shared Ref holding an Int as their target, next to the
            // matching adapter.
            17 -> {
                @Suppress("UNCHECKED_CAST")
                MineCleanDetailActivity.onChatHistoryItemClick(
                    target as Ref.ObjectRef<Int>?,
                    payload as CleanChatHistoryAdapter?,
                    adapter,
                    view,
                    position
                )
            }

            18 -> {
                @Suppress("UNCHECKED_CAST")
                MineCleanDetailActivity.onHistoryItemClick(
                    target as Ref.ObjectRef<Int>?,
                    payload as CleanHistoryAdapter?,
                    adapter,
                    view,
                    position
                )
            }

            19 -> {
                val offlinePkgAdapter = payload as CleanOfflinePkgAdapter?
                MineCleanDetailActivity.onOfflinePkgItemClick(
                    target as MineCleanDetailActivity?,
                    offlinePkgAdapter,
                    adapter,
                    view,
                    position
                )
            }

            else -> {
                // Any kind not listed above goes to invokeItemClick with the target adapter and a
                // three-argument lambda as the payload.
                @Suppress("UNCHECKED_CAST")
                invokeItemClick(
                    target as BaseQuickAdapter<*, *>?,
                    payload as Function3<BaseQuickAdapter<*, *>, View, Int, Unit>?,
                    adapter, view, position
                )
            }
        }
    }

    /**
     * This ignores kind and always casts target as the order-screen binding and payload as its
     * activity.
     */
    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        MineMyOrderActivity.configureOrderTab(
            target as ActivityMineMyOrderBinding?,
            payload as MineMyOrderActivity?,
            tab,
            position
        )
    }

    /**
     * This ignores kind, and the insets it returns come straight from the static call.
     */
    override fun onApplyWindowInsets(
        view: View,
        insets: WindowInsetsCompat
    ): WindowInsetsCompat {
        val paddingAttr = payload as FitSystemBarUtils.RelativePadding?
        return FitSystemBarUtils.a(
            target as FitSystemBarUtils?,
            paddingAttr,
            view,
            insets
        )
    }

    /**
     * This ignores kind and passes the task handler, model and downloaded file on unchanged.
     */
    override fun onComplete(file: File) {
            ModelManager.TaskHandler.Companion.a(
                target as ModelManager.TaskHandler?,
                payload as Model?,
                file
            )
    }
}
