/*
 * Collects each order-status value emitted by a flow, logs it against the order number, and posts
 * it to the paywall view model as a success state.
 */
package co.rendania.w4.ui.ixlefen.subscription.vm

import com.rendania.upup.base.mvvm.vm.StateData
import com.rendania.upup.base.utils.logD
import com.rendania.upup.comm.model.subscription.W4PackageOrderStatus
import kotlinx.coroutines.flow.FlowCollector

private class WechatOrderStatusCollector(
    private val orderNo: String,
    private val viewModel: IxleFenPaywallViewModel,
) : FlowCollector<W4PackageOrderStatus> {
    override suspend fun emit(value: W4PackageOrderStatus) {
        logD("verifyWechatPackage ok orderNo=$orderNo status=${value.orderStatus}/${value.benefitGrantStatus}", "MyIxleFenPay")
        // Every emission is reported as success, and this collector produces no failure state.
        viewModel.wechatVerifyLiveData.postValue(StateData.success(value))
    }
}
