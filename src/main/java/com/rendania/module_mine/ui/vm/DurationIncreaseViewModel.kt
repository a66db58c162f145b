/*
 * Fetches one duration order by its id from MineRepository and posts it to orderChargeList,
 * calling changeStateView at start, on failure and on success.
 */
package com.rendania.module_mine.ui.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.rendania.module_mine.ui.bean.DurationOrderDetailBean
import com.rendania.module_mine.ui.repo.MineRepository
import com.rendania.upup.base.mvvm.vm.BaseViewModel
import com.rendania.upup.base.mvvm.vm.StateData
import com.rendania.upup.base.utils.logD
import com.rendania.upup.base.utils.logE
import com.rendania.upup.comm.net.helper.ReasonException
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

class DurationIncreaseViewModel(
    private val mineRepo: MineRepository
) :BaseViewModel(){
    /**
     * 通过订单id获取
     */
    val orderChargeList = MutableLiveData<StateData<DurationOrderDetailBean>>()

    /**
     * 查看充值订单列表
     */
    fun reqOrderChargeList(orderId : Long) {
        viewModelScope.launch {
            mineRepo.requestDurationInfoById(orderId)
                .onStart {
                    changeStateView(false, true)
                }
                .catch {
                    // A ReasonException whose reason contains "No data" gets its own state call.
                    // Any other ReasonException, and any other error, gets the same call as other
                    // failures, but only errors that are not ReasonException are logged.
                    if (it is ReasonException)
                        if (it.reason.contains("No data")) {
                            changeStateView(false, false, false, true)
                        } else {
                            changeStateView(false, false, true)
                        }
                    else {
                        "DurationIncreaseViewModel 获取充值订单列表异常 $it".logE()
                        changeStateView(false, false, true)
                    }
                    // A null exception message becomes "error..." and is posted as the error text.
                    var msg = if (it.message == null) "error..." else it.message
                    orderChargeList.postValue(StateData.error(msg = "$msg"))
                }
                .collect {
                    "DurationIncreaseViewModel 获取订单详情 $it".logD()
                    // The state is changed before the order is posted, on every emission of the
                    // flow.
                    changeStateView(true)

                    orderChargeList.postValue(StateData.success(it))
                }
        }
    }
}
