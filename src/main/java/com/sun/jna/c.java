package com.sun.jna;

/** Frees the native callback of the held pointer and removes its entry from {@link f#h}. */
public final class c implements Runnable {
    @Override
    public final synchronized void run() {
        Pointer pointer = this.a;
        if (pointer != null) {
            try {
                Native.freeNativeCallback(pointer.a);
            } finally {
                // The finally block clears the map entry and the pointer even if freeing throws. A
                // later run then sees null and does nothing.
                f.h.remove(Long.valueOf(this.a.a));
                this.a.a = 0L;
                this.a = null;
            }
        }
    }

    public Pointer a;
}
