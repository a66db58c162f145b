/*
 * Loads the user's charge, buy and duration order lists from MineRepository on the IO dispatcher
 * and publishes them through LiveData. Each request collects a repository flow in the same way.
 * onStart shows loading only for the first page, catch turns failures into a no-data or error
 * state, and collect updates the state view before publishing. Charge results are posted to
 * orderChargeList as the raw bean. Buy and duration results are wrapped in StateData and set on
 * the main thread.
 */
package com.rendania.module_mine.ui.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.rendania.module_mine.constant.OtherConstant
import com.rendania.module_mine.ui.bean.OrderData
import com.rendania.module_mine.ui.bean.TotalChargeOrderListBean
import com.rendania.module_mine.ui.repo.MineRepository
import com.rendania.upup.base.mvvm.vm.BaseViewModel
import com.rendania.upup.base.mvvm.vm.StateData
import com.rendania.upup.base.utils.logD
import com.rendania.upup.base.utils.logE
import com.rendania.upup.base.utils.logV
import com.rendania.upup.comm.net.helper.ReasonException
import com.rendania.upup.comm.service.login.LoginServiceImplWrap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onEmpty
import kotlinx.coroutines.flow.onStart

class OrderViewModel(private val mineRepo: MineRepository) : BaseViewModel() {
    val orderChargeList = MutableLiveData<TotalChargeOrderListBean>()
    val orderBuyList = MutableLiveData<StateData<MutableList<OrderData>>>()

    /**
     * Incremented under a lock on this view model because requests run concurrently on IO threads;
     * only buy and duration requests count, charge list requests do not.
     */
    private var requestTimes: Int = 0

    fun requestTimes(): Int = requestTimes


    /**
     * Sends empty strings for the first two arguments, the current user's id and the constant page
     * size; pageNum 1 shows loading so later pages load without it.
     */
    fun reqOrderChargeList(pageNum: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            mineRepo.requestChargeOrderList("", "", LoginServiceImplWrap.getUserInfo()?.id.toString(), OtherConstant.PageSizeOrder, pageNum)
                .onStart {
                    if (pageNum == 1) {
                        changeStateView(loading = true)
                    }
                }
                .onEmpty { changeStateView(noData = true) }
                .catch {
                    if (it is ReasonException) {
                        // A ReasonException whose reason contains the text No data counts as an
                        // empty result rather than a failure.
                        if (it.reason.contains("No data"))
                            changeStateView(noData = true)
                        else changeStateView(error = true)
                    } else {
                        logE("获取充值订单列表异常 $it")
                        changeStateView(error = true)
                    }
                }.collect {
                    logV(it.toString(),"获取充值订单列表成功")
                    // An emitted bean with an empty data list still shows no data, but it is
                    // posted either way so observers always get the response.
                    if (it.data.isEmpty())
                        changeStateView(noData = true)
                    else changeStateView(hide = true)
                    orderChargeList.postValue(it)
                }
        }
    }

    /**
     *  获取购买商品的列表
     */
    fun reqOrderBuyList(pageNum: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            synchronized(this@OrderViewModel) { requestTimes ++ }
            // Asks for 300 items per page, a fixed size separate from OtherConstant.PageSizeOrder
            // used for charges.
            mineRepo.requestBuyOrderList(LoginServiceImplWrap.getUserInfo()?.id.toString(), 300, pageNum)
                .onStart {
                    if (pageNum == 1) {
                        changeStateView(loading = true)
                    }
                }
                .catch {
                    if (it is ReasonException) {
                        if (it.reason.contains("No data"))
                            changeStateView(noData = true)
                        else changeStateView(error = true)
                    } else {
                        logE("获取购买订单列表异常 $it")
                        changeStateView(error = true)
                    }
                    // Observers also receive StateData.error after the state view changes, so they
                    // learn the request failed.
                    withContext(Dispatchers.Main) { orderBuyList.value = StateData.error() }
                }.collect {
                    changeStateView(hide = true)
                    // Each item becomes an OrderData with only buyOrderItem set and gmtCreate as
                    // its creation time, so one list type can carry either order kind.
                    val temp = it.map {
                        OrderData(buyOrderItem = it, orderCreateTime = it.gmtCreate)
                    }.toMutableList()
                    logD("reqOrderBuyList data = $temp")
                    withContext(Dispatchers.Main) { orderBuyList.value = StateData.success(temp) }
                }
        }
    }


    fun reqDurationOrderList(pageNum: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            synchronized(this@OrderViewModel) { requestTimes ++ }
            mineRepo.requestDurationOrderList(pageNum).onStart {
                if (pageNum == 1) {
                    changeStateView(loading = true)
                }
            }.catch {
                if (it is ReasonException) {
                    if (it.reason.contains("No data"))
                        changeStateView(noData = true)
                    else changeStateView(error = true)
                } else {
                    logE("获取充值订单列表异常 $it")
                    changeStateView(error = true)
                }
                // Duration results share orderBuyList with the buy list, so observers cannot tell
                // which request a value came from; each is set on the main thread, as a second
                // post before the first ran would replace it.
                withContext(Dispatchers.Main) { orderBuyList.value = StateData.error() }
            }.collect {
                changeStateView(hide = true)
                val temp = it.map {
                    // Same wrapping as the buy list, but the item is stored in durationOrder
                    // instead.
                    OrderData(durationOrder = it, orderCreateTime = it.gmtCreate)
                }.toMutableList()
                logD("reqDurationOrderList data = $temp")
                withContext(Dispatchers.Main) { orderBuyList.value = StateData.success(temp) }
            }
        }
    }


}
