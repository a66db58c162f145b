package start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/**
 * The README's start command (mvn test -Pstart): Robolectric is the app's host here. It creates the
 * manifest's Application, points the app at the backend stand-in, starts the launcher activity,
 * follows each activity that the app starts next, writes a PNG of the screen on top to target/start.png and prints that activity. Where the
 * start path breaks, the exception that stopped it is what this prints.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    /**
     * Android creates the manifest's content providers when the process starts (TheRouter sets
     * itself up in one); Robolectric creates each only when it is first asked for: ask for each,
     * then give TheRouter the moment a phone gives it to read its route map on its worker thread.
     */
    public static void startProviders(Application app) throws ReflectiveOperationException, PackageManager.NameNotFoundException, InterruptedException {
        // TheRouter keeps the first Application it met in a static; each test has a new one
        java.lang.reflect.Field context = Class.forName("com.therouter.InnerTheRouterContentProviderKt").getDeclaredField("applicationContext");
        context.setAccessible(true);
        // already started for this app (ShadowStartApplication does it before the app's onCreate)
        if (context.get(null) == app) return;
        context.set(null, null);
        ProviderInfo[] providers = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS).providers;
        for (ProviderInfo provider : providers == null ? new ProviderInfo[0] : providers) {
            android.content.ContentProviderClient client = app.getContentResolver().acquireContentProviderClient(provider.authority);
            if (client != null) client.close();
        }
        java.lang.reflect.Method inited = Class.forName("com.therouter.router.RouteMapKt").getMethod("getInitedRouteMap");
        long end = System.currentTimeMillis() + 5000;
        while ((!Boolean.TRUE.equals(inited.invoke(null)) || com.therouter.TheRouter.getParserList().isEmpty())
                && System.currentTimeMillis() < end) {
            Thread.sleep(10);
        }
    }

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("StartApp: application " + app.getClass().getName());
        startProviders(app);
        // the app's backend is the stand-in on this machine, reached through the app's own setting
        com.rendania.upup.base.utils.SpUtils.INSTANCE.putString("BASE_URL", stubs.backend.BackendServer.start());
        com.rendania.upup.base.utils.SpUtils.INSTANCE.putString("OFFLINE_BASE_URL", stubs.backend.BackendServer.baseUrl() + "offline");
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity top = null;
        for (int step = 0; intent != null && step < 10; step++) {
            System.out.println("StartApp: starting " + intent.getComponent().getClassName());
            @SuppressWarnings("unchecked")
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            Activity next = Robolectric.buildActivity(type, intent).setup().get();
            if (!next.isFinishing() || top == null) top = next;
            ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
            intent = shadowOf(app).getNextStartedActivity();
        }
        if (top == null) throw new IllegalStateException("the manifest names no launcher activity");
        View screen = top.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, screen.getWidth()), Math.max(1, screen.getHeight()), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        File png = new File(System.getProperty("start.png", "target/start.png"));
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("StartApp: on top " + top.getClass().getName() + "; screen written to " + png.getAbsolutePath());
    }
}
