/*
 * Empty marker class with no state, so only its type carries meaning.
 */
package com.rendania.upup.comm.model

class ConnectStatusEvent
