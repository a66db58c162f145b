/*
 * Callback that ignores the given context and calls errorMessageQ on the view of the held PreMain.
 */
package com.w.ez_chat

import android.content.Context

// Kotlin class implementing Function1<Context, Unit>
internal class WhisperErrorHandler(private val main: PreMain) : Function1<Context, Unit> {
    override fun invoke(context: Context) {
        main.view?.errorMessageQ()
    }
}
