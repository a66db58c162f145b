/*
 * Pairs a nullable content string with a non-null session id.
 */
package co.rendania.new_user.ui.bean

data class CosplayResponse(
    var content:String?,
    var sessionId:String
)
