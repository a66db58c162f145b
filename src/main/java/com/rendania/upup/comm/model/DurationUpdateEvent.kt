/*
 * Holds one Int currentDuration; as a non-data class, instances compare by identity.
 */
package com.rendania.upup.comm.model

class DurationUpdateEvent(val currentDuration: Int)
