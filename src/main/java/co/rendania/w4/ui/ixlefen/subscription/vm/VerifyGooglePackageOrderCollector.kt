/*
 * Forwards each verified Google package order status to the paywall view model as a success state,
 * after logging the order number with the order and benefit-grant statuses.
 */
package co.rendania.w4.ui.ixlefen.subscription.vm

import com.rendania.upup.base.mvvm.vm.StateData
import com.rendania.upup.base.utils.logD
import com.rendania.upup.comm.model.subscription.W4PackageOrderStatus
import kotlinx.coroutines.flow.FlowCollector

internal class VerifyGooglePackageOrderCollector(
    private val orderNo: String,
    private val viewModel: IxleFenPaywallViewModel,
) : FlowCollector<W4PackageOrderStatus> {
    override suspend fun emit(value: W4PackageOrderStatus) {
        logD("verifyGooglePackage ok orderNo=$orderNo status=${value.orderStatus}/${value.benefitGrantStatus}", "MyIxleFenPay")
        // postValue lets this run on a background coroutine; quick successive posts can merge, so
        // observers may see only the latest status.
        viewModel.wechatVerifyLiveData.postValue(StateData.success(value))
    }
}
