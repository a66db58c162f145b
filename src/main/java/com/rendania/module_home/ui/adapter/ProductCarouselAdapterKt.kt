/*
 * Holds the index math for looping carousels: a virtual item count, the modulo mapping back to
 * real indices, and a start near the middle that lands on real index 0.
 */
@file:JvmName("ProductCarouselAdapterKt")

package com.rendania.module_home.ui.adapter

fun carouselItemCount(realItemCount: Int): Int {
    return when {
        realItemCount <= 0 -> 0
        realItemCount == 1 -> 1
        else -> Int.MAX_VALUE
    }
}

fun initialCarouselPosition(realItemCount: Int): Int {
    val itemCount = carouselItemCount(realItemCount)
    if (itemCount <= 1) {
        return 0
    }
    val centerPosition = itemCount / 2
    // Rounds the midpoint down to a multiple of realItemCount. For example, with 4 items the
    // center is 1073741823 and its remainder is 3, so the start is 1073741820.
    return centerPosition - realCarouselPosition(centerPosition, realItemCount)
}

fun realCarouselPosition(position: Int, realItemCount: Int): Int {
    if (realItemCount <= 0) {
        return 0
    }
    return position % realItemCount
}
