package com.rendania.module_home.ui.activity

/**
 * Next carousel page, wrapping back to the first; null when there are fewer than two pages.
 */
fun nextCarouselPosition(currentPosition: Int, itemCount: Int): Int? {
    // With zero or one page there is nothing to advance to.
    if (itemCount < 2) return null
    // For example, position 2 of 3 pages wraps to 0.
    return (currentPosition + 1) % itemCount
}

/**
 * All three conditions must hold to schedule the next step.
 */
fun shouldScheduleCarousel(isCarouselActive: Boolean, itemCount: Int, isScrollIdle: Boolean): Boolean =
    isCarouselActive && itemCount > 1 && isScrollIdle
