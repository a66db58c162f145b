package io.agora.rtm;

import stubs.lingcast.LingCastRooms;

/**
 * Stand-in for Agora RTM's client (RTM is not served): the message channel of the local LingCast
 * room stand-in (stubs.lingcast). Logging in checks the user's token with the room service;
 * subscribing to a room's channel delivers the messages the room publishes to the client's event
 * listener, on the room's thread, as RTM does on its own.
 */
public class RtmClient {
    private final RtmConfig config;
    private String token;

    private RtmClient(RtmConfig config) {
        this.config = config;
    }

    public static RtmClient create(RtmConfig config) {
        return new RtmClient(config);
    }

    public void login(String token, ResultCallback<Void> callback) {
        if (LingCastRooms.get().tokenValid(config.userId, token)) {
            this.token = token;
            callback.onSuccess(null);
        } else {
            callback.onFailure(new ErrorInfo(-10001, "invalid token", "login"));
        }
    }

    public void logout(ResultCallback<Void> callback) {
        LingCastRooms.get().unsubscribeAll(this);
        token = null;
        callback.onSuccess(null);
    }

    public void subscribe(String channelName, SubscribeOptions options, ResultCallback<Void> callback) {
        if (token == null) {
            callback.onFailure(new ErrorInfo(-10002, "not logged in", "subscribe"));
        } else if (!LingCastRooms.get().subscribe(channelName, this)) {
            callback.onFailure(new ErrorInfo(-10003, "no such channel " + channelName, "subscribe"));
        } else {
            callback.onSuccess(null);
        }
    }

    public void unsubscribe(String channelName, ResultCallback<Void> callback) {
        LingCastRooms.get().unsubscribe(channelName, this);
        callback.onSuccess(null);
    }

    public void release() {
        LingCastRooms.get().unsubscribeAll(this);
    }

    /** A message the room published on a subscribed channel. */
    public void deliver(String channelName, String publisherId, byte[] data) {
        if (config.eventListener != null) {
            config.eventListener.onMessageEvent(new MessageEvent(channelName, publisherId,
                    new RtmMessage(RtmConstants.RtmMessageType.BINARY, data)));
        }
    }
}
