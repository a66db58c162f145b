/*
 * Holds one sub-topic's title and detail text, both non-null strings.
 */
package co.rendania.w4.ui.livelistening.model

data class SubTopic(val subTitle: String, val subDetail: String)
