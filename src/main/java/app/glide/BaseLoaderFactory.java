/*
 * Serves two roles, chosen by constructor. The no-argument form holds a list and a main-looper
 * Handler for runOnMainThread. The context/class form feeds build, which wires file and Uri
 * loaders into a ContentUriLoader. Each method casts both fields to the types its role expects, so
 * calling the other role's method throws ClassCastException.
 */
package app.glide;

import app.load.model.ModelLoader;
import app.load.model.ModelLoaderFactory;
import app.load.model.MultiModelLoaderFactory;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import app.net.EventAction;

import com.tencent.bugly.proguard.B_2;

import java.io.File;
import java.util.ArrayList;

public abstract class BaseLoaderFactory implements ModelLoaderFactory {
    public final Object context;
    public final Object modelClass;

    public BaseLoaderFactory() {
        this.context = new ArrayList();
        this.modelClass = new Handler(Looper.getMainLooper());
    }

    public BaseLoaderFactory(Context context, Class cls) {
        this.context = context;
        this.modelClass = cls;
    }

    // runs the action directly on the main thread, otherwise posts it there
    public void runOnMainThread(EventAction eventAction) {
        B_2 task = new B_2(7, (ArrayList) this.context, eventAction, false);
        // Thread ids are compared, so a call already on the main thread runs the task
        // synchronously before returning.
        if (Thread.currentThread().getId() == Looper.getMainLooper().getThread().getId()) {
            task.run();
        } else {
            ((Handler) this.modelClass).post(task);
        }
    }

    @Override // app.load.model.ModelLoaderFactory
    public ModelLoader build(MultiModelLoaderFactory factory) {
        return new ContentUriLoader((Context) this.context, factory.build(File.class, (Class) this.modelClass), factory.build(Uri.class, (Class) this.modelClass), (Class) this.modelClass);
    }
}
