package com.rendania.upup.base.utils

import android.content.pm.ApplicationInfo
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import android.widget.Toast
import com.rendania.upup.base.BaseApp
import com.rendania.upup.base.R
import com.rendania.upup.base.databinding.BaseSuccessToastBinding
import com.rendania.upup.base.databinding.BaseToastBinding

/**
 * Shows msg in the app's toast layout. Callable from any thread: the toast is shown on the main
 * thread. gravity, when given, places it on the screen (Gravity.TOP...).
 */
fun showToast(msg: String, duration: Int = Toast.LENGTH_SHORT, gravity: Int? = null) {
    showLayoutToast(msg, duration, gravity) { BaseToastBinding.inflate(it).root }
}

@JvmName("showToastExt")
fun String.showToast(duration: Int = Toast.LENGTH_SHORT) = showToast(this, duration)

/**
 * Like showToast, but only in a debuggable build.
 */
fun showDebugToast(msg: String, duration: Int = Toast.LENGTH_SHORT) {
    if (BaseApp.context().applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0) {
        showToast(msg, duration)
    }
}

@JvmName("showDebugToastExt")
fun String.showDebugToast(duration: Int = Toast.LENGTH_SHORT) = showDebugToast(this, duration)

/**
 * Shows msg in the toast layout that carries the success icon.
 */
fun showSuccessToast(msg: String, duration: Int = Toast.LENGTH_SHORT) {
    showLayoutToast(msg, duration) { BaseSuccessToastBinding.inflate(it).root }
}

private fun showLayoutToast(msg: String, duration: Int, gravity: Int? = null, inflate: (LayoutInflater) -> View) {
    if (Looper.myLooper() != Looper.getMainLooper()) {
        Handler(Looper.getMainLooper()).post { showLayoutToast(msg, duration, gravity, inflate) }
        return
    }
    val context = BaseApp.context()
    val root = inflate(LayoutInflater.from(context))
    root.findViewById<TextView>(R.id.vMsgTv).text = msg
    Toast(context).apply {
        @Suppress("DEPRECATION")
        view = root
        this.duration = duration
        gravity?.let { setGravity(it, 0, 0) }
        show()
    }
}
