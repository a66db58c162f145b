/*
 * Wraps a single flag telling whether something is selected.
 */
package com.rendania.upup.comm.model

data class SelectedEvent(
    val selected : Boolean
)
