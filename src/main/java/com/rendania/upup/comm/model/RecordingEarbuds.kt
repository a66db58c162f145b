/*
 * Plain class, not a data class, holding one read-only Int direction, so instances compare by
 * identity.
 */
package com.rendania.upup.comm.model

class RecordingEarbuds constructor(val direction: Int)
