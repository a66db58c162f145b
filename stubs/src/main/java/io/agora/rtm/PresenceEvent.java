package io.agora.rtm;

/** Stand-in for Agora RTM's presence event (RTM is not served); the local room sends none. */
public class PresenceEvent {
}
