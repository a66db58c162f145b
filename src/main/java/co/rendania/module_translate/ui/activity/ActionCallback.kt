/*
 * Wraps a receiver and a type code as a one-argument function, dispatching each call to
 * isSelectedMessage or onCustomTranslateSubmit.
 */
package co.rendania.module_translate.ui.activity

import co.rendania.custom_translation.ui.bean.CustomTranslateBean
import co.rendania.module_translate.bean.MsgBean
import kotlin.jvm.internal.Ref

class ActionCallback(
    private val receiver: Any,
    private val type: Int,
) : Function1<Any?, Any?> {

    override operator fun invoke(data: Any?): Any? {
        // Type 0 takes the message path and any other value the custom-translate path; a receiver
        // or data of the wrong class throws ClassCastException.
        return when(type) {
            0 -> {
                isSelectedMessage(
                    receiver as Ref.ObjectRef<*>,
                    data as MsgBean
                )
            }
            else -> {
                onCustomTranslateSubmit(
                    receiver as TranslateActivityHistoryDetail,
                    data as CustomTranslateBean
                )
            }
        }
    }
}
