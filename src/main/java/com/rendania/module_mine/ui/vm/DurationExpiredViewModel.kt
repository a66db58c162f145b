/*
 * Loads paid duration cards from MineRepository, drops cards of type 12 or 14, and posts the rest
 * as a DurationDetailsBean through durationInfoLiveData. Each request runs in viewModelScope and
 * calls changeStateView when it starts, when it fails and when it succeeds; observers then receive
 * either a success wrapping the converted bean or an error.
 */
package com.rendania.module_mine.ui.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.rendania.module_mine.ui.bean.DurationCardInfoBean
import com.rendania.module_mine.ui.bean.DurationDetailsBean
import com.rendania.module_mine.ui.bean.DurationDetailsBeanItem
import com.rendania.module_mine.ui.repo.MineRepository
import com.rendania.upup.base.mvvm.vm.StateData
import com.rendania.upup.base.utils.logD
import com.rendania.upup.base.utils.logE
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

class DurationExpiredViewModel(
    private val mineRepo: MineRepository
) : BaseDurationViewModel() {
    /**
     * Holds the latest result of reqDurationInfo. Values are set with postValue, so observers get
     * them on the main thread.
     */
    val durationInfoLiveData = MutableLiveData<StateData<DurationDetailsBean>>()

    /**
     * Maps each remaining card, in input order, to one DurationDetailsBeanItem. The id, time,
     * user, paging and query fields are copied and the other fields get fixed literals; an empty
     * list yields an empty bean.
     */
    private fun convertData(beanList: List<DurationCardInfoBean>): DurationDetailsBean {
        val bean = DurationDetailsBean()
        // A null cardType is stored as 1.
        beanList.forEach { value ->
            DurationDetailsBeanItem(
                value.id,
                0L,
                value.timeCost,
                value.duration,
                value.userId,
                null,
                null,
                value.startTime,
                value.endTime,
                value.cardType ?: 1,
                "desc",
                12.0,
                true,
                false,
                value.gmtCreate,
                value.gmtModify,
                false,
                value.pageNum,
                value.pageSize,
                true,
                value.queryStartTime,
                value.queryEndTime,
                "incrFlag"
            ).apply(bean::add)

        }

        return bean
    }



    /**
     * A null cardType falls to the else branch and is shown; for example, type 14 returns false
     * and type 13 returns true.
     */
    private fun isDisplayable(cardInfoBean: DurationCardInfoBean):Boolean{
        return when (cardInfoBean.cardType) {
            12,14 -> false // 不展示
            else -> true
        }
    }


    fun reqDurationInfo() {
        viewModelScope.launch {
            mineRepo.requestPaidDurationList(false)
                .onStart {
                    changeStateView(false, true)
                }
                .catch {
                    changeStateView(true)
                    it.logE("reqDurationInfo error")
                    // Every failure carries code -1, an empty message and no data, so observers
                    // cannot tell error causes apart.
                    durationInfoLiveData.postValue(StateData.error(-1, "", null))
                }
                .collect {
                    changeStateView(true)
                    // Filtering happens before conversion, so hidden card types never reach the
                    // bean.
                    val displayableResult = it.filter(::isDisplayable)
                    "reqDurationInfo success,data = $displayableResult".logD()
                    
                    durationInfoLiveData.postValue(
                        StateData.success(
                            convertData(
                                displayableResult
                            )
                        )
                    )
                }
        }
    }
}
