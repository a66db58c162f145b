/*
 * Wraps MusicModeLCActivity.startOrStop as a (Boolean) -> Unit value, forwarding whether start was
 * pressed.
 */
package co.rendania.app.ui.activity

/**
 * 通过空转发实现函数引用开始或者停止
 */
internal class MusicModeLcStartOrStopFunction(private val activity: MusicModeLCActivity): (Boolean) -> Unit {
    override fun invoke(isStartPress: Boolean) {
        activity.startOrStop(isStartPress)
    }
}
