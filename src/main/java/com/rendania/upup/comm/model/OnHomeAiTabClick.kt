/*
 * Immutable record of a required tab index, with no default and no range check.
 */
package com.rendania.upup.comm.model

data class OnHomeAiTabClick(val tabIndex: Int)
