/*
 * Numeric error codes 1001 to 1004, one for each failure kind listed.
 */
package co.rendania.agora.common.enums

enum class ErrorCode(val code: Int) {
    CATCH_ERROR(1001),
    JOIN_ERROR(1002),
    USER_OFFLINE_ERROR(1003),
    REFRESH_CAPTAIN_TOKEN_FAILED(1004)
}
