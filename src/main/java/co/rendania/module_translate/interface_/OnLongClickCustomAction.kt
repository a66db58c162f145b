/*
 * Long-click menu callbacks on a MsgBean; every method has an empty default body, so implementers
 * override only what they handle.
 */
package co.rendania.module_translate.interface_

import co.rendania.module_translate.bean.MsgBean

interface OnLongClickCustomAction {
    fun onSelectEdit(item: MsgBean, content: String, position: Int) {}
    fun onSelectDelete(item: MsgBean) {}
    fun onSelectCustom(item: MsgBean, content: String, position: Int) {}
}
