/*
 * Environment names, each carrying a string identical to its constant name.
 */
package co.rendania.agora.common.enums

enum class EnvType(val type: String) {
    DEV("DEV"),
    SINGAPORE_DEV("SINGAPORE_DEV"),
    TEST("TEST"),
    RELEASE("RELEASE")
}
