/*
 * Carries no fields, so only its type distinguishes it as a signal.
 */
package com.rendania.upup.comm.model

class DiscoveryEvent
