/*
 * Holds one shared o instance, created once when the class loads.
 */
package com.gyf.immersionbar;

public abstract class n_2 {
    public static final o a = new o();
}
