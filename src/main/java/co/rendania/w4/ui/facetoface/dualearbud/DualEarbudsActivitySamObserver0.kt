/*
 * Wraps a one-argument function as a LiveData Observer and forwards each changed value to it.
 */
package co.rendania.w4.ui.facetoface.dualearbud

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

private class DualEarbudsActivitySamObserver0(
    private val function: Function1<Any?, Unit>,
) : Observer<Any?>, FunctionAdapter {

    /**
     * Equality and hash code follow the wrapped function, so a new wrapper around the same
     * function matches a registration that already exists.
     */
    override fun equals(other: Any?): Boolean {
        return other is Observer<*> && other is FunctionAdapter && getFunctionDelegate() == other.getFunctionDelegate()
    }

    override fun getFunctionDelegate(): Function<*> = function

    override fun hashCode(): Int = getFunctionDelegate().hashCode()

    override fun onChanged(value: Any?) {
        function.invoke(value)
    }

}
