package stubs.shadows;

import java.io.File;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.ReflectionHelpers;

/**
 * Stands in for the offline engines' native library tmk_offline_jni (co.rendania.tmkoffline),
 * which can't be had. The library holds the offline licence check: the app applies the licence
 * its backend sends for this device and package, and every engine opens its models only with the
 * model key that a valid licence yields. A licence server's stand-in always refuses, so here no
 * licence is ever valid: applying one fails, no model key exists, and the engines stay closed
 * (their handles 0), as they are on a device whose licence was refused. The translation and
 * speech engines are not even created without a model key; the recogniser is, and stays closed.
 */
public final class ShadowTmkOffline {
    /** The code the licence check answers with: the licence is not valid for this app. */
    static final int LICENCE_REFUSED = -3;

    private ShadowTmkOffline() {
    }

    /** Puts back the Kotlin object or companion instance that the skipped static initializer made. */
    static void restore(String className, String field, String instanceClass) {
        try {
            Class<?> owner = Class.forName(className);
            Object instance = ReflectionHelpers.callConstructor(Class.forName(instanceClass));
            ReflectionHelpers.setStaticField(owner, field, instance);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    @Implements(className = "co.rendania.tmkoffline.TmkOfflineAuth", isInAndroidSdk = false)
    public static class ShadowTmkOfflineAuth {
        @Implementation
        protected static void __staticInitializer__() {
            restore("co.rendania.tmkoffline.TmkOfflineAuth", "INSTANCE", "co.rendania.tmkoffline.TmkOfflineAuth");
        }

        @Implementation
        protected static int nativeApplyAuth(String encryptedBase64, String expectedUserId, String expectedPkgName, String authFilePath) {
            return LICENCE_REFUSED;
        }

        @Implementation
        protected static String nativeGetModelKey(String expectedUserId, String expectedPkgName, String authFilePath) {
            return "";
        }

        @Implementation
        protected static void nativeClearAuth(String authFilePath) {
            new File(authFilePath).delete();
        }
    }

    @Implements(className = "co.rendania.tmkoffline.OnlineRecognizerSingleStream", isInAndroidSdk = false)
    public static class ShadowOnlineRecognizerSingleStream {
        @Implementation
        protected static void __staticInitializer__() {
            restore("co.rendania.tmkoffline.OnlineRecognizerSingleStream", "Companion", "co.rendania.tmkoffline.OnlineRecognizerSingleStream$Companion");
        }

        /** No model key, no model: the recogniser stays closed. */
        @Implementation
        protected long init(String modelDir, String key, boolean isDebug, String configJson) {
            return 0;
        }
    }
}
