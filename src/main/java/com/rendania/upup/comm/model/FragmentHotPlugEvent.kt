/*
 * Data class wrapping a single Int value, so equality depends only on that value.
 */
package com.rendania.upup.comm.model

data class FragmentHotPlugEvent(val value: Int)
