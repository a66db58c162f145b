/*
 * Holds a session flag that markIfPolicyApplied sets when a policy contains REFINE. persistTo
 * copies it onto a HistoryEntity, and only reset clears it.
 */
package co.rendania.w4.tools

import co.rendania.module_translate.bean.HistoryEntity

/**
 * Remembers whether an applied engine_policy included M4 refined translation in the current session.
 */
object HistoryRefineUsage {

    @Volatile
    var usedInCurrentSession: Boolean = false
        private set

    fun markIfPolicyApplied(policy: String) {
        if (EnginePolicyId.containsRefine(policy)) {
            usedInCurrentSession = true
        }
    }

    /**
     * Never clears an entity's existing true value; a false flag leaves the entity untouched.
     */
    fun persistTo(entity: HistoryEntity) {
        if (usedInCurrentSession) {
            entity.usedM4RefinedTranslation = true
        }
    }

    fun reset() {
        usedInCurrentSession = false
    }

    fun shouldShowHistoryToggle(usedM4RefinedTranslation: Boolean): Boolean =
        usedM4RefinedTranslation
}
