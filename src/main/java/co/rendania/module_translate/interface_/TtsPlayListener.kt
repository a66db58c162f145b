/*
 * Adapts IPlayListener to lambdas: the overloads taking a function store it, and the interface
 * overrides forward the session to whatever was stored. An unset callback turns its event into a
 * no-op, and registering again replaces the earlier lambda.
 */
package co.rendania.module_translate.interface_

class TtsPlayListener() :IPlayListener {

    /**
     * Null until the matching registration overload is called.
     */
    private var onStartF: ((Long) -> Unit)? = null
    private var onFinishF: ((Long) -> Unit)? = null
    private var onErrorF: ((Long) -> Unit)? = null

    override fun onStart(session:Long) {
        onStartF?.invoke(session)
    }

    override fun onFinish(session:Long) {
        onFinishF?.invoke(session)
    }

    override fun onError(session:Long) {
        onErrorF?.invoke(session)
    }

    fun onStart(listener: (Long) -> Unit) {
        this.onStartF = listener
    }

    fun onFinish(listener: (Long) -> Unit) {
        this.onFinishF = listener
    }

    fun onError(listener: (Long) -> Unit) {
        this.onErrorF = listener
    }
}
