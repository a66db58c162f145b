/*
 * Immutable record of one open or closed flag, which is false when no argument is given.
 */
package com.rendania.upup.comm.model

data class OfflineWitchChangeEvent(val isOpen: Boolean = false)
