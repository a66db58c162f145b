/*
 * Project types, each with a display name and a lowercase identifier sent to the server.
 */
package co.rendania.agora.common.enums

enum class TmkProjectType(val type:String,val sourceToServer:String){
    X1("X1","x1"),
    RENDANIA_APP("RendaNiaApp","rendania"),
    NONE("None",""),
}
