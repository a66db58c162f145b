package io.agora.rtm;

/** Stand-in for Agora RTM's message event (RTM is not served): a message on a channel. */
public class MessageEvent {
    private final String channelName;
    private final String publisherId;
    private final RtmMessage message;

    public MessageEvent(String channelName, String publisherId, RtmMessage message) {
        this.channelName = channelName;
        this.publisherId = publisherId;
        this.message = message;
    }

    public String getChannelName() {
        return channelName;
    }

    public String getPublisherId() {
        return publisherId;
    }

    public RtmMessage getMessage() {
        return message;
    }
}
