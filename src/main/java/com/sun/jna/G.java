/*
 * Empty interface with no declared members of its own.
 */
package com.sun.jna;

public interface G {
}
