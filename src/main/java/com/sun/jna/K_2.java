package com.sun.jna;

/** Holder for a single object value. */
public final class K_2 {

    public K_2(Object member) {
        a = member;
    }

    /**
     * Final, so the held reference cannot change after construction.
     */
    public final Object a;
}
