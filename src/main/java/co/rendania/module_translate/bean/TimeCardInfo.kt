/*
 * Immutable time card record with duration and cost figures, identifiers, string timestamps, and
 * paging and query fields.
 */
package co.rendania.module_translate.bean

/**
 * Every String field and validFlag are nullable, while the numeric fields and isDelete are not.
 */
data class TimeCardInfo(
    val id: Long, //记录id
    val duration: Double,
    val timeCost: Double,
    val userId: Long,
    val imId: String?,
    val startTime: String?,
    val endTime: String?,
    val cardType: Int,
    val cardDesc: String?,
    val email: String?,
    val orderId: String?,
    val cardId: Long,
    val gmtCreate: String?,
    val gmtModify: String?,
    val isDelete: Boolean,
    val pageNum: Int,
    val pageSize: Int,
    val validFlag: Boolean?,
    val queryStartTime: String?,
    val queryEndTime: String?,
    val keyWord: String?
)
