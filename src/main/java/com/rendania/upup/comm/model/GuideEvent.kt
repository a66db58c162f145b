/*
 * Empty class with no state, so instances differ only by identity.
 */
package com.rendania.upup.comm.model

class GuideEvent {
}
