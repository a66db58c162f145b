/*
 * Derives the engine_policy string from request flags and narrows it per product. For products
 * that CommSpUtil.isW4AiProduct accepts, resolve returns empty when accurate is off. Otherwise an
 * explicit policy is clamped exactly like an assembled one.
 */
package co.rendania.w4.tools

import com.rendania.upup.comm.constant.TmkProductType
import com.rendania.upup.comm.utils.CommSpUtil

/**
 * Layered engine_policy assembly and clamping.
 *
 * - [assemble] builds a comma-separated policy from the enabled layers.
 * - [clampForProduct] keeps the full policy only for W4Plus and IxleFen; other products get [ACCURATE] or nothing.
 * - [resolve] = explicit policy OR assemble, then clamp.
 */
object EnginePolicyId {

    const val SHORT_MEMORY = "Polyglot"
    const val REFINE = "M4_RefinedTranslation"
    const val ACCURATE = "Accurate_AI_Translation"

    /**
     * Only W4Plus gets the layered list. IxleFen passes clampForProduct unchanged, but assemble
     * still gives it just ACCURATE.
     */
    fun allowsW4PlusExtras(product: TmkProductType): Boolean = product == TmkProductType.W4Plus

    fun assemble(
        product: TmkProductType,
        accurate: Boolean,
        refineEnabled: Boolean,
        hasFullAccess: Boolean,
        shortMemoryEnabled: Boolean,
        domainPolicy: String,
    ): String {
        if (!accurate) return ""
        if (!allowsW4PlusExtras(product)) {
            return ACCURATE
        }

        // Order is refine, short memory, accurate, then domain. With all flags on and domainPolicy
        // D the result is M4_RefinedTranslation,Polyglot,Accurate_AI_Translation,D. Without full
        // access it is M4_RefinedTranslation,Accurate_AI_Translation.
        val ids = mutableListOf<String>()
        if (refineEnabled) ids.add(REFINE)
        if (hasFullAccess && shortMemoryEnabled) ids.add(SHORT_MEMORY)
        // Reached only with accurate true, so ACCURATE is always present.
        if (accurate) ids.add(ACCURATE)
        if (hasFullAccess) ids.add(domainPolicy)
        return ids.joinToString(",")
    }

    fun clampForProduct(product: TmkProductType, policy: String): String {
        if (product == TmkProductType.W4Plus || product == TmkProductType.IxleFen) {
            return policy
        }
        // Entries are trimmed and empty ones dropped, so " Polyglot , Accurate_AI_Translation"
        // reduces to Accurate_AI_Translation, while M4_RefinedTranslation alone gives empty.
        val ids = policy.split(',')
            .map { it.trim() }
            .filter { it.isNotEmpty() }
        return if (ids.contains(ACCURATE)) ACCURATE else ""
    }

    fun resolve(
        product: TmkProductType,
        accurate: Boolean,
        explicitPolicy: String?,
        refineEnabled: Boolean,
        hasFullAccess: Boolean,
        shortMemoryEnabled: Boolean,
        domainPolicy: String,
    ): String {
        if (CommSpUtil.isW4AiProduct(product) && !accurate) {
            return ""
        }
        // A non-null explicitPolicy, even an empty one, skips assemble entirely.
        val policy = explicitPolicy
            ?: assemble(product, accurate, refineEnabled, hasFullAccess, shortMemoryEnabled, domainPolicy)
        return clampForProduct(product, policy)
    }

    fun resolveAiSummaryEnabled(
        product: TmkProductType,
        accurate: Boolean,
        requested: Boolean,
    ): Boolean {
        if (!requested) return false
        // Products that fail the isW4AiProduct check keep the request as given; W4 AI products
        // enable it only when accurate is on.
        if (!CommSpUtil.isW4AiProduct(product)) return true
        return accurate
    }

    fun w4PlusModeKeyOrEmpty(product: TmkProductType, modeKey: String): String =
        if (allowsW4PlusExtras(product)) modeKey else ""

    /**
     * Each trimmed entry must equal REFINE exactly; a longer name that only contains it does not
     * count.
     */
    fun containsRefine(policy: String): Boolean =
        policy.split(',').any { it.trim() == REFINE }
}
