/*
 * Declares three lifecycle states; their ordinals follow declaration order, from IDLE to FINISH.
 */
package co.rendania.w4.util

enum class FreeTalkLCState {
    IDLE,       // 未启动 / 初始状态
    RUNNING,
    FINISH,
}
