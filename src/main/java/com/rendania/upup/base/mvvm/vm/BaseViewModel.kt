package com.rendania.upup.base.mvvm.vm

import android.os.Looper
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.rendania.upup.base.utils.StateLayoutEnum

/**
 * Base of the app's view models: stateViewLD tells the page which state view to show.
 */
abstract class BaseViewModel : ViewModel() {

    val stateViewLD = MutableLiveData<StateLayoutEnum>()

    /**
     * The flags follow StateLayoutEnum's order (hide, loading, error, no data); the first one set
     * wins, and with none set the state view hides. Callable from any thread.
     */
    fun changeStateView(
        hide: Boolean = false,
        loading: Boolean = false,
        error: Boolean = false,
        noData: Boolean = false
    ) {
        val state = when {
            hide -> StateLayoutEnum.HIDE
            loading -> StateLayoutEnum.LOADING
            error -> StateLayoutEnum.ERROR
            noData -> StateLayoutEnum.NO_DATA
            else -> StateLayoutEnum.HIDE
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            stateViewLD.value = state
        } else {
            stateViewLD.postValue(state)
        }
    }
}
