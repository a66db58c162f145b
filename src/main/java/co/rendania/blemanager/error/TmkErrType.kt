/*
 * Lists parser-related error kinds, each tied to a fixed numeric code.
 */
package co.rendania.blemanager.error

enum class TmkErrType(val code: Int) {

    CANNOT_FIND_SUPPORT_PARSER(2001),

    CANNOT_PARSE_DEVICE(2002),

}
