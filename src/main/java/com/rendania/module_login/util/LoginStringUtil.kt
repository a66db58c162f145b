/*
 * Holds lists of inflected phrases for the privacy policy and the terms of use in Russian, Czech,
 * Slovak, Slovenian and French, grouped by trailing language tags.
 */
package com.rendania.module_login.util

object LoginStringUtil {
    /**
     * A custom getter builds a new array on every read, so a caller changing its copy affects no
     * other caller.
     */
    val policyText get() = arrayOf("Политика конфиденциальности", "Политикой конфиденциальности", "Уведомление о политике конфиденциальности", "Политики конфиденциальности"/*RU*/, "ochraně osobních údajů", "Ochranou osobních údajů", "Ochrany osobních údajů", "Ochranou osobních údajů", "Ochranou osobních údajů, prosím", "Zásady ochrany osobných údajov", "zásady ochrany osobných údajov", "Zásadami ochrany osobných údajov"/*SK*/, "pravilnik o zasebnosti", "pravilnikom o zasebnosti"/*SI*/, "politique de confidentialité"/*FR*/)
    val useTermText get() = arrayOf("Пользовательское соглашение", "Пользовательскими соглашениями", "Пользовательского соглашения"/*RU*/, "Uživatelská smlouva", "Podmínkami užívání", "Podmínek užívání", "Podmínkami užívání"/*CZ*/, "Užívateľská zmluva", "Podmienky používania", "podmienky používania", "Podmienkami používania"/*SK*/, "pogoje uporabe", "pogoje uporabe", "pogoji uporabe"/*SI*/, "conditions d'utilisation", "Conditions d'utilisation"/*FR*/)
}
