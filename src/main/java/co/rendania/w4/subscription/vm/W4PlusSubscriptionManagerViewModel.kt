/*
 * Fetches subscription data for a manager screen from SubscriptionRepository and returns it two
 * ways: a formatted package price through a callback, and an entitlements summary through
 * summaryLiveData. Both requests run in viewModelScope, so they are cancelled when the view model
 * is cleared.
 */
package co.rendania.w4.subscription.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.rendania.upup.base.mvvm.vm.BaseViewModel
import com.rendania.upup.base.utils.logD
import com.rendania.upup.base.utils.logE
import com.rendania.upup.comm.model.subscription.EntitlementsSummary
import com.rendania.upup.comm.repo.SubscriptionRepository
import com.rendania.upup.comm.service.home.HomeServiceImplWrap
import com.rendania.upup.comm.service.subscription.SubscriptionManager

import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first

class W4PlusSubscriptionManagerViewModel(
    private val subscriptionRepo: SubscriptionRepository,
) : BaseViewModel() {

    companion object {
        private const val TAG = "W4PlusSubMgrVM"
    }

    val summaryLiveData = MutableLiveData<EntitlementsSummary>()

    fun fetchWechatPackagePrice(onComplete: (String?) -> Unit) {
        val productCode = HomeServiceImplWrap.getUserProduct().code
        viewModelScope.launch {
            try {
                val response = subscriptionRepo.requestPackages(productCode)
                // The catch only rethrows, so flow errors reach the outer try. first() keeps one
                // emission, and an empty flow throws, which also ends in null.
                val result = response.catch { throw it }.first()
                val pkg = result?.packages?.firstOrNull()
                val raw = pkg?.price
                // A missing currency falls back to "CNY" before formatting.
                val currency = pkg?.currency ?: "CNY"
                if (raw.isNullOrEmpty()) {
                    logE("fetchWechatPackagePrice: no price in response", TAG)
                    onComplete(null)
                    return@launch
                }
                val text = W4PlusPaywallViewModel.formatPackagePrice(raw, currency)
                logD("fetchWechatPackagePrice: $text", TAG)
                onComplete(text)
            } catch (e: Exception) {
                logE(e, "fetchWechatPackagePrice error", TAG)
                onComplete(null)
            }
        }
    }

    /**
     * Posts every summary the flow emits. On failure it posts SubscriptionManager.getSummary()
     * instead, so observers still get a value.
     */
    fun reqSummary(productCode: String = "020") {
        viewModelScope.launch {
            subscriptionRepo.requestSubscriptionStatus(productCode)
                .catch { e ->
                    logE(e, "reqSummary error", TAG)
                    summaryLiveData.postValue(SubscriptionManager.getSummary())
                }
                .collect { summary ->
                    logD("reqSummary success", TAG)
                    // postValue can coalesce rapid emissions, so observers may see only the latest
                    // summary.
                    summaryLiveData.postValue(summary)
                }
        }
    }
}
