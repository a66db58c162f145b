/*
 * Final subclass of k_2 that adds no members of its own.
 */
package com.sun.jna;

public final class O_2 extends k_2 {

}
