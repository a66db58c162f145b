/*
 * Wraps MusicModeLCActivity.onLcJoinSuccess as a (Boolean) -> Unit value, forwarding the flag
 * unchanged.
 */
package co.rendania.app.ui.activity

/**
 * 通过空转发实现函数引用处理加入成功
 */
internal class MusicModeLcLcJoinSuccessFunction(private val activity: MusicModeLCActivity): (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        activity.onLcJoinSuccess(value)
    }
}
