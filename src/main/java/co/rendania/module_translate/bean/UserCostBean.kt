/*
 * Declares an immutable record whose properties mix per-record fields with paging and query-range
 * fields.
 */
package co.rendania.module_translate.bean

/**
 * As a data class, its equals and hashCode compare every property, and because all properties are
 * vals, changing one means calling copy().
 */
data class UserCostBean (
    val id: Long,
    val timeCost: Int,
    val userId: Long,
    val imId: String,
    val email: String?,
    val startTime: String,
    val endTime: String,
    val modType: Int,
    val modDesc: String,
    val modelType: String?,
    val complFlag: Boolean?,
    val detailFlag: Boolean?,
    val gmtCreate: String?,
    val gmtModify: String?,
    val isDelete: Boolean?,
    val pageNum: Int,
    val pageSize: Int,
    val commitFlag: Boolean,
    val queryStartTime: String?,
    val queryEndTime: String?,
    val incrFlag: Boolean?
)
