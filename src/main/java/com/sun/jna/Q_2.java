/*
 * Gathers static helpers: a Bluetooth connect permission check, zoom order validation, a device
 * name read through reflection on SystemProperties, drawable loading with fallbacks, a shared
 * lazily built Gson, a main-thread check, a media content Uri test and a half-turn rotation
 * animation. Two static fields are shared state across calls. b caches the Gson that e builds. c
 * stays true until AppCompat turns out to be missing, and d reads it to decide whether to try
 * AppCompat first. The instance field a is the mode that h uses to decide whether a method's
 * arguments are treated as varargs.
 */
package com.sun.jna;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Looper;
import android.text.TextUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class Q_2 {

    /**
     * Filled in once by e; volatile so that its double-checked locking sees a fully built
     * instance.
     */
    public static volatile com.google.gson.Gson b;

    /**
     * Set to false after the first NoClassDefFoundError from AppCompat; from then on d skips
     * straight to ResourcesCompat.
     */
    public static volatile boolean c = true;

    /**
     * Mode read by h: 0 turns varargs handling off, and any other value follows the method's own
     * varargs flag.
     */
    public final int a;

    public Q_2(int mode) {
        a = mode;
    }

    /** Before Android 12 no runtime permission is needed for Bluetooth connections. */
    public static boolean a(Context context) {
        // On API 31 and above the result is false for a null context, and true only when
        // BLUETOOTH_CONNECT has been granted.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.S || context != null
                && ContextCompat.checkSelfPermission(context, "android.permission.BLUETOOTH_CONNECT") == PackageManager.PERMISSION_GRANTED;
    }

    public static void b(float minimumZoom, float mediumZoom, float maximumZoom) {
        // The order must be strict: zooms of 1, 1 and 3 throw here, because equal values are
        // rejected as well.
        if (minimumZoom >= mediumZoom) {
            throw new IllegalArgumentException("Minimum zoom has to be less than Medium zoom. Call setMinimumZoom() with a more appropriate value");
        }
        if (mediumZoom >= maximumZoom) {
            throw new IllegalArgumentException("Medium zoom has to be less than Maximum zoom. Call setMaximumZoom() with a more appropriate value");
        }
    }

    /**
     * Returns the device name: on MIUI the market name (or the product model when that is empty),
     * elsewhere {@link Build#MODEL}.
     */
    public static String c() {
        String miuiVersion;
        try {
            // SystemProperties is a hidden platform class and is reached through reflection; any
            // failure yields an empty version, so the Build.MODEL branch is used.
            Class properties = Class.forName("android.os.SystemProperties");
            miuiVersion = (String) properties.getMethod("get", String.class, String.class)
                    .invoke(properties, "ro.miui.ui.version.name", "");
        } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException | ClassNotFoundException e) {
            e.printStackTrace();
            miuiVersion = "";
        }
        String name;
        if (TextUtils.isEmpty(miuiVersion)) {
            name = Build.MODEL;
        } else {
            // Stays empty if the reflective lookup fails, and the method then returns an empty
            // name.
            name = "";
            try {
                Class properties = Class.forName("android.os.SystemProperties");
                Method getMethod = properties.getDeclaredMethod("get", String.class, String.class);
                name = (String) getMethod.invoke(properties, "ro.product.marketname", "");
                if (TextUtils.isEmpty(name)) {
                    name = (String) getMethod.invoke(properties, "ro.product.model", "");
                }
            } catch (InvocationTargetException | NoSuchMethodException | IllegalAccessException | ClassNotFoundException e) {
                e.printStackTrace();
            }
        }
        // The reflective get can in principle return null, so this guard keeps the result
        // non-null.
        return name != null ? name : "";
    }

    /**
     * Loads a drawable through AppCompat when possible, falling back to
     * {@link ResourcesCompat} when AppCompat is missing or the resource is not found.
     */
    public static Drawable d(Context context, Context resourceContext, int resId, Resources.Theme theme) {
        try {
            // When a theme is given, the resource context is wrapped with it so that themed
            // attributes in the drawable resolve against that theme.
            if (c) {
                return AppCompatResources.getDrawable(theme != null ? new ContextThemeWrapper(resourceContext, theme)
                        : resourceContext, resId);
            }
        } catch (NoClassDefFoundError e) {
            c = false;
        } catch (IllegalStateException e) {
            // In the app's own package the failure is thrown again; for another package's
            // resources ContextCompat is used instead.
            if (context.getPackageName().equals(resourceContext.getPackageName())) {
                throw e;
            }
            return ContextCompat.getDrawable(resourceContext, resId);
        } catch (Resources.NotFoundException e) {
            // fall back to ResourcesCompat below
        }
        // With no theme given, the resource context's own theme is used for the ResourcesCompat
        // fallback.
        Resources.Theme drawableTheme = theme == null ? resourceContext.getTheme() : theme;
        return ResourcesCompat.getDrawable(resourceContext.getResources(), resId, drawableTheme);
    }

    public static com.google.gson.Gson e() {
        if (b == null) {
            synchronized (Q_2.class) {
                // The second check inside the lock stops two threads that both saw null from each
                // building a Gson.
                if (b == null) {
                    com.google.gson.GsonBuilder builder = new com.google.gson.GsonBuilder();
                    // Null fields are written out as JSON null, and characters such as < and & are
                    // left unescaped.
                    builder.serializeNulls();
                    builder.disableHtmlEscaping();
                    b = builder.create();
                }
            }
        }
        return b;
    }

    public static boolean f() {
        // True only on the thread that runs the main Looper.
        return Looper.myLooper() == Looper.getMainLooper();
    }

    public static boolean g(Uri uri) {
        // Both the scheme and the authority must match, so a content Uri from any other provider
        // gives false.
        return uri != null && "content".equals(uri.getScheme()) && "media".equals(uri.getAuthority());
    }

    /** Rotates the view by half a turn, towards 0 when expanded and towards 180 otherwise. */
    public static void i(ImageView view, boolean expanded) {
        float from = 180.0F;
        float to = 0.0F;
        // When expanded is true the view turns from 0 to 180 degrees, and otherwise from 180 back
        // to 0, over 250 ms at a constant speed.
        if (expanded) {
            to = 180.0F;
            from = 0.0F;
        }
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "rotation", new float[]{from, to});
        animator.setDuration(250L);
        animator.setInterpolator(new LinearInterpolator());
        animator.start();
    }

    public final boolean h(Method method) {
        // Mode 0 reports false for every method, so callers such as e_2 pass the arguments through
        // unchanged.
        switch (a) {
            case 0:
                return false;
            default:
                return method.isVarArgs();
        }
    }
}
