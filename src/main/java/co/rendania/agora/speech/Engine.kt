/*
 * An abstract RtcEngine subtype that adds no members of its own.
 */
package co.rendania.agora.speech

import io.agora.rtc2.RtcEngine

abstract class Engine : RtcEngine()
