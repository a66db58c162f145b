package io.agora.rtm;

/** Stand-in for Agora RTM's event listener (RTM is not served). */
public interface RtmEventListener {
    default void onMessageEvent(MessageEvent event) {
    }

    default void onPresenceEvent(PresenceEvent event) {
    }

    default void onLinkStateEvent(LinkStateEvent event) {
    }
}
