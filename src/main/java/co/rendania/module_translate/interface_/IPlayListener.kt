/*
 * Playback lifecycle callbacks, each identifying the playback by a Long session.
 */
package co.rendania.module_translate.interface_

interface IPlayListener {
    fun onStart(session:Long)
    fun onFinish(session:Long)
    fun onError(session:Long)
}
