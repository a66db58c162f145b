/*
 * Checks how BaseViewModel.changeStateView maps its flags onto stateViewLD, using EmptyViewModel
 * as a concrete instance. The flags are positional, so each call in the first test sets one flag
 * true to pick one state. The second test calls from a worker thread and idles the main looper
 * before reading, so the value has to arrive through the main thread.
 */
package com.rendania.upup.base.mvvm

import android.os.Looper
import com.rendania.upup.base.BaseApp
import com.rendania.upup.base.mvvm.vm.EmptyViewModel
import com.rendania.upup.base.utils.StateLayoutEnum
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApp::class)
class BaseViewModelTest {

    private val viewModel = EmptyViewModel()

    @Test
    fun eachFlagOfChangeStateViewShowsItsState() {
        viewModel.changeStateView(false, true)
        assertEquals(StateLayoutEnum.LOADING, viewModel.stateViewLD.value)
        viewModel.changeStateView(false, false, true)
        assertEquals(StateLayoutEnum.ERROR, viewModel.stateViewLD.value)
        viewModel.changeStateView(false, false, false, true)
        assertEquals(StateLayoutEnum.NO_DATA, viewModel.stateViewLD.value)
        viewModel.changeStateView(true)
        assertEquals(StateLayoutEnum.HIDE, viewModel.stateViewLD.value)
        // Setting loading and then clearing it should fall back to HIDE, not keep LOADING.
        viewModel.changeStateView(loading = true)
        viewModel.changeStateView(loading = false)
        assertEquals(StateLayoutEnum.HIDE, viewModel.stateViewLD.value)
    }

    @Test
    fun changeStateViewFromABackgroundThreadReachesTheMainThread() {
        val worker = Thread { viewModel.changeStateView(loading = true) }
        worker.start()
        worker.join()
        // Idling runs whatever the worker posted, so the value is read only after it has reached
        // the main thread.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(StateLayoutEnum.LOADING, viewModel.stateViewLD.value)
    }
}
