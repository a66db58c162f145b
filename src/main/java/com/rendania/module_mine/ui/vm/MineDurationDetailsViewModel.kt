/*
 * Loads duration cost records from MineRepository inside viewModelScope and publishes them, or an
 * error, through two LiveData holders. The paged list request keeps a running item count and a
 * total, which loadComplete reads to tell whether more pages remain; the single-record request
 * changes neither. Both requests call changeStateView before posting a result, and the paged one
 * also calls it when loading of the first page starts.
 */
package com.rendania.module_mine.ui.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.rendania.module_mine.ui.bean.DurationDetailsBean
import com.rendania.module_mine.ui.bean.TimeCostDetailBeanItem
import com.rendania.module_mine.ui.repo.MineRepository
import com.rendania.upup.base.mvvm.vm.StateData
import com.rendania.upup.base.utils.logD
import com.rendania.upup.base.utils.logE
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

class MineDurationDetailsViewModel(private val mineRepository: MineRepository) :
    BaseDurationViewModel() {

    /**
     * 响应数据
     */
    val durationDetailsLiveData = MutableLiveData<StateData<DurationDetailsBean>>()
    /**
     * Receives the result of reqDurationCostDetails; the posted list itself may be null.
     */
    val singleRecordDetailsLiveData = MutableLiveData<StateData<List<TimeCostDetailBeanItem>?>>()

    /**
     * 当前响应的数据size
     */
    private var data = 0

    /**
     * 总的数据size
     */
    private var total = -1

    /**
     * 是否请求完毕
     */
    fun loadComplete(): Boolean {
        // total stays -1 until a page reports a non-null total, so the result is false before
        // then; for example data 20 and total 40 gives false, and data 40 and total 40 gives true.
        val result = (total != -1 && data >= total)
        logD("data.size = $data,total = $total,result = $result")
        return result
    }

    /**
     * 查询指定对话计时长列表数据
     */
    fun reqDurationCostDetails(durationRecordId: Long) {
        viewModelScope.launch {
            mineRepository.requestSingleDurationCostDetail(durationRecordId)
                .catch {
                    logE(it, "error = $it")
                    // The caught exception is only logged, and observers get a fixed error
                    // message.
                    changeStateView(true, false, false, false)
                    singleRecordDetailsLiveData.postValue(StateData.error(msg = "error"))
                }.collect {
                    changeStateView(true, false, false, false)
                    logD("reqDurationDetails data = $it")
                    singleRecordDetailsLiveData.postValue(StateData.success(it))
                }
        }
    }

    /**
     * 查询当前所有计时长列表数据
     */
    fun reqDurationDetails(pageNum: Int) {
        viewModelScope.launch {
            mineRepository.requestDurationCostList(pageNum)
                .onStart {
                    // Only page 1 makes this change when loading starts, so later pages load
                    // without it.
                    if (pageNum == 1) {
                        changeStateView(false, true, false, false)
                    }
                }
                .catch {
                    logE(it, "error = $it")
                    changeStateView(true, false, false, false)
                    durationDetailsLiveData.postValue(StateData.error(msg = "error"))
                }.collect {
                    changeStateView(true, false, false, false)
                    logD("reqDurationDetails data = $it")
                    // The count accumulates across pages and restarts at page 1. It is compared
                    // with total in loadComplete.
                    if (pageNum == 1) {
                        data = 0
                    }
                    data += it.first.size
                    // A null total keeps the previous value, so a page with no total leaves it as
                    // it was.
                    total = it.second ?: total
                    durationDetailsLiveData.postValue(StateData.success(it.first))
                }
        }
    }
}
