/*
 * Immutable record of ids, string timestamps, a step, a reward count and reward flags; endTime,
 * rewardOrder and translator are typed Any, so their shape goes unchecked.
 */
package co.rendania.new_user.ui.bean

data class NewUserDataBean(
    val compFlag: Boolean,
    val endTime: Any,
    val gmtCreate: String,
    val gmtModify: String,
    val id: Long,
    val isDelete: Boolean,
    val model: String,
    val product: String,
    val rewardCount: Int,
    val rewardFlag: Boolean,
    val rewardOrder: Any,
    val rewarding: Boolean,
    val startTime: String,
    val step: String,
    val translator: Any,
    val userId: Long
)
