/*
 * Holds four untyped fields and a request code, and each method casts the fields to the type it
 * needs. The same field can be an ordered map for index lookups, a Context and pick list for
 * loading images, or a permission fragment and permission lists for forwarding permission results.
 * The caller must fill the fields with matching types before calling a method, or the casts throw
 * ClassCastException. The frame decoder in this package also uses an instance as a plain holder
 * for per-frame scratch arrays.
 */
package speech.codec;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;

import com.hjq.permissions.PermissionFragment;
import com.rendania.module_mine.ui.activity.MineViewType;

import app.chat.ui.LoadRunnable;
import app.compat.ActionRunnable;
import app.compat.MainHandlerHolder;
import app.compat.NotificationSettings;
import app.compat.PermissionCallback;
import app.picker.ImagePickerTask;
import app.picker.PathItem;
import app.picker.PickCallback;
import app.picker.PickItem;
import app.picker.UriItem;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

public final class ImageSourceRequest implements PermissionCallback {
    public Object sourceMap;
    public Object listener;
    public Object callback;
    public Object pendingList;
    public int requestCode;

    /**
     * Walks the map's keys in insertion order until the position equals requestCode and returns
     * that key's value. This is linear in the index. A negative or too-large requestCode returns
     * null. For example, {a→1, b→2} with requestCode 1 gives 2.
     */
    public Object valueAtIndex() {
        int index = this.requestCode;
        LinkedHashMap<?, ?> map = (LinkedHashMap<?, ?>) this.sourceMap;
        int i = 0;
        Object value = null;
        for (Object key : map.keySet()) {
            if (i == index) {
                value = map.get(key);
                break;
            }
            i++;
        }
        return value;
    }

    /**
     * Uses the same insertion-order walk as valueAtIndex, but takes the index as a parameter and
     * returns the key's toString(). Any index outside 0..size-1 gives null.
     */
    public String keyAt(int index) {
        int i = 0;
        String key = null;
        for (Object item : ((LinkedHashMap<?, ?>) sourceMap).keySet()) {
            if (i == index) {
                key = item.toString();
                break;
            }
            i++;
        }
        return key;
    }

    public boolean containsItem(Object any) {
        // A null argument returns false without reading the map; otherwise containsValue scans
        // every value.
        return any != null && ((LinkedHashMap<?, ?>) this.sourceMap).containsValue(any);
    }

    /**
     * Builds one task that holds the owner, the callback and requestCode. Every pending item is
     * then queued against that shared task. sourceMap must be a Context here and pendingList a
     * list of PickItem.
     */
    public void startLoading() {
        ImagePickerTask task0 = new ImagePickerTask();
        task0.result = null;
        task0.owner = (MineViewType) this.listener;
        ArrayList<?> pending = (ArrayList<?>) this.pendingList;
        PickCallback callback = (PickCallback) this.callback;
        task0.callback = callback;
        task0.requestCode = this.requestCode;
        // The task is also the Handler callback, so its messages are handled on the main thread
        // while the loads run in the background.
        task0.handler = new Handler(Looper.getMainLooper(), task0);

        // An absent or empty pick list is reported through onError, if a callback exists, and
        // nothing is queued.
        if (pending == null || pending.size() == 0) {
            if (callback != null) {
                callback.onError("", new NullPointerException("image file cannot be null"));
            }
            return;
        }

        Iterator<PickItem> iterator = ((ArrayList<PickItem>) this.pendingList).iterator();
        while (iterator.hasNext()) {
            PickItem next = iterator.next();
            LoadRunnable task = new LoadRunnable(task0, (Context) this.sourceMap, 8, next);
            // SERIAL_EXECUTOR runs the loads one at a time in submission order; the 8 is passed
            // through unchanged to each LoadRunnable.
            AsyncTask.SERIAL_EXECUTOR.execute(task);
            // Removing through the iterator avoids ConcurrentModificationException and drains the
            // list. A second call without new sources therefore takes the error path.
            iterator.remove();
        }
    }

    /**
     * The index i is each element's position in source, so items keep their original order:
     * ["a.jpg", file, uri] become indices 0, 1 and 2. Strings become PathItem with flag 1 and
     * Files PathItem with flag 0. Only String, File and Uri pass; any other element, null
     * included, throws, and items added before it stay in pendingList.
     */
    public void addSources(ArrayList<Object> source) {
        int i = -1;
        for (Object next : source) {
            i++;
            if (next instanceof String) {
                String path = (String) next;
                ((ArrayList) this.pendingList).add(new PathItem(path, i, 1));
                continue;
            }
            if (next instanceof File) {
                File file = (File) next;
                ((ArrayList) this.pendingList).add(new PathItem(file, i, 0));
                continue;
            }
            if (!(next instanceof Uri)) {
                throw new IllegalArgumentException("Incoming data type exception, it must be String, File, Uri or Bitmap");
            }
            Uri uri = (Uri) next;
            ((ArrayList) this.pendingList).add(new UriItem(this, uri, i));
        }
    }

    @Override
    public void onDenied(List<String> permissions, boolean doNotAskAgain) {
        // The result is forwarded only while the fragment is attached; a detached fragment ignores
        // the callback.
        PermissionFragment fragment = (PermissionFragment) this.pendingList;
        if (!fragment.isAdded()) return;

        List<String> permissionList = (ArrayList) this.callback;
        int[] results = new int[permissionList.size()];
        // Every entry is -1, Android's PERMISSION_DENIED, so the fragment sees each requested
        // permission as refused.
        Arrays.fill(results, -1);

        String[] permissionArray = new String[permissionList.size()];
        permissionList.toArray(permissionArray);
        // Replays the outcome through the fragment's normal result handler under the original
        // request code.
        fragment.onRequestPermissionsResult(
                this.requestCode,
                permissionArray,
                results
        );
    }

    @Override
    public void onGranted(List<String> granted, boolean all) {
        // Partial grants are ignored here, so only a full grant moves on.
        if (!all) return;
        PermissionFragment fragment = (PermissionFragment) this.pendingList;
        if (!fragment.isAdded()) return;

        // Waits 150 ms when NotificationSettings reports enabled; otherwise the runnable is posted
        // with no delay.
        long delay = NotificationSettings.isEnabled() ? 150L : 0L;
        // sourceMap must be an Activity, and listener and callback must be string lists at this
        // point.
        Runnable requestRunnable = new ActionRunnable(this, (Activity) this.sourceMap,
                (ArrayList<String>) this.listener, (ArrayList<String>) this.callback, this.requestCode);
        MainHandlerHolder.handler.postDelayed(requestRunnable, delay);
    }
}
