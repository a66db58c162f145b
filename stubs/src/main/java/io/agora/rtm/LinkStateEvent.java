package io.agora.rtm;

/** Stand-in for Agora RTM's link state event (RTM is not served); the local room sends none. */
public class LinkStateEvent {
}
