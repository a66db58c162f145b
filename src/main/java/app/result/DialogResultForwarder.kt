/*
 * Holds a target, a request code and a payload. Its two public constructors set it up either to
 * schedule a delivery when run as a guarded task, or to pass an activity result on to
 * DialogPresenter.
 */
package app.result

import android.content.Intent
import android.util.Pair
import androidx.activity.result.ActivityResultCallback
import com.facebook.CallbackManager
import com.facebook.internal.DialogPresenter
import guard.GuardedTask
import kotlin.jvm.internal.Ref
import transport.DeliveryContext

class DialogResultForwarder private constructor(
    val target: Any?,
    val requestCode: Int,
    val payload: Any?
) : GuardedTask, ActivityResultCallback<Any?> {

    constructor(target: LoginActivityNameComponent?, payload: DeliveryContext?, rc: Int) : this(target, rc, payload as Any?)

    constructor(
        target: CallbackManager?,
        rc: Int,
        payload: Ref.ObjectRef<*>?
    ) : this(target, rc, payload as Any?)

    /**
     * Only an instance built with a LoginActivityNameComponent and a DeliveryContext can run this.
     * Any other target fails the cast.
     */
    override fun execute(): Any? {
        // The scheduler gets the stored code plus one, so 4 becomes 5. It also gets false as its
        // third argument.
        val rc = requestCode + 1
        (target as LoginActivityNameComponent).scheduler.schedule(payload as DeliveryContext?, rc, false)
        return null
    }

    @Suppress("UNCHECKED_CAST")
    override fun onActivityResult(result: Any?) {
        // Only an instance built with a CallbackManager and an ObjectRef suits this path.
        val ref = payload as Ref.ObjectRef<Any?>?
        DialogPresenter.a(target as CallbackManager?, requestCode, ref, result as Pair<Int, Intent>?)
    }
}
