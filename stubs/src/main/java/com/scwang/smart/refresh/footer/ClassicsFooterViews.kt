// Stands in for two getters of the patched SmartRefreshLayout footer that the app was built with
// (getmProgressView, getmArrowView); the served library (io.github.scwang90 2.1.0) keeps those
// views in protected fields, under the public ids it gives them.
package com.scwang.smart.refresh.footer

import android.widget.ImageView
import com.scwang.smart.refresh.classics.ClassicsAbstract

fun ClassicsFooter.getmProgressView(): ImageView? = findViewById(ClassicsAbstract.ID_IMAGE_PROGRESS)

fun ClassicsFooter.getmArrowView(): ImageView? = findViewById(ClassicsAbstract.ID_IMAGE_ARROW)
