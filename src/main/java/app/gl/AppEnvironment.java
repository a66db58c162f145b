/*
 * Groups static platform helpers. They check that a configured XPath reader class can be loaded
 * and instantiated, log a message, find the Application behind a Context, and decode bitmaps into
 * layer and shape results through BitmapDecoder. They also probe the GPU's maximum texture size
 * with EGL and format stack traces as text. The two Class fields are filled lazily by
 * initSaxDriver and reused on later calls.
 */
package app.gl;

import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.SharedPreferences;
import android.opengl.EGL14;
import android.opengl.EGLConfig;
import android.opengl.EGLContext;
import android.opengl.EGLDisplay;
import android.opengl.EGLSurface;
import android.opengl.GLES20;

import app.decoder.BitmapDecoder;
import app.decoder.SamplingMode;
import app.lottie.DrawUtils;
import app.result.LayerResult;
import app.result.ShapeResult;
import app.source.ByteSource;
import app.source.FileSource;
import app.support.SupportLogger;
import app.xpath.XPathReaderApi;

import com.airbnb.lottie.l_2;

import java.io.IOException;
import java.util.Map;

import org.jaxen.saxpath.SAXPathException;

public abstract class AppEnvironment {
    public static final int DEFAULT_FLAGS = 0;
    public static SharedPreferences prefs;
    public static Class xpathReaderLoaderClass;
    public static Class xpathReaderClass;

    /**
     * Reads the org.saxpath.driver property and falls back to the default reader class name when
     * it is null, empty or blocked by a SecurityException. The class is loaded and initialized
     * with the loader of xpathReaderLoaderClass and must be assignable to xpathReaderClass. It is
     * then instantiated once only to prove that it can be, and the instance is discarded. Each
     * failure, including a missing class, surfaces as SAXPathException.
     */
    public static void initSaxDriver() throws SAXPathException {
        String driver;
        try {
            driver = System.getProperty("org.saxpath.driver");
        } catch (SecurityException e) {
            driver = null;
        }
        String driver2 = driver;
        if (driver2 == null || driver2.length() == 0) {
            driver2 = "org.jaxen.saxpath.base.XPathReader";
        }
        try {
            Class readerClass = xpathReaderLoaderClass;
            // Defaults the loader-owning class to AppEnvironment and stores it for later calls. A
            // caller can set the field beforehand to load through another class loader.
            if (readerClass == null) {
                readerClass = AppEnvironment.class;
                xpathReaderLoaderClass = AppEnvironment.class;
            }
            Class rClass = Class.forName(driver2, true, readerClass.getClassLoader());
            Class readerClass2 = xpathReaderClass;
            // Same lazy default for the type the driver class must be assignable to.
            if (readerClass2 == null) {
                readerClass2 = XPathReaderApi.class;
                xpathReaderClass = XPathReaderApi.class;
            }
            if (readerClass2.isAssignableFrom(rClass)) {
                try {
                    rClass.newInstance();
                } catch (IllegalAccessException e4) {
                    throw new SAXPathException(e4);
                } catch (InstantiationException e5) {
                    throw new SAXPathException(e5);
                }
            } else {
                throw new SAXPathException(new StringBuffer("Class [").append(driver2).append("] does not implement the org.jaxen.saxpath.XPathReader interface.").toString());
            }
        } catch (ClassNotFoundException e6) {
            throw new SAXPathException(e6);
        }
    }

    public static void logMessage(String s) {
        SupportLogger.tag("平台日志打印").log(null, s);
    }

    /**
     * Returns the context itself when it is an Application. Otherwise it follows getBaseContext
     * through each ContextWrapper layer and returns the first Application it meets. Once a base
     * context is neither a wrapper nor an Application, including null, the loop ends and the
     * exception is thrown.
     */
    public static Application findApplication(Context context) {
        if (context instanceof Application) {
            return (Application) context;
        }
        Context cb = context;
        while (cb instanceof ContextWrapper) {
            cb = ((ContextWrapper) cb).getBaseContext();
            if (cb instanceof Application) {
                return (Application) cb;
            }
        }
        throw new IllegalStateException("Could not find an Application in the given context: " + context);
    }

    public static LayerResult createSolidLayer(FileSource fileSource, l_2 model) throws IOException {
        // Decodes at scale 1.0 in SOLID mode and tags the result with 0. The precomp and text
        // variants below differ only in mode, density, the last decode flag and the tag.
        return new LayerResult(BitmapDecoder.decode(fileSource, model, 1.0f, SamplingMode.SOLID, false), 0);
    }

    public static ShapeResult createShapeLayer(ByteSource assetManager, l_2 model, boolean upscaleVector) throws IOException {
        // With upscaleVector the system display density is used, for example 3.0 on a density-3
        // screen; otherwise 1.0.
        float density = upscaleVector ? DrawUtils.getDisplayDensity() : 1.0f;
        return new ShapeResult(BitmapDecoder.decode(assetManager, model, density, SamplingMode.SHAPE, false), 2);
    }

    public static LayerResult createPrecompLayer(FileSource fileSource, l_2 model) throws IOException {
        return new LayerResult(BitmapDecoder.decode(fileSource, model, 1.0f, SamplingMode.PRECOMP, false), 2);
    }

    public static LayerResult createTextLayer(FileSource fileSource, l_2 model) throws IOException {
        // The text variant always uses the display density and is the only one passing true as the
        // last decode argument.
        return new LayerResult(BitmapDecoder.decode(fileSource, model, DrawUtils.getDisplayDensity(), SamplingMode.TEXT, true), 3);
    }

    // Reads GL_MAX_TEXTURE_SIZE through a temporary 64x64 pbuffer context; 0 if no config matches.
    public static int queryMaxTextureSize() {
        int maxSize = 0;
        EGLDisplay dpy = EGL14.eglGetDisplay(0);
        int[] vers = new int[2];
        EGL14.eglInitialize(dpy, vers, 0, vers, 1);
        int[] configAttribs = {12351, 12430, 12329, 0, 12352, 4, 12339, 1, 12344};
        EGLConfig[] configs = new EGLConfig[1];
        int[] numConfigs = new int[1];
        EGL14.eglChooseConfig(dpy, configAttribs, 0, configs, 0, 1, numConfigs, 0);
        // numConfigs[0] stays zero when no config matched, so no surface or context is created and
        // 0 is returned.
        if (numConfigs[0] != 0) {
            EGLConfig cfg = configs[0];
            int[] surfAttribs = {12375, 64, 12374, 64, 12344};
            EGLSurface surf = EGL14.eglCreatePbufferSurface(dpy, cfg, surfAttribs, 0);
            int[] ctxAttribs = {12440, 2, 12344};
            EGLContext ctx = EGL14.eglCreateContext(dpy, cfg, EGL14.EGL_NO_CONTEXT, ctxAttribs, 0);
            EGL14.eglMakeCurrent(dpy, surf, surf, ctx);
            int[] maxSize2 = new int[1];
            GLES20.glGetIntegerv(3379, maxSize2, 0);
            // The value is read before teardown because the context that produced it is released
            // next.
            int maxSize3 = maxSize2[0];
            EGLSurface eGL_NO_SURFACE = EGL14.EGL_NO_SURFACE;
            // The context is unbound before the surface and context are destroyed, and the display
            // is terminated last.
            EGL14.eglMakeCurrent(dpy, eGL_NO_SURFACE, eGL_NO_SURFACE, EGL14.EGL_NO_CONTEXT);
            EGL14.eglDestroySurface(dpy, surf);
            EGL14.eglDestroyContext(dpy, ctx);
            EGL14.eglTerminate(dpy);
            maxSize = maxSize3;
        }
        return maxSize;
    }

    public static String formatStackTrace(StackTraceElement[] stes) {
        StringBuilder ret = new StringBuilder();
        for (StackTraceElement ste : stes) {
            // Each frame becomes one line such as "a.b.Task.run(Task.java:42)". A frame without a
            // file name prints "null" in that spot.
            ret.append(String.format("%s.%s(%s:%d)", ste.getClassName(), ste.getMethodName(), ste.getFileName(), ste.getLineNumber()));
            ret.append("\n");
        }
        return ret.toString();
    }

    /**
     * For each thread, writes a header with id, name, priority, thread group and state, then its
     * frames and a blank line. Threads appear in the map's iteration order.
     */
    public static String formatAllThreadStacks(Map<Thread, StackTraceElement[]> threadMaps) {
        StringBuilder ret = new StringBuilder();
        for (Map.Entry<Thread, StackTraceElement[]> e : threadMaps.entrySet()) {
            Thread t = e.getKey();
            ret.append(t.getId()).append("-").append(t.getName()).append(" prio:").append(t.getPriority()).append(" tg:").append(t.getThreadGroup()).append(" stat:").append(t.getState()).append("\n");
            ret.append(formatStackTrace(e.getValue())).append("\n");
        }
        return ret.toString();
    }
}
