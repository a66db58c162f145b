/*
 * Receives each CosplayResponse emitted by a flow and hands it unchanged to
 * TransViewModel.refreshCosplay.
 */
package co.rendania.module_translate.ui.vm

import co.rendania.new_user.ui.bean.CosplayResponse
import kotlinx.coroutines.flow.FlowCollector

internal class ReqCosplayTextCollector(
    private val model: TransViewModel,
) : FlowCollector<CosplayResponse> {
    override suspend fun emit(value: CosplayResponse) {
        model.refreshCosplay(value)
    }
}
