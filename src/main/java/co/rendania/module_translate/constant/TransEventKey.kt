/*
 * Event name keys; each string equals its constant name.
 */
package co.rendania.module_translate.constant

object TransEventKey {
    const val MUTIL_ROLE_CHANGE="MUTIL_ROLE_CHANGE"
    const val CLICK_INTRO_CONTINUE="CLICK_INTRO_CONTINUE"
    const val DELETE_TRANS_HIS="DELETE_TRANS_HIS"
}
