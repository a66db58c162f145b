/*
 * Three string constants whose values equal their own names.
 */
package com.rendania.upup.comm.constant

object SpValue {

    const val USE_RENDANIA = "USE_RENDANIA"
    const val USE_AI_1 = "USE_AI_1"
    const val BEST_ENGINE_HOST = "BEST_ENGINE_HOST"
}
