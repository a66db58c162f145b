/*
 * Immutable carrier of a single string payload, which is empty when no argument is given.
 */
package com.rendania.upup.comm.model

data class OfflineOpenGuideEvent(val data: String = "")
