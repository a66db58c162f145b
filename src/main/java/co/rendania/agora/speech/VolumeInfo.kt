/*
 * Pairs a uid with a volume value as an immutable record.
 */
package co.rendania.agora.speech

data class VolumeInfo(val uid: Int, val volume: Int)
