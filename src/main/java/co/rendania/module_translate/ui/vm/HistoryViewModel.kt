/*
 * Holds the translation history list for the UI in LiveData and hands reads, writes, exports and
 * searches to the repository. List loads go through `query`, which cancels any earlier load so
 * that only the newest one writes the list; `removeDeletedHistories` also cancels a pending load
 * before it filters. The class also reads an audio file into waveform heights, runs a 500 ms tick,
 * and copies older history into the repository once, guarded by a flag and a stored preference.
 */
package co.rendania.module_translate.ui.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import co.rendania.module_translate.bean.HistoryEntity
import co.rendania.module_translate.tools.HistoryMigrateUtil
import co.rendania.module_translate.ui.repo.MsgBeanRepository

import com.blankj.utilcode.util.PathUtils
import com.rendania.upup.base.mvvm.vm.BaseViewModel
import com.rendania.upup.base.utils.logD
import com.rendania.upup.base.utils.logE
import com.rendania.upup.base.utils.SpUtils
import com.rendania.upup.comm.constant.TmkProductType
import com.rendania.upup.comm.constant.TranslateMode
import com.rendania.upup.comm.utils.FileUtils

import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.Writer

import kotlin.math.sqrt

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch

/**
 *  @des 历史记录 VM
 */
class HistoryViewModel(
    private val repository: MsgBeanRepository
) : BaseViewModel() {

    /**
     * Each query replaces this list; `deleteHistoryList` and `removeDeletedHistories` change it in
     * place or replace it after rows are removed.
     */
    var liveAllMsgs : MutableLiveData<MutableList<HistoryEntity>> = MutableLiveData()

    /**
     * Stops a second migration from starting while one is running; it is cleared in `finally`
     * whether the migration succeeds or fails.
     */
    private var isMirgatingHistory = false
    var openingHistory = false

    private var mProductType: TmkProductType = TmkProductType.UNKNOWN
    private var mTranslateMode: TmkProductType = mProductType

    val audioTestFile = PathUtils.getInternalAppDataPath() + "/audio_test/test.wav"

    private var queryJob: Job? = null
    /**
     * The earlier load is cancelled first. `ensureActive` then stops a load that was superseded
     * from writing its result after a newer load has started.
     */
    private fun query(load: suspend () -> List<HistoryEntity>) {
        queryJob?.cancel()
        queryJob = viewModelScope.launch {
            val data = load()
            ensureActive()
            liveAllMsgs.value = data.toMutableList()
        }
    }

    /** 删除 */
    suspend fun deleteHistoryItem(historyEntity: HistoryEntity) {
        // The database rows are deleted before the recording file. A null path, or a file that
        // does not exist, is skipped, and the delete result is only logged.
        repository.deleteHistoryList(listOf(historyEntity))
        historyEntity.recordFilePath?.let {
            val file = File(it)
            if (file.exists()) {
                val result = file.delete()
                logD("删除文件$it 结果：$result")
            }
        }
    }

    fun deleteHistoryList(historyEntities: List<HistoryEntity>) {
        viewModelScope.launch {
            repository.deleteHistoryList( historyEntities )
            // When no list has been loaded yet, an empty list is used. `removeAll` matches entries
            // by `HistoryEntity` equality, and it changes the same list object that the LiveData
            // holds before the value is posted.
            val list = liveAllMsgs.value ?: mutableListOf()
            list.removeAll(historyEntities)
            historyEntities.forEach {
                item -> FileUtils.deleteSingleFile(item.recordFilePath)
            }
            liveAllMsgs.postValue(list)
        }
    }

    suspend fun exportHistoryJson(id: Long, out: Writer) = repository.exportJson(id, out)

    suspend fun exportHistoryText(histories: List<HistoryEntity>, out: Writer) = repository.exportText(histories, out)

    suspend fun loadHistory(id: Long) = repository.loadHistory(id)

    /** 查询记录 */
    fun getAllHistory() {
        query { repository.getAllHistory() }
    }

    /**
     * 更新 item ，若成功则返回true
     */
    suspend fun updateHistoryItem(item: HistoryEntity): Boolean {
        return repository.update(item)
    }

    /**
     * 更新 item 列表
     */
    fun updateHistoryList(historyEntities: List<HistoryEntity>) {
        viewModelScope.launch {
            repository.updateHistoryList(historyEntities)
        }
    }

    fun updateHistoryMarks(items: List<HistoryEntity>) {
        viewModelScope.launch {
            repository.updateHistoryMarks(items)
        }
    }

    /**
     * 获取产品-模式的历史记录
     */
    fun queryMsgByProductAndMode(productType: TmkProductType, translateMode: TranslateMode) {
        query {
            // A known mode filters by both product and mode name; `UNKNOWN` returns every record
            // for the product. The result count is logged before it is returned.
            val data = productType.code.let { pt ->
                if (translateMode != TranslateMode.UNKNOWN) {
                    repository.queryHistoryByProductAndMode(pt, translateMode.modeName)
                } else {
                    repository.queryAllHistoryByProduct(pt)
                }
            }
            // 收集日志信息
            val productTypeName = productType.code
            val mode = translateMode.modeName
            val count = data.count()
            val log = "产品 (" + productTypeName + ") 模式(" + mode + ") 的筛选历史记录(" + count + ")"
            logD(log)
            data
        }
    }

    /**
     * 模糊搜索历史记录里的文本内容
     * @param histories 某段历史记录摘要里的消息列表
     * @param keyword 查找关键字
     */
    suspend fun searchHistories(histories: List<HistoryEntity>, keyword: String) : List<MsgBeanRepository.SearchHit> {
        return repository.search(histories, keyword)
    }


    /**
     * 模糊搜索
     */
    fun searchKeyWord(productType: TmkProductType, translateMode: TranslateMode, keyWord: String?) {
        queryMsgByProductAndMode(productType, translateMode)
    }

    /**
     * 生成音量计时任务
     */
    fun refreshProgressTimerJob(
        onCollect: () -> Unit
    ) = viewModelScope.launch {
        // Emits first after 500 ms and then every 500 ms until the returned Job is cancelled; each
        // emission calls `onCollect`.
        flow {
            delay(500)
            while (true) {
                emit(500)
                delay(500)
            }
        }.catch {
            logE(it.message ?: "volumeRefreshTimerJob Error")
        }.collect {
            onCollect()
        }
    }

    /**
     * 将指定音频文件映射为波形高度数组
     *
     * @param file 音频文件
     * @param maxHeight 波形的最大高度
     * @return 返回波形高度数组
     */
    @Throws(IOException::class)
    fun mapEnergyToHeight(file: File, maxHeight: Int): List<Int> {
        val fileSize = file.length()
        // Only the bytes after a 44-byte header are used, capped at 3,000,000. For example, a
        // 1,000,044-byte file gives 1,000,000 bytes.
        val bytesToRead = minOf(fileSize - 44, 3_000_000L)

        // A file of 44 bytes or less gives no heights.
        if (bytesToRead <= 0) return emptyList()

        // 计算分块倍数，至少为 1
        val factor = (bytesToRead / 1024 / 60).toInt().takeIf { it != 0 } ?: 1

        // 每块大小为 1024 * factor
        val blockSize = 1024 * factor

        logD("file.size = $fileSize, bytesToRead = $bytesToRead, factor = $factor")

        // 读取文件按 blockSize 的大小进行分段
        FileInputStream(file).use { inputStream ->

            // 如果是 wav 文件 需要 skip 头部 44 的字节内容
            if (file.extension.equals("wav", ignoreCase = true)) {
                inputStream.skip(44)
            }

            val buffer = ByteArray(blockSize)
            var bytesRead = 0L
            var bytesInBlock : Int
            val result = mutableListOf<Int>()

            while (bytesRead < bytesToRead) {
                val toRead = minOf((bytesToRead - bytesRead).toInt(), blockSize)
                var totalRead = 0

                // 使用循环保证每次读取指定数量的字节
                while (totalRead < toRead) {
                    // `read` may return fewer bytes than requested, so this loop keeps reading
                    // until the block is full or the stream ends.
                    val readNow = inputStream.read(buffer, totalRead, toRead - totalRead)
                    if (readNow == -1) break // 文件末尾
                    totalRead += readNow
                }

                // An empty read ends the scan. A last partial block is still measured with its
                // real length.
                if (totalRead == 0) break // 文件末尾

                bytesInBlock = totalRead
                bytesRead += bytesInBlock

                // 计算 RMS
                var sumSquares = 0.0
                for (i in 0 until bytesInBlock) {
                    // Each signed byte is squared on its own, so the RMS of a block is between 0
                    // and 128. A block where every byte is 10 gives an RMS of 10.
                    sumSquares += (buffer[i] * buffer[i]).toDouble()
                }
                val rms = sqrt(sumSquares / bytesInBlock).toInt()
                result.add(rms)
            }

            // 归一化高度
            val maxRms = result.maxOrNull()?.takeIf { it > 0 } ?: 1
            // The scale comes from the loudest block's RMS, so no height exceeds maxHeight. A
            // largest RMS of 0 falls back to 1, and every height is at least 1.
            return result.map { rms ->
                (rms * maxHeight / maxRms).coerceAtLeast(1)
            }
        }
    }

    fun removeDeletedHistories(ids: Set<Long>) {
        // A load still running could put back the removed entries, so it is cancelled first.
        // Entries are matched by their `date` timestamp in milliseconds, and `value` is set
        // directly, so this must run on the main thread.
        queryJob?.cancel()

        val removeAllList = (liveAllMsgs.value ?: listOf())
            .filterNot { item -> ids.contains(item.date.time) }
        liveAllMsgs.value = removeAllList.toMutableList()
    }

    fun migrateOldHistory() {
        if (isMirgatingHistory) return
        // A stored true flag means the migration has already finished, so nothing runs.
        if (SpUtils.getBoolean("2.xHistoryMigrateDone", false)) return

        viewModelScope.launch {
            isMirgatingHistory = true
            try {
                // The done flag is stored only after the insert succeeds. Any other exception
                // stores false so a later call tries again. `CancellationException` is rethrown so
                // that cancellation still works and no flag is written.
                val historyItems = HistoryMigrateUtil.start()
                repository.insertAll(historyItems)
                SpUtils.put("2.xHistoryMigrateDone", true)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                logE("历史记录迁移失败: ${e.message}")
                SpUtils.put("2.xHistoryMigrateDone", false)
            } finally {
                isMirgatingHistory = false
            }
        }.start()
    }

}
