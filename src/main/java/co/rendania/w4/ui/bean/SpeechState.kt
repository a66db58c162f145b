/*
 * Enumerates partial, completed and final states, each paired with its lowercase string in state.
 */
package co.rendania.w4.ui.bean

enum class SpeechState(val state:String) {
   PARTIAL("partial"),
   COMPLETED("completed"),
   FINAL("final")
}
