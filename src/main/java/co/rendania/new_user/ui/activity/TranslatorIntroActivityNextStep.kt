/*
 * Invokes the given action if there is one; null does nothing.
 */
package co.rendania.new_user.ui.activity

private fun runNextStep(action: (() -> Unit)?) {
    action?.invoke()
}
