/*
 * Handles any error from a cosplay flow by ignoring both the throwable and the collector and
 * refreshing the model with a CosplayResponse that has null content and the session number as a
 * string.
 */
package co.rendania.module_translate.ui.vm

import co.rendania.new_user.ui.bean.CosplayResponse
import kotlinx.coroutines.flow.FlowCollector

internal class ReqCosplayTextErrorHandler(
    private val session: Long,
    private val model: TransViewModel,
) {
    suspend operator fun invoke(collector: FlowCollector<CosplayResponse>, e: Throwable) {
        model.refreshCosplay(CosplayResponse(null, session.toString()))
    }
}
