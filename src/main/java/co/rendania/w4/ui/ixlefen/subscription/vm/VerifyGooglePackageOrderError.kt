/*
 * Logs a failed Google package verification and publishes it as an error state on the paywall view
 * model, without rethrowing the throwable.
 */
package co.rendania.w4.ui.ixlefen.subscription.vm

import com.rendania.upup.base.mvvm.vm.StateData
import com.rendania.upup.base.utils.logE
import com.rendania.upup.comm.model.subscription.W4PackageOrderStatus
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<W4PackageOrderStatus>.verifyGooglePackageOrderError(
    error: Throwable,
    orderNo: String,
    viewModel: IxleFenPaywallViewModel,
) {
    logE(error, "verifyGooglePackage orderNo=$orderNo", "MyIxleFenPay")
    // The error carries a status built only from the order number, so observers can still tell
    // which order failed.
    viewModel.wechatVerifyLiveData.postValue(StateData.error(msg = "verify error", data = W4PackageOrderStatus(orderNo)))
}
