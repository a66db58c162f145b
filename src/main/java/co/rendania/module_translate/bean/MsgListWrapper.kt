/*
 * Carries a MsgBean list with an index, a session and an operation; index and session default to
 * -1.
 */
package co.rendania.module_translate.bean

data class MsgListWrapper(
    var data:List<MsgBean> = ArrayList(),
    var index: Int=-1,
    val session: Long = -1L,
    var operation: MsgOperation = MsgOperation.None
)
