/*
 * Holds a free-benefit result that Gson reads from snake_case JSON, with defaults for absent
 * fields. Status strings become enums on every read through each enum's from(), so an unknown or
 * null value becomes null, and isClaimable and isGranted then return false.
 */
package com.rendania.upup.comm.model.subscription

import com.google.gson.annotations.SerializedName as FieldName

/**
 * 赠送权益信息
 *
 * @property sn sn
 * @property grantStatus 发放状态
 * @property freeBenefitStatus 用户权益状态
 * @property firstClaimed 是否首次领取
 * @property grantedEntitlements 已发放的权益列表
 */
data class FreeBenefitResult(
    @FieldName("first_claimed") val firstClaimed: Boolean = false,
    @FieldName("free_benefit_status") val freeBenefitStatus: String? = null,
    @FieldName("grant_status") val grantStatus: String? = null,
    @FieldName("granted_entitlements") val grantedEntitlements: List<Entitlement> = emptyList(),
    @FieldName("sn") val sn: String? = null,
) {
    /** 免费权益状态枚举（可空） */
    val freeBenefitStatusEnum: FreeBenefitStatus?
        get() = FreeBenefitStatus.from(freeBenefitStatus)

    /** 发放状态枚举（可空） */
    val grantStatusEnum: GrantStatus?
        get() = GrantStatus.from(grantStatus)

    /** 获取指定能力的权益 */
    fun grantedEntitlement(capability: EntitlementCapability): Entitlement? {
        // Returns only the first entitlement with that capability; an empty list or no match gives
        // null.
        return grantedEntitlements.firstOrNull { it.capabilityEnum == capability }
    }

    /** 是否可领取 */
    fun isClaimable(): Boolean = freeBenefitStatusEnum == FreeBenefitStatus.CLAIMABLE

    /** 是否已发放 */
    fun isGranted(): Boolean = grantStatusEnum == GrantStatus.GRANTED
}
