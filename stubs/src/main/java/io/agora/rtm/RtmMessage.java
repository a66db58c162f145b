package io.agora.rtm;

/** Stand-in for Agora RTM's message (RTM is not served): its type and its payload. */
public class RtmMessage {
    private final RtmConstants.RtmMessageType type;
    private final Object data;

    public RtmMessage(RtmConstants.RtmMessageType type, Object data) {
        this.type = type;
        this.data = data;
    }

    public RtmConstants.RtmMessageType getType() {
        return type;
    }

    public Object getData() {
        return data;
    }
}
