/* Stand-in for the ft (Guance) analytics SDK's holder of its RUM event reporter (not served on
 * Maven Central): empty until onNotificationPermissionGranted.initRum puts the reporter in. */
package monitor;

public final class CancelAccountClickListener {
    public static final Holder holder = new Holder();

    private CancelAccountClickListener() {
    }

    public static final class Holder {
        public volatile Object value;
    }
}
