/*
 * Wraps MusicModeLCActivity.dealVolume as a (Float) -> Unit value, passing each float through
 * unchanged.
 */
package co.rendania.app.ui.activity

/**
 * 通过空转发实现函数引用处理音量
 */
internal class MusicModeLcDealVolumeFunction(private val activity: MusicModeLCActivity) : (Float) -> Unit {
    override fun invoke(value: Float) {
        activity.dealVolume(value)
    }
}
