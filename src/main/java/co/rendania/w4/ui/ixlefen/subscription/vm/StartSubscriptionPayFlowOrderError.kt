package co.rendania.w4.ui.ixlefen.subscription.vm

import com.rendania.upup.comm.model.subscription.SubscriptionOrder
import kotlinx.coroutines.flow.FlowCollector

// Catch handler that passes the upstream error on unchanged.
internal suspend fun FlowCollector<SubscriptionOrder>.startSubscriptionPayFlowOrderError(throwable: Throwable) {
    // Rethrowing ends the flow with this error; nothing is emitted.
    throw throwable
}
