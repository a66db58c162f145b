/*
 * Immutable record of one lanPair string, which defaults to empty.
 */
package com.rendania.upup.comm.model

data class OfflinePkgDownloadFinish(val lanPair: String = "")
