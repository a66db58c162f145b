/*
 * Memberless class whose instances carry no state and compare only by identity.
 */
package com.rendania.upup.comm.model

class RefreshProductInfoEvent
