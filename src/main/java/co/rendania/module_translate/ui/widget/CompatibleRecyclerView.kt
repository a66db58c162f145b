/*
 * A RecyclerView that negates the vertical fling velocity only on Android 9 (API 28) while
 * needReverse is set. Horizontal velocity and every other case pass through unchanged, and the
 * flag comes from the constructor or setNeedReverse.
 */
package co.rendania.module_translate.ui.widget

import android.content.Context
import android.os.Build
import android.util.AttributeSet

import androidx.recyclerview.widget.RecyclerView

class CompatibleRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    private var needReverse: Boolean = false
) :
    RecyclerView(context, attrs) {
    override fun fling(velocityX: Int, velocityY: Int): Boolean {
        return super.fling(
            velocityX,
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.P && needReverse) -velocityY else velocityY
        )
    }

    fun setNeedReverse(flag: Boolean) {
        needReverse = flag
    }
}
