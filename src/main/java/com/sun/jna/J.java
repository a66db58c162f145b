/*
 * Mutable holder for a boolean, three ints starting at -1, 1 and 0, and a synchronized map that
 * keeps insertion order.
 */
package com.sun.jna;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public final class J {

    public boolean e;

    public int a = -1;

    public int b = 1;

    public final Map c = Collections.synchronizedMap(new LinkedHashMap<>());

    public int d = 0;
}
