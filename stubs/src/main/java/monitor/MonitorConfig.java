/* Stand-in for the ft (Guance) analytics SDK's start-up settings (not served on Maven Central): the
 * data-way address and client token the app hands in, with the environment, service name and the
 * session-event switch. The analytics service is an outside server; nothing is sent to it. */
package monitor;

public final class MonitorConfig {
    public final String url;
    public final String token;
    public String env;
    public String service;
    public boolean isTrackSessionEvents;

    public MonitorConfig(String url, String token) {
        this.url = url;
        this.token = token;
    }
}
