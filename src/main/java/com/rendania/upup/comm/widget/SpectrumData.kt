/*
 * Holds a rectangle's left, right, top and bottom edges and its colour string.
 */
package com.rendania.upup.comm.widget

data class SpectrumData(var left: Float, var right: Float, var top: Float, var bottom: Float, var color: String)
