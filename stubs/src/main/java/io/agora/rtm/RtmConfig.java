/*
 * Keeps only the app ID, user ID and listener; Agora's builder also keeps the log and proxy
 * settings.
 */
package io.agora.rtm;

/** Stand-in for Agora RTM's client settings (RTM is not served). */
public class RtmConfig {
    final String appId;
    final String userId;
    final RtmEventListener eventListener;

    private RtmConfig(Builder b) {
        appId = b.appId;
        userId = b.userId;
        eventListener = b.eventListener;
    }

    public static class Builder {
        private final String appId;
        private final String userId;
        private RtmEventListener eventListener;

        public Builder(String appId, String userId) {
            this.appId = appId;
            this.userId = userId;
        }

        public Builder logConfig(RtmLogConfig config) {
            return this;
        }

        public Builder eventListener(RtmEventListener listener) {
            this.eventListener = listener;
            return this;
        }

        public Builder proxyConfig(RtmProxyConfig config) {
            return this;
        }

        public RtmConfig build() {
            return new RtmConfig(this);
        }
    }
}
