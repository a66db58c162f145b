/*
 * Parcelable holder for two mutable lists of link strings, passable between Android components.
 */
package com.rendania.module_mine.ui.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class DownloadLinks(
    var commLinks :MutableList<String>,
    var specificLinks:MutableList<String>
): Parcelable
