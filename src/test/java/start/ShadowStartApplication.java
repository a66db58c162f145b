package start;

import android.app.Application;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowApplication;

/**
 * A phone creates the manifest's content providers before Application.onCreate (TheRouter sets
 * itself up in one, and the app's start-up asks it for the modules' services); Robolectric creates
 * them only when asked (robolectric#8461). This starts them where a phone does.
 */
@Implements(Application.class)
public class ShadowStartApplication extends ShadowApplication {
    @RealObject
    private Application application;

    @Implementation
    protected void onCreate() throws Exception {
        StartApp.startProviders(application);
    }
}
