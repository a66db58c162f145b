/*
 * Installs custom text-selection menus on message TextViews. Each setter makes the view selectable
 * and replaces its customSelectionActionModeCallback, so a later call overrides an earlier one. A
 * tapped menu item becomes a TextActionCallback event holding the selection at tap time and the
 * bound MsgBean. The extension functions forward to the same setters.
 */
package co.rendania.w4.tools

import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem
import android.widget.TextView

import co.rendania.module_translate.AppResources
import co.rendania.module_translate.bean.MsgBean

/**
 * Returns the selected text, or null when there is no non-empty selection.
 */
private fun getSelectedText(textView: TextView): String? {
    val selectionStart = textView.selectionStart
    val selectionEnd = textView.selectionEnd
    // A value of -1 means no selection. Equal bounds such as 3 and 3 (a caret) or a start after
    // the end also give null.
    return if (selectionStart != -1 && selectionEnd != -1 && selectionStart < selectionEnd) {
        textView.text.subSequence(selectionStart, selectionEnd).toString()
    } else {
        null
    }
}

/**
 * 设置文本操作
 */
fun setTextAction(
    textView: TextView,
    isSelf: Boolean,
    item: MsgBean,
    isSupportCodes: Boolean = false,
    callback: ((TextActionCallback) -> Unit)? = null
) {
    // Selection must be enabled for the custom action mode to be used.
    textView.setTextIsSelectable(true)
    textView.customSelectionActionModeCallback = object : ActionMode.Callback {
        override fun onCreateActionMode(mode: ActionMode, menu: Menu): Boolean {
            // menu_text is used only when isSelf is false and isSupportCodes is true; the other
            // three combinations get menu_text_less.
            val menuRes = if (!isSelf && isSupportCodes) {
                AppResources.menu.menu_text
            } else {
                AppResources.menu.menu_text_less
            }
            mode.menuInflater.inflate(menuRes, menu)
            // Returning true lets the action mode start with the inflated menu.
            return true
        }

        // Returning false means the menu is not changed after creation.
        override fun onPrepareActionMode(mode: ActionMode, menu: Menu) = false

        override fun onActionItemClicked(mode: ActionMode, menuItem: MenuItem): Boolean {
            when (menuItem.itemId) {
                AppResources.id.edit -> {
                    // The selection is read at tap time, and a null callback still reports the
                    // item as handled.
                    callback?.invoke(
                        TextActionCallback.TextSelectionEdit(
                            getSelectedText(textView), item
                        )
                    )
                    return true
                }
                AppResources.id.custom -> {
                    callback?.invoke(
                        TextActionCallback.TextSelectionCustom(
                            getSelectedText(textView), item
                        )
                    )
                    return true
                }
                AppResources.id.delete -> {
                    callback?.invoke(
                        TextActionCallback.TextSelectionDelete(
                            getSelectedText(textView), item
                        )
                    )
                    return true
                }
            }
            // Any other id is reported as not handled.
            return false
        }

        override fun onDestroyActionMode(mode: ActionMode) {
            // 上下文操作栏销毁时调用
        }
    }
}

/** setTextAction on this view, as the message adapters call it. */
@JvmName("setTextActionOn")
fun TextView.setTextAction(
    isSelf: Boolean,
    item: MsgBean,
    isSupportCodes: Boolean = false,
    callback: ((TextActionCallback) -> Unit)? = null
) = setTextAction(this, isSelf, item, isSupportCodes, callback)

/** setCustomTransTextAction on this view, as the message adapters call it. */
@JvmName("setCustomTransTextActionOn")
fun TextView.setCustomTransTextAction(item: MsgBean, callback: ((TextActionCallback) -> Unit)? = null) =
    setCustomTransTextAction(this, item, callback)

/**
 * 设置自定义翻译文本操作
 */
fun setCustomTransTextAction(
    textView: TextView,
    item: MsgBean,
    callback: ((TextActionCallback) -> Unit)? = null
) {
    // Same setup as setTextAction but always with the single menu_text_custom menu, whatever the
    // message.
    textView.setTextIsSelectable(true)
    textView.customSelectionActionModeCallback = object : ActionMode.Callback {
        override fun onCreateActionMode(mode: ActionMode, menu: Menu): Boolean {
            val menuRes = AppResources.menu.menu_text_custom
            mode.menuInflater.inflate(menuRes, menu)
            return true
        }

        override fun onPrepareActionMode(mode: ActionMode, menu: Menu) = false

        override fun onActionItemClicked(mode: ActionMode, menuItem: MenuItem): Boolean {
            when (menuItem.itemId) {
                // Only custom is handled; any other id returns false.
                AppResources.id.custom -> {
                    callback?.invoke(
                        TextActionCallback.TextSelectionCustom(
                            getSelectedText(textView), item
                        )
                    )
                    return true
                }
            }
            return false
        }

        // Nothing to release; the callback keeps no state of its own.
        override fun onDestroyActionMode(mode: ActionMode) {
        }
    }
}
