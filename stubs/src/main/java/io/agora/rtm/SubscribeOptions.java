package io.agora.rtm;

/** Stand-in for Agora RTM's subscription options (RTM is not served): messages only. */
public class SubscribeOptions {
}
