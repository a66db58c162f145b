package io.agora.rtm;

/** Stand-in for Agora RTM's constants (RTM is not served): the values the app names. */
public final class RtmConstants {
    private RtmConstants() {
    }

    public enum RtmProxyType { NONE, HTTP, CLOUD_TCP }

    public enum RtmMessageType { BINARY, STRING }

    public enum RtmLogLevel { NONE, INFO, WARN, ERROR, FATAL }
}
