/* Stand-in for the ft (Guance) analytics SDK's user binding (not served on Maven Central): the user
 * that the app binds, kept in memory and stamped on each event; changed under lock. */
package monitor;

import com.ft.sdk.garble.bean.j_2;

public final class UserBinding {
    public static final UserBinding manager = new UserBinding();

    public final Object lock = new Object();
    public volatile j_2 currentUser;
}
